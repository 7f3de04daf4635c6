/*
 * Gives typed references to the agreement_privacy_layout_popup views: agreement and privacy
 * TextViews, the ivPrivacyCheck ImageView and llPrivacyOut. llPrivacyOut is a LinearLayout that
 * the implementation takes from slot 0, the root. The static factories all resolve
 * R.layout.agreement_privacy_layout_popup through ViewDataBinding. The returned subclass sets the
 * four final fields once in the protected constructor.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the agreement_privacy_layout_popup layout.
 */
public abstract class AgreementPrivacyLayoutPopupBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreement;

  @NonNull
  public final ImageView ivPrivacyCheck;

  /**
   * This is the layout's root view, exposed as a field instead of being kept privately.
   */
  @NonNull
  public final LinearLayout llPrivacyOut;

  @NonNull
  public final TextView privacy;

  /**
   * Views are stored as given without checks; _localFieldCount goes straight to the base class.
   */
  protected AgreementPrivacyLayoutPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView agreement, ImageView ivPrivacyCheck, LinearLayout llPrivacyOut,
      TextView privacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement = agreement;
    this.ivPrivacyCheck = ivPrivacyCheck;
    this.llPrivacyOut = llPrivacyOut;
    this.privacy = privacy;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static AgreementPrivacyLayoutPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AgreementPrivacyLayoutPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AgreementPrivacyLayoutPopupBinding>inflateInternal(inflater, R.layout.agreement_privacy_layout_popup, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, using the default component.
   */
  @NonNull
  public static AgreementPrivacyLayoutPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AgreementPrivacyLayoutPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AgreementPrivacyLayoutPopupBinding>inflateInternal(inflater, R.layout.agreement_privacy_layout_popup, null, false, component);
  }

  /**
   * The view must be the root of an agreement_privacy_layout_popup tree.
   */
  public static AgreementPrivacyLayoutPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AgreementPrivacyLayoutPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (AgreementPrivacyLayoutPopupBinding)bind(component, view, R.layout.agreement_privacy_layout_popup);
  }
}
