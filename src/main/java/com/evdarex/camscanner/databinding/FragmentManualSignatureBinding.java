/*
 * Declares the typed view holder for the manual signature layout, which has two AppCompatTextView
 * buttons and a SignaturePad from the imported signature pad library. The inflate overloads
 * inflate R.layout.fragment_manual_signature through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view already inflated from that layout. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds the three views and passes
 * them in the order btnClear, btnSave, signaturePad, which differs from their layout slots.
 */
package com.evdarex.camscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdarex.camscanner.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Base binding for R.layout.fragment_manual_signature, the manual signature screen: the drawing
 * pad with its clear and save buttons. One final field per view with an ID.
 */
public abstract class FragmentManualSignatureBinding extends ViewDataBinding {
    /**
     * Assigned once from slot 2 of the subclass's bindings array.
     */
    @NonNull
    public final AppCompatTextView btnClear;

    /**
     * Assigned once from slot 3.
     */
    @NonNull
    public final AppCompatTextView btnSave;

    /**
     * Assigned once from slot 1, the first ID in the layout map, even though it is the last
     * parameter.
     */
    @NonNull
    public final SignaturePad signaturePad;

    protected FragmentManualSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView btnClear, AppCompatTextView btnSave, SignaturePad signaturePad) {
        // The subclass passes 0 as the observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.btnSave = btnSave;
        this.signaturePad = signaturePad;
    }

    @NonNull
    public static FragmentManualSignatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the view is added to root or only takes root's layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentManualSignatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here with the fragment_manual_signature layout id.
        return ViewDataBinding.<FragmentManualSignatureBinding>inflateInternal(inflater, R.layout.fragment_manual_signature, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentManualSignatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentManualSignatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent leaves attaching the returned root to the caller.
        return ViewDataBinding.<FragmentManualSignatureBinding>inflateInternal(inflater, R.layout.fragment_manual_signature, null, false, component);
    }

    public static FragmentManualSignatureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentManualSignatureBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds for views inflated from fragment_manual_signature.
        return (FragmentManualSignatureBinding)bind(component, view, R.layout.fragment_manual_signature);
    }
}
