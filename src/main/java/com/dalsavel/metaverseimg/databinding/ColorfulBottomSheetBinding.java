/*
 * Gives typed references to the colorful_bottom_sheet views, an ImageView named ivCloseOpen and a
 * RecyclerView named rvSheet. All static inflate and bind overloads resolve
 * R.layout.colorful_bottom_sheet through ViewDataBinding. The binding that comes back fills both
 * final fields through the protected constructor, and nothing else is held.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the colorful_bottom_sheet layout.
 */
public abstract class ColorfulBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloseOpen;

  @NonNull
  public final RecyclerView rvSheet;

  /**
   * Stores both views as given; _localFieldCount goes to the base class unchanged.
   */
  protected ColorfulBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCloseOpen, RecyclerView rvSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseOpen = ivCloseOpen;
    this.rvSheet = rvSheet;
  }

  /**
   * attachToRoot decides whether the new tree is added to root or root only lends layout
   * parameters.
   */
  @NonNull
  public static ColorfulBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ColorfulBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ColorfulBottomSheetBinding>inflateInternal(inflater, R.layout.colorful_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, using the default component.
   */
  @NonNull
  public static ColorfulBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ColorfulBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ColorfulBottomSheetBinding>inflateInternal(inflater, R.layout.colorful_bottom_sheet, null, false, component);
  }

  /**
   * Wraps a tree already inflated from colorful_bottom_sheet instead of inflating a new one.
   */
  public static ColorfulBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ColorfulBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ColorfulBottomSheetBinding)bind(component, view, R.layout.colorful_bottom_sheet);
  }
}
