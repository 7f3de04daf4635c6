/*
 * Gives typed references to the activity_web_layout views: a nested binding for an included
 * toolbar layout, a ProgressBar, and a WebView from com.tencent.smtt.sdk rather than
 * android.webkit. The static factories all resolve R.layout.activity_web_layout through
 * ViewDataBinding. The subclass that is returned passes the views to the protected constructor.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binding for the activity_web_layout layout.
 */
public abstract class ActivityWebLayoutBinding extends ViewDataBinding {
  /**
   * A whole child binding, not a view; the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  @NonNull
  public final ProgressBar webPb;

  @NonNull
  public final WebView webView;

  protected ActivityWebLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarLayoutBlackBinding includeToolbar, ProgressBar webPb, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Registering the toolbar binding as contained makes this binding its parent, so the toolbar's
    // rebind requests are routed through this one.
    setContainedBinding(this.includeToolbar);
    this.webPb = webPb;
    this.webView = webView;
  }

  /**
   * All overloads without a component argument use DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebLayoutBinding>inflateInternal(inflater, R.layout.activity_web_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebLayoutBinding>inflateInternal(inflater, R.layout.activity_web_layout, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_web_layout.
   */
  public static ActivityWebLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebLayoutBinding)bind(component, view, R.layout.activity_web_layout);
  }
}
