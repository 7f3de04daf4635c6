/*
 * Exposes the single RelativeLayout of include_empty_common_layout along with static factories to
 * inflate or bind it. The inflate overloads end in ViewDataBinding.inflateInternal with this
 * layout id; the short ones fill in DataBindingUtil.getDefaultComponent() and, without a parent,
 * inflate detached. bind casts the binding looked up for an existing view.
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

/**
 * Binding for the include_empty_common_layout layout.
 */
public abstract class IncludeEmptyCommonLayoutBinding extends ViewDataBinding {
  /**
   * The only view this binding exposes.
   */
  @NonNull
  public final RelativeLayout rlEmptyRoot;

  /**
   * _localFieldCount sets how many observable slots the base class reserves.
   */
  protected IncludeEmptyCommonLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlEmptyRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlEmptyRoot = rlEmptyRoot;
  }

  @NonNull
  public static IncludeEmptyCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeEmptyCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeEmptyCommonLayoutBinding>inflateInternal(inflater, R.layout.include_empty_common_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeEmptyCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeEmptyCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach, so the view comes back without a parent.
    return ViewDataBinding.<IncludeEmptyCommonLayoutBinding>inflateInternal(inflater, R.layout.include_empty_common_layout, null, false, component);
  }

  public static IncludeEmptyCommonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeEmptyCommonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to succeed.
    return (IncludeEmptyCommonLayoutBinding)bind(component, view, R.layout.include_empty_common_layout);
  }
}
