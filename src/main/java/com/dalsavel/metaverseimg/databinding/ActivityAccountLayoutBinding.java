/*
 * Typed holder for the account screen's views. It exposes the phone, password, WeChat-binding,
 * third-party-login and unregister views, plus the included black toolbar binding, as final
 * fields. Its static inflate and bind entry points all resolve to
 * R.layout.activity_account_layout. A concrete subclass locates the views and passes them up
 * through the protected constructor, and callers obtain instances through the statics.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the activity_account_layout layout.
 */
public abstract class ActivityAccountLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountBindWeChat;

  @NonNull
  public final TextView accountIsThirdLogin;

  @NonNull
  public final TextView accountPhone;

  @NonNull
  public final RelativeLayout accountPhoneRelative;

  @NonNull
  public final RelativeLayout accountSettingPwdRelative;

  @NonNull
  public final RelativeLayout accountUnregister;

  /**
   * Nested binding for the included toolbar. Its views are reached through it, since this class
   * has no fields for them.
   */
  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  @NonNull
  public final LinearLayout llAccountWeChatRelative;

  /**
   * Parameters come in alphabetical field order, and a subclass must pass each view in the
   * matching position. Swapping two RelativeLayouts, such as accountPhoneRelative and
   * accountUnregister, would still compile but would wire the wrong rows.
   */
  protected ActivityAccountLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountBindWeChat, TextView accountIsThirdLogin, TextView accountPhone,
      RelativeLayout accountPhoneRelative, RelativeLayout accountSettingPwdRelative,
      RelativeLayout accountUnregister, ToolbarLayoutBlackBinding includeToolbar,
      LinearLayout llAccountWeChatRelative) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBindWeChat = accountBindWeChat;
    this.accountIsThirdLogin = accountIsThirdLogin;
    this.accountPhone = accountPhone;
    this.accountPhoneRelative = accountPhoneRelative;
    this.accountSettingPwdRelative = accountSettingPwdRelative;
    this.accountUnregister = accountUnregister;
    this.includeToolbar = includeToolbar;
    // Registers the toolbar as a contained binding, so its rebinding, lifecycle owner and change
    // notices pass through this parent.
    setContainedBinding(this.includeToolbar);
    this.llAccountWeChatRelative = llAccountWeChatRelative;
  }

  @NonNull
  public static ActivityAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, then delegates to the overload that actually
    // inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<ActivityAccountLayoutBinding>inflateInternal(inflater, R.layout.activity_account_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, because the delegate passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountLayoutBinding>inflateInternal(inflater, R.layout.activity_account_layout, null, false, component);
  }

  public static ActivityAccountLayoutBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_account_layout.
    return (ActivityAccountLayoutBinding)bind(component, view, R.layout.activity_account_layout);
  }
}
