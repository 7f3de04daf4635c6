/*
 * Exposes the thirteen named views of forgot_password_acyivity_layout as public final fields and
 * offers static factories to inflate or bind the layout. The views include three NoLeakEditText
 * inputs, a MyScalableVideoView, a RealtimeBlurView and a ScrollView. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with this layout id; the short forms supply
 * DataBindingUtil.getDefaultComponent() and, with no parent given, inflate detached. The
 * constructor only stores the views it is handed, and the concrete subclass picks them out of its
 * mapped slot array.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.view.NoLeakEditText;
import com.dalsavel.metaverseimg.view.RealtimeBlurView;
import com.pet.cnn.ui.login.verify.MyScalableVideoView;

/**
 * Binding for the forgot_password_acyivity_layout layout.
 */
public abstract class ForgotPasswordAcyivityLayoutBinding extends ViewDataBinding {
  /**
   * Its type must match the view class declared in the layout, or the subclass's cast throws
   * ClassCastException.
   */
  @NonNull
  public final MyScalableVideoView bgVideo;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final ImageView forgetClearPhone;

  @NonNull
  public final ImageView forgetCloseIcon;

  @NonNull
  public final TextView forgetGetCode;

  @NonNull
  public final ImageView forgetLoginHide;

  @NonNull
  public final NoLeakEditText forgetPhoneNumber;

  @NonNull
  public final NoLeakEditText forgetPsd;

  @NonNull
  public final TextView forgetSaveBt;

  @NonNull
  public final NoLeakEditText forgetVerifyCode;

  @NonNull
  public final ScrollView loginOutSV;

  /**
   * The layout root, which has no entry in the subclass's id table and sits in slot 0.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvHelloLogin;

  /**
   * The parameters follow alphabetical field order rather than layout order, so the subclass must
   * pass each slot at the matching position.
   */
  protected ForgotPasswordAcyivityLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyScalableVideoView bgVideo, RealtimeBlurView blurView,
      ImageView forgetClearPhone, ImageView forgetCloseIcon, TextView forgetGetCode,
      ImageView forgetLoginHide, NoLeakEditText forgetPhoneNumber, NoLeakEditText forgetPsd,
      TextView forgetSaveBt, NoLeakEditText forgetVerifyCode, ScrollView loginOutSV,
      RelativeLayout rlParent, TextView tvHelloLogin) {
    // The base class records the root and reserves _localFieldCount observable slots; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgVideo = bgVideo;
    this.blurView = blurView;
    this.forgetClearPhone = forgetClearPhone;
    this.forgetCloseIcon = forgetCloseIcon;
    this.forgetGetCode = forgetGetCode;
    this.forgetLoginHide = forgetLoginHide;
    this.forgetPhoneNumber = forgetPhoneNumber;
    this.forgetPsd = forgetPsd;
    this.forgetSaveBt = forgetSaveBt;
    this.forgetVerifyCode = forgetVerifyCode;
    this.loginOutSV = loginOutSV;
    this.rlParent = rlParent;
    this.tvHelloLogin = tvHelloLogin;
  }

  @NonNull
  public static ForgotPasswordAcyivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForgotPasswordAcyivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.forgot_password_acyivity_layout under root and adds it there only when
    // attachToRoot is true; the binding returned is the one created for that layout id.
    return ViewDataBinding.<ForgotPasswordAcyivityLayoutBinding>inflateInternal(inflater, R.layout.forgot_password_acyivity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ForgotPasswordAcyivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForgotPasswordAcyivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordAcyivityLayoutBinding>inflateInternal(inflater, R.layout.forgot_password_acyivity_layout, null, false, component);
  }

  public static ForgotPasswordAcyivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgotPasswordAcyivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the lookup returns for this layout id, so view should be the root of
    // an inflated forgot_password_acyivity_layout.
    return (ForgotPasswordAcyivityLayoutBinding)bind(component, view, R.layout.forgot_password_acyivity_layout);
  }
}
