/*
 * Declares the typed view fields for the mascot query screen, a black-toolbar include and a
 * RecyclerView. Static factories either inflate activity_query_mascot or attach to a view already
 * inflated from it. The overloads without a component fall back to DataBindingUtil's default
 * component, and the overloads with one call inflateInternal or bind.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.R;

public abstract class ActivityQueryMascotBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  @NonNull
  public final RecyclerView rvList;

  protected ActivityQueryMascotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarLayoutBlackBinding includeToolbar, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Registers the toolbar as a contained child, so its rebind requests run through this binding.
    setContainedBinding(this.includeToolbar);
    this.rvList = rvList;
  }

  @NonNull
  public static ActivityQueryMascotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQueryMascotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding class the library builds, and the result is cast to this
    // type.
    return ViewDataBinding.<ActivityQueryMascotBinding>inflateInternal(inflater, R.layout.activity_query_mascot, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQueryMascotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQueryMascotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return ViewDataBinding.<ActivityQueryMascotBinding>inflateInternal(inflater, R.layout.activity_query_mascot, null, false, component);
  }

  public static ActivityQueryMascotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQueryMascotBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_query_mascot layout.
    return (ActivityQueryMascotBinding)bind(component, view, R.layout.activity_query_mascot);
  }
}
