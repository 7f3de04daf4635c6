/*
 * Concrete binding for the login layout. It scans the inflated tree once into a 25-slot array
 * guided by static id and include tables, then passes the typed slots to the parent constructor.
 * The class holds no variables, so its job is keeping the two included agreement bindings in step:
 * invalidation, pending checks, the lifecycle owner and binding passes each go to both. A change
 * reported by either include sets that include's bit in mDirtyFlags under this instance's lock,
 * and the next pass runs both includes.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.R;

public class LoginActivityLayoutBindingImpl extends LoginActivityLayoutBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // The 25 slots are the root at 0, an unnamed LinearLayout at 1, the two includes at 2 and 3,
    // and the 21 id'd views at 4 to 24.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
    // The first argument is the slot of the containing view: the root at slot 0 holds the
    // agreement include, stored in slot 3.
    sIncludes.setIncludes(0, 
            new String[] {"agreement_privacy_layout"},
            new int[] {3},
            new int[] {R.layout.agreement_privacy_layout});
    // The LinearLayout at slot 1 holds the popup include, stored in slot 2, so the includes' slot
    // numbers are in the opposite order to their containers.
    sIncludes.setIncludes(1, 
            new String[] {"agreement_privacy_layout_popup"},
            new int[] {2},
            new int[] {R.layout.agreement_privacy_layout_popup});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.bgVideo, 4);
    sViewsWithIds.put(R.id.ivForeground, 5);
    sViewsWithIds.put(R.id.blurView, 6);
    sViewsWithIds.put(R.id.loginOutSV, 7);
    sViewsWithIds.put(R.id.loginCloseIcon, 8);
    sViewsWithIds.put(R.id.passLoginTv, 9);
    sViewsWithIds.put(R.id.tvHelloLogin, 10);
    sViewsWithIds.put(R.id.forgetDes, 11);
    sViewsWithIds.put(R.id.loginPhoneTitle, 12);
    sViewsWithIds.put(R.id.loginPhoneNumber, 13);
    sViewsWithIds.put(R.id.loginClearPhone, 14);
    sViewsWithIds.put(R.id.rlVerifyOut, 15);
    sViewsWithIds.put(R.id.loginVerifyCode, 16);
    sViewsWithIds.put(R.id.loginGetCode, 17);
    sViewsWithIds.put(R.id.rlPwdOut, 18);
    sViewsWithIds.put(R.id.passLoginVerifyCode, 19);
    sViewsWithIds.put(R.id.passLoginHide, 20);
    sViewsWithIds.put(R.id.loginBt, 21);
    sViewsWithIds.put(R.id.passLoginForget, 22);
    sViewsWithIds.put(R.id.loginWeChart, 23);
    sViewsWithIds.put(R.id.ivWeChat, 24);
  }

  /**
   * Holds the popup include in slot 1 and has no id; it is kept so its tag can be cleared.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public LoginActivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 25 must match the size given to sIncludes, or the include slots fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private LoginActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Observed field 0 is includeClause and field 1 is includeClausePopup, which is how
    // onFieldChange tells them apart. rlParent comes from slot 0, so it is the root view.
    super(bindingComponent, root, 2, (com.pet.cnn.ui.login.verify.MyScalableVideoView) bindings[4],
        (com.dalsavel.metaverseimg.view.RealtimeBlurView) bindings[6], (android.widget.TextView) bindings[11],
        (com.dalsavel.metaverseimg.databinding.AgreementPrivacyLayoutBinding) bindings[3], (com.dalsavel.metaverseimg.databinding.AgreementPrivacyLayoutPopupBinding) bindings[2], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[24], (androidx.appcompat.widget.AppCompatTextView) bindings[21], (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[8], (android.widget.TextView) bindings[17], (android.widget.ScrollView) bindings[7], (com.dalsavel.metaverseimg.view.NoLeakEditText) bindings[13], (android.widget.TextView) bindings[12], (com.dalsavel.metaverseimg.view.NoLeakEditText) bindings[16], (android.widget.RelativeLayout) bindings[23], (android.widget.TextView) bindings[22], (android.widget.ImageView) bindings[20], (android.widget.TextView) bindings[9], (com.dalsavel.metaverseimg.view.NoLeakEditText) bindings[19], (android.widget.RelativeLayout) bindings[0], (android.widget.RelativeLayout) bindings[18], (android.widget.RelativeLayout) bindings[15], (android.widget.TextView) bindings[10]);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // The root reached through rlParent and the slot 1 layout both lose their tags, so neither is
    // read as an unbound layout tag again.
    this.rlParent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 sets the full-rebind bit and drops both include bits.
        mDirtyFlags = 0x4L;
    }
    // The popup is invalidated before the clause, the same order executeBindings runs them in.
    includeClausePopup.invalidateAll();
    includeClause.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks stop at the first pending source: own bits, then the popup, then the clause.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeClausePopup.hasPendingBindings()) {
        return true;
    }
    if (includeClause.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Both includes get the same owner, so any lifecycle-aware values in them follow this screen.
    super.setLifecycleOwner(lifecycleOwner);
    includeClausePopup.setLifecycleOwner(lifecycleOwner);
    includeClause.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local id chooses which include is reporting. Each cast relies on the id order given by
    // the constructor's field count.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeClause((com.dalsavel.metaverseimg.databinding.AgreementPrivacyLayoutBinding) object, fieldId);
      case 1 :
        return onChangeIncludeClausePopup((com.dalsavel.metaverseimg.databinding.AgreementPrivacyLayoutPopupBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeClause(
      com.dalsavel.metaverseimg.databinding.AgreementPrivacyLayoutBinding IncludeClause,
      int fieldId) {
    // A whole-object change, field id 0, in the agreement include sets bit 0x1 and requests a
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeClausePopup(
      com.dalsavel.metaverseimg.databinding.AgreementPrivacyLayoutPopupBinding IncludeClausePopup,
      int fieldId) {
    // The popup include uses bit 0x2, so each include keeps its own bit.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags together, so bits set during the pass survive for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Runs pending work in the popup include, then the agreement include.
    executeBindingsOn(includeClausePopup);
    executeBindingsOn(includeClause);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables here; the value is not stored, and every id reports true.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeClause
      flag 1 (0x2L): includeClausePopup
      flag 2 (0x4L): null
  flag mapping end*/
}
