/*
 * Declares the typed view fields of the reset-mobile screen. These are a black-toolbar include,
 * title and phone labels, a phone-number field with a clear icon, a get-code label, a
 * verification-code field, a submit control and three RelativeLayouts. The protected constructor
 * stores the views its subclass pulls from the mapped layout and registers the toolbar as a child
 * binding. Static factories inflate activity_reset_mobile_layout or attach to an already inflated
 * view. Overloads without a component use DataBindingUtil's default component, and the deprecated
 * overloads carry the component through to inflateInternal or bind.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

public abstract class ActivityResetMobileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  @NonNull
  public final ImageView resetMobileClearPhone;

  @NonNull
  public final TextView resetMobileGetCode;

  @NonNull
  public final RelativeLayout resetMobileOutRelative;

  @NonNull
  public final TextView resetMobilePhone;

  @NonNull
  public final EditText resetMobilePhoneNumber;

  @NonNull
  public final RelativeLayout resetMobileRelative;

  @NonNull
  public final AppCompatTextView resetMobileSubmit;

  @NonNull
  public final TextView resetMobileTitle;

  @NonNull
  public final EditText resetMobileVerifyCode;

  @NonNull
  public final RelativeLayout resetMobileVerifyRelative;

  /**
   * The parameter order must match the order the concrete subclass passes its slot casts, because
   * several views share a type and a swapped argument would still compile.
   */
  protected ActivityResetMobileLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarLayoutBlackBinding includeToolbar,
      ImageView resetMobileClearPhone, TextView resetMobileGetCode,
      RelativeLayout resetMobileOutRelative, TextView resetMobilePhone,
      EditText resetMobilePhoneNumber, RelativeLayout resetMobileRelative,
      AppCompatTextView resetMobileSubmit, TextView resetMobileTitle,
      EditText resetMobileVerifyCode, RelativeLayout resetMobileVerifyRelative) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Makes toolbar rebind requests travel up through this binding.
    setContainedBinding(this.includeToolbar);
    this.resetMobileClearPhone = resetMobileClearPhone;
    this.resetMobileGetCode = resetMobileGetCode;
    this.resetMobileOutRelative = resetMobileOutRelative;
    this.resetMobilePhone = resetMobilePhone;
    this.resetMobilePhoneNumber = resetMobilePhoneNumber;
    this.resetMobileRelative = resetMobileRelative;
    this.resetMobileSubmit = resetMobileSubmit;
    this.resetMobileTitle = resetMobileTitle;
    this.resetMobileVerifyCode = resetMobileVerifyCode;
    this.resetMobileVerifyRelative = resetMobileVerifyRelative;
  }

  @NonNull
  public static ActivityResetMobileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityResetMobileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding the library builds for this inflation.
    return ViewDataBinding.<ActivityResetMobileLayoutBinding>inflateInternal(inflater, R.layout.activity_reset_mobile_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetMobileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityResetMobileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the root to a container.
    return ViewDataBinding.<ActivityResetMobileLayoutBinding>inflateInternal(inflater, R.layout.activity_reset_mobile_layout, null, false, component);
  }

  public static ActivityResetMobileLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetMobileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of activity_reset_mobile_layout.
    return (ActivityResetMobileLayoutBinding)bind(component, view, R.layout.activity_reset_mobile_layout);
  }
}
