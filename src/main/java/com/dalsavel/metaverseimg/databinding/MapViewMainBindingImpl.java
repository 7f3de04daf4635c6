/*
 * Fills the map layout's handles. mapBindings scans the tree once into an 8-slot array guided by
 * the id table, with the root at slot 0 and seven id'd views at slots 1 to 7. The layout has no
 * includes, variables or observed fields, so a binding pass only clears the single dirty bit.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.R;

public class MapViewMainBindingImpl extends MapViewMainBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // A null table tells mapBindings the layout has no includes to resolve.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.mapView, 1);
    sViewsWithIds.put(R.id.llTitle, 2);
    sViewsWithIds.put(R.id.viewStatus, 3);
    sViewsWithIds.put(R.id.viewToolbar, 4);
    sViewsWithIds.put(R.id.ivBack, 5);
    sViewsWithIds.put(R.id.ivTitle, 6);
    sViewsWithIds.put(R.id.viewCover, 7);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public MapViewMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root plus the seven ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MapViewMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero observed fields, so onFieldChange never receives a field to react to.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[2], (com.amap.api.maps.MapView) bindings[1], (android.view.View) bindings[7], (android.view.View) bindings[3], (android.widget.RelativeLayout) bindings[4]);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag. Setting it and requesting a rebind schedules a pass that clears
        // it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True only between an invalidation and the next executeBindings.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch has no cases, so every call returns false and no change triggers a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the flags under the lock is the whole pass; there is nothing else to bind.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist; every id reports true and the value is not stored.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
