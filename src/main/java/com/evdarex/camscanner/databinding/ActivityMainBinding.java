/*
 * Declares the view fields of the main screen's layout and the static entry points that build a
 * binding from it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_main, and each bind overload ends in ViewDataBinding.bind. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). ActivityMainBindingImpl fills
 * every field once through the protected constructor, and the fields never change after that.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.evdarex.camscanner.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Base binding for R.layout.activity_main, MainActivity: the toolbar include, the bottom bar of
 * each screen, the signature strip and the bottom navigation. One final field per view with an ID.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgDocSave;

    @NonNull
    public final ImageView imgDocShare;

    @NonNull
    public final ImageView imgSignature;

    /**
     * The included toolbar is held as its own binding, not as a view, so its views are reached
     * through this field's fields, for example include.txtToolbarName.
     */
    @NonNull
    public final CommonFragmentHeaderBinding include;

    @NonNull
    public final LinearLayout linearBottomBar;

    @NonNull
    public final LinearLayout llBottomBar;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout llText;

    @NonNull
    public final LinearLayout llWatermark;

    @NonNull
    public final BottomNavigationView navView;

    @NonNull
    public final RecyclerView rvSignature;

    @NonNull
    public final AppCompatTextView txt;

    @NonNull
    public final AppCompatTextView txtAdd;

    @NonNull
    public final AppCompatTextView txtCamera;

    @NonNull
    public final AppCompatTextView txtCancel;

    @NonNull
    public final AppCompatTextView txtGallery;

    @NonNull
    public final AppCompatTextView txtNext;

    @NonNull
    public final AppCompatTextView txtScan;

    @NonNull
    public final AppCompatTextView txtShare;

    @NonNull
    public final AppCompatTextView txtSignature;

    @NonNull
    public final AppCompatTextView txtWaterMark;

    /**
     * _localFieldCount sizes ViewDataBinding's table of observed fields, and
     * ActivityMainBindingImpl passes 0. The view arguments follow the field order, which is
     * alphabetical by ID, not layout order.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgDocSave, ImageView imgDocShare, ImageView imgSignature,
            CommonFragmentHeaderBinding include, LinearLayout linearBottomBar,
            LinearLayout llBottomBar, LinearLayout llMain, LinearLayout llText,
            LinearLayout llWatermark, BottomNavigationView navView, RecyclerView rvSignature,
            AppCompatTextView txt, AppCompatTextView txtAdd, AppCompatTextView txtCamera,
            AppCompatTextView txtCancel, AppCompatTextView txtGallery, AppCompatTextView txtNext,
            AppCompatTextView txtScan, AppCompatTextView txtShare, AppCompatTextView txtSignature,
            AppCompatTextView txtWaterMark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgDocSave = imgDocSave;
        this.imgDocShare = imgDocShare;
        this.imgSignature = imgSignature;
        this.include = include;
        this.linearBottomBar = linearBottomBar;
        this.llBottomBar = llBottomBar;
        this.llMain = llMain;
        this.llText = llText;
        this.llWatermark = llWatermark;
        this.navView = navView;
        this.rvSignature = rvSignature;
        this.txt = txt;
        this.txtAdd = txtAdd;
        this.txtCamera = txtCamera;
        this.txtCancel = txtCancel;
        this.txtGallery = txtGallery;
        this.txtNext = txtNext;
        this.txtScan = txtScan;
        this.txtShare = txtShare;
        this.txtSignature = txtSignature;
        this.txtWaterMark = txtWaterMark;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters; with true, the inflated view
        // is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The overloads that take a component are deprecated; the others still go through them and
        // pass the default component.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // bind wraps a view already inflated from activity_main instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // If the view already has a binding, DataBindingUtil returns that one. Otherwise the
        // layout ID picks which binding class is made, which is what makes this cast hold.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
