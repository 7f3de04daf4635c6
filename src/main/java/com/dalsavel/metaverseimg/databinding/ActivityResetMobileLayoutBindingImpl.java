/*
 * Binds the reset-mobile screen. mapBindings fills an eleven-slot array: the root RelativeLayout
 * in slot 0, the toolbar binding in slot 1 and the nine id-tagged views in slots 2 to 10. The
 * private constructor casts these slots into the parent's fields. A single dirty-flag word records
 * full invalidation (0x2) and toolbar changes (0x1). invalidateAll or a reported toolbar change
 * schedules a rebind. executeBindings resets the flags and runs the toolbar's pending pass, and
 * lifecycle-owner and pending-state calls are forwarded to the toolbar as well.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

public class ActivityResetMobileLayoutBindingImpl extends ActivityResetMobileLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in all: root, toolbar binding, then nine mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout_black"},
            new int[] {1},
            new int[] {R.layout.toolbar_layout_black});
        // Slot numbers here must agree with the casts in the private constructor; for example,
        // resetMobileSubmit is slot 10 and is read as an AppCompatTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.resetMobileTitle, 2);
        sViewsWithIds.put(R.id.resetMobileRelative, 3);
        sViewsWithIds.put(R.id.resetMobilePhone, 4);
        sViewsWithIds.put(R.id.resetMobilePhoneNumber, 5);
        sViewsWithIds.put(R.id.resetMobileClearPhone, 6);
        sViewsWithIds.put(R.id.resetMobileVerifyRelative, 7);
        sViewsWithIds.put(R.id.resetMobileGetCode, 8);
        sViewsWithIds.put(R.id.resetMobileVerifyCode, 9);
        sViewsWithIds.put(R.id.resetMobileSubmit, 10);
    }

    /**
     * The initial -1 marks every bit, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;

    public ActivityResetMobileLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityResetMobileLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order. The root in slot 0
        // becomes resetMobileOutRelative, and slot 8 becomes resetMobileGetCode.
        super(bindingComponent, root, 1
            , (com.dalsavel.metaverseimg.databinding.ToolbarLayoutBlackBinding) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Clears the root's layout tag now that mapping is done.
        this.resetMobileOutRelative.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the invalidate bit alone.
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
        // Pending work in the toolbar counts as pending here too.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar shares this binding's lifecycle owner, so its observers follow the same
        // lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar, the single observed field set up by the 1 passed
                // as the local field count.
                return onChangeIncludeToolbar((com.dalsavel.metaverseimg.databinding.ToolbarLayoutBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.dalsavel.metaverseimg.databinding.ToolbarLayoutBlackBinding IncludeToolbar, int fieldId) {
        // A toolbar report with field id 0, meaning all properties changed, sets bit 0x1 and
        // requests a rebind; other ids are ignored.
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
            // Taking and zeroing the flags under the lock lets changes made mid-pass queue the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(includeToolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
