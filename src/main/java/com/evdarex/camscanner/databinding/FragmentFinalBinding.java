/*
 * Declares the typed view holder for the final-screen layout. The root RelativeLayout is exposed
 * as the field main, next to the ImageView imgBitmap. The inflate overloads inflate
 * R.layout.fragment_final through ViewDataBinding.inflateInternal, and the bind overloads wrap a
 * view already inflated from that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies both views through the
 * protected constructor.
 */
package com.evdarex.camscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdarex.camscanner.R;

/**
 * Base binding for R.layout.fragment_final, the final screen: the page area main and its picture.
 * One final field per view with an ID.
 */
public abstract class FragmentFinalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgBitmap;

    /**
     * Is the layout root, slot 0 in the subclass's bindings, so main and the binding's root are
     * the same view.
     */
    @NonNull
    public final RelativeLayout main;

    protected FragmentFinalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgBitmap, RelativeLayout main) {
        // The subclass passes 0, so the base class tracks no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBitmap = imgBitmap;
        this.main = main;
    }

    @NonNull
    public static FragmentFinalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only provides layout parameters and the view stays
        // detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFinalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here with the fragment_final layout id.
        return ViewDataBinding.<FragmentFinalBinding>inflateInternal(inflater, R.layout.fragment_final, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFinalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFinalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflating with a null parent means the caller attaches the returned root itself.
        return ViewDataBinding.<FragmentFinalBinding>inflateInternal(inflater, R.layout.fragment_final, null, false, component);
    }

    public static FragmentFinalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFinalBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from fragment_final.
        return (FragmentFinalBinding)bind(component, view, R.layout.fragment_final);
    }
}
