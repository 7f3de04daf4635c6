/*
 * Concrete binding for the pre-search layout, which has no includes and no observed fields. Its
 * fifteen views are mapped into slots once, at construction, and handed to the parent's fields.
 * The dirty flags only record that a pass was requested. They are cleared when the pass runs,
 * since there are no expressions to apply.
 */
package com.dalsavel.metaverseimg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

public class ActivityPreSearchBindingImpl extends ActivityPreSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because there is no include to bind separately.
        sIncludes = null;
        // Maps each view id to its slot, 1 through 14. Slot 0 is the root and needs no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlSearchEtOut, 1);
        sViewsWithIds.put(R.id.etInputPreSearch, 2);
        sViewsWithIds.put(R.id.ivClearText, 3);
        sViewsWithIds.put(R.id.tvCancelPreSearch, 4);
        sViewsWithIds.put(R.id.llSearchHistory, 5);
        sViewsWithIds.put(R.id.ivClearHistory, 6);
        sViewsWithIds.put(R.id.flowLayoutHistory, 7);
        sViewsWithIds.put(R.id.rvSearchMetaCity, 8);
        sViewsWithIds.put(R.id.rvSearchNew, 9);
        sViewsWithIds.put(R.id.rvSearchRecommend, 10);
        sViewsWithIds.put(R.id.rlSearchResult, 11);
        sViewsWithIds.put(R.id.rvSearchResultData, 12);
        sViewsWithIds.put(R.id.rlEmpty, 13);
        sViewsWithIds.put(R.id.ivSearchEmpty, 14);
    }

    public ActivityPreSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus the 14 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPreSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange never has a case to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (com.dalsavel.metaverseimg.view.flowlayout.TagFlowLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.dalsavel.metaverseimg.transformer.AutoHeightViewPager) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // The root is also the public searchOut field, so its tag is cleared through that field.
        this.searchOut.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag in this binding, and there is no included binding to
                // invalidate.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since there is no included binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and true is returned for every variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty: with no observed fields, every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock. With no expressions to apply, clearing the flags is
        // the whole pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
