/*
 * Lets the user confirm a phone number and password through the password-login request before the
 * phone-number reset screen opens. Two TextWatchers enable the confirm button only while both
 * input fields pass TextUtil length checks, and onClick handles the back, clear, show/hide and
 * confirm taps. The confirm tap checks the password against a local regex, then calls
 * PasswordLoginPresenter.passLogin, whose answer comes back through sendLogin. Loading and network
 * failures are shown through showLoading, hideLoading and netWorkError.
 */
package com.pet.cnn.ui.setting.pwdverify;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ActivityPwdVerifyLayoutBinding;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.pet.cnn.ui.login.password.PasswordLoginPresenter;
import com.pet.cnn.ui.login.password.PasswordLoginView;
import com.pet.cnn.ui.login.verify.LoginModel;
import com.pet.cnn.ui.login.verify.LoginSmsModel;
import com.pet.cnn.ui.setting.resetmobile.ResetMobileActivity;
import com.pet.cnn.util.LoadingUtil;
import com.pet.cnn.util.TextUtil;

public class PwdVerifyActivity extends BaseActivity<ActivityPwdVerifyLayoutBinding, PasswordLoginPresenter> implements View.OnClickListener, PasswordLoginView {

    /**
     * Both fields are read from the inputs on each confirm tap, so they hold the last submitted
     * values and not the live text.
     */
    private String password;
    private String phoneNumber;
    /**
     * True while the password field shows plain text; each tap on resetPwdHide flips it after the
     * field's display is switched.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar(this, mBinding.includeToolbar.statusView);
        initView();
        initData();
    }

    @Override
    protected PasswordLoginPresenter createPresenter() {
        return new PasswordLoginPresenter(this);
    }


    @Override
    public void netWorkError(int errorType) {
        ToastUtil.showAnimToast(this, R.string.net_work_error);
    }

    private void initData() {
    }


    protected int getRootViewId() {
        return R.layout.activity_pwd_verify_layout;
    }


    private void initView() {
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);
        mBinding.resetPwdClearPhone.setOnClickListener(this);
        mBinding.resetPwdHide.setOnClickListener(this);
        mBinding.resetPwdBt.setOnClickListener(this);
        mBinding.resetPwdPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only when TextUtil.isEmptyLength accepts the phone field
                // against 11 and the password field against 6; any other state disables it.
                if (TextUtil.isEmptyLength(mBinding.resetPwdPhoneNumber, 11) && TextUtil.isEmptyLength(mBinding.resetPwdVerifyCode, 6)) {
                    mBinding.resetPwdBt.setEnabled(true);
                } else {
                    mBinding.resetPwdBt.setEnabled(false);
                }
                // The clear icon is shown only while the phone field has text, so it disappears
                // again after the clear tap empties the field.
                if (MetaStringUtils.isEmpty(mBinding.resetPwdPhoneNumber.getText())) {
                    mBinding.resetPwdClearPhone.setVisibility(View.GONE);
                } else {
                    mBinding.resetPwdClearPhone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBinding.resetPwdVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same rule is repeated here because typing in either field must re-evaluate
                // the button; with only one watcher, editing the other field would leave it stale.
                if (TextUtil.isEmptyLength(mBinding.resetPwdPhoneNumber, 11) && TextUtil.isEmptyLength(mBinding.resetPwdVerifyCode, 6)) {
                    mBinding.resetPwdBt.setEnabled(true);
                } else {
                    mBinding.resetPwdBt.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftImage:
                finish();
                break;
            case R.id.resetPwdClearPhone:
                mBinding.resetPwdPhoneNumber.setText("");
                break;
            case R.id.resetPwdHide:
                if (!isShow) {
                    mBinding.resetPwdVerifyCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBinding.resetPwdHide.setBackgroundResource(R.mipmap.password_show_black);
                    // Changing the transformation method moves the caret, so it is put back after
                    // the last character in both branches.
                    mBinding.resetPwdVerifyCode.setSelection(mBinding.resetPwdVerifyCode.getText().toString().length());
                } else {
                    mBinding.resetPwdHide.setBackgroundResource(R.mipmap.password_hide_black);
                    mBinding.resetPwdVerifyCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBinding.resetPwdVerifyCode.setSelection(mBinding.resetPwdVerifyCode.getText().toString().length());
                }
                isShow = !isShow;
                break;
            case R.id.resetPwdBt:
                password = mBinding.resetPwdVerifyCode.getText().toString();
                phoneNumber = mBinding.resetPwdPhoneNumber.getText().toString();
                // Accepts 6 to 16 non-whitespace characters that contain a digit and a non-digit,
                // or a letter and a non-letter, and no characters in the U+4E00 to U+9FA5 range.
                // For example "abc123" passes, while "123456" and "abcdef" fail.
                String pwdRule = "((?=.*\\d)(?=.*\\D)|(?=.*[a-zA-Z])(?=.*[^a-zA-Z]))(?!^.*[\\u4E00-\\u9FA5].*$)^\\S{6,16}$";
                if (password == null || !password.matches(pwdRule)) {
                    ToastUtil.showAnimToast(this, "密码格式有误");
                    return;
                }
                // The request result arrives asynchronously in sendLogin.
                mPresenter.passLogin(phoneNumber, password);
                break;
        }
    }

    @Override
    public void sendLogin(LoginModel loginModel, boolean isPhone) {
        // On a non-null model this screen stays open underneath ResetMobileActivity; that activity
        // closes it through EarthActivityManager once the new number is saved.
        if (loginModel != null) {
            ToastUtil.showAnimToast(this, "密码验证成功");
            Intent intent = new Intent(this, ResetMobileActivity.class);
            startActivity(intent);
        }
    }

    /**
     * No click on this screen asks for an SMS code, so nothing is done here.
     */
    @Override
    public void sendSmS(LoginSmsModel loginSmsModel) {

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
    protected void onDestroy() {
        super.onDestroy();
    }
}
