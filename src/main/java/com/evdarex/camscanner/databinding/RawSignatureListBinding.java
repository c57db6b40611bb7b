/*
 * View binding for the raw_signature_list layout, holding its root and a single ImageView. Both
 * inflate overloads create the view tree and end in bind, which looks up the image view and wraps
 * it together with the root.
 */
package com.evdarex.camscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdarex.camscanner.R;

public final class RawSignatureListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgSignature;

    private RawSignatureListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgSignature) {
        this.rootView = rootView;
        this.imgSignature = imgSignature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RawSignatureListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RawSignatureListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that parent still supplies layout params; it is added
        // explicitly below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.raw_signature_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RawSignatureListBinding bind(@NonNull View rootView) {
        // Searches the root's descendants for the id and yields null when it is absent.
        ImageView imgSignature = ViewBindings.findChildViewById(rootView, R.id.imgSignature);
        if (imgSignature == null) {
            String missingId =
                    rootView.getResources().getResourceName(R.id.imgSignature);
            // The message carries the full resource name of the missing id.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the view passed in to be a ConstraintLayout, as the inflated layout's
        // root is; any other view throws ClassCastException.
        return new RawSignatureListBinding((ConstraintLayout) rootView, imgSignature);
    }
}
