/*
 * Typed holder for the account-unregister screen. It exposes the confirmation and account buttons,
 * the privacy-check image and the included black toolbar binding. Static inflate and bind methods
 * produce instances for R.layout.activity_account_unregister_layout. A subclass fills the fields
 * through the protected constructor, which also registers the toolbar as a child binding.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the activity_account_unregister_layout layout.
 */
public abstract class ActivityAccountUnregisterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountBtn;

  /**
   * A CheckedTextView, so it can show a checked state in addition to its text.
   */
  @NonNull
  public final CheckedTextView confirmBtn;

  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  @NonNull
  public final ImageView ivPrivacyCheck;

  /**
   * Parameters follow alphabetical field order. A subclass must match the types and positions
   * exactly, or a cast will fail when the subclass is built.
   */
  protected ActivityAccountUnregisterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountBtn, CheckedTextView confirmBtn,
      ToolbarLayoutBlackBinding includeToolbar, ImageView ivPrivacyCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBtn = accountBtn;
    this.confirmBtn = confirmBtn;
    this.includeToolbar = includeToolbar;
    // Makes the toolbar a contained binding, so it is rebound and receives the lifecycle owner
    // with this parent.
    setContainedBinding(this.includeToolbar);
    this.ivPrivacyCheck = ivPrivacyCheck;
  }

  @NonNull
  public static ActivityAccountUnregisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, and the overload below performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountUnregisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the returned binding is always for
    // activity_account_unregister_layout.
    return ViewDataBinding.<ActivityAccountUnregisterLayoutBinding>inflateInternal(inflater, R.layout.activity_account_unregister_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountUnregisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, passing null as parent and false for attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountUnregisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountUnregisterLayoutBinding>inflateInternal(inflater, R.layout.activity_account_unregister_layout, null, false, component);
  }

  public static ActivityAccountUnregisterLayoutBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountUnregisterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from the unregister layout.
    return (ActivityAccountUnregisterLayoutBinding)bind(component, view, R.layout.activity_account_unregister_layout);
  }
}
