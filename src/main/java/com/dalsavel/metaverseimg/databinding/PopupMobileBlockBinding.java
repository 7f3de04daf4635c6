/*
 * Exposes the three text views of the popup_mobile_block layout, a title plus affirm and cancel
 * entries, along with static factories that inflate or attach the layout. The default-component
 * overloads forward to the deprecated ones. Those pass R.layout.popup_mobile_block to
 * ViewDataBinding's internal inflate or bind. A subclass maps the views and passes them to the
 * protected constructor.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the popup_mobile_block layout.
 */
public abstract class PopupMobileBlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView mobileBlockAffirm;

  @NonNull
  public final TextView mobileBlockCancel;

  @NonNull
  public final TextView mobileBlockTitle;

  /**
   * Parameters are in alphabetical order and all are TextViews, so a subclass must pass them by
   * position with care; the types alone won't catch a swap.
   */
  protected PopupMobileBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mobileBlockAffirm, TextView mobileBlockCancel, TextView mobileBlockTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mobileBlockAffirm = mobileBlockAffirm;
    this.mobileBlockCancel = mobileBlockCancel;
    this.mobileBlockTitle = mobileBlockTitle;
  }

  @NonNull
  public static PopupMobileBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupMobileBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupMobileBlockBinding>inflateInternal(inflater, R.layout.popup_mobile_block, root, attachToRoot, component);
  }

  @NonNull
  public static PopupMobileBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupMobileBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the caller has to add the returned root to a container.
    return ViewDataBinding.<PopupMobileBlockBinding>inflateInternal(inflater, R.layout.popup_mobile_block, null, false, component);
  }

  public static PopupMobileBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupMobileBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to popup_mobile_block.
    return (PopupMobileBlockBinding)bind(component, view, R.layout.popup_mobile_block);
  }
}
