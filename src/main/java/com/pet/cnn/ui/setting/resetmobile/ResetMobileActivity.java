/*
 * Changes the account's phone number with an SMS code. Tapping get-code sends the typed number to
 * ResetMobilePresenter.sendSms; a successful reply stores its message as the code key and starts a
 * 60-second countdown driven by mHandler. Submit checks the number and code lengths and calls
 * resetMobile with the stored key, and the result comes back through resetMobile. On success it
 * stores the new phone number and token, closes the earlier verification screens and finishes
 * itself one second later.
 */
package com.pet.cnn.ui.setting.resetmobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ActivityResetMobileLayoutBinding;
import com.dalsavel.metaverseimg.utils.EarthActivityManager;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.pet.cnn.ui.login.verify.LoginSmsModel;
import com.pet.cnn.ui.setting.pwdverify.PwdVerifyActivity;
import com.pet.cnn.ui.setting.resetverify.ResetVerifyActivity;
import com.pet.cnn.util.LoadingUtil;
import com.pet.cnn.util.TextUtil;

public class ResetMobileActivity extends BaseActivity<ActivityResetMobileLayoutBinding, ResetMobilePresenter> implements View.OnClickListener, ResetMobileView {

    /**
     * Seconds left on the get-code countdown; it rests at 60 and is reset to 60 when the countdown
     * ends.
     */
    private int time = 60;
    private String phoneNumber;
    private String verifyCode;
    /**
     * Set only from a successful sendSmS reply and sent as validCodeKey on submit, so it is null
     * if submit is tapped before any code was sent.
     */
    private String key;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each tick lowers time by one and reposts itself a second later. Starting at
                    // 60 the button reads 59s, 58s down to 0s; the tick after 0s restores the
                    // label and makes the button clickable again, about 61 seconds after the code
                    // was sent.
                    if (time > 0) {
                        time = time - 1;
                        mBinding.resetMobileGetCode.setText(time + "s");
                        mBinding.resetMobileGetCode.setClickable(false);
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        time = 60;
                        mBinding.resetMobileGetCode.setText("获取验证码");
                        mBinding.resetMobileGetCode.setClickable(true);
                    }
                    break;
                // Posted from resetMobile after a successful change.
                case 2:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar(this, mBinding.includeToolbar.statusView);
        initView();
        initData();
    }

    @Override
    protected ResetMobilePresenter createPresenter() {
        return new ResetMobilePresenter(this);
    }


    @Override
    public void netWorkError(int errorType) {
        ToastUtil.showAnimToast(this, R.string.net_work_error);
    }

    private void initData() {
    }


    protected int getRootViewId() {
        return R.layout.activity_reset_mobile_layout;
    }


    private void initView() {
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);
        mBinding.resetMobileGetCode.setOnClickListener(this);
        mBinding.resetMobileSubmit.setOnClickListener(this);
        mBinding.resetMobileClearPhone.setOnClickListener(this);
        mBinding.resetMobilePhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The submit button is enabled only when TextUtil.isEmptyLength accepts the phone
                // field against 11 and the code field against 6.
                if (TextUtil.isEmptyLength(mBinding.resetMobilePhoneNumber, 11) && TextUtil.isEmptyLength(mBinding.resetMobileVerifyCode, 6)) {
                    mBinding.resetMobileSubmit.setEnabled(true);
                } else {
                    mBinding.resetMobileSubmit.setEnabled(false);
                }
                if (MetaStringUtils.isEmpty(mBinding.resetMobilePhoneNumber.getText())) {
                    mBinding.resetMobileClearPhone.setVisibility(View.GONE);
                } else {
                    mBinding.resetMobileClearPhone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Needed as well as the phone watcher so that typing the code also re-evaluates the submit
        // button.
        mBinding.resetMobileVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtil.isEmptyLength(mBinding.resetMobilePhoneNumber, 11) && TextUtil.isEmptyLength(mBinding.resetMobileVerifyCode, 6)) {
                    mBinding.resetMobileSubmit.setEnabled(true);
                } else {
                    mBinding.resetMobileSubmit.setEnabled(false);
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
            case R.id.resetMobileClearPhone:
                mBinding.resetMobilePhoneNumber.setText("");
                break;
            case R.id.resetMobileGetCode:
                // The number is sent as typed; length checks only run on submit.
                phoneNumber = mBinding.resetMobilePhoneNumber.getText().toString();
                mPresenter.sendSms(phoneNumber);
                break;
            case R.id.resetMobileSubmit:
                phoneNumber = mBinding.resetMobilePhoneNumber.getText().toString();
                verifyCode = mBinding.resetMobileVerifyCode.getText().toString();
                // Lengths are checked again here, exactly 11 for the number and 6 for the code, so
                // submit does not depend on the button's enabled state alone.
                if (phoneNumber == null || phoneNumber.length() != 11) {
                    ToastUtil.showAnimToast(this, "输入的手机号不正确");
                    return;
                }
                if (verifyCode == null || verifyCode.length() != 6) {
                    ToastUtil.showAnimToast(this, "验证码输入有误");
                    return;
                }
                // The key from the last successful code request goes with the code so the server
                // can match the two.
                mPresenter.resetMobile(phoneNumber, key, verifyCode);
                break;
            default:
        }
    }


    @Override
    public void resetMobile(NewResetMobileModel model, String phoneNumber) {
        // The result fields are read only when code is 200. The finish message is delayed one
        // second so the success toast and the updates below run before the screen closes.
        if (model.code == 200) {
            mHandler.sendEmptyMessageDelayed(2, 1000);
            ToastUtil.showAnimToast(this, "修改成功");
            UserInfoManager.getInstance().updateUserPhone(model.result.memberInfo.mobile);
            UserInfoManager.getInstance().updateToken(model.result.token);
            // Closing the earlier verification screens means finishing this one returns past them
            // instead of back into the verification flow.
            EarthActivityManager.getManager().finishActivity(ResetVerifyActivity.class);
            EarthActivityManager.getManager().finishActivity(PwdVerifyActivity.class);
        } else if (model.code == 60017) {
            ToastUtil.showAnimToast(this, "验证码错误，请重新输入");
        } else {
            ToastUtil.showAnimToast(this, model.message);
        }
    }


    @Override
    public void sendSmS(LoginSmsModel loginSmsModel) {
        if (loginSmsModel.code == 200) {
            // The reply's message field carries the code key that resetMobile later sends.
            key = loginSmsModel.message;
            // A one-millisecond delay starts the countdown almost at once, and the first tick
            // shows 59s.
            mHandler.sendEmptyMessageDelayed(1, 1);
            ToastUtil.showAnimToast(this, "验证码已发送");
        } else {
            ToastUtil.showAnimToast(this, loginSmsModel.message);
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
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks and the delayed finish are removed so that none of them runs against the
        // binding after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
            mHandler = null;
        }
    }
}
