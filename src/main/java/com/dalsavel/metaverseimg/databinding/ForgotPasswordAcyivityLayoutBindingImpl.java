/*
 * Creates the concrete binding for forgot_password_acyivity_layout. It maps thirteen slots, the
 * root RelativeLayout at 0 and twelve id-bearing views at 1 to 12, and passes them to the abstract
 * constructor. There are no variables, includes or observed fields, so the single dirty bit only
 * says that an initial rebind is pending, and executeBindings just clears it.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.R;

public class ForgotPasswordAcyivityLayoutBindingImpl extends ForgotPasswordAcyivityLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes, so only the id table drives slot mapping.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow layout order, for example bgVideo at 1, forgetCloseIcon at 4 and
        // forgetSaveBt at 12, within the thirteen-slot array built below.
        sViewsWithIds.put(R.id.bgVideo, 1);
        sViewsWithIds.put(R.id.blurView, 2);
        sViewsWithIds.put(R.id.loginOutSV, 3);
        sViewsWithIds.put(R.id.forgetCloseIcon, 4);
        sViewsWithIds.put(R.id.tvHelloLogin, 5);
        sViewsWithIds.put(R.id.forgetPhoneNumber, 6);
        sViewsWithIds.put(R.id.forgetClearPhone, 7);
        sViewsWithIds.put(R.id.forgetVerifyCode, 8);
        sViewsWithIds.put(R.id.forgetGetCode, 9);
        sViewsWithIds.put(R.id.forgetPsd, 10);
        sViewsWithIds.put(R.id.forgetLoginHide, 11);
        sViewsWithIds.put(R.id.forgetSaveBt, 12);
    }

    public ForgotPasswordAcyivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ForgotPasswordAcyivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments reorder the slots into the parent's alphabetical parameter list; for
        // example forgetClearPhone is slot 7 but the third view parameter, and a wrong index
        // either throws ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0
            , (com.pet.cnn.ui.login.verify.MyScalableVideoView) bindings[1]
            , (com.dalsavel.metaverseimg.view.RealtimeBlurView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.dalsavel.metaverseimg.view.NoLeakEditText) bindings[6]
            , (com.dalsavel.metaverseimg.view.NoLeakEditText) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (com.dalsavel.metaverseimg.view.NoLeakEditText) bindings[8]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's layout tag once mapping has read it.
        this.rlParent.setTag(null);
        // Tags the root with this binding so that bind and later lookups find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are no observed fields, so every change notice is
        // declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
