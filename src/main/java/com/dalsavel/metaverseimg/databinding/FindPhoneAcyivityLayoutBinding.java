/*
 * Exposes the views of find_phone_acyivity_layout as public final fields and offers static
 * factories that inflate or bind that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.find_phone_acyivity_layout. The short forms fill
 * in DataBindingUtil.getDefaultComponent() and, when no parent is given, a null parent with no
 * attach. The bind forms cast the binding found for an existing view, while the concrete subclass
 * fills the fields from its slot array and owns the dirty-flag logic.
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
 * Binding for the find_phone_acyivity_layout layout.
 */
public abstract class FindPhoneAcyivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindBt;

  @NonNull
  public final TextView bindGetCode;

  @NonNull
  public final LinearLayout bindOutLinear;

  @NonNull
  public final EditText bindPhoneNumber;

  @NonNull
  public final EditText bindVerifyCode;

  /**
   * A binding of the included toolbar_layout_black layout rather than a plain view; the subclass
   * observes it as local field 0.
   */
  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  @NonNull
  public final ImageView loginClearPhone;

  /**
   * _localFieldCount is the number of observable slots the base class reserves; the subclass
   * passes 1 for the included toolbar.
   */
  protected FindPhoneAcyivityLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bindBt, TextView bindGetCode, LinearLayout bindOutLinear,
      EditText bindPhoneNumber, EditText bindVerifyCode, ToolbarLayoutBlackBinding includeToolbar,
      ImageView loginClearPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindBt = bindBt;
    this.bindGetCode = bindGetCode;
    this.bindOutLinear = bindOutLinear;
    this.bindPhoneNumber = bindPhoneNumber;
    this.bindVerifyCode = bindVerifyCode;
    this.includeToolbar = includeToolbar;
    // Registers this binding as the container of the include so that the include's rebind requests
    // go through this binding; it needs the field assigned first.
    setContainedBinding(this.includeToolbar);
    this.loginClearPhone = loginClearPhone;
  }

  @NonNull
  public static FindPhoneAcyivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FindPhoneAcyivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FindPhoneAcyivityLayoutBinding>inflateInternal(inflater, R.layout.find_phone_acyivity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FindPhoneAcyivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FindPhoneAcyivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and without layout params
    // from a parent.
    return ViewDataBinding.<FindPhoneAcyivityLayoutBinding>inflateInternal(inflater, R.layout.find_phone_acyivity_layout, null, false, component);
  }

  public static FindPhoneAcyivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindPhoneAcyivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout, because the lookup builds the binding that
    // matches the layout id.
    return (FindPhoneAcyivityLayoutBinding)bind(component, view, R.layout.find_phone_acyivity_layout);
  }
}
