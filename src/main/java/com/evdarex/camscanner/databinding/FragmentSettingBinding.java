/*
 * Holds the settings screen's LinearLayout rows as public final fields and offers the static ways
 * to get a binding for R.layout.fragment_setting. The inflate and bind overloads that take no
 * component fill in DataBindingUtil.getDefaultComponent() and call their component-taking twins.
 * Those twins pass the layout ID either to inflateInternal, which builds a new view tree, or to
 * the layout-keyed bind for a view that already exists. FragmentSettingBindingImpl supplies the
 * views: it maps the tree and then calls the protected constructor with one view per field.
 */
package com.evdarex.camscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdarex.camscanner.R;

/**
 * Base binding for R.layout.fragment_setting, the settings rows and the language list. One final
 * field per view with an ID.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llAppShare;

    @NonNull
    public final LinearLayout llChangeLanguage;

    @NonNull
    public final LinearLayout llChinese;

    @NonNull
    public final LinearLayout llEnglish;

    @NonNull
    public final LinearLayout llHindi;

    @NonNull
    public final LinearLayout llIndonesian;

    @NonNull
    public final LinearLayout llLanguage;

    @NonNull
    public final LinearLayout llPlayTutorial;

    @NonNull
    public final LinearLayout llPrivacyPolicy;

    @NonNull
    public final LinearLayout llRating;

    /**
     * The parameters follow the fields' alphabetical order, not slot order, so a subclass must
     * match each view to its parameter by name.
     */
    protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llAppShare, LinearLayout llChangeLanguage, LinearLayout llChinese,
            LinearLayout llEnglish, LinearLayout llHindi, LinearLayout llIndonesian,
            LinearLayout llLanguage, LinearLayout llPlayTutorial, LinearLayout llPrivacyPolicy,
            LinearLayout llRating) {
        // _localFieldCount is the number of observable fields the binding tracks; the settings
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.llAppShare = llAppShare;
        this.llChangeLanguage = llChangeLanguage;
        this.llChinese = llChinese;
        this.llEnglish = llEnglish;
        this.llHindi = llHindi;
        this.llIndonesian = llIndonesian;
        this.llLanguage = llLanguage;
        this.llPlayTutorial = llPlayTutorial;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llRating = llRating;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attach set to false gives a detached root view without parent layout
        // parameters.
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
    }

    public static FragmentSettingBinding bind(@NonNull View view) {
        // Same as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from fragment_setting and casts the result to this type.
        return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
    }
}
