/*
 * Declares the typed view fields of the reset-password screen: a black-toolbar include, a hide
 * icon, a hint label, an input field, two RelativeLayouts, a save control and a title. The
 * protected constructor stores the views a subclass passes in and registers the toolbar as a child
 * binding. Static factories inflate activity_reset_pwd_layout or attach to a view already inflated
 * from it. Overloads without a component use DataBindingUtil's default component.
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

public abstract class ActivityResetPwdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  @NonNull
  public final ImageView resetPwdHide;

  @NonNull
  public final TextView resetPwdHint;

  @NonNull
  public final EditText resetPwdInput;

  @NonNull
  public final RelativeLayout resetPwdOutRelative;

  @NonNull
  public final RelativeLayout resetPwdRelative;

  @NonNull
  public final AppCompatTextView resetPwdSave;

  @NonNull
  public final TextView resetPwdTitle;

  /**
   * Callers must pass views in this parameter order; the two RelativeLayouts share a type, so
   * swapping them would still compile.
   */
  protected ActivityResetPwdLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarLayoutBlackBinding includeToolbar, ImageView resetPwdHide,
      TextView resetPwdHint, EditText resetPwdInput, RelativeLayout resetPwdOutRelative,
      RelativeLayout resetPwdRelative, AppCompatTextView resetPwdSave, TextView resetPwdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Registers the toolbar as a child, so its rebind requests go through this binding.
    setContainedBinding(this.includeToolbar);
    this.resetPwdHide = resetPwdHide;
    this.resetPwdHint = resetPwdHint;
    this.resetPwdInput = resetPwdInput;
    this.resetPwdOutRelative = resetPwdOutRelative;
    this.resetPwdRelative = resetPwdRelative;
    this.resetPwdSave = resetPwdSave;
    this.resetPwdTitle = resetPwdTitle;
  }

  @NonNull
  public static ActivityResetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityResetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding class that inflateInternal returns.
    return ViewDataBinding.<ActivityResetPwdLayoutBinding>inflateInternal(inflater, R.layout.activity_reset_pwd_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityResetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<ActivityResetPwdLayoutBinding>inflateInternal(inflater, R.layout.activity_reset_pwd_layout, null, false, component);
  }

  public static ActivityResetPwdLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPwdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of activity_reset_pwd_layout.
    return (ActivityResetPwdLayoutBinding)bind(component, view, R.layout.activity_reset_pwd_layout);
  }
}
