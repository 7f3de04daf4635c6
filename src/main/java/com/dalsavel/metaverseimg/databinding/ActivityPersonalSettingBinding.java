/*
 * Gives typed access to the views of the activity_personal_setting layout: a toolbar held as its
 * own ToolbarLayoutBinding, a RelativeLayout and a SwitchButton. Callers get an instance in one of
 * two ways. The static inflate methods inflate R.layout.activity_personal_setting, and bind wraps
 * a view already inflated from it. Both paths hand the layout id to the ViewDataBinding helpers,
 * which build the concrete subclass.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;
import com.pet.cnn.widget.SwitchButton;

public abstract class ActivityPersonalSettingBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included toolbar layout, not a plain view. The constructor registers
   * it as contained, so it is handled together with this binding.
   */
  @NonNull
  public final ToolbarLayoutBinding includeToolbar;

  @NonNull
  public final RelativeLayout messagePushCommentRelative;

  @NonNull
  public final SwitchButton sbPersonalToggle;

  /**
   * Subclasses pass in the views they have already looked up from the layout. _localFieldCount
   * tells the base class how many observed fields to track.
   */
  protected ActivityPersonalSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarLayoutBinding includeToolbar, RelativeLayout messagePushCommentRelative,
      SwitchButton sbPersonalToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Must run after the field is assigned, because it registers the included toolbar binding with
    // this one.
    setContainedBinding(this.includeToolbar);
    this.messagePushCommentRelative = messagePushCommentRelative;
    this.sbPersonalToggle = sbPersonalToggle;
  }

  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil. With attachToRoot true, the inflated
    // tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalSettingBinding>inflateInternal(inflater, R.layout.activity_personal_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container's layout params are applied
    // to the root.
    return ViewDataBinding.<ActivityPersonalSettingBinding>inflateInternal(inflater, R.layout.activity_personal_setting, null, false, component);
  }

  public static ActivityPersonalSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of this layout.
    return (ActivityPersonalSettingBinding)bind(component, view, R.layout.activity_personal_setting);
  }
}
