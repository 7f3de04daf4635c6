/*
 * Typed holder for the add-product screen. It exposes the go-bind button, the llGoH5 row and the
 * included black toolbar binding as final fields. Its static inflate and bind methods return
 * instances for R.layout.activity_add_product. A subclass passes the views found in the tree
 * through the protected constructor.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the activity_add_product layout.
 */
public abstract class ActivityAddProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGoBind;

  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  @NonNull
  public final LinearLayout llGoH5;

  /**
   * Arguments follow alphabetical field order: button, toolbar, then row.
   */
  protected ActivityAddProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGoBind, ToolbarLayoutBlackBinding includeToolbar, LinearLayout llGoH5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoBind = btnGoBind;
    this.includeToolbar = includeToolbar;
    // Registers the toolbar as a child binding so that it is rebound and gets the lifecycle owner
    // together with this parent.
    setContainedBinding(this.includeToolbar);
    this.llGoH5 = llGoH5;
  }

  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to activity_add_product. root and attachToRoot go straight to the
    // inflater.
    return ViewDataBinding.<ActivityAddProductBinding>inflateInternal(inflater, R.layout.activity_add_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload called here passes null as parent and false for attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddProductBinding>inflateInternal(inflater, R.layout.activity_add_product, null, false, component);
  }

  public static ActivityAddProductBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_add_product.
    return (ActivityAddProductBinding)bind(component, view, R.layout.activity_add_product);
  }
}
