/*
 * Holds the bottom sheet's ViewPager2 as a public final field and provides the static entry points
 * for R.layout.layout_bottom_sheet. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to their twins. Those twins inflate through
 * inflateInternal or bind an existing view by the layout ID. LayoutBottomSheetBindingImpl maps the
 * tree and hands the pager to the protected constructor.
 */
package com.evdarex.camscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evdarex.camscanner.R;

/**
 * Base binding for R.layout.layout_bottom_sheet, the subscription sheet: the pager of its pages.
 * One final field per view with an ID.
 */
public abstract class LayoutBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 viewPager;

    protected LayoutBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewPager2 viewPager) {
        // The bottom-sheet subclass passes 0 here, since no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

    @NonNull
    public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only gives layout parameters; with true, the sheet is
        // added to it.
        return ViewDataBinding.<LayoutBottomSheetBinding>inflateInternal(inflater, R.layout.layout_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, giving a detached root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means no parent layout parameters are applied.
        return ViewDataBinding.<LayoutBottomSheetBinding>inflateInternal(inflater, R.layout.layout_bottom_sheet, null, false, component);
    }

    public static LayoutBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from layout_bottom_sheet and casts the result to this type.
        return (LayoutBottomSheetBinding)bind(component, view, R.layout.layout_bottom_sheet);
    }
}
