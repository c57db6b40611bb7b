/*
 * Declares the typed view holder for the multiple-images layout, which exposes a single
 * RecyclerView named rvMultipal. The inflate overloads inflate R.layout.fragment_multiple_images
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated
 * from that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the RecyclerView it finds.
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
 * Base binding for R.layout.fragment_multiple_images, the reorder screen: the grid of pages. One
 * final field per view with an ID.
 */
public abstract class FragmentMultipleImagesBinding extends ViewDataBinding {
    /**
     * Assigned once, from the view the subclass passes to the constructor.
     */
    @NonNull
    public final RecyclerView rvMultipal;

    protected FragmentMultipleImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvMultipal) {
        // _localFieldCount sets how many observable fields the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMultipal = rvMultipal;
    }

    @NonNull
    public static FragmentMultipleImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view joins root or only takes its layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMultipleImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths with a parent end here with the fragment_multiple_images layout id.
        return ViewDataBinding.<FragmentMultipleImagesBinding>inflateInternal(inflater, R.layout.fragment_multiple_images, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMultipleImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMultipleImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false attachToRoot leave attaching the root to the caller.
        return ViewDataBinding.<FragmentMultipleImagesBinding>inflateInternal(inflater, R.layout.fragment_multiple_images, null, false, component);
    }

    public static FragmentMultipleImagesBinding bind(@NonNull View view) {
        // Supplies the default component so callers need not pass one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMultipleImagesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from fragment_multiple_images.
        return (FragmentMultipleImagesBinding)bind(component, view, R.layout.fragment_multiple_images);
    }
}
