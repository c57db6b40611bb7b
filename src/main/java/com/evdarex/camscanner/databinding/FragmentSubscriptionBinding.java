/*
 * Holds the subscription page's image and text views as public final fields and provides the
 * static entry points for R.layout.fragment_subscription. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() on to its twin that takes one. Inflation goes through
 * inflateInternal with the layout ID, and an existing view goes through the layout-keyed bind.
 * FragmentSubscriptionBindingImpl maps the inflated tree and hands its thirteen views to the
 * protected constructor. The six ImageViews come first, followed by the seven AppCompatTextViews.
 */
package com.evdarex.camscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdarex.camscanner.R;

/**
 * Base binding for R.layout.fragment_subscription, one page of the subscription sheet. One final
 * field per view with an ID.
 */
public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgSub;

    @NonNull
    public final ImageView imgSubDotDark1;

    @NonNull
    public final ImageView imgSubDotDark3;

    @NonNull
    public final ImageView imgSubDotDark5;

    @NonNull
    public final ImageView imgSubDotDark6;

    @NonNull
    public final ImageView imgSubDotDark7;

    @NonNull
    public final AppCompatTextView txtSubContinue;

    @NonNull
    public final AppCompatTextView txtSubDescription;

    @NonNull
    public final AppCompatTextView txtSubHading;

    @NonNull
    public final AppCompatTextView txtSubPrice;

    @NonNull
    public final AppCompatTextView txtSubPrivacy;

    @NonNull
    public final AppCompatTextView txtSubRestore;

    @NonNull
    public final AppCompatTextView txtSubTerms;

    /**
     * Parameters follow the fields' alphabetical order, with the six ImageViews before the seven
     * AppCompatTextViews, so a subclass must match each view to its parameter by name rather than
     * by layout position.
     */
    protected FragmentSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgSub, ImageView imgSubDotDark1, ImageView imgSubDotDark3,
            ImageView imgSubDotDark5, ImageView imgSubDotDark6, ImageView imgSubDotDark7,
            AppCompatTextView txtSubContinue, AppCompatTextView txtSubDescription,
            AppCompatTextView txtSubHading, AppCompatTextView txtSubPrice,
            AppCompatTextView txtSubPrivacy, AppCompatTextView txtSubRestore,
            AppCompatTextView txtSubTerms) {
        // The subscription subclass passes 0 here, since no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSub = imgSub;
        this.imgSubDotDark1 = imgSubDotDark1;
        this.imgSubDotDark3 = imgSubDotDark3;
        this.imgSubDotDark5 = imgSubDotDark5;
        this.imgSubDotDark6 = imgSubDotDark6;
        this.imgSubDotDark7 = imgSubDotDark7;
        this.txtSubContinue = txtSubContinue;
        this.txtSubDescription = txtSubDescription;
        this.txtSubHading = txtSubHading;
        this.txtSubPrice = txtSubPrice;
        this.txtSubPrivacy = txtSubPrivacy;
        this.txtSubRestore = txtSubRestore;
        this.txtSubTerms = txtSubTerms;
    }

    @NonNull
    public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only lends layout parameters; with true, the page is
        // added to it.
        return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the page is inflated detached, with attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent yields a root view without parent layout parameters.
        return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, null, false, component);
    }

    public static FragmentSubscriptionBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Only a view inflated from fragment_subscription should reach here; the result is cast to
        // this type.
        return (FragmentSubscriptionBinding)bind(component, view, R.layout.fragment_subscription);
    }
}
