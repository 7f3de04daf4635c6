/*
 * Holds typed references to the views of the activity_edit_signature layout and offers the ways to
 * obtain them. Every inflate overload and bind ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_edit_signature, using DataBindingUtil.getDefaultComponent() when the
 * caller gives no component. The library then builds the concrete subclass, which hands the
 * located views to the protected constructor.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the activity_edit_signature layout.
 */
public abstract class ActivityEditSignatureBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout editSignatureLinear;

  @NonNull
  public final TextView editSignatureNum;

  @NonNull
  public final EditText editSignatureText;

  @NonNull
  public final ImageView titleLeftImage;

  @NonNull
  public final TextView titleRight;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass listens to. The
   * view arguments arrive already cast, in this order.
   */
  protected ActivityEditSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout editSignatureLinear, TextView editSignatureNum, EditText editSignatureText,
      ImageView titleLeftImage, TextView titleRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSignatureLinear = editSignatureLinear;
    this.editSignatureNum = editSignatureNum;
    this.editSignatureText = editSignatureText;
    this.titleLeftImage = titleLeftImage;
    this.titleRight = titleRight;
  }

  @NonNull
  public static ActivityEditSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, attachToRoot decides whether the inflated view is added to it. The
    // root supplies the layout parameters either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditSignatureBinding>inflateInternal(inflater, R.layout.activity_edit_signature, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is detached and has no layout parameters until
    // the caller places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditSignatureBinding>inflateInternal(inflater, R.layout.activity_edit_signature, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static ActivityEditSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditSignatureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditSignatureBinding)bind(component, view, R.layout.activity_edit_signature);
  }
}
