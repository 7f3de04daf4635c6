/*
 * Declares the typed handles for the activity_opinion_back_layout layout: an included black
 * toolbar, a radio group with three radio buttons, a text input, a container and two text views.
 * It also provides static inflate and bind entry points. All entry points resolve to
 * R.layout.activity_opinion_back_layout, either by inflating it or by checking an existing view
 * against it. Only the toolbar is an included binding, so it is the only field registered with
 * setContainedBinding. The protected constructor is filled by the concrete subclass from its
 * mapped slots.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the activity_opinion_back_layout layout.
 */
public abstract class ActivityOpinionBackLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  @NonNull
  public final RadioButton opinionBackBug;

  @NonNull
  public final LinearLayout opinionBackLinear;

  @NonNull
  public final RadioButton opinionBackOther;

  @NonNull
  public final TextView opinionBackSubmit;

  @NonNull
  public final RadioButton opinionBackSuggest;

  @NonNull
  public final EditText opinionBackText;

  @NonNull
  public final RadioGroup opinionBackTypeGroup;

  @NonNull
  public final TextView tvWeChatNum;

  /**
   * Registering includeToolbar with setContainedBinding makes rebinds requested by the toolbar go
   * through this binding. The other views are stored as plain references with no observation.
   */
  protected ActivityOpinionBackLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarLayoutBlackBinding includeToolbar, RadioButton opinionBackBug,
      LinearLayout opinionBackLinear, RadioButton opinionBackOther, TextView opinionBackSubmit,
      RadioButton opinionBackSuggest, EditText opinionBackText, RadioGroup opinionBackTypeGroup,
      TextView tvWeChatNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.opinionBackBug = opinionBackBug;
    this.opinionBackLinear = opinionBackLinear;
    this.opinionBackOther = opinionBackOther;
    this.opinionBackSubmit = opinionBackSubmit;
    this.opinionBackSuggest = opinionBackSuggest;
    this.opinionBackText = opinionBackText;
    this.opinionBackTypeGroup = opinionBackTypeGroup;
    this.tvWeChatNum = tvWeChatNum;
  }

  /**
   * Delegates with the default component; root provides layout parameters, and attachToRoot
   * decides whether the tree is added to root.
   */
  @NonNull
  public static ActivityOpinionBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate paths end here or in the two-argument variant, which pass this layout's id to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityOpinionBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpinionBackLayoutBinding>inflateInternal(inflater, R.layout.activity_opinion_back_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned tree is detached and uses default layout
   * parameters.
   */
  @NonNull
  public static ActivityOpinionBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpinionBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOpinionBackLayoutBinding>inflateInternal(inflater, R.layout.activity_opinion_back_layout, null, false, component);
  }

  /**
   * Binds an existing view; the cast succeeds only if that view was inflated from
   * activity_opinion_back_layout.
   */
  public static ActivityOpinionBackLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpinionBackLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOpinionBackLayoutBinding)bind(component, view, R.layout.activity_opinion_back_layout);
  }
}
