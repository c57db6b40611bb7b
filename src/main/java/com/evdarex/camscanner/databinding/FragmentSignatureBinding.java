/*
 * Holds the signature screen's three views as public final fields and gives the static entry
 * points for R.layout.fragment_signature. Overloads without a component add
 * DataBindingUtil.getDefaultComponent() and defer to the ones that take it. Those either inflate
 * the layout through inflateInternal or bind an existing view by the layout ID.
 * FragmentSignatureBindingImpl maps the tree and passes the views into the protected constructor.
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
 * Base binding for R.layout.fragment_signature, the signature screen: the page area main, the page
 * and the movable signature. One final field per view with an ID.
 */
public abstract class FragmentSignatureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgPage;

    @NonNull
    public final ImageView imgSign;

    @NonNull
    public final RelativeLayout main;

    /**
     * Views arrive in field-name order: imgPage, imgSign, then the RelativeLayout main.
     */
    protected FragmentSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgPage, ImageView imgSign, RelativeLayout main) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgPage = imgPage;
        this.imgSign = imgSign;
        this.main = main;
    }

    @NonNull
    public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout parameters; with true, the inflated
        // tree is added to it.
        return ViewDataBinding.<FragmentSignatureBinding>inflateInternal(inflater, R.layout.fragment_signature, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and no attaching give a stand-alone root view.
        return ViewDataBinding.<FragmentSignatureBinding>inflateInternal(inflater, R.layout.fragment_signature, null, false, component);
    }

    public static FragmentSignatureBinding bind(@NonNull View view) {
        // Uses the default component, like the other overloads without one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSignatureBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from fragment_signature and casts the result to this type.
        return (FragmentSignatureBinding)bind(component, view, R.layout.fragment_signature);
    }
}
