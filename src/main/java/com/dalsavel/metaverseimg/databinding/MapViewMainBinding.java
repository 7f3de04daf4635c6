/*
 * Holds typed handles for the map screen layout and the factory methods that create or attach
 * them. The handles cover a map view, a title bar with back button and title text, and two plain
 * views. Inflate overloads without a component fill in DataBindingUtil's default component and
 * route to inflateInternal with the map layout resource, while bind wraps a view tree that already
 * exists. The layout has no includes, so the constructor only stores references.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;
import com.amap.api.maps.MapView;

public abstract class MapViewMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Map widget from the AMap maps library, held like any other view.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final View viewCover;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final RelativeLayout viewToolbar;

  /**
   * Parameters are in alphabetical field order, and subclasses must pass views in that order;
   * viewCover and viewStatus share a type, so swapping them would still compile.
   */
  protected MapViewMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView ivTitle, LinearLayout llTitle, MapView mapView, View viewCover,
      View viewStatus, RelativeLayout viewToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.llTitle = llTitle;
    this.mapView = mapView;
    this.viewCover = viewCover;
    this.viewStatus = viewStatus;
    this.viewToolbar = viewToolbar;
  }

  @NonNull
  public static MapViewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapViewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates map_view_main under the given parent and casts the created binding to this type.
    return ViewDataBinding.<MapViewMainBinding>inflateInternal(inflater, R.layout.map_view_main, root, attachToRoot, component);
  }

  @NonNull
  public static MapViewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapViewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller has to attach the returned root view itself.
    return ViewDataBinding.<MapViewMainBinding>inflateInternal(inflater, R.layout.map_view_main, null, false, component);
  }

  public static MapViewMainBinding bind(@NonNull View view) {
    // Uses the default component for a view tree that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapViewMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from map_view_main, because the base bind resolves the binding by that
    // layout id.
    return (MapViewMainBinding)bind(component, view, R.layout.map_view_main);
  }
}
