/*
 * Declares the typed binding for the raw_multipal layout, exposing its ImageView as imgMultipal.
 * The inflate overloads create a new view tree from R.layout.raw_multipal through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that was already inflated from
 * that layout. The shorter overloads fill in DataBindingUtil.getDefaultComponent() and delegate,
 * so all paths meet in the two methods that take a component.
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
 * Base binding for R.layout.raw_multipal, one page of the reorder grid. One final field per view
 * with an ID.
 */
public abstract class RawMultipalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgMultipal;

    /**
     * The concrete subclass supplies the ImageView it located in the inflated tree.
     * _localFieldCount counts the observable fields it tracks.
     */
    protected RawMultipalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgMultipal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMultipal = imgMultipal;
    }

    @NonNull
    public static RawMultipalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawMultipalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. With a null root, no
        // parent layout params are applied.
        return ViewDataBinding.<RawMultipalBinding>inflateInternal(inflater, R.layout.raw_multipal, root, attachToRoot, component);
    }

    @NonNull
    public static RawMultipalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawMultipalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The new view is neither attached nor given parent layout params. The caller adds it to a
        // container later.
        return ViewDataBinding.<RawMultipalBinding>inflateInternal(inflater, R.layout.raw_multipal, null, false, component);
    }

    public static RawMultipalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RawMultipalBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to be the root of an inflated raw_multipal layout. The library reads that
        // root's tag to choose the binding class behind this cast.
        return (RawMultipalBinding)bind(component, view, R.layout.raw_multipal);
    }
}
