/*
 * Exposes the search result layout's views as public final fields and offers two ways to get an
 * instance: inflate the layout, or bind a view that is already inflated. The plain inflate and
 * bind overloads add the default binding component and delegate to the deprecated ones, which pass
 * the layout id to ViewDataBinding's inflateInternal or bind. The constructor is protected, so a
 * subclass locates the views and supplies them.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.dalsavel.metaverseimg.R;

/**
 * Binding for the activity_search_result layout.
 */
public abstract class ActivitySearchResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final View viewCover;

  @NonNull
  public final View viewStatus;

  /**
   * Stores each view exactly as received, so the caller decides which located view goes into which
   * parameter; a wrong order would put a view in the wrong field.
   */
  protected ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, MapView mapView, RelativeLayout rlContainer, View viewCover,
      View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.mapView = mapView;
    this.rlContainer = rlContainer;
    this.viewCover = viewCover;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the search result layout by id; with attachToRoot true, the new root is added to
    // the given parent.
    return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root has no parent and gets no
    // layout params from one.
    return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, null, false, component);
  }

  public static ActivitySearchResultBinding bind(@NonNull View view) {
    // Looks up or creates the binding for an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so a binding of any other type would throw
    // ClassCastException here.
    return (ActivitySearchResultBinding)bind(component, view, R.layout.activity_search_result);
  }
}
