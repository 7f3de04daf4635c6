/*
 * Exposes the views of fragment_share_dynamic_default as public final fields and offers static
 * inflate and bind factories. The views are a card LinearLayout with user head, user name, content
 * and QR code, but no picture or video icon. All inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_share_dynamic_default, and the short
 * forms add DataBindingUtil.getDefaultComponent() and a detached inflate. The subclass extracts
 * the views from its slot array.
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
import com.pet.cnn.widget.StrokeCircleImageView;

/**
 * Binding for the fragment_share_dynamic_default layout.
 */
public abstract class FragmentShareDynamicDefaultBinding extends ViewDataBinding {
  /**
   * The card container, which is slot 1 in the subclass mapping under a ScrollView root.
   */
  @NonNull
  public final LinearLayout shredImageCard;

  @NonNull
  public final TextView shredImageCardContent;

  @NonNull
  public final ImageView shredImageCardQRCode;

  /**
   * The layout must declare this class for the subclass's cast to hold.
   */
  @NonNull
  public final StrokeCircleImageView shredImageCardUserHead;

  @NonNull
  public final TextView shredImageCardUserName;

  /**
   * Five view parameters, in alphabetical order rather than layout order.
   */
  protected FragmentShareDynamicDefaultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout shredImageCard, TextView shredImageCardContent,
      ImageView shredImageCardQRCode, StrokeCircleImageView shredImageCardUserHead,
      TextView shredImageCardUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shredImageCard = shredImageCard;
    this.shredImageCardContent = shredImageCardContent;
    this.shredImageCardQRCode = shredImageCardQRCode;
    this.shredImageCardUserHead = shredImageCardUserHead;
    this.shredImageCardUserName = shredImageCardUserName;
  }

  @NonNull
  public static FragmentShareDynamicDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareDynamicDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so that the returned binding is this layout's concrete subclass.
    return ViewDataBinding.<FragmentShareDynamicDefaultBinding>inflateInternal(inflater, R.layout.fragment_share_dynamic_default, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareDynamicDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareDynamicDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareDynamicDefaultBinding>inflateInternal(inflater, R.layout.fragment_share_dynamic_default, null, false, component);
  }

  public static FragmentShareDynamicDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareDynamicDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (FragmentShareDynamicDefaultBinding)bind(component, view, R.layout.fragment_share_dynamic_default);
  }
}
