/*
 * Gives typed access to the views of the activity_pre_add_product layout: a TextView, a
 * LinearLayout and a toolbar included as a ToolbarLayoutBlackBinding. Instances come from the
 * static inflate methods, which inflate R.layout.activity_pre_add_product, or from bind, which
 * wraps a view already inflated from that layout.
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

public abstract class ActivityPreAddProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdd;

  /**
   * Holds the binding of the toolbar_layout_black include, not a view. The constructor registers
   * it as contained.
   */
  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  @NonNull
  public final LinearLayout llGoH5;

  /**
   * Parameters arrive in field order, not in the slot order of the view tree; the subclass does
   * the reordering.
   */
  protected ActivityPreAddProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAdd, ToolbarLayoutBlackBinding includeToolbar, LinearLayout llGoH5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.includeToolbar = includeToolbar;
    // Links the included toolbar binding to this one, so it must come after the field is assigned.
    setContainedBinding(this.includeToolbar);
    this.llGoH5 = llGoH5;
  }

  @NonNull
  public static ActivityPreAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil. attachToRoot decides whether the result
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreAddProductBinding>inflateInternal(inflater, R.layout.activity_pre_add_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the returned root has no container's layout params
    // applied.
    return ViewDataBinding.<ActivityPreAddProductBinding>inflateInternal(inflater, R.layout.activity_pre_add_product, null, false, component);
  }

  public static ActivityPreAddProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreAddProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view that is the root of this layout.
    return (ActivityPreAddProductBinding)bind(component, view, R.layout.activity_pre_add_product);
  }
}
