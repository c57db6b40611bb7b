/*
 * Declares the typed view holder for the file list layout and the static factories that create it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_file, and
 * every bind overload wraps a view that is already inflated. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). The concrete subclass finds the
 * RecyclerView and supplies it through the protected constructor.
 */
package com.evdarex.camscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdarex.camscanner.R;

/**
 * Base binding for R.layout.fragment_file, the file list. One final field per view with an ID.
 */
public abstract class FragmentFileBinding extends ViewDataBinding {
    /**
     * Assigned once, from the view the subclass located during mapBindings.
     */
    @NonNull
    public final RecyclerView rvFile;

    protected FragmentFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvFile) {
        // _localFieldCount tells the base class how many observable fields to track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFile = rvFile;
    }

    @NonNull
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater. When true, the new view is added to root; when
        // false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed through untyped, which lets the no-component overloads share
        // this path.
        return ViewDataBinding.<FragmentFileBinding>inflateInternal(inflater, R.layout.fragment_file, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so no parent layout parameters apply and the caller must attach
        // the returned root itself.
        return ViewDataBinding.<FragmentFileBinding>inflateInternal(inflater, R.layout.fragment_file, null, false, component);
    }

    public static FragmentFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from fragment_file.
        return (FragmentFileBinding)bind(component, view, R.layout.fragment_file);
    }
}
