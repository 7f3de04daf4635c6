/*
 * Implements ActivityEditUserInfoBinding by mapping the root and eleven identified views into a
 * twelve-slot array once, then casting each slot to the type and position the superclass
 * constructor expects. After tagging the root it calls invalidateAll, which sets the single dirty
 * bit and requests a rebind. executeBindings later clears that bit, and hasPendingBindings reports
 * whether it is set. Nothing is bound into the views, so no pass changes them.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

public class ActivityEditUserInfoBindingImpl extends ActivityEditUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 11 hold the identified views and slot 0 holds the root, giving the 12 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.titleLeftImage, 1);
        sViewsWithIds.put(R.id.flSubmit, 2);
        sViewsWithIds.put(R.id.titleRight, 3);
        sViewsWithIds.put(R.id.editUserInfoIcon, 4);
        sViewsWithIds.put(R.id.editUserInfoName, 5);
        sViewsWithIds.put(R.id.editUserInfoMan, 6);
        sViewsWithIds.put(R.id.editUserInfoGirl, 7);
        sViewsWithIds.put(R.id.editUserInfoBirthday, 8);
        sViewsWithIds.put(R.id.editUserInfoArea, 9);
        sViewsWithIds.put(R.id.editUserInfoSignatureRelative, 10);
        sViewsWithIds.put(R.id.editUserInfoSignature, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityEditUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: the first argument, editUserInfoArea, is slot 9
        // and the last, titleRight, is slot 3. The two RadioButtons (slots 7 and 6) are easy to
        // swap unnoticed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding there, so the root is
        // recognised as bound.
        this.mboundView0.setTag(null);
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

    @Override
    protected void executeBindings() {
        // The copy and the reset happen inside one lock. A concurrent invalidateAll therefore
        // either lands before the reset and is consumed by it, or comes after it and stays
        // pending.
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
