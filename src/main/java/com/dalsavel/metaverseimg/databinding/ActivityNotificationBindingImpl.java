/*
 * Connects an inflated notification view tree to the fields of ActivityNotificationBinding. The
 * tree holds a toolbar include, the include_empty_common_layout include, a SmartRefreshLayout and
 * a SwipeRecyclerView. The constructor maps the tree into six slots, hands the typed slots to the
 * base class, stores the binding on the root and requests a full first bind. Invalidation,
 * lifecycle ownership, pending checks and execution are then passed on to both included bindings.
 * mDirtyFlags records which include changed, and executing bindings only runs the includes because
 * no layout variables exist.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

public class ActivityNotificationBindingImpl extends ActivityNotificationBinding {

    /**
     * Slot 0 (the root LinearLayout) contains toolbar_layout, bound into slot 2. Slot 1 (a
     * FrameLayout) contains include_empty_common_layout, bound into slot 3. The size 6 equals the
     * count given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * refreshLayout maps to slot 4 and recycler to slot 5; these views are found by id rather than
     * by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {2},
            new int[] {R.layout.toolbar_layout});
        sIncludes.setIncludes(1, 
            new String[] {"include_empty_common_layout"},
            new int[] {3},
            new int[] {R.layout.include_empty_common_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recycler, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Parent FrameLayout of the empty include, held only to clear its tag after mapping.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    /**
     * mapBindings fills all six slots from root before the private constructor casts them.
     */
    public ActivityNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the two observed includes. Slots are ordered to match the
        // base constructor (3, 2, 5, 4): the recycler in slot 5 comes before the refresh layout in
        // slot 4.
        super(bindingComponent, root, 2
            , (com.dalsavel.metaverseimg.databinding.IncludeEmptyCommonLayoutBinding) bindings[3]
            , (com.dalsavel.metaverseimg.databinding.ToolbarLayoutBinding) bindings[2]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[5]
            , (com.pet.refrsh.SmartRefreshLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The root is tagged with this binding before the first rebind is requested by
        // invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x4, discarding any bits 0x1 or 0x2 because a full refresh covers
     * them. It then invalidates both includes and schedules one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeToolbar.invalidateAll();
        includeNoData.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true at the first source of pending work: own bits, then toolbar, then empty
     * include.
     */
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
        if (includeNoData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are declared, so every id is accepted without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * The owner is passed to both includes so their observers follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includeNoData.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 routes to the toolbar handler and field 1 to the empty-include handler; other
     * ids fall through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.dalsavel.metaverseimg.databinding.ToolbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIncludeNoData((com.dalsavel.metaverseimg.databinding.IncludeEmptyCommonLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1 and counts as a change.
     */
    private boolean onChangeIncludeToolbar(com.dalsavel.metaverseimg.databinding.ToolbarLayoutBinding IncludeToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x2 for the empty include.
     */
    private boolean onChangeIncludeNoData(com.dalsavel.metaverseimg.databinding.IncludeEmptyCommonLayoutBinding IncludeNoData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the flags and resets them under the lock, so updates arriving during the pass set bits
     * for the next one. The toolbar include runs before the empty include.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeNoData);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): includeNoData
        flag 2 (0x4L): null
    flag mapping end*/
}
