/*
 * Declares typed handles for the login screen's views, plus the static entry points that create
 * them. The inflate overloads without a component fill in DataBindingUtil's default component and
 * route to inflateInternal with the login layout resource. bind does the same for a view that is
 * already inflated. The concrete subclass supplies the real views through the protected
 * constructor. Two handles are nested bindings of included layouts rather than views, and the
 * constructor links both to this binding.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.view.NoLeakEditText;
import com.dalsavel.metaverseimg.view.RealtimeBlurView;
import com.pet.cnn.ui.login.verify.MyScalableVideoView;

public abstract class LoginActivityLayoutBinding extends ViewDataBinding {
  /**
   * Background video view, declared with a type from another package.
   */
  @NonNull
  public final MyScalableVideoView bgVideo;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final TextView forgetDes;

  /**
   * Binding of the included agreement layout, not a view; its views are reached through its own
   * fields.
   */
  @NonNull
  public final AgreementPrivacyLayoutBinding includeClause;

  /**
   * Binding of the popup agreement include, kept apart from includeClause.
   */
  @NonNull
  public final AgreementPrivacyLayoutPopupBinding includeClausePopup;

  @NonNull
  public final ImageView ivForeground;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final AppCompatTextView loginBt;

  @NonNull
  public final ImageView loginClearPhone;

  @NonNull
  public final ImageView loginCloseIcon;

  @NonNull
  public final TextView loginGetCode;

  @NonNull
  public final ScrollView loginOutSV;

  /**
   * Phone number input, one of three NoLeakEditText fields that differ only in position.
   */
  @NonNull
  public final NoLeakEditText loginPhoneNumber;

  @NonNull
  public final TextView loginPhoneTitle;

  @NonNull
  public final NoLeakEditText loginVerifyCode;

  @NonNull
  public final RelativeLayout loginWeChart;

  @NonNull
  public final TextView passLoginForget;

  @NonNull
  public final ImageView passLoginHide;

  @NonNull
  public final TextView passLoginTv;

  @NonNull
  public final NoLeakEditText passLoginVerifyCode;

  /**
   * Set from slot 0 by the subclass, so this handle is the layout's root view.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlPwdOut;

  @NonNull
  public final RelativeLayout rlVerifyOut;

  @NonNull
  public final TextView tvHelloLogin;

  /**
   * Parameters are in alphabetical field order. Many share a type, so passing two views in swapped
   * positions would still compile; subclasses must keep the order exactly.
   */
  protected LoginActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyScalableVideoView bgVideo, RealtimeBlurView blurView, TextView forgetDes,
      AgreementPrivacyLayoutBinding includeClause,
      AgreementPrivacyLayoutPopupBinding includeClausePopup, ImageView ivForeground,
      ImageView ivWeChat, AppCompatTextView loginBt, ImageView loginClearPhone,
      ImageView loginCloseIcon, TextView loginGetCode, ScrollView loginOutSV,
      NoLeakEditText loginPhoneNumber, TextView loginPhoneTitle, NoLeakEditText loginVerifyCode,
      RelativeLayout loginWeChart, TextView passLoginForget, ImageView passLoginHide,
      TextView passLoginTv, NoLeakEditText passLoginVerifyCode, RelativeLayout rlParent,
      RelativeLayout rlPwdOut, RelativeLayout rlVerifyOut, TextView tvHelloLogin) {
    // _localFieldCount sets how many observed fields the base class tracks; the subclass passes 2,
    // one per include.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgVideo = bgVideo;
    this.blurView = blurView;
    this.forgetDes = forgetDes;
    this.includeClause = includeClause;
    // Links the include to this binding as its container, so a rebind the include requests is
    // routed through this binding.
    setContainedBinding(this.includeClause);
    this.includeClausePopup = includeClausePopup;
    // The link reads the field, so it must come after the field is assigned.
    setContainedBinding(this.includeClausePopup);
    this.ivForeground = ivForeground;
    this.ivWeChat = ivWeChat;
    this.loginBt = loginBt;
    this.loginClearPhone = loginClearPhone;
    this.loginCloseIcon = loginCloseIcon;
    this.loginGetCode = loginGetCode;
    this.loginOutSV = loginOutSV;
    this.loginPhoneNumber = loginPhoneNumber;
    this.loginPhoneTitle = loginPhoneTitle;
    this.loginVerifyCode = loginVerifyCode;
    this.loginWeChart = loginWeChart;
    this.passLoginForget = passLoginForget;
    this.passLoginHide = passLoginHide;
    this.passLoginTv = passLoginTv;
    this.passLoginVerifyCode = passLoginVerifyCode;
    this.rlParent = rlParent;
    this.rlPwdOut = rlPwdOut;
    this.rlVerifyOut = rlVerifyOut;
    this.tvHelloLogin = tvHelloLogin;
  }

  @NonNull
  public static LoginActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates login_activity_layout under the given parent and returns the
    // binding created for it, cast to this type.
    return ViewDataBinding.<LoginActivityLayoutBinding>inflateInternal(inflater, R.layout.login_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout parameters have no parent to apply them.
    return ViewDataBinding.<LoginActivityLayoutBinding>inflateInternal(inflater, R.layout.login_activity_layout, null, false, component);
  }

  public static LoginActivityLayoutBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from login_activity_layout, because the base bind
    // resolves the binding by that layout id.
    return (LoginActivityLayoutBinding)bind(component, view, R.layout.login_activity_layout);
  }
}
