/*
 * Holds typed references to the eleven views of the activity_edit_user_info layout, including two
 * radio buttons, an icon image, several text fields, the signature row and the submit frame. The
 * inflate overloads and bind pass R.layout.activity_edit_user_info to ViewDataBinding and fall
 * back to DataBindingUtil.getDefaultComponent(). The library creates the concrete subclass, which
 * calls the protected constructor with each view resolved.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the activity_edit_user_info layout.
 */
public abstract class ActivityEditUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView editUserInfoArea;

  @NonNull
  public final TextView editUserInfoBirthday;

  @NonNull
  public final RadioButton editUserInfoGirl;

  @NonNull
  public final ImageView editUserInfoIcon;

  @NonNull
  public final RadioButton editUserInfoMan;

  @NonNull
  public final TextView editUserInfoName;

  @NonNull
  public final TextView editUserInfoSignature;

  @NonNull
  public final RelativeLayout editUserInfoSignatureRelative;

  @NonNull
  public final FrameLayout flSubmit;

  @NonNull
  public final ImageView titleLeftImage;

  @NonNull
  public final TextView titleRight;

  /**
   * Parameters are in alphabetical order of field name, and the subclass must pass views in
   * exactly this order. Neighbouring parameters share types; for example, editUserInfoArea and
   * editUserInfoBirthday are both TextView, so a swap would still compile.
   */
  protected ActivityEditUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editUserInfoArea, TextView editUserInfoBirthday, RadioButton editUserInfoGirl,
      ImageView editUserInfoIcon, RadioButton editUserInfoMan, TextView editUserInfoName,
      TextView editUserInfoSignature, RelativeLayout editUserInfoSignatureRelative,
      FrameLayout flSubmit, ImageView titleLeftImage, TextView titleRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editUserInfoArea = editUserInfoArea;
    this.editUserInfoBirthday = editUserInfoBirthday;
    this.editUserInfoGirl = editUserInfoGirl;
    this.editUserInfoIcon = editUserInfoIcon;
    this.editUserInfoMan = editUserInfoMan;
    this.editUserInfoName = editUserInfoName;
    this.editUserInfoSignature = editUserInfoSignature;
    this.editUserInfoSignatureRelative = editUserInfoSignatureRelative;
    this.flSubmit = flSubmit;
    this.titleLeftImage = titleLeftImage;
    this.titleRight = titleRight;
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot has an effect only when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditUserInfoBinding>inflateInternal(inflater, R.layout.activity_edit_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view comes back unattached and the caller must add
    // it, for example with setContentView.
    return ViewDataBinding.<ActivityEditUserInfoBinding>inflateInternal(inflater, R.layout.activity_edit_user_info, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of creating one.
   */
  public static ActivityEditUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returned a binding for activity_edit_user_info, which holds
    // when the view came from that layout.
    return (ActivityEditUserInfoBinding)bind(component, view, R.layout.activity_edit_user_info);
  }
}
