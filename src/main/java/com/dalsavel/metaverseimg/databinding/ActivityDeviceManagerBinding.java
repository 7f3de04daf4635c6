/*
 * Typed holder for the device-manager screen. It exposes a custom title bar (back image and title
 * text), device name, model and bind-count texts, scan and unbind buttons, a user RecyclerView, an
 * empty-state layout, a content layout and a status view. Unlike the neighbouring screens, it
 * holds no included binding, so its constructor only stores views and registers no child. Static
 * inflate and bind methods return instances for R.layout.activity_device_manager.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the activity_device_manager layout.
 */
public abstract class ActivityDeviceManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlanet;

  @NonNull
  public final LinearLayout llDeviceModel;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * A RecyclerView, so its rows come from an adapter set by the caller, not from this binding.
   */
  @NonNull
  public final RecyclerView rvUserList;

  /**
   * The title bar is made of direct fields here, not an included toolbar binding.
   */
  @NonNull
  public final ImageView titleLeftImage;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvBindCountNo;

  @NonNull
  public final TextView tvDeviceEName;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvScanBtn;

  @NonNull
  public final TextView tvUnbind;

  /**
   * Typed as a plain View, so callers can only use View methods such as setting visibility or
   * layout parameters.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Fourteen parameters in alphabetical field order. Eight of them are TextViews, so a subclass
   * that passes them in the wrong positions compiles but wires the wrong views.
   */
  protected ActivityDeviceManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlanet, LinearLayout llDeviceModel, LinearLayout llEmptyView,
      RelativeLayout rlContent, RecyclerView rvUserList, ImageView titleLeftImage,
      TextView titleName, TextView tvBindCountNo, TextView tvDeviceEName, TextView tvDeviceModel,
      TextView tvDeviceName, TextView tvScanBtn, TextView tvUnbind, View viewStatus) {
    // Only base setup happens here. With no included layout there is no setContainedBinding call,
    // unlike the other screens.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlanet = ivPlanet;
    this.llDeviceModel = llDeviceModel;
    this.llEmptyView = llEmptyView;
    this.rlContent = rlContent;
    this.rvUserList = rvUserList;
    this.titleLeftImage = titleLeftImage;
    this.titleName = titleName;
    this.tvBindCountNo = tvBindCountNo;
    this.tvDeviceEName = tvDeviceEName;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceName = tvDeviceName;
    this.tvScanBtn = tvScanBtn;
    this.tvUnbind = tvUnbind;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to activity_device_manager. root and attachToRoot go straight to the
    // inflater.
    return ViewDataBinding.<ActivityDeviceManagerBinding>inflateInternal(inflater, R.layout.activity_device_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the delegate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceManagerBinding>inflateInternal(inflater, R.layout.activity_device_manager, null, false, component);
  }

  public static ActivityDeviceManagerBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_device_manager.
    return (ActivityDeviceManagerBinding)bind(component, view, R.layout.activity_device_manager);
  }
}
