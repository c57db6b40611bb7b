/*
 * Declares the typed view holder for the multi-image layout: the ImageView imgDoc and the
 * RecyclerView rvMultipal. The inflate overloads inflate R.layout.fragment_multi_image through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from that
 * layout. Overloads without a component use DataBindingUtil.getDefaultComponent(). The concrete
 * subclass locates both views and passes them to the protected constructor, imgDoc first.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evdarex.camscanner.R;

/**
 * Base binding for R.layout.fragment_multi_image, the multi-image screen: the large preview above
 * the page strip. One final field per view with an ID.
 */
public abstract class FragmentMultiImageBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from slot 1 of the subclass's bindings.
     */
    @NonNull
    public final ImageView imgDoc;

    /**
     * Assigned once from slot 2.
     */
    @NonNull
    public final RecyclerView rvMultipal;

    protected FragmentMultiImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgDoc, RecyclerView rvMultipal) {
        // The observed-field count passed by the subclass is 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgDoc = imgDoc;
        this.rvMultipal = rvMultipal;
    }

    @NonNull
    public static FragmentMultiImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: true adds the view to root, false only borrows
        // root's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMultiImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here with the fragment_multi_image layout id.
        return ViewDataBinding.<FragmentMultiImageBinding>inflateInternal(inflater, R.layout.fragment_multi_image, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMultiImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root.
        return ViewDataBinding.<FragmentMultiImageBinding>inflateInternal(inflater, R.layout.fragment_multi_image, null, false, component);
    }

    public static FragmentMultiImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMultiImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from fragment_multi_image.
        return (FragmentMultiImageBinding)bind(component, view, R.layout.fragment_multi_image);
    }
}
