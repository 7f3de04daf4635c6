/*
 * Data binding class for activity_about_layout: it exposes the layout's views that have ids as
 * final fields, plus the standard inflate and bind entry points. The constructor takes views that
 * the binding implementation has already found, and marks the included toolbar's binding as
 * contained in this one. The overloads without a component use DataBindingUtil's default
 * component; the deprecated ones take it explicitly.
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
 * Binding for the activity_about_layout layout.
 */
public abstract class ActivityAboutLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout aboutPrivacyRule;

  @NonNull
  public final RelativeLayout aboutUserRule;

  @NonNull
  public final TextView aboutVersion;

  /**
   * The include tag's own binding; the toolbar's views are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final TextView updateTextEnabled;

  protected ActivityAboutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout aboutPrivacyRule, RelativeLayout aboutUserRule, TextView aboutVersion,
      ToolbarLayoutBlackBinding includeToolbar, TextView updateText, TextView updateTextEnabled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutPrivacyRule = aboutPrivacyRule;
    this.aboutUserRule = aboutUserRule;
    this.aboutVersion = aboutVersion;
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.updateText = updateText;
    this.updateTextEnabled = updateTextEnabled;
  }

  @NonNull
  public static ActivityAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root at once; with false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutLayoutBinding>inflateInternal(inflater, R.layout.activity_about_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutLayoutBinding>inflateInternal(inflater, R.layout.activity_about_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_about_layout instead of inflating a new one.
   */
  public static ActivityAboutLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutLayoutBinding)bind(component, view, R.layout.activity_about_layout);
  }
}
