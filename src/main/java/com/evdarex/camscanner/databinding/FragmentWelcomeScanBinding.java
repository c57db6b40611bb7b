/*
 * Holds the welcome step's single ImageView as a public final field and provides the static entry
 * points for R.layout.fragment_welcome_scan. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the ones that take it. Those inflate through
 * inflateInternal or bind an existing view by the layout ID. FragmentWelcomeScanBindingImpl
 * supplies the ImageView through the protected constructor.
 */
package com.evdarex.camscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdarex.camscanner.R;

/**
 * Base binding for R.layout.fragment_welcome_scan, one tutorial step: its picture. One final field
 * per view with an ID.
 */
public abstract class FragmentWelcomeScanBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgWelcome;

    protected FragmentWelcomeScanBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imgWelcome) {
        // The welcome-step subclass passes 0 here, since no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgWelcome = imgWelcome;
    }

    @NonNull
    public static FragmentWelcomeScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWelcomeScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters to the new view.
        return ViewDataBinding.<FragmentWelcomeScanBinding>inflateInternal(inflater, R.layout.fragment_welcome_scan, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWelcomeScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the view comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWelcomeScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and no attaching give a stand-alone root view.
        return ViewDataBinding.<FragmentWelcomeScanBinding>inflateInternal(inflater, R.layout.fragment_welcome_scan, null, false, component);
    }

    public static FragmentWelcomeScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWelcomeScanBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from fragment_welcome_scan and casts the result to this type.
        return (FragmentWelcomeScanBinding)bind(component, view, R.layout.fragment_welcome_scan);
    }
}
