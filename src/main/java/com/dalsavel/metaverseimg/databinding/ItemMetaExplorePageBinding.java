/*
 * Holds typed handles to seventeen views of the explore page item layout, plus the static
 * factories that inflate or attach it. The inflate and bind overloads without a component look up
 * the default data binding component and delegate to the deprecated overloads. Those overloads
 * pass R.layout.item_meta_explore_page to ViewDataBinding's internal inflate or bind. Concrete
 * subclasses resolve the views and pass them in through the protected constructor, whose
 * parameters follow alphabetical field order rather than layout order.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the item_meta_explore_page layout.
 */
public abstract class ItemMetaExplorePageBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb3D2DBtn;

  @NonNull
  public final CheckedTextView cbLocationBtn;

  @NonNull
  public final FrameLayout flCompassContainer;

  @NonNull
  public final FrameLayout flMapViewContainer;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ImageView ivCompassBtn;

  /**
   * Declared as a TextView despite its prefix, as are ivTitleRight and ivTitleSquare; code that
   * touches them must use TextView methods.
   */
  @NonNull
  public final TextView ivTitleAr;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final TextView ivTitleRight;

  @NonNull
  public final TextView ivTitleSquare;

  @NonNull
  public final LinearLayout ll2D3DContainer;

  @NonNull
  public final LinearLayout llTopRightBtnUi;

  @NonNull
  public final RelativeLayout rlBottomBtnContainer;

  @NonNull
  public final RelativeLayout rlCardViewParent;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  /**
   * A TextView here, whereas the toolbar bindings declare a field of the same name as an
   * ImageView.
   */
  @NonNull
  public final TextView titleRightImage;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tvTitleHolder;

  /**
   * Assigns each argument to the field of the same name. Several parameters share a type, so a
   * subclass must match positions exactly or the fields will silently point at the wrong views.
   */
  protected ItemMetaExplorePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb3D2DBtn, CheckedTextView cbLocationBtn, FrameLayout flCompassContainer,
      FrameLayout flMapViewContainer, ImageView ivAppLogo, ImageView ivCompassBtn,
      TextView ivTitleAr, ImageView ivTitleLeft, TextView ivTitleRight, TextView ivTitleSquare,
      LinearLayout ll2D3DContainer, LinearLayout llTopRightBtnUi,
      RelativeLayout rlBottomBtnContainer, RelativeLayout rlCardViewParent,
      RelativeLayout rlTitleLayout, TextView titleRightImage, View tvTitleHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb3D2DBtn = cb3D2DBtn;
    this.cbLocationBtn = cbLocationBtn;
    this.flCompassContainer = flCompassContainer;
    this.flMapViewContainer = flMapViewContainer;
    this.ivAppLogo = ivAppLogo;
    this.ivCompassBtn = ivCompassBtn;
    this.ivTitleAr = ivTitleAr;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.ivTitleSquare = ivTitleSquare;
    this.ll2D3DContainer = ll2D3DContainer;
    this.llTopRightBtnUi = llTopRightBtnUi;
    this.rlBottomBtnContainer = rlBottomBtnContainer;
    this.rlCardViewParent = rlCardViewParent;
    this.rlTitleLayout = rlTitleLayout;
    this.titleRightImage = titleRightImage;
    this.tvTitleHolder = tvTitleHolder;
  }

  @NonNull
  public static ItemMetaExplorePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMetaExplorePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into the given parent when attachToRoot is true; otherwise the parent only supplies
    // layout parameters and the view stays detached.
    return ViewDataBinding.<ItemMetaExplorePageBinding>inflateInternal(inflater, R.layout.item_meta_explore_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMetaExplorePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMetaExplorePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout attributes have no container to resolve against, and
    // the view stays detached.
    return ViewDataBinding.<ItemMetaExplorePageBinding>inflateInternal(inflater, R.layout.item_meta_explore_page, null, false, component);
  }

  public static ItemMetaExplorePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMetaExplorePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_meta_explore_page.
    return (ItemMetaExplorePageBinding)bind(component, view, R.layout.item_meta_explore_page);
  }
}
