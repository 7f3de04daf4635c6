/*
 * Typed holder for the change-password screen. It exposes the old, new and confirm password
 * inputs, the new-password hide toggle, the save button and the included black toolbar binding.
 * Static inflate and bind methods return instances for R.layout.activity_alter_pwd. A subclass
 * passes the views through the protected constructor, which also registers the toolbar as a child
 * binding.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

/**
 * Binding for the activity_alter_pwd layout.
 */
public abstract class ActivityAlterPwdBinding extends ViewDataBinding {
  /**
   * The confirmation input, which is separate from alterNewPwdInput.
   */
  @NonNull
  public final EditText alterAffirmPwdInput;

  /**
   * An ImageView placed next to the new-password input. This class attaches no behaviour to it.
   */
  @NonNull
  public final ImageView alterNewPwdHide;

  @NonNull
  public final EditText alterNewPwdInput;

  @NonNull
  public final EditText alterOldPwdInput;

  @NonNull
  public final TextView alterPwdSave;

  @NonNull
  public final ToolbarLayoutBlackBinding includeToolbar;

  /**
   * Three EditText parameters share one type, so passing them in the wrong order would compile but
   * swap the old, new and confirm inputs. The alphabetical order is affirm, then new, then old.
   */
  protected ActivityAlterPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText alterAffirmPwdInput, ImageView alterNewPwdHide, EditText alterNewPwdInput,
      EditText alterOldPwdInput, TextView alterPwdSave, ToolbarLayoutBlackBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alterAffirmPwdInput = alterAffirmPwdInput;
    this.alterNewPwdHide = alterNewPwdHide;
    this.alterNewPwdInput = alterNewPwdInput;
    this.alterOldPwdInput = alterOldPwdInput;
    this.alterPwdSave = alterPwdSave;
    this.includeToolbar = includeToolbar;
    // Registers the toolbar as contained, so rebinding and the lifecycle owner reach it through
    // this parent.
    setContainedBinding(this.includeToolbar);
  }

  @NonNull
  public static ActivityAlterPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAlterPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to activity_alter_pwd. root and attachToRoot go straight to the
    // inflater.
    return ViewDataBinding.<ActivityAlterPwdBinding>inflateInternal(inflater, R.layout.activity_alter_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlterPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends up inflating with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAlterPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlterPwdBinding>inflateInternal(inflater, R.layout.activity_alter_pwd, null, false, component);
  }

  public static ActivityAlterPwdBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlterPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_alter_pwd.
    return (ActivityAlterPwdBinding)bind(component, view, R.layout.activity_alter_pwd);
  }
}
