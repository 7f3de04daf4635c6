/*
 * Declares the typed handles for the activity_notification layout: two included bindings, a
 * SwipeRecyclerView and a SmartRefreshLayout. It also provides static ways to inflate or attach
 * that layout. Every inflate path ends in inflateInternal with this layout's id, and both bind
 * paths check an existing view against the same id. The concrete subclass fills the fields through
 * the protected constructor.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;
import com.pet.refrsh.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binding for the activity_notification layout.
 */
public abstract class ActivityNotificationBinding extends ViewDataBinding {
  @NonNull
  public final IncludeEmptyCommonLayoutBinding includeNoData;

  @NonNull
  public final ToolbarLayoutBinding includeToolbar;

  @NonNull
  public final SwipeRecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Each include is registered with setContainedBinding, so a rebind it requests is routed through
   * this binding rather than run on its own. The recycler and refresh layout are plain references.
   */
  protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeEmptyCommonLayoutBinding includeNoData, ToolbarLayoutBinding includeToolbar,
      SwipeRecyclerView recycler, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeNoData = includeNoData;
    setContainedBinding(this.includeNoData);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Uses the process-wide default component and otherwise behaves like the four-argument overload.
   */
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_notification using root for layout parameters, and adds the result
   * to root only when attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the inflated tree is never attached to anything.
   */
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the view must come from activity_notification for the
   * cast to succeed.
   */
  public static ActivityNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
  }
}
