/*
 * Declares typed view handles for the no-network page layout and the static entry points that
 * create them. The inflate overloads without a component fill in the default data binding
 * component and forward to the deprecated overloads. Those overloads inflate
 * R.layout.include_layout_no_network_page through ViewDataBinding.inflateInternal. bind attaches
 * to a view that was already inflated. Subclasses supply the actual views through the protected
 * constructor.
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
 * Binding for the include_layout_no_network_page layout.
 */
public abstract class IncludeLayoutNoNetworkPageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlEmptyRoot;

  @NonNull
  public final TextView tvBtnReload;

  protected IncludeLayoutNoNetworkPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlEmptyRoot, TextView tvBtnReload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlEmptyRoot = rlEmptyRoot;
    this.tvBtnReload = tvBtnReload;
  }

  @NonNull
  public static IncludeLayoutNoNetworkPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutNoNetworkPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutNoNetworkPageBinding>inflateInternal(inflater, R.layout.include_layout_no_network_page, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLayoutNoNetworkPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutNoNetworkPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<IncludeLayoutNoNetworkPageBinding>inflateInternal(inflater, R.layout.include_layout_no_network_page, null, false, component);
  }

  public static IncludeLayoutNoNetworkPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutNoNetworkPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from include_layout_no_network_page.
    return (IncludeLayoutNoNetworkPageBinding)bind(component, view, R.layout.include_layout_no_network_page);
  }
}
