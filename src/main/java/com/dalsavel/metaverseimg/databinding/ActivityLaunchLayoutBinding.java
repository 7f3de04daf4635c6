/*
 * Binding type for activity_launch_layout that exposes no child views, only the root held by
 * ViewDataBinding. Its inflate overloads and bind pass R.layout.activity_launch_layout to the
 * library, defaulting the component through DataBindingUtil.getDefaultComponent(). The library
 * builds the concrete subclass through the protected constructor.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the activity_launch_layout layout.
 */
public abstract class ActivityLaunchLayoutBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout has no identified views to expose.
   */
  protected ActivityLaunchLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLaunchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is meaningful only when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLaunchLayoutBinding>inflateInternal(inflater, R.layout.activity_launch_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLaunchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityLaunchLayoutBinding>inflateInternal(inflater, R.layout.activity_launch_layout, null, false, component);
  }

  /**
   * Wraps an existing view of this layout, using the default component.
   */
  public static ActivityLaunchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLaunchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLaunchLayoutBinding)bind(component, view, R.layout.activity_launch_layout);
  }
}
