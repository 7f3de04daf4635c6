/*
 * Declares the typed handles for the activity_scan_view layout: a container FrameLayout, two
 * ImageViews, a LinearLayout and a title RelativeLayout. It also provides static ways to inflate
 * the layout or bind it to an existing view. There are no included bindings, so the constructor
 * only stores references. Every entry point ends in inflateInternal or bind with
 * R.layout.activity_scan_view.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the activity_scan_view layout.
 */
public abstract class ActivityScanViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMyContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgShadow;

  @NonNull
  public final LinearLayout llGoH5;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Passes the component, root and local field count to the base class, then stores the five
   * views. Nothing is registered as contained because this layout has no includes.
   */
  protected ActivityScanViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flMyContainer, ImageView ivBack, ImageView ivBgShadow, LinearLayout llGoH5,
      RelativeLayout rlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMyContainer = flMyContainer;
    this.ivBack = ivBack;
    this.ivBgShadow = ivBgShadow;
    this.llGoH5 = llGoH5;
    this.rlTitle = rlTitle;
  }

  /**
   * Uses the default component; the tree is added to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityScanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_scan_view through inflateInternal with the given parent, attach
   * flag and component.
   */
  @Deprecated
  @NonNull
  public static ActivityScanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanViewBinding>inflateInternal(inflater, R.layout.activity_scan_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and false, so the tree is returned detached.
   */
  @Deprecated
  @NonNull
  public static ActivityScanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanViewBinding>inflateInternal(inflater, R.layout.activity_scan_view, null, false, component);
  }

  /**
   * Binds an existing view inflated from activity_scan_view, using the default component.
   */
  public static ActivityScanViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only for a view whose layout matches activity_scan_view.
   */
  @Deprecated
  public static ActivityScanViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScanViewBinding)bind(component, view, R.layout.activity_scan_view);
  }
}
