/*
 * Gives typed access to the activity_head_portrait_crop layout: a UCropView from the uCrop library
 * plus the back image and the right-hand title. The inflate overloads and bind all pass
 * R.layout.activity_head_portrait_crop to ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is supplied. The concrete subclass fills
 * the three fields through the protected constructor.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;
import com.yalantis.ucrop.view.UCropView;

/**
 * Binding for the activity_head_portrait_crop layout.
 */
public abstract class ActivityHeadPortraitCropBinding extends ViewDataBinding {
  @NonNull
  public final UCropView headCropEditorImageCrop;

  @NonNull
  public final ImageView titleLeftImage;

  @NonNull
  public final TextView titleRight;

  /**
   * The subclass supplies the views already cast, and _localFieldCount goes to ViewDataBinding as
   * the number of observed fields.
   */
  protected ActivityHeadPortraitCropBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UCropView headCropEditorImageCrop, ImageView titleLeftImage,
      TextView titleRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headCropEditorImageCrop = headCropEditorImageCrop;
    this.titleLeftImage = titleLeftImage;
    this.titleRight = titleRight;
  }

  @NonNull
  public static ActivityHeadPortraitCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot matters only with a non-null root, which also provides the inflated view's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHeadPortraitCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHeadPortraitCropBinding>inflateInternal(inflater, R.layout.activity_head_portrait_crop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHeadPortraitCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result's root view is detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHeadPortraitCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHeadPortraitCropBinding>inflateInternal(inflater, R.layout.activity_head_portrait_crop, null, false, component);
  }

  /**
   * Reuses a view already inflated from this layout, so no inflation happens.
   */
  public static ActivityHeadPortraitCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHeadPortraitCropBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHeadPortraitCropBinding)bind(component, view, R.layout.activity_head_portrait_crop);
  }
}
