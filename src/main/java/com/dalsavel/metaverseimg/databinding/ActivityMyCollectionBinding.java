/*
 * Holds typed references for activity_my_collection: the bindings of two included layouts, a
 * SmartRefreshLayout and a RecyclerView. The protected constructor stores the included bindings
 * and registers each one with setContainedBinding. The inflate overloads and bind route
 * R.layout.activity_my_collection through ViewDataBinding, using the default component when none
 * is given.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.R;
import com.pet.refrsh.SmartRefreshLayout;

/**
 * Binding for the activity_my_collection layout.
 */
public abstract class ActivityMyCollectionBinding extends ViewDataBinding {
  @NonNull
  public final IncludeEmptyCommonLayoutBinding includeNoData;

  @NonNull
  public final ToolbarLayoutBinding includeToolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHomeCityList;

  /**
   * Included layouts arrive as their own binding objects, not as views, so the subclass must build
   * them before this constructor runs.
   */
  protected ActivityMyCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeEmptyCommonLayoutBinding includeNoData, ToolbarLayoutBinding includeToolbar,
      SmartRefreshLayout refreshLayout, RecyclerView rvHomeCityList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeNoData = includeNoData;
    // Registers the included binding as a child, so its pending bindings run as part of this
    // binding's pass. Without this, the child would update on its own schedule.
    setContainedBinding(this.includeNoData);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.refreshLayout = refreshLayout;
    this.rvHomeCityList = rvHomeCityList;
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot takes effect only with a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCollectionBinding>inflateInternal(inflater, R.layout.activity_my_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the inflated root is returned detached.
    return ViewDataBinding.<ActivityMyCollectionBinding>inflateInternal(inflater, R.layout.activity_my_collection, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout.
   */
  public static ActivityMyCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyCollectionBinding)bind(component, view, R.layout.activity_my_collection);
  }
}
