/*
 * Binds the password-verification screen's views to typed fields. At construction, mapBindings
 * walks the inflated tree into a nine-slot array: slot 0 is the outer LinearLayout, slot 1 is the
 * included black toolbar's binding, and slots 2 to 8 are the id-tagged views. The private
 * constructor hands these slots to the base class. One dirty-flag word records pending work.
 * invalidateAll, or a toolbar change reported through onFieldChange, sets bits in it and schedules
 * a rebind. executeBindings then clears the word and passes the binding pass on to the toolbar.
 * Lifecycle-owner and pending-state calls are forwarded to the toolbar as well.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

public class ActivityPwdVerifyLayoutBindingImpl extends ActivityPwdVerifyLayoutBinding {

    /**
     * Records that the toolbar_layout_black include sits inside the view in slot 0 and that its
     * binding fills slot 1; mapBindings reads this while walking the tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. These numbers must match the casts in
     * the private constructor: resetPwdBt goes to slot 8, and the constructor reads bindings[8] as
     * an AppCompatTextView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout_black"},
            new int[] {1},
            new int[] {R.layout.toolbar_layout_black});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.resetPwdTitle, 2);
        sViewsWithIds.put(R.id.resetPwdTitlePhone, 3);
        sViewsWithIds.put(R.id.resetPwdPhoneNumber, 4);
        sViewsWithIds.put(R.id.resetPwdClearPhone, 5);
        sViewsWithIds.put(R.id.resetPwdHide, 6);
        sViewsWithIds.put(R.id.resetPwdVerifyCode, 7);
        sViewsWithIds.put(R.id.resetPwdBt, 8);
    }

    /**
     * Bit 0x1 marks a toolbar change and bit 0x2 a full invalidation. Starting at -1 sets every
     * bit, so the binding counts as dirty until its first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityPwdVerifyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPwdVerifyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.dalsavel.metaverseimg.databinding.ToolbarLayoutBlackBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[7]
            );
        // Clears the layout tag on the outer view once mapping has consumed it.
        this.resetPwdTitleOutLinear.setTag(null);
        setRootTag(root);
        // Queues the first binding pass right after construction, so the toolbar is bound without
        // any caller asking.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits with the invalidate bit alone; the
                // toolbar is invalidated separately on the next line.
                mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the toolbar also counts, so a caller sees this binding as up to date
        // only when both levels are clean.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar binding, the one observed field implied by the 1 passed
            // as the local field count.
            case 0 :
                return onChangeIncludeToolbar((com.dalsavel.metaverseimg.databinding.ToolbarLayoutBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.dalsavel.metaverseimg.databinding.ToolbarLayoutBlackBinding IncludeToolbar, int fieldId) {
        // Field id 0 means the toolbar reported every property as changed. Only then is bit 0x1
        // set and true returned, which tells the base class to schedule a rebind.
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
            // Reading and zeroing under the lock means flags set during this pass survive until
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
