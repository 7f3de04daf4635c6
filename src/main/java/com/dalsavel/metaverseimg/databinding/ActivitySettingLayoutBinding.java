/*
 * Exposes the settings layout's rows, labels and included toolbar as public final fields. The
 * toolbar is held as a ToolbarLayoutBlackBinding rather than a view, so its own fields are reached
 * through it. The constructor assigns the fields and then links the toolbar binding to this one.
 * The inflate and bind overloads add the default component where none is given and pass the
 * settings layout id to ViewDataBinding's inflateInternal or bind.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the activity_setting_layout layout.
 */
public abstract class ActivitySettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contactUs;

  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  @NonNull
  public final RelativeLayout settingAbout;

  @NonNull
  public final RelativeLayout settingAccount;

  @NonNull
  public final TextView settingLogOut;

  @NonNull
  public final TextView settingNewVersions;

  protected ActivitySettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contactUs, ToolbarLayoutBlackBinding includeToolbar,
      RelativeLayout settingAbout, RelativeLayout settingAccount, TextView settingLogOut,
      TextView settingNewVersions) {
    // The third argument is how many observed fields the subclass tracks; the subclass passes 1,
    // for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.contactUs = contactUs;
    this.includeToolbar = includeToolbar;
    // Marks the toolbar binding as contained in this one, so its rebinding is handled through this
    // binding. It reads the field, so it must stay after the assignment above.
    setContainedBinding(this.includeToolbar);
    this.settingAbout = settingAbout;
    this.settingAccount = settingAccount;
    this.settingLogOut = settingLogOut;
    this.settingNewVersions = settingNewVersions;
  }

  @NonNull
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the settings layout by id and returns its binding, including the nested toolbar
    // binding.
    return ViewDataBinding.<ActivitySettingLayoutBinding>inflateInternal(inflater, R.layout.activity_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false for attaching: the root comes back detached and without parent-derived
    // layout params.
    return ViewDataBinding.<ActivitySettingLayoutBinding>inflateInternal(inflater, R.layout.activity_setting_layout, null, false, component);
  }

  public static ActivitySettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the view resolves to; a view from another layout makes the cast throw
    // ClassCastException.
    return (ActivitySettingLayoutBinding)bind(component, view, R.layout.activity_setting_layout);
  }
}
