/*
 * Concrete binding for the pre-add-product layout, which includes a black toolbar. Its view tree
 * is mapped into four slots and the parent's fields are filled from them. A rebind is due when
 * either the dirty-flag word or the toolbar's own pending state says so. Invalidate, lifecycle
 * owner and execute calls are passed on to the included toolbar. The layout has no expressions of
 * its own.
 */
package com.dalsavel.metaverseimg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

public class ActivityPreAddProductBindingImpl extends ActivityPreAddProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout and slot 1 the toolbar_layout_black include; slots 2 and
        // 3 hold the btnAdd and llGoH5 views.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout_black"},
            new int[] {1},
            new int[] {R.layout.toolbar_layout_black});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAdd, 2);
        sViewsWithIds.put(R.id.llGoH5, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPreAddProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings has 4 entries, one per slot listed in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPreAddProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnAdd (slot 2) is passed before the toolbar (slot 1) because the parent constructor
        // takes its fields in its own order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.dalsavel.metaverseimg.databinding.ToolbarLayoutBlackBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root LinearLayout's tag now that the view is held in slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializers have run by now, so the all-ones start value is replaced by 0x2
        // and a first pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so afterwards only flag 1 is set, whatever was
                // pending before.
                mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        // Only schedules the pass; no bindings are applied inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar observing with the same owner as this binding.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included toolbar, matching the local field count of 1.
                return onChangeIncludeToolbar((com.dalsavel.metaverseimg.databinding.ToolbarLayoutBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.dalsavel.metaverseimg.databinding.ToolbarLayoutBlackBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    // Only field id 0 of the toolbar marks this binding dirty. Other ids return
                    // false and leave the flags unchanged.
                    mDirtyFlags |= 0x1L;
                }
                return true;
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
        // There is nothing to set on this layout's own views, so the pass only runs the toolbar
        // binding.
        executeBindingsOn(includeToolbar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
