/*
 * Declares the typed handles for the activity_reset_verify_layout layout: an included black
 * toolbar, a code-entry EditText and four TextViews. It also provides static inflate and bind
 * entry points. Each inflate overload ends in inflateInternal with this layout's id, and both bind
 * overloads check an existing view against the same id. The toolbar is the only included binding,
 * so it alone is registered as contained. The concrete subclass supplies all fields through the
 * protected constructor.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the activity_reset_verify_layout layout.
 */
public abstract class ActivityResetVerifyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  @NonNull
  public final TextView resetGetVerify;

  @NonNull
  public final EditText resetVerify;

  @NonNull
  public final TextView resetVerifyMobile;

  @NonNull
  public final TextView resetVerifyMobileClose;

  @NonNull
  public final TextView resetVerifySubmit;

  /**
   * includeToolbar is registered with setContainedBinding so that rebinds it requests go through
   * this binding; the five views are stored only as references.
   */
  protected ActivityResetVerifyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarLayoutBlackBinding includeToolbar, TextView resetGetVerify,
      EditText resetVerify, TextView resetVerifyMobile, TextView resetVerifyMobileClose,
      TextView resetVerifySubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.resetGetVerify = resetGetVerify;
    this.resetVerify = resetVerify;
    this.resetVerifyMobile = resetVerifyMobile;
    this.resetVerifyMobileClose = resetVerifyMobileClose;
    this.resetVerifySubmit = resetVerifySubmit;
  }

  /**
   * Fills in the default component; root supplies layout parameters, and the tree is added to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static ActivityResetVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_reset_verify_layout through inflateInternal with the given root,
   * attach flag and component.
   */
  @Deprecated
  @NonNull
  public static ActivityResetVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityResetVerifyLayoutBinding>inflateInternal(inflater, R.layout.activity_reset_verify_layout, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the result is never attached and uses default layout parameters.
   */
  @NonNull
  public static ActivityResetVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityResetVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityResetVerifyLayoutBinding>inflateInternal(inflater, R.layout.activity_reset_verify_layout, null, false, component);
  }

  /**
   * Binds a view that already exists; the view must come from activity_reset_verify_layout, or the
   * cast fails.
   */
  public static ActivityResetVerifyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetVerifyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityResetVerifyLayoutBinding)bind(component, view, R.layout.activity_reset_verify_layout);
  }
}
