/*
 * Holds the views of fragment_share_dynamic as public final fields and provides static factories
 * to inflate or bind the layout. The views are a card LinearLayout with picture, QR code, user
 * head, user name, content and video-icon views. The inflate overloads converge on
 * ViewDataBinding.inflateInternal with R.layout.fragment_share_dynamic; the shorter ones supply
 * the default component and, when no parent is passed, inflate detached. The outer ScrollView root
 * is not exposed here, since the subclass keeps it privately.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;
import com.pet.cnn.widget.StrokeCircleImageView;

/**
 * Binding for the fragment_share_dynamic layout.
 */
public abstract class FragmentShareDynamicBinding extends ViewDataBinding {
  /**
   * The card container inside the ScrollView root, and slot 1 in the subclass mapping.
   */
  @NonNull
  public final LinearLayout shredImageCard;

  @NonNull
  public final TextView shredImageCardContent;

  @NonNull
  public final ImageView shredImageCardPic;

  @NonNull
  public final ImageView shredImageCardQRCode;

  /**
   * The layout must declare this same class, or the cast in the subclass fails.
   */
  @NonNull
  public final StrokeCircleImageView shredImageCardUserHead;

  @NonNull
  public final TextView shredImageCardUserName;

  @NonNull
  public final TextView shredImageCardVideoIcon;

  /**
   * The parameters follow alphabetical field names, not layout order.
   */
  protected FragmentShareDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout shredImageCard, TextView shredImageCardContent, ImageView shredImageCardPic,
      ImageView shredImageCardQRCode, StrokeCircleImageView shredImageCardUserHead,
      TextView shredImageCardUserName, TextView shredImageCardVideoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shredImageCard = shredImageCard;
    this.shredImageCardContent = shredImageCardContent;
    this.shredImageCardPic = shredImageCardPic;
    this.shredImageCardQRCode = shredImageCardQRCode;
    this.shredImageCardUserHead = shredImageCardUserHead;
    this.shredImageCardUserName = shredImageCardUserName;
    this.shredImageCardVideoIcon = shredImageCardVideoIcon;
  }

  @NonNull
  public static FragmentShareDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; with false, root only
    // supplies layout params.
    return ViewDataBinding.<FragmentShareDynamicBinding>inflateInternal(inflater, R.layout.fragment_share_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareDynamicBinding>inflateInternal(inflater, R.layout.fragment_share_dynamic, null, false, component);
  }

  public static FragmentShareDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_share_dynamic, because the cast relies on the
    // binding the lookup builds for that layout id.
    return (FragmentShareDynamicBinding)bind(component, view, R.layout.fragment_share_dynamic);
  }
}
