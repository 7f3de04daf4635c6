/*
 * Gives typed access to the views of activity_pwd_verify_layout: a toolbar include held as a
 * ToolbarLayoutBlackBinding, two EditTexts, two ImageViews, an AppCompatTextView, two TextViews
 * and a LinearLayout. The constructor stores them and registers the toolbar binding as contained.
 * The static inflate methods produce instances from R.layout.activity_pwd_verify_layout, and bind
 * produces one from an already inflated view.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

public abstract class ActivityPwdVerifyLayoutBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included toolbar layout, not a view. It is registered as contained
   * once assigned.
   */
  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  /**
   * Typed as AppCompatTextView, so AppCompat methods can be called on it without a cast.
   */
  @NonNull
  public final AppCompatTextView resetPwdBt;

  @NonNull
  public final ImageView resetPwdClearPhone;

  @NonNull
  public final ImageView resetPwdHide;

  @NonNull
  public final EditText resetPwdPhoneNumber;

  @NonNull
  public final TextView resetPwdTitle;

  @NonNull
  public final LinearLayout resetPwdTitleOutLinear;

  @NonNull
  public final TextView resetPwdTitlePhone;

  @NonNull
  public final EditText resetPwdVerifyCode;

  /**
   * Subclasses supply the views already mapped from the layout, in field order. _localFieldCount
   * goes to the base class as the number of observed fields.
   */
  protected ActivityPwdVerifyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarLayoutBlackBinding includeToolbar, AppCompatTextView resetPwdBt,
      ImageView resetPwdClearPhone, ImageView resetPwdHide, EditText resetPwdPhoneNumber,
      TextView resetPwdTitle, LinearLayout resetPwdTitleOutLinear, TextView resetPwdTitlePhone,
      EditText resetPwdVerifyCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Registers the toolbar binding with this one, so the field must be assigned first.
    setContainedBinding(this.includeToolbar);
    this.resetPwdBt = resetPwdBt;
    this.resetPwdClearPhone = resetPwdClearPhone;
    this.resetPwdHide = resetPwdHide;
    this.resetPwdPhoneNumber = resetPwdPhoneNumber;
    this.resetPwdTitle = resetPwdTitle;
    this.resetPwdTitleOutLinear = resetPwdTitleOutLinear;
    this.resetPwdTitlePhone = resetPwdTitlePhone;
    this.resetPwdVerifyCode = resetPwdVerifyCode;
  }

  @NonNull
  public static ActivityPwdVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component. attachToRoot controls whether the tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPwdVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPwdVerifyLayoutBinding>inflateInternal(inflater, R.layout.activity_pwd_verify_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPwdVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPwdVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container's layout params are applied to the root.
    return ViewDataBinding.<ActivityPwdVerifyLayoutBinding>inflateInternal(inflater, R.layout.activity_pwd_verify_layout, null, false, component);
  }

  public static ActivityPwdVerifyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPwdVerifyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for the root view of this layout.
    return (ActivityPwdVerifyLayoutBinding)bind(component, view, R.layout.activity_pwd_verify_layout);
  }
}
