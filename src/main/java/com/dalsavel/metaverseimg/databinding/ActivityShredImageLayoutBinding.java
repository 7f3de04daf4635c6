/*
 * Exposes the shred image layout's background image, close label, container, recycler list and
 * placeholder view as public final fields. It also provides factory methods that inflate that
 * layout or attach to a view already inflated from it. Each factory without a component argument
 * supplies the default binding component and calls its deprecated counterpart. That counterpart
 * passes the layout id to ViewDataBinding's inflateInternal or bind. Subclasses find the views and
 * pass them to the protected constructor.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the activity_shred_image_layout layout.
 */
public abstract class ActivityShredImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shredImageBackGround;

  @NonNull
  public final TextView shredImageClose;

  @NonNull
  public final FrameLayout shredImageContainer;

  @NonNull
  public final RecyclerView shredImageRecycler;

  @NonNull
  public final View viewPlaceHolder;

  /**
   * Takes the views already located by a subclass and keeps them unchanged. Parameter order is
   * fixed here, so any subclass must cast and pass its slots in this same order.
   */
  protected ActivityShredImageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView shredImageBackGround, TextView shredImageClose,
      FrameLayout shredImageContainer, RecyclerView shredImageRecycler, View viewPlaceHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shredImageBackGround = shredImageBackGround;
    this.shredImageClose = shredImageClose;
    this.shredImageContainer = shredImageContainer;
    this.shredImageRecycler = shredImageRecycler;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @NonNull
  public static ActivityShredImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; the caller's parent and attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShredImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by the shred image layout id; attaching adds the new root to the given parent when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityShredImageLayoutBinding>inflateInternal(inflater, R.layout.activity_shred_image_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShredImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShredImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching leave the returned root detached, with no layout
    // params taken from a parent.
    return ViewDataBinding.<ActivityShredImageLayoutBinding>inflateInternal(inflater, R.layout.activity_shred_image_layout, null, false, component);
  }

  public static ActivityShredImageLayoutBinding bind(@NonNull View view) {
    // Resolves the binding for an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShredImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the resolved binding to this type, so a view from another layout throws
    // ClassCastException.
    return (ActivityShredImageLayoutBinding)bind(component, view, R.layout.activity_shred_image_layout);
  }
}
