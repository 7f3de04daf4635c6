/*
 * Resolves the explore page item's views into an eighteen-slot array and hands them to the base
 * class in the order its constructor expects. Slot 0 is the root RelativeLayout, kept privately as
 * mboundView0, and slots 1 to 17 come from the id table in the static block. There are no
 * variables or observed fields. Apart from construction, the only state is the dirty flag, raised
 * by invalidateAll and cleared when bindings run.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

public class ItemMetaExplorePageBindingImpl extends ItemMetaExplorePageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot, and the constructor reads the same numbers back, so changing
        // an entry here means changing the matching bindings index below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flMapViewContainer, 1);
        sViewsWithIds.put(R.id.rlTitleLayout, 2);
        sViewsWithIds.put(R.id.tvTitleHolder, 3);
        sViewsWithIds.put(R.id.ivTitleLeft, 4);
        sViewsWithIds.put(R.id.llTopRightBtnUi, 5);
        sViewsWithIds.put(R.id.ivTitleAr, 6);
        sViewsWithIds.put(R.id.ivTitleSquare, 7);
        sViewsWithIds.put(R.id.ivTitleRight, 8);
        sViewsWithIds.put(R.id.titleRightImage, 9);
        sViewsWithIds.put(R.id.ll2D3DContainer, 10);
        sViewsWithIds.put(R.id.cb3D2DBtn, 11);
        sViewsWithIds.put(R.id.flCompassContainer, 12);
        sViewsWithIds.put(R.id.ivCompassBtn, 13);
        sViewsWithIds.put(R.id.cbLocationBtn, 14);
        sViewsWithIds.put(R.id.rlBottomBtnContainer, 15);
        sViewsWithIds.put(R.id.ivAppLogo, 16);
        sViewsWithIds.put(R.id.rlCardViewParent, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemMetaExplorePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root plus the 17 ids mapped above; the count must stay one more than the
        // largest slot number used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemMetaExplorePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so the indices jump around:
        // cb3D2DBtn is slot 11, cbLocationBtn slot 14 and flMapViewContainer slot 1.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckedTextView) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag and requests a rebind, so the first binding pass is scheduled.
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
        // There are no case labels because nothing is observed; returning false reports that no
        // change needs a rebind.
        switch (localFieldId) {
        }
        return false;
    }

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
