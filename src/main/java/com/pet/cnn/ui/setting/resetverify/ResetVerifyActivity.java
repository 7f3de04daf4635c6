/*
 * Handles the first step of changing the bound phone number: it shows the current number masked,
 * requests an SMS code for it and checks the code the user types before opening
 * ResetMobileActivity. The sendSms reply carries a key in its message field, which is stored and
 * sent back with the code, so a code must be requested before submitting. A successful send also
 * starts a 60-second countdown on the request button through mHandler, which onDestroy clears.
 */
package com.pet.cnn.ui.setting.resetverify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ActivityResetVerifyLayoutBinding;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.pet.cnn.ui.DialogHintInterface;
import com.pet.cnn.ui.login.verify.LoginSmsModel;
import com.pet.cnn.ui.setting.resetmobile.ResetMobileActivity;
import com.pet.cnn.util.DialogUtil;
import com.pet.cnn.util.LoadingUtil;

public class ResetVerifyActivity extends BaseActivity<ActivityResetVerifyLayoutBinding, ResetVerifyPresenter>
        implements View.OnClickListener, ResetVerifyView, DialogHintInterface {

    /**
     * Seconds left on the resend countdown; 60 is both the start value and the value restored when
     * the countdown ends.
     */
    private int time = 60;
    private String mobile;
    /**
     * Validation key from the last successful sendSms reply; it stays null until a code has been
     * sent on this screen.
     */
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar(this, mBinding.includeToolbar.statusView);
        initView();
        initData();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_reset_verify_layout;
    }

    @Override
    protected ResetVerifyPresenter createPresenter() {
        return new ResetVerifyPresenter(this);
    }


    @Override
    public void netWorkError(int showApiError) {
        ToastUtil.showAnimToast(this, R.string.net_work_error);
    }

    private void initData() {
        mobile = UserInfoManager.getInstance().getUserPhone();
        if (!TextUtils.isEmpty(mobile)) {
            // Keeps the first three characters and everything from index 7, so 12345678901 becomes
            // 123****8901; substring(7) needs the number to have at least seven characters.
            String phone = mobile.substring(0, 3) + "****" + mobile.substring(7);
            mBinding.resetVerifyMobile.setText("当前绑定手机号 " + phone);
        }
    }

    private void initView() {
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);
        mBinding.resetGetVerify.setOnClickListener(this);
        mBinding.resetVerifyMobileClose.setOnClickListener(this);
        mBinding.resetVerifySubmit.setOnClickListener(this);
        mBinding.resetVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled from six characters, but the click handler still requires
                // exactly six, so a seven-character entry enables the button and is then rejected
                // with a toast.
                if (s != null && s.length() > 5) {
                    mBinding.resetVerifySubmit.setEnabled(true);
                } else {
                    mBinding.resetVerifySubmit.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftImage:
                finish();
                break;
            case R.id.resetGetVerify:
                // The phone number is read again from UserInfoManager on each tap rather than
                // reused from initData.
                mobile = UserInfoManager.getInstance().getUserPhone();
                mPresenter.sendSms(mobile);
                break;
            case R.id.resetVerifyMobileClose:
                // This activity is passed as the DialogHintInterface, and its dialogCallBack takes
                // no action.
                DialogUtil.showMobileDialog(this, 0, this);
                break;
            case R.id.resetVerifySubmit:
                mobile = UserInfoManager.getInstance().getUserPhone();
                String verifyCode = mBinding.resetVerify.getText().toString();
                if (verifyCode == null || verifyCode.length() != 6) {
                    ToastUtil.showAnimToast(this, "验证码输入有误");
                } else {
                    // key comes from the last sendSms reply and is still null if no code was
                    // requested on this screen.
                    mPresenter.checkSms(mobile, key, verifyCode);
                }
                break;
            default:
                break;
        }
    }

    // Counts down the resend button once a second until it becomes clickable again
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick after a send lowers time by one, starting at 59s, and the tick after 0s
            // resets time to 60 and re-enables the button, so the button stays blocked for about a
            // minute.
            if (time > 0) {
                time--;
                mBinding.resetGetVerify.setText(time + "s");
                mBinding.resetGetVerify.setClickable(false);
                mHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                time = 60;
                mBinding.resetGetVerify.setText("获取验证码");
                mBinding.resetGetVerify.setClickable(true);
            }
        }
    };

    @Override
    public void sendSms(LoginSmsModel bean) {
        // Only a 200 reply stores the key and starts the countdown, and the 1 ms delay makes the
        // first tick run almost at once; any other code shows the server's message and leaves the
        // button usable.
        if (bean.code == 200) {
            key = bean.message;
            mHandler.sendEmptyMessageDelayed(1, 1);
            ToastUtil.showAnimToast(this, "验证码已发送");
        } else {
            ToastUtil.showAnimToast(this, bean.message);
        }
    }


    @Override
    public void checkSms(CheckSmsModel bean) {
        // The presenter calls this only for a 200 reply, so no result check is done here.
        startActivity(new Intent(this, ResetMobileActivity.class));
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
    public void dialogCallBack(int type) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending message 1 stops the countdown from rescheduling itself and updating the
        // binding after the screen is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeMessages(1);
            mHandler = null;
        }
    }
}
