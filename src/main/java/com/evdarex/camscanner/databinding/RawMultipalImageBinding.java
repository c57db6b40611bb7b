/*
 * Declares the typed binding for the raw_multipal_image layout, with its ImageView exposed as
 * imgMultipalImage. Inflating goes through ViewDataBinding.inflateInternal with
 * R.layout.raw_multipal_image. Binding an existing view goes through the library's bind with the
 * same layout ID, and the library returns the subclass registered for it. Overloads without a
 * component argument substitute DataBindingUtil.getDefaultComponent() and forward to the overloads
 * that take one.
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
 * Base binding for R.layout.raw_multipal_image, a single page thumbnail. One final field per view
 * with an ID.
 */
public abstract class RawMultipalImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgMultipalImage;

    /**
     * The subclass hands in the ImageView it pulled from the inflated tree. _localFieldCount is
     * how many observable fields the binding keeps watch on.
     */
    protected RawMultipalImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgMultipalImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMultipalImage = imgMultipalImage;
    }

    @NonNull
    public static RawMultipalImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawMultipalImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; then no parent layout params apply. attachToRoot decides whether the
        // result is added to root.
        return ViewDataBinding.<RawMultipalImageBinding>inflateInternal(inflater, R.layout.raw_multipal_image, root, attachToRoot, component);
    }

    @NonNull
    public static RawMultipalImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawMultipalImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // This inflates without a parent and without attaching, so the root gets layout params
        // only once it is placed in a container.
        return ViewDataBinding.<RawMultipalImageBinding>inflateInternal(inflater, R.layout.raw_multipal_image, null, false, component);
    }

    public static RawMultipalImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RawMultipalImageBinding bind(@NonNull View view, @Nullable Object component) {
        // Only the root of an inflated raw_multipal_image layout works here. The library uses that
        // root's tag to decide which binding class to create for the cast.
        return (RawMultipalImageBinding)bind(component, view, R.layout.raw_multipal_image);
    }
}
