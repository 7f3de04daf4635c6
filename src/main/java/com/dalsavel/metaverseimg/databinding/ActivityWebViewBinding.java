/*
 * Gives typed references to the eight views of the activity_web_view layout. They are two
 * FrameLayouts, a RecyclerView, a TextView, a plain View, a ProgressBar, a WebView from
 * com.tencent.smtt.sdk and a nested binding for an included toolbar. The static factories all
 * resolve R.layout.activity_web_view through ViewDataBinding. The returned subclass passes the
 * views to the protected constructor in the order declared here, which differs from the slot order
 * it finds them in.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binding for the activity_web_view layout.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRvContainer;

  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  @NonNull
  public final RecyclerView rvImageShare;

  @NonNull
  public final TextView testButton;

  @NonNull
  public final FrameLayout toolbarOut;

  /**
   * Typed only as View, so any layout-specific method needs a cast.
   */
  @NonNull
  public final View webContainer;

  @NonNull
  public final ProgressBar webPb;

  @NonNull
  public final WebView webView;

  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRvContainer, ToolbarLayoutBlackBinding includeToolbar,
      RecyclerView rvImageShare, TextView testButton, FrameLayout toolbarOut, View webContainer,
      ProgressBar webPb, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRvContainer = flRvContainer;
    this.includeToolbar = includeToolbar;
    // The toolbar binding is registered as contained right after it is stored, which makes this
    // binding its parent for rebind requests.
    setContainedBinding(this.includeToolbar);
    this.rvImageShare = rvImageShare;
    this.testButton = testButton;
    this.toolbarOut = toolbarOut;
    this.webContainer = webContainer;
    this.webPb = webPb;
    this.webView = webView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters to the inflated tree.
   */
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment, using the default component.
   */
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }

  /**
   * Binds an existing activity_web_view tree using the default component.
   */
  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }
}
