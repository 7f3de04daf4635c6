/*
 * Exposes the toolbar_layout views, a status view, left and right images and a title text, with
 * static factories that inflate or attach the layout. The default-component overloads look up
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass
 * R.layout.toolbar_layout to ViewDataBinding's internal inflate or bind. Subclasses resolve the
 * views and supply them through the protected constructor.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the toolbar_layout layout.
 */
public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  /**
   * Typed as a plain View; only View methods apply without a cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final ImageView titleLeftImage;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ImageView titleRightImage;

  /**
   * Assigns each view to the same-named field; titleLeftImage and titleRightImage share a type, so
   * a subclass must not swap their positions.
   */
  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusView, ImageView titleLeftImage, TextView titleName, ImageView titleRightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    this.titleLeftImage = titleLeftImage;
    this.titleName = titleName;
    this.titleRightImage = titleRightImage;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarLayoutBinding>inflateInternal(inflater, R.layout.toolbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root that the caller must add to a parent.
    return ViewDataBinding.<ToolbarLayoutBinding>inflateInternal(inflater, R.layout.toolbar_layout, null, false, component);
  }

  public static ToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from toolbar_layout.
    return (ToolbarLayoutBinding)bind(component, view, R.layout.toolbar_layout);
  }
}
