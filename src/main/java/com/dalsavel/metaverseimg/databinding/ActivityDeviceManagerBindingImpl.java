/*
 * Turns the inflated device manager layout into the typed view references held by
 * ActivityDeviceManagerBinding, and keeps the one dirty flag the binding cycle needs. The public
 * constructor has mapBindings walk the tree into a 15-slot array. The private one casts each slot
 * into the superclass's parameter order, tags the root and calls invalidateAll to schedule a first
 * pass. No variables or observable fields are bound, so each pass only clears the flag.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

public class ActivityDeviceManagerBindingImpl extends ActivityDeviceManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 belongs to the
        // root, so these ids use 1 to 14 and the array size passed below is 15.
        sViewsWithIds.put(R.id.viewStatus, 1);
        sViewsWithIds.put(R.id.titleLeftImage, 2);
        sViewsWithIds.put(R.id.titleName, 3);
        sViewsWithIds.put(R.id.rlContent, 4);
        sViewsWithIds.put(R.id.ivPlanet, 5);
        sViewsWithIds.put(R.id.tvDeviceName, 6);
        sViewsWithIds.put(R.id.tvDeviceEName, 7);
        sViewsWithIds.put(R.id.llDeviceModel, 8);
        sViewsWithIds.put(R.id.tvDeviceModel, 9);
        sViewsWithIds.put(R.id.tvBindCountNo, 10);
        sViewsWithIds.put(R.id.rvUserList, 11);
        sViewsWithIds.put(R.id.tvUnbind, 12);
        sViewsWithIds.put(R.id.llEmptyView, 13);
        sViewsWithIds.put(R.id.tvScanBtn, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 5 (ivPlanet)
        // goes first and slot 1 (viewStatus) goes last. Both sides must change together, or a
        // field gets the wrong view or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing this binding as the root's tag lets the library look up this binding from the
        // root view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Reads and zeroes the flags under the same lock that invalidateAll writes them with, which
     * makes hasPendingBindings return false. No view is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
