/*
 * Declares the typed binding for the raw_multi_image layout. It holds that layout's ImageView as
 * imgMulti and offers factory methods that either inflate the layout or attach to a view already
 * inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.raw_multi_image, and every bind overload ends in the library's bind with the same
 * layout ID. The library then builds the concrete subclass registered for that layout. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the ones that take
 * one.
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
 * Base binding for R.layout.raw_multi_image, one page of the multi-image strip. One final field
 * per view with an ID.
 */
public abstract class RawMultiImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgMulti;

    /**
     * Subclasses pass the view they already found in the inflated tree. _localFieldCount is the
     * number of observable fields this binding watches.
     */
    protected RawMultiImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgMulti) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMulti = imgMulti;
    }

    @NonNull
    public static RawMultiImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawMultiImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root. A null root gives the
        // inflated view no layout params from a parent.
        return ViewDataBinding.<RawMultiImageBinding>inflateInternal(inflater, R.layout.raw_multi_image, root, attachToRoot, component);
    }

    @NonNull
    public static RawMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawMultiImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // There is no parent and no attach, so the returned root has no container layout params
        // until someone adds it to a ViewGroup.
        return ViewDataBinding.<RawMultiImageBinding>inflateInternal(inflater, R.layout.raw_multi_image, null, false, component);
    }

    public static RawMultiImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RawMultiImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated raw_multi_image layout. Its tag is how the
        // library picks the binding class for the cast.
        return (RawMultiImageBinding)bind(component, view, R.layout.raw_multi_image);
    }
}
