/*
 * Binds the drawer item layout. A static table maps each view id to a slot in the array that one
 * scan of the view tree fills, and the constructor casts those slots to their widget types and
 * passes them to the parent's fields. The class holds no variables, so its only bound state is the
 * nested binding of the included no-network page. It forwards invalidation, pending checks, the
 * lifecycle owner and binding passes to that include. Dirty bits in mDirtyFlags, guarded by
 * synchronizing on this instance, record when a rebind is due.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.R;

public class ItemShowDrawerViewBindingImpl extends ItemShowDrawerViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The 24 slots are the root at slot 0, the include at slot 1 and the 22 id'd views at
        // slots 2 to 23. The same 24 is passed to mapBindings, so adding a view id means raising
        // both counts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // The view in slot 0, the root, contains the no-network include, and its binding is stored
        // in slot 1.
        sIncludes.setIncludes(0, new String[] {"include_layout_no_network_page"}, new int[] {1}, new int[] {R.layout.include_layout_no_network_page});
        // An id missing from this table gets no slot, so its view gets no field. Each cast in the
        // constructor assumes its slot holds the stated widget type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smartRefreshHeader, 2);
        sViewsWithIds.put(R.id.nestedSV, 3);
        sViewsWithIds.put(R.id.rlCardViewParent, 4);
        sViewsWithIds.put(R.id.collapsingToolbar, 5);
        sViewsWithIds.put(R.id.vpHomeBanner, 6);
        sViewsWithIds.put(R.id.bannerIndicator, 7);
        sViewsWithIds.put(R.id.rvHomeCityList, 8);
        sViewsWithIds.put(R.id.drawerLayout, 9);
        sViewsWithIds.put(R.id.homeToolbar, 10);
        sViewsWithIds.put(R.id.viewHolder, 11);
        sViewsWithIds.put(R.id.ivTitleLeft, 12);
        sViewsWithIds.put(R.id.ivTitleRight, 13);
        sViewsWithIds.put(R.id.llStart, 14);
        sViewsWithIds.put(R.id.tvHolder, 15);
        sViewsWithIds.put(R.id.llHeader, 16);
        sViewsWithIds.put(R.id.rivUserHeader, 17);
        sViewsWithIds.put(R.id.tvUserName, 18);
        sViewsWithIds.put(R.id.llEditUserInfo, 19);
        sViewsWithIds.put(R.id.llNotification, 20);
        sViewsWithIds.put(R.id.llMyCollection, 21);
        sViewsWithIds.put(R.id.llDeleteCache, 22);
        sViewsWithIds.put(R.id.llSetting, 23);
    }
    /**
     * Root FrameLayout from slot 0, which has no id of its own; it is held so its tag can be
     * cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks root once and returns the filled slot array, which the private constructor
     * unpacks.
     */
    public ItemShowDrawerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemShowDrawerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the include handled in
        // onFieldChange. Arguments follow the parent constructor's parameter order, not slot
        // order: the first view, bannerIndicator, comes from slot 7.
        super(bindingComponent, root, 1
            , (com.dalsavel.metaverseimg.view.PointBannerIndicator) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (com.dalsavel.metaverseimg.unitymeta.viewcontroller.NoTouchDrawerLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.dalsavel.metaverseimg.databinding.IncludeLayoutNoNetworkPageBinding) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.pet.refrsh.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag keeps this view from being read as an unbound layout tag again.
        // setRootTag then tags the root with this binding, so a later lookup by view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so a new binding starts out dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing replaces any include bit already set with the
                // bit for a full rebind. The include is then invalidated as well, so both refresh
                // on the next pass.
                mDirtyFlags = 0x2L;
        }
        includeNoNetwork.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the lock. The include is asked outside the lock, so pending work
        // in either one returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeNoNetwork.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so the included page observes with the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeNoNetwork.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Any other id falls through to false, which requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeNoNetwork((com.dalsavel.metaverseimg.databinding.IncludeLayoutNoNetworkPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeNoNetwork(com.dalsavel.metaverseimg.databinding.IncludeLayoutNoNetworkPageBinding IncludeNoNetwork, int fieldId) {
        // Field id 0 stands for a change to the whole included binding. It sets bit 0x1 and
        // returns true so the base class schedules a rebind; every other field id is ignored.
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
        // The flags are read and cleared in one locked step, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included page's pending bindings within this pass, so one call refreshes both.
        executeBindingsOn(includeNoNetwork);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The class has no variables. Every id is reported as handled, and the value is not
        // stored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeNoNetwork
        flag 1 (0x2L): null
    flag mapping end*/
}
