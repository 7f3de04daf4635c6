/*
 * Supplies the concrete binding for item_poi_card_view: a static table gives each view with an id
 * a slot, mapBindings walks the inflated tree to fill a 35-entry array, and the constructor casts
 * each slot to its field type. The layout declares no variables or expressions, so the dirty-flag
 * cycle runs (constructor invalidates, requestRebind schedules, executeBindings clears the flags)
 * but no view is ever written. Every read and write of mDirtyFlags after construction happens
 * while holding the instance lock.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.R;

public class ItemPoiCardViewBindingImpl extends ItemPoiCardViewBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indices; slot 0 is kept for the root, so entries
        // run 1 to 34. For example R.id.pbPercent maps to 18, so bindings[18] is later cast to
        // ProgressBar and passed as pbPercent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llCollapsed, 1);
        sViewsWithIds.put(R.id.tvCollapsedPoiName, 2);
        sViewsWithIds.put(R.id.ivCollapsed, 3);
        sViewsWithIds.put(R.id.rlHalfExpanded, 4);
        sViewsWithIds.put(R.id.ivBgHalfExpanded, 5);
        sViewsWithIds.put(R.id.ivPoiRoamingHalfExpanded, 6);
        sViewsWithIds.put(R.id.ivPoiVideoHalfExpanded, 7);
        sViewsWithIds.put(R.id.ivPoiH5HalfExpanded, 8);
        sViewsWithIds.put(R.id.tvHalfExpandedPoiName, 9);
        sViewsWithIds.put(R.id.ivCloseHalfExpanded, 10);
        sViewsWithIds.put(R.id.ivHalfExpanded, 11);
        sViewsWithIds.put(R.id.nsvExpanded, 12);
        sViewsWithIds.put(R.id.flTopContainer, 13);
        sViewsWithIds.put(R.id.rlTopIvBgContainer, 14);
        sViewsWithIds.put(R.id.ivCardTop, 15);
        sViewsWithIds.put(R.id.ivCardTopWebView, 16);
        sViewsWithIds.put(R.id.flProgress, 17);
        sViewsWithIds.put(R.id.pbPercent, 18);
        sViewsWithIds.put(R.id.ivCardTopShadow, 19);
        sViewsWithIds.put(R.id.llMsgContainer, 20);
        sViewsWithIds.put(R.id.tvPoiName, 21);
        sViewsWithIds.put(R.id.tvPoiDesc, 22);
        sViewsWithIds.put(R.id.tvPoiGuessLike, 23);
        sViewsWithIds.put(R.id.rvGuessLike, 24);
        sViewsWithIds.put(R.id.llRoamingContainer, 25);
        sViewsWithIds.put(R.id.ivPoiRoaming, 26);
        sViewsWithIds.put(R.id.ivPoiVideo, 27);
        sViewsWithIds.put(R.id.ivPoiH5, 28);
        sViewsWithIds.put(R.id.llCloseContainer, 29);
        sViewsWithIds.put(R.id.viewStatus, 30);
        sViewsWithIds.put(R.id.rlExpandedTopContainer, 31);
        sViewsWithIds.put(R.id.ivClose, 32);
        sViewsWithIds.put(R.id.tvPoiHouseName, 33);
        sViewsWithIds.put(R.id.ivHouseFullScreen, 34);
    }
    /**
     * The layout's root FrameLayout, taken from slot 0; it has no public field of its own.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemPoiCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the array size: the root at index 0 plus the 34 ids above; a smaller size would
        // leave the highest slots out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ItemPoiCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed; slots are passed in the superclass's
        // field order, not index order, so flProgress comes first from slot 17.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (com.tencent.smtt.sdk.WebView) bindings[16]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[30]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so a later bind
        // on the same view can find it instead of mapping again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with the single bit this binding uses.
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
        // Accepts any variable id and reports success without storing the value, since the layout
        // declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags as one step under the lock, so an invalidateAll on another
        // thread either lands before and is cleared here, or lands after and leaves the flags set
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
