/*
 * Lets the user set a new account password using a text field with a show/hide toggle and a save
 * button, backed by ResetPwdPresenter. Typing enables save once six characters are in. Tapping
 * save checks the text against a format rule and only then hands it to the presenter. The
 * presenter reports back through resetPwd, which on success records that the user has a password,
 * shows a toast and closes the screen one second later through mHandler.
 */
package com.pet.cnn.ui.setting.resetpwd;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ActivityResetPwdLayoutBinding;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.pet.cnn.util.LoadingUtil;

public class ResetPwdActivity extends BaseActivity<ActivityResetPwdLayoutBinding, ResetPwdPresenter> implements
        ResetPwdView, View.OnClickListener {

    /**
     * Holds the text read from the input when save is tapped; it is not set before then.
     */
    private String password;
    /**
     * True while the password is shown as plain text; it starts masked and flips on each tap of
     * the hide/show icon.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar(this, mBinding.includeToolbar.statusView);
        initView();
        initData();
    }

    private void initView() {
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);
        mBinding.resetPwdHide.setOnClickListener(this);
        mBinding.resetPwdSave.setOnClickListener(this);


        mBinding.resetPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled from six characters up, so five typed characters keep it
                // disabled and the sixth enables it; the upper limit of 16 and the character mix
                // are checked only when save is tapped.
                if (s != null && s.length() > 5) {
                    mBinding.resetPwdSave.setEnabled(true);
                } else {
                    mBinding.resetPwdSave.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_reset_pwd_layout;
    }

    @Override
    protected ResetPwdPresenter createPresenter() {
        return new ResetPwdPresenter(this);
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                finish();
            }
        }
    };

    @Override
    public void netWorkError(int showApiError) {
        ToastUtil.showAnimToast(this, R.string.net_work_error);
    }

    @Override
    public void resetPwd(ResetPwdModel bean) {
        // The presenter passes null when the request failed, which gives the generic failure
        // toast; a non-200 code shows the server's own message instead.
        if (bean != null) {
            if (bean.code == 200) {
                // Marks the locally cached user as having a password before the delayed close.
                UserInfoManager.getInstance().updateHasPwd(true);
                ToastUtil.showAnimToast(this, "密码设置成功");
                mHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                ToastUtil.showAnimToast(this, bean.message);
            }
        } else {
            ToastUtil.showAnimToast(this, "密码设置失败");
        }
    }


    @Override
    public void showLoading() {
        LoadingUtil.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtil.hideDismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftImage:
                finish();
                break;
            case R.id.resetPwdHide:
                // Changing the transformation method swaps between plain and masked text, and the
                // icon is changed to match; setSelection then puts the cursor back at the end of
                // the current text.
                if (!isShow) {
                    mBinding.resetPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBinding.resetPwdHide.setImageResource(R.mipmap.password_show_black);
                    mBinding.resetPwdInput.setSelection(mBinding.resetPwdInput.getText().toString().length());
                } else {
                    mBinding.resetPwdHide.setImageResource(R.mipmap.password_hide_black);
                    mBinding.resetPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBinding.resetPwdInput.setSelection(mBinding.resetPwdInput.getText().toString().length());
                }
                isShow = !isShow;
                break;
            case R.id.resetPwdSave:
                password = mBinding.resetPwdInput.getText().toString();
                // 6-16 non-whitespace chars, at least two kinds of characters, no Chinese characters
                if (password != null && password.matches("((?=.*\\d)(?=.*\\D)|(?=.*[a-zA-Z])(?=.*[^a-zA-Z]))(?!^.*[\\u4E00-\\u9FA5].*$)^\\S{6,16}$")) {
                    mPresenter.resetPwd(password);
                } else {
                    ToastUtil.showAnimToast(this, "设置6-16位密码，至少包括字母/数字/符号2种组合");
                }
                break;
            default:
                break;
        }
    }

    private void initData() {

    }
}
