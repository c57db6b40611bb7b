/*
 * Builds the main screen's binding from an inflated view tree. mapBindings walks the tree once and
 * fills a 22-slot array, using sIncludes to find the toolbar include and sViewsWithIds to find the
 * views with IDs. The private constructor then casts each slot into the base class's fields. The
 * layout binds no expressions, so the dirty flag only records that a rebind is due. Invalidation,
 * the pending check, the lifecycle owner and execution are each passed on to the included header
 * binding.
 */
package com.evdarex.camscanner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evdarex.camscanner.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The header is included by the root (slot 0) and takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The three arrays are parallel, and one entry in each means the root holds exactly one
        // include.
        sIncludes.setIncludes(0, new String[]{"common_fragment_header"}, new int[]{1}, new int[]{R.layout.common_fragment_header});
        // Slot 0 is the tagged root, so the IDs start at 2.
        sViewsWithIds = new SparseIntArray();
        // These numbers are array slots, not view IDs. The constructor below reads the same
        // numbers, so changing a slot here means changing it there as well.
        sViewsWithIds.put(R.id.linearBottomBar, 2);
        sViewsWithIds.put(R.id.txtScan, 3);
        sViewsWithIds.put(R.id.txtCancel, 4);
        sViewsWithIds.put(R.id.txtAdd, 5);
        sViewsWithIds.put(R.id.llText, 6);
        sViewsWithIds.put(R.id.txtGallery, 7);
        sViewsWithIds.put(R.id.txtCamera, 8);
        sViewsWithIds.put(R.id.llWatermark, 9);
        sViewsWithIds.put(R.id.txtSignature, 10);
        sViewsWithIds.put(R.id.txtWaterMark, 11);
        sViewsWithIds.put(R.id.llMain, 12);
        sViewsWithIds.put(R.id.imgDocShare, 13);
        sViewsWithIds.put(R.id.imgDocSave, 14);
        sViewsWithIds.put(R.id.txtShare, 15);
        sViewsWithIds.put(R.id.txtNext, 16);
        sViewsWithIds.put(R.id.llBottomBar, 17);
        sViewsWithIds.put(R.id.imgSignature, 18);
        sViewsWithIds.put(R.id.txt, 19);
        sViewsWithIds.put(R.id.rvSignature, 20);
        sViewsWithIds.put(R.id.navView, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: one root, one include and twenty views with IDs in slots 2 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is 0 because no fields are observed. Slots are cast in the base
        // constructor's field order, so imgDocSave reads slot 14 and txtWaterMark reads slot 11.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (com.evdarex.camscanner.databinding.CommonFragmentHeaderBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Links the header binding to this one, so the header's rebind requests are routed through
        // this binding.
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root. setRootTag then stores this binding on the view,
        // where a later bind() finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout uses; this narrows the all-ones starting value
                // to it.
                mDirtyFlags = 0x1L;
        }
        // The header is invalidated as well, so hasPendingBindings stays true until both bindings
        // have run.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while either this binding's flag or the header's flag is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable ID is reported as set, and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner as this binding.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to bind: a rebind only clears the flags and runs the header's.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after this binding's own flag is cleared.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
