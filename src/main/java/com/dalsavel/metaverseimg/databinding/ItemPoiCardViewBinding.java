/*
 * Holds typed references to every view with an id in the item_poi_card_view layout and offers the
 * ways to obtain such a holder. The inflate overloads build the layout from a LayoutInflater, and
 * the bind overloads wrap a view tree that already exists. Both paths end in ViewDataBinding,
 * which constructs the concrete subclass and fills the fields through the protected constructor.
 * Every field is final and set once, so callers read the views directly instead of calling
 * findViewById.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Abstract, so only a subclass that maps the layout's views to constructor arguments can be
 * created; callers obtain one through the static inflate and bind methods.
 */
public abstract class ItemPoiCardViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout flTopContainer;

  @NonNull
  public final ImageView ivBgHalfExpanded;

  @NonNull
  public final ImageView ivCardTop;

  @NonNull
  public final ImageView ivCardTopShadow;

  /**
   * Although grouped with the image views, this field holds the WebView class imported at the top
   * of the file, not android.webkit.WebView, so code using it must call that class's API.
   */
  @NonNull
  public final WebView ivCardTopWebView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseHalfExpanded;

  @NonNull
  public final ImageView ivCollapsed;

  @NonNull
  public final ImageView ivHalfExpanded;

  @NonNull
  public final ImageView ivHouseFullScreen;

  @NonNull
  public final ImageView ivPoiH5;

  @NonNull
  public final ImageView ivPoiH5HalfExpanded;

  @NonNull
  public final ImageView ivPoiRoaming;

  @NonNull
  public final ImageView ivPoiRoamingHalfExpanded;

  @NonNull
  public final ImageView ivPoiVideo;

  @NonNull
  public final ImageView ivPoiVideoHalfExpanded;

  /**
   * Typed as RelativeLayout, not LinearLayout, so layout params given to its children must be
   * RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout llCloseContainer;

  @NonNull
  public final LinearLayout llCollapsed;

  @NonNull
  public final LinearLayout llMsgContainer;

  @NonNull
  public final LinearLayout llRoamingContainer;

  @NonNull
  public final NestedScrollView nsvExpanded;

  @NonNull
  public final ProgressBar pbPercent;

  @NonNull
  public final RelativeLayout rlExpandedTopContainer;

  @NonNull
  public final RelativeLayout rlHalfExpanded;

  @NonNull
  public final RelativeLayout rlTopIvBgContainer;

  @NonNull
  public final RecyclerView rvGuessLike;

  @NonNull
  public final TextView tvCollapsedPoiName;

  @NonNull
  public final TextView tvHalfExpandedPoiName;

  @NonNull
  public final TextView tvPoiDesc;

  @NonNull
  public final TextView tvPoiGuessLike;

  @NonNull
  public final TextView tvPoiHouseName;

  @NonNull
  public final TextView tvPoiName;

  @NonNull
  public final View viewStatus;

  /**
   * Arguments arrive in the order the fields are declared, and a subclass must pass them in
   * exactly that order: many share a type, so a swap would still compile yet hand callers the
   * wrong view.
   */
  protected ItemPoiCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flProgress, FrameLayout flTopContainer, ImageView ivBgHalfExpanded,
      ImageView ivCardTop, ImageView ivCardTopShadow, WebView ivCardTopWebView, ImageView ivClose,
      ImageView ivCloseHalfExpanded, ImageView ivCollapsed, ImageView ivHalfExpanded,
      ImageView ivHouseFullScreen, ImageView ivPoiH5, ImageView ivPoiH5HalfExpanded,
      ImageView ivPoiRoaming, ImageView ivPoiRoamingHalfExpanded, ImageView ivPoiVideo,
      ImageView ivPoiVideoHalfExpanded, RelativeLayout llCloseContainer,
      LinearLayout llCollapsed, LinearLayout llMsgContainer, LinearLayout llRoamingContainer,
      NestedScrollView nsvExpanded, ProgressBar pbPercent, RelativeLayout rlExpandedTopContainer,
      RelativeLayout rlHalfExpanded, RelativeLayout rlTopIvBgContainer, RecyclerView rvGuessLike,
      TextView tvCollapsedPoiName, TextView tvHalfExpandedPoiName, TextView tvPoiDesc,
      TextView tvPoiGuessLike, TextView tvPoiHouseName, TextView tvPoiName, View viewStatus) {
    // Registers the root view, the binding component and the observed-field count with
    // ViewDataBinding before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.flProgress = flProgress;
    this.flTopContainer = flTopContainer;
    this.ivBgHalfExpanded = ivBgHalfExpanded;
    this.ivCardTop = ivCardTop;
    this.ivCardTopShadow = ivCardTopShadow;
    this.ivCardTopWebView = ivCardTopWebView;
    this.ivClose = ivClose;
    this.ivCloseHalfExpanded = ivCloseHalfExpanded;
    this.ivCollapsed = ivCollapsed;
    this.ivHalfExpanded = ivHalfExpanded;
    this.ivHouseFullScreen = ivHouseFullScreen;
    this.ivPoiH5 = ivPoiH5;
    this.ivPoiH5HalfExpanded = ivPoiH5HalfExpanded;
    this.ivPoiRoaming = ivPoiRoaming;
    this.ivPoiRoamingHalfExpanded = ivPoiRoamingHalfExpanded;
    this.ivPoiVideo = ivPoiVideo;
    this.ivPoiVideoHalfExpanded = ivPoiVideoHalfExpanded;
    this.llCloseContainer = llCloseContainer;
    this.llCollapsed = llCollapsed;
    this.llMsgContainer = llMsgContainer;
    this.llRoamingContainer = llRoamingContainer;
    this.nsvExpanded = nsvExpanded;
    this.pbPercent = pbPercent;
    this.rlExpandedTopContainer = rlExpandedTopContainer;
    this.rlHalfExpanded = rlHalfExpanded;
    this.rlTopIvBgContainer = rlTopIvBgContainer;
    this.rvGuessLike = rvGuessLike;
    this.tvCollapsedPoiName = tvCollapsedPoiName;
    this.tvHalfExpandedPoiName = tvHalfExpandedPoiName;
    this.tvPoiDesc = tvPoiDesc;
    this.tvPoiGuessLike = tvPoiGuessLike;
    this.tvPoiHouseName = tvPoiHouseName;
    this.tvPoiName = tvPoiName;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static ItemPoiCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide DataBindingComponent from DataBindingUtil, which is null unless the app
    // installed one, and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPoiCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_poi_card_view; when attachToRoot is true the new tree is added to root, and
    // when false root only supplies layout params for the top view.
    return ViewDataBinding.<ItemPoiCardViewBinding>inflateInternal(inflater, R.layout.item_poi_card_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPoiCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the top view's layout attributes from the XML are ignored until it is
    // placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPoiCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPoiCardViewBinding>inflateInternal(inflater, R.layout.item_poi_card_view, null, false, component);
  }

  /**
   * Wraps a tree already inflated from item_poi_card_view; the view passed must be that layout's
   * root.
   */
  public static ItemPoiCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPoiCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class by layout id and returns the base type, hence
    // the cast.
    return (ItemPoiCardViewBinding)bind(component, view, R.layout.item_poi_card_view);
  }
}
