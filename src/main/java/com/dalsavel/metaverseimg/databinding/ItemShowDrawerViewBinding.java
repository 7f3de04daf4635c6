/*
 * Holds typed references to the views with ids in the item_show_drawer_view layout, plus a nested
 * binding for an included layout, and exposes inflate and bind entry points. Both entry paths go
 * through ViewDataBinding, which builds the concrete subclass and passes each view to the
 * protected constructor. The constructor also links the included layout's binding to this one, so
 * pending work on the outer binding also covers the inner one.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.unitymeta.viewcontroller.NoTouchDrawerLayout;
import com.dalsavel.metaverseimg.view.PointBannerIndicator;
import com.pet.refrsh.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Several fields use app classes such as NoTouchDrawerLayout, PointBannerIndicator and
 * SmartRefreshLayout, so the matching views in the layout must be instances of those classes for
 * this binding to hold them.
 */
public abstract class ItemShowDrawerViewBinding extends ViewDataBinding {
  @NonNull
  public final PointBannerIndicator bannerIndicator;

  @NonNull
  public final FrameLayout collapsingToolbar;

  @NonNull
  public final NoTouchDrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout homeToolbar;

  /**
   * Not a view but the binding of an included layout; that layout's views are reached through this
   * object's own fields, not through this class.
   */
  @NonNull
  public final IncludeLayoutNoNetworkPageBinding includeNoNetwork;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final LinearLayout llDeleteCache;

  @NonNull
  public final LinearLayout llEditUserInfo;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llMyCollection;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final NestedScrollView nestedSV;

  @NonNull
  public final CircleImageView rivUserHeader;

  @NonNull
  public final LinearLayout rlCardViewParent;

  @NonNull
  public final RecyclerView rvHomeCityList;

  @NonNull
  public final SmartRefreshLayout smartRefreshHeader;

  @NonNull
  public final TextView tvHolder;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewHolder;

  @NonNull
  public final ViewPager vpHomeBanner;

  /**
   * Parameters follow field declaration order; includeNoNetwork arrives as a binding object whose
   * views already exist before this constructor runs.
   */
  protected ItemShowDrawerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PointBannerIndicator bannerIndicator, FrameLayout collapsingToolbar,
      NoTouchDrawerLayout drawerLayout, LinearLayout homeToolbar,
      IncludeLayoutNoNetworkPageBinding includeNoNetwork, ImageView ivTitleLeft,
      ImageView ivTitleRight, LinearLayout llDeleteCache, LinearLayout llEditUserInfo,
      LinearLayout llHeader, LinearLayout llMyCollection, LinearLayout llNotification,
      LinearLayout llSetting, LinearLayout llStart, NestedScrollView nestedSV,
      CircleImageView rivUserHeader, LinearLayout rlCardViewParent, RecyclerView rvHomeCityList,
      SmartRefreshLayout smartRefreshHeader, TextView tvHolder, TextView tvUserName, View viewHolder,
      ViewPager vpHomeBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerIndicator = bannerIndicator;
    this.collapsingToolbar = collapsingToolbar;
    this.drawerLayout = drawerLayout;
    this.homeToolbar = homeToolbar;
    this.includeNoNetwork = includeNoNetwork;
    // Makes this binding the container of the included one, so executing or checking pending
    // bindings here also reaches the child; it must follow the assignment above, since it
    // registers the field's current value.
    setContainedBinding(this.includeNoNetwork);;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.llDeleteCache = llDeleteCache;
    this.llEditUserInfo = llEditUserInfo;
    this.llHeader = llHeader;
    this.llMyCollection = llMyCollection;
    this.llNotification = llNotification;
    this.llSetting = llSetting;
    this.llStart = llStart;
    this.nestedSV = nestedSV;
    this.rivUserHeader = rivUserHeader;
    this.rlCardViewParent = rlCardViewParent;
    this.rvHomeCityList = rvHomeCityList;
    this.smartRefreshHeader = smartRefreshHeader;
    this.tvHolder = tvHolder;
    this.tvUserName = tvUserName;
    this.viewHolder = viewHolder;
    this.vpHomeBanner = vpHomeBanner;
  }

  @NonNull
  public static ItemShowDrawerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShowDrawerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the returned root view is not added to root, and the caller must
    // add it to a container itself.
    return ViewDataBinding.<ItemShowDrawerViewBinding>inflateInternal(inflater, R.layout.item_show_drawer_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShowDrawerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShowDrawerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout attributes on the XML's top view are ignored until it
    // is placed in a container.
    return ViewDataBinding.<ItemShowDrawerViewBinding>inflateInternal(inflater, R.layout.item_show_drawer_view, null, false, component);
  }

  /**
   * For a tree already inflated from item_show_drawer_view; the view passed must be that layout's
   * root.
   */
  public static ItemShowDrawerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShowDrawerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type chosen by layout id.
    return (ItemShowDrawerViewBinding)bind(component, view, R.layout.item_show_drawer_view);
  }
}
