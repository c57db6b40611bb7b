package com.evdarex.camscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdarex.camscanner.R;
import com.daimajia.swipe.SwipeLayout;

/**
 * Base binding for R.layout.raw_show_list. It exposes one final field per view with an ID. The
 * concrete subclass maps these views and handles rebinding.
 */
public abstract class RawShowListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgpdf;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final LinearLayout llEdit;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout llSwipe;

    @NonNull
    public final LinearLayout llSwipeRight;

    @NonNull
    public final SwipeLayout swipeLayout;

    @NonNull
    public final AppCompatTextView txtFileName;

    /**
     * _localFieldCount is how many observable fields the subclass tracks. The view arguments come
     * from the subclass in a fixed order and are stored as given.
     */
    protected RawShowListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgpdf, LinearLayout llDelete, LinearLayout llEdit, LinearLayout llMain,
            LinearLayout llSwipe, LinearLayout llSwipeRight, SwipeLayout swipeLayout,
            AppCompatTextView txtFileName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgpdf = imgpdf;
        this.llDelete = llDelete;
        this.llEdit = llEdit;
        this.llMain = llMain;
        this.llSwipe = llSwipe;
        this.llSwipeRight = llSwipeRight;
        this.swipeLayout = swipeLayout;
        this.txtFileName = txtFileName;
    }

    @NonNull
    public static RawShowListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing linking error to apps that don't use data
     * binding. This method is used by the generated classes and shouldn't be called by the
     * developer.
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static RawShowListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout ID is fixed here, so every inflate variant always builds raw_show_list.
        // Whether the view joins root depends on attachToRoot.
        return ViewDataBinding.<RawShowListBinding>inflateInternal(inflater, R.layout.raw_show_list, root, attachToRoot, component);
    }

    @NonNull
    public static RawShowListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing linking error to apps that don't use data
     * binding. This method is used by the generated classes and shouldn't be called by the
     * developer.
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static RawShowListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root view's layout params from XML are not resolved against a
        // container. The caller must set params when adding the view.
        return ViewDataBinding.<RawShowListBinding>inflateInternal(inflater, R.layout.raw_show_list, null, false, component);
    }

    public static RawShowListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method is deprecated and you should not use it.
     * @deprecated Use {DataBindingUtil#bind(View)} method instead of it.
     */
    @Deprecated
    public static RawShowListBinding bind(@NonNull View view, @Nullable Object component) {
        // The shared bind helper returns the base binding type, so the cast relies on view having
        // been inflated from raw_show_list.
        return (RawShowListBinding)bind(component, view, R.layout.raw_show_list);
    }
}
