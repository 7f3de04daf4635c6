/*
 * Binds the add-product screen, using four slots from mapping the root: 0 for the root
 * LinearLayout, 1 for the included black toolbar binding, 2 for btnGoBind and 3 for llGoH5. There
 * are no layout variables, so each pass just runs the toolbar's bindings. mDirtyFlags, guarded by
 * the object lock, keeps whole-layout invalidation at 0x2 and toolbar replacement at 0x1.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

public class ActivityAddProductBindingImpl extends ActivityAddProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in total. The include sits under slot 0 and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout_black"},
            new int[] {1},
            new int[] {R.layout.toolbar_layout_black});
        // btnGoBind maps to slot 2 and llGoH5 to slot 3. The constructor casts by these indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnGoBind, 2);
        sViewsWithIds.put(R.id.llGoH5, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must agree with sIncludes and with the highest slot index used in the
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAddProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed field, the toolbar with id 0. The arguments are slots 2, 1
        // and 3, in the parent's order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.dalsavel.metaverseimg.databinding.ToolbarLayoutBlackBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was read from the root during mapping.
        this.mboundView0.setTag(null);
        // Attaches this binding to root for later lookup from the view.
        setRootTag(root);
        // Schedules the initial binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the whole-layout bit alone.
                mDirtyFlags = 0x2L;
        }
        // The toolbar has its own flags and is invalidated directly.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending here. After that, the toolbar is asked.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the call stores nothing and returns true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.dalsavel.metaverseimg.databinding.ToolbarLayoutBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.dalsavel.metaverseimg.databinding.ToolbarLayoutBlackBinding IncludeToolbar, int fieldId) {
        // Replacement of the toolbar (fieldId 0) sets 0x1 and returns true, so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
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
            // Read and cleared together under the lock, so flags set during the pass survive for
            // the next one.
            mDirtyFlags = 0;
        }
        // Brings the included toolbar up to date right away.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
