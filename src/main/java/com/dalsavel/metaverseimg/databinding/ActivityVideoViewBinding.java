/*
 * Exposes the video screen's refresh layout, page pager, Lottie like animation and two hint frames
 * as public final fields. Instances come either from inflating the video layout or from binding a
 * view already inflated from it. Overloads without a component supply the default component and
 * delegate to deprecated overloads, which hand the layout id to ViewDataBinding's inflateInternal
 * or bind. The protected constructor receives the views a subclass has located.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsavel.metaverseimg.R;
import com.pet.refrsh.SmartRefreshLayout;

/**
 * Binding for the activity_video_view layout.
 */
public abstract class ActivityVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final LottieAnimationView videoLikeAnim;

  @NonNull
  public final FrameLayout videoLikeHintOut;

  @NonNull
  public final FrameLayout videoTikTokHintOut;

  @NonNull
  public final ViewPager2 vvp;

  /**
   * Assigns the views in parameter order; a subclass that passes them in another order would fill
   * the wrong fields.
   */
  protected ActivityVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout smartRefresh, LottieAnimationView videoLikeAnim,
      FrameLayout videoLikeHintOut, FrameLayout videoTikTokHintOut, ViewPager2 vvp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefresh = smartRefresh;
    this.videoLikeAnim = videoLikeAnim;
    this.videoLikeHintOut = videoLikeHintOut;
    this.videoTikTokHintOut = videoTikTokHintOut;
    this.vvp = vvp;
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the video layout by id; with attachToRoot true the new root is added to the given
    // parent.
    return ViewDataBinding.<ActivityVideoViewBinding>inflateInternal(inflater, R.layout.activity_video_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false for attaching, the root is returned unattached and gets no
    // layout params from a parent.
    return ViewDataBinding.<ActivityVideoViewBinding>inflateInternal(inflater, R.layout.activity_video_view, null, false, component);
  }

  public static ActivityVideoViewBinding bind(@NonNull View view) {
    // Finds or creates the binding for an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so a view from a different layout throws
    // ClassCastException.
    return (ActivityVideoViewBinding)bind(component, view, R.layout.activity_video_view);
  }
}
