/*
 * Screen that binds a phone number to an account after an outside login, using the profile extras
 * (icon URL, name, gender, uid, loginAction) read from the launching intent. The user types an
 * 11-character phone and a 6-character code. The code button asks the presenter for an SMS, and
 * the bind button submits everything together with the key that the SMS response returned. A
 * Handler ticks the resend countdown in the shared field time, and onStart and onStop pause and
 * resume that countdown. A successful bind stores the user in UserInfoManager, posts the
 * LoginModel on EventBus, returns RESULT_OK and finishes. Leaving by the back key or the toolbar
 * arrow goes through a confirmation dialog.
 */
package com.pet.cnn.ui.bindPhone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.FindPhoneAcyivityLayoutBinding;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.pet.cnn.ui.DialogHintInterface;
import com.pet.cnn.ui.login.verify.LoginModel;
import com.pet.cnn.ui.login.verify.LoginSmsModel;
import com.pet.cnn.util.DialogUtil;
import com.pet.cnn.util.LoadingUtil;
import com.pet.cnn.util.TextUtil;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity<FindPhoneAcyivityLayoutBinding, BindPhonePresenter> implements BindPhoneView, View.OnClickListener, DialogHintInterface {

    private String phoneNumber, verifyCode;
    private LinearLayout bindOutLinear;
    /**
     * Seconds left before another code can be requested; 60 means no countdown is running, and
     * onStart relies on that.
     */
    private int time = 60;
    /**
     * Set from the message of a successful SMS response and sent as validCodeKey when binding; it
     * stays null until a send succeeds.
     */
    private String key;
    private Intent intent;

    //外部请求
    private String iconurl;
    private String name;
    private String gender;
    private String unionid;
    /**
     * Defaults to -1 when the extra is absent; it is copied into LoginModel.intentAction before
     * the event is posted.
     */
    private int fromAction;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (time > 0) {
                time--;
                mBinding.bindGetCode.setText(time + "s");
                mBinding.bindGetCode.setClickable(false);
                mHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                time = 60;
                mBinding.bindGetCode.setText("获取验证码");
                mBinding.bindGetCode.setClickable(true);
            }
        }
    };

    @Override
    protected int getRootViewId() {
        return R.layout.find_phone_acyivity_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar(this, mBinding.includeToolbar.statusView);

        intent = getIntent();
        iconurl = intent.getStringExtra("iconurl");
        name = intent.getStringExtra("name");
        gender = intent.getStringExtra("gender");
        unionid = intent.getStringExtra("uid");
        fromAction = intent.getIntExtra("loginAction", -1);

        bindOutLinear = (LinearLayout) find(R.id.bindOutLinear);

        // The bind button stays disabled until checkLoginBtnStatus finds both fields acceptable.
        mBinding.bindBt.setText("立即绑定");
        mBinding.bindBt.setClickable(false);
        mBinding.bindBt.setEnabled(false);
        mBinding.loginClearPhone.setOnClickListener(this);
        mBinding.bindBt.setOnClickListener(this);
        mBinding.bindGetCode.setOnClickListener(this);
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);

        mBinding.bindPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit of either field, so deleting a character disables the button
                // again.
                checkLoginBtnStatus();
                if (s != null && s.toString().length() > 0) {
                    mBinding.loginClearPhone.setVisibility(View.VISIBLE);
                } else {
                    mBinding.loginClearPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBinding.bindVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    public void netWorkError(int errorCode) {
        ToastUtil.showAnimToast(this, R.string.net_work_error);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.loginClearPhone:
                mBinding.bindPhoneNumber.setText("");
                break;
            case R.id.bindBt:
                phoneNumber = mBinding.bindPhoneNumber.getText().toString();
                verifyCode = mBinding.bindVerifyCode.getText().toString();
                // Only exact lengths are checked here (11 and 6); the content of the text is not
                // checked.
                if (phoneNumber == null || phoneNumber.length() != 11) {
                    ToastUtil.showAnimToast(this, "输入的手机号不正确");
                    return;
                }
                if (verifyCode == null || verifyCode.length() != 6) {
                    ToastUtil.showAnimToast(this, "验证码输入有误");
                    return;
                }
                int sex;
                // "男" maps to 1 and "女" to 2; anything else maps to 0, which the presenter leaves
                // out of the request.
                if (gender.equals("男")) {
                    sex = 1;
                } else if (gender.equals("女")) {
                    sex = 2;
                } else {
                    sex = 0;
                }

                mPresenter.bindPhone(phoneNumber, key, verifyCode, sex, name, iconurl, unionid);

                break;
            case R.id.bindGetCode:

                phoneNumber = mBinding.bindPhoneNumber.getText().toString();

                // The number is sent as typed, with no length check on this path.
                mPresenter.sendSms(phoneNumber);

                break;
            case R.id.titleLeftImage:
                // Same dialog as the back key; the screen closes only if dialogCallBack later
                // receives 1.
                DialogUtil.showMobileDialog(this, 0, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendSmS(LoginSmsModel loginSmsModel) {
        // On code 200 the message field holds the key, not display text; on any other code it is
        // shown to the user.
        if (loginSmsModel.code == 200) {
            key = loginSmsModel.message;
            // The countdown starts only after a successful send, so a failed request leaves the
            // button clickable.
            mHandler.sendEmptyMessageDelayed(1, 1000);
            ToastUtil.showAnimToast(this, "验证码已发送");
        } else {
            ToastUtil.showAnimToast(this, loginSmsModel.message);
        }
    }

    /**
     * Each failed check disables the button and returns early, so the button is enabled only when
     * the phone field passes the 11 check and the code field passes the 6 check.
     */
    private void checkLoginBtnStatus() {

        if (!TextUtil.isEmptyLength(mBinding.bindPhoneNumber, 11)) {
            mBinding.bindBt.setEnabled(false);
            mBinding.bindBt.setClickable(false);
            return;
        }

        if (!TextUtil.isEmptyLength(mBinding.bindVerifyCode, 6)) {
            mBinding.bindBt.setEnabled(false);
            mBinding.bindBt.setClickable(false);
            return;
        }

        mBinding.bindBt.setEnabled(true);
        mBinding.bindBt.setClickable(true);
    }

    @Override
    public void bindPhone(LoginModel loginModel) {

        if (loginModel.code == 200) {
            saveUserInfo(loginModel);

            // User info is saved first; the model then carries the caller's loginAction to whoever
            // receives the event.
            loginModel.intentAction = fromAction;

            EventBus.getDefault().post(loginModel);

            // Returns the launching intent as the result data, still holding the extras it arrived
            // with.
            setResult(RESULT_OK, intent);

            finish();
        } else {
            ToastUtil.showAnimToast(this, loginModel.message);
        }
    }

    private void saveUserInfo(LoginModel loginModel) {
        UserInfoManager userInfo = UserInfoManager.getInstance();
        userInfo.updateToken(loginModel.result.token);
        userInfo.updateUserId(loginModel.result.memberInfo.id);
        userInfo.updateUserPhone(loginModel.result.memberInfo.mobile);
        userInfo.updateUserName(loginModel.result.memberInfo.nickName);
        userInfo.updateUserSex(loginModel.result.memberInfo.sex);
        userInfo.updateUserIcon(loginModel.result.memberInfo.avatar);

        // The third-party login flag is true exactly when thirdCnnOpenId is non-empty.
        userInfo.updateIsThirdLogin(!MetaStringUtils.isEmpty(loginModel.result.memberInfo.thirdCnnOpenId));
        userInfo.updateWxUnionId(MetaStringUtils.getStringIfEmpty(loginModel.result.memberInfo.thirdCnnOpenId));

        userInfo.updateHasPwd(loginModel.result.memberInfo.hasPassword);
    }

    @Override
    public void showLoading() {
        LoadingUtil.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtil.hideDismiss();
    }

    /**
     * Time below 60 means onStop cut a countdown short; the hasMessages check keeps two tick
     * chains from running at once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Continues a countdown that was interrupted by onStop.
        if (time < 60 && !mHandler.hasMessages(1)) {
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Dropping the pending tick freezes time at its current value, so the countdown pauses while
     * the screen is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mHandler != null) {
            mHandler.removeMessages(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back key never finishes directly; it opens the same confirmation dialog as the toolbar
     * arrow.
     */
    @Override
    public void onBackPressed() {
        DialogUtil.showMobileDialog(this, 0, this);
    }

    /**
     * Only 1 closes the screen; any other value leaves it open.
     */
    @Override
    public void dialogCallBack(int positiveOrNeg) {
        if (positiveOrNeg == 1) {
            finish();
        }
    }
}
