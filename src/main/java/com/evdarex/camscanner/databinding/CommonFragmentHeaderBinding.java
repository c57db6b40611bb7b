/*
 * Gives the toolbar layout a typed binding: nine public view fields, filled once by the protected
 * constructor, plus static inflate and bind entry points for R.layout.common_fragment_header.
 * Within the main screen's binding, the instance comes from slot 1 of ActivityMainBindingImpl's
 * mapBindings array and is reached through that binding's include field. The inflate overloads end
 * in ViewDataBinding.inflateInternal and the bind overloads end in ViewDataBinding.bind. Those
 * without a component pass DataBindingUtil.getDefaultComponent().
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
 * Base binding for R.layout.common_fragment_header, the toolbar of MainActivity: titles, words and
 * icons. One final field per view with an ID.
 */
public abstract class CommonFragmentHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgSave;

    @NonNull
    public final ImageView imgShare;

    @NonNull
    public final ImageView imgSigantureShare;

    @NonNull
    public final ImageView imgToolbarLeft;

    @NonNull
    public final AppCompatTextView txtSave;

    @NonNull
    public final AppCompatTextView txtToolbarFile;

    @NonNull
    public final AppCompatTextView txtToolbarName;

    @NonNull
    public final AppCompatTextView txtToolbarNext;

    @NonNull
    public final AppCompatTextView txtToolbarSkip;

    /**
     * The view arguments follow the field order, which is alphabetical by ID. Whichever subclass
     * builds the binding passes each view in that order, after the count of observed fields.
     */
    protected CommonFragmentHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imgSave, ImageView imgShare,
            ImageView imgSigantureShare, ImageView imgToolbarLeft, AppCompatTextView txtSave,
            AppCompatTextView txtToolbarFile, AppCompatTextView txtToolbarName,
            AppCompatTextView txtToolbarNext, AppCompatTextView txtToolbarSkip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSave = imgSave;
        this.imgShare = imgShare;
        this.imgSigantureShare = imgSigantureShare;
        this.imgToolbarLeft = imgToolbarLeft;
        this.txtSave = txtSave;
        this.txtToolbarFile = txtToolbarFile;
        this.txtToolbarName = txtToolbarName;
        this.txtToolbarNext = txtToolbarNext;
        this.txtToolbarSkip = txtToolbarSkip;
    }

    @NonNull
    public static CommonFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters; with true, the inflated
        // toolbar is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The overloads that take a component are deprecated; the others still go through them and
        // pass the default component.
        return ViewDataBinding.<CommonFragmentHeaderBinding>inflateInternal(inflater, R.layout.common_fragment_header, root, attachToRoot, component);
    }

    @NonNull
    public static CommonFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the toolbar root gets no container layout parameters and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CommonFragmentHeaderBinding>inflateInternal(inflater, R.layout.common_fragment_header, null, false, component);
    }

    public static CommonFragmentHeaderBinding bind(@NonNull View view) {
        // bind wraps a toolbar view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonFragmentHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // If the view already has a binding, DataBindingUtil returns that one instead of making a
        // new one, and the layout ID picks the class otherwise.
        return (CommonFragmentHeaderBinding)bind(component, view, R.layout.common_fragment_header);
    }
}
