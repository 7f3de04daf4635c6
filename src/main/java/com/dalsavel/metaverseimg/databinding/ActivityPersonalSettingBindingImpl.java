/*
 * Concrete binding for the personal setting layout. It maps the inflated view tree into slots and
 * fills the parent's fields from them. A dirty-flag word decides whether a rebind is pending.
 * Invalidate, lifecycle owner and execute calls are all passed on to the included toolbar binding,
 * and a change reported by the toolbar sets flag 0x1. There are no expressions on this layout's
 * own views, so a binding pass only clears the flags and runs the toolbar binding.
 */
package com.dalsavel.metaverseimg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

public class ActivityPersonalSettingBindingImpl extends ActivityPersonalSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses four slots: 0 is the root LinearLayout, 1 the included toolbar, and 2 and 3 the two
        // views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // States that the view in slot 0 holds the toolbar_layout include, and that its binding
        // goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {1},
            new int[] {R.layout.toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messagePushCommentRelative, 2);
        sViewsWithIds.put(R.id.sbPersonalToggle, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPersonalSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of 4 entries, indexed as in sIncludes
        // and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes the included toolbar observed field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.dalsavel.metaverseimg.databinding.ToolbarLayoutBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.pet.cnn.widget.SwitchButton) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root LinearLayout now that the view is held in slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so it replaces the all-ones start value of
        // mDirtyFlags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so afterwards only flag 1 (0x2) is set. The toolbar
                // is invalidated separately on the next line.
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
        // A change waiting in the toolbar counts as pending here, even when this binding's own
        // flags are 0.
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
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included toolbar, registered through the local field count of 1.
                // Any other id returns false.
                return onChangeIncludeToolbar((com.dalsavel.metaverseimg.databinding.ToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.dalsavel.metaverseimg.databinding.ToolbarLayoutBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    // For example, if the flags are 0 after a pass, a toolbar change makes them
                    // 0x1. hasPendingBindings then returns true until executeBindings clears them.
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
            // Reading and clearing happen together under the lock, so a flag set by another thread
            // in between is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
