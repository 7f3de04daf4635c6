/*
 * Lets the user set a new password by phone number, SMS code and new password. Tapping the code
 * button sends the number through ForgotPasswordPresenter. A successful reply comes back in
 * smsCode, which stores the returned key and starts a sixty-second countdown on mHandler. The save
 * button checks that key, the code length and a password rule before asking the presenter to
 * reset. savePsd then closes the screen for one result code. Alongside this, the screen plays a
 * looping, muted background video and shows blurView while a layout listener detects the soft
 * keyboard.
 */
package com.pet.cnn.ui.forgotPassword;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ForgotPasswordAcyivityLayoutBinding;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.ui.login.verify.LoginSmsModel;
import com.pet.cnn.util.LoadingUtil;
import com.pet.cnn.util.TextUtil;

import java.io.IOException;

public class ForgotPassWordActivity extends BaseActivity<ForgotPasswordAcyivityLayoutBinding, ForgotPasswordPresenter> implements ForgotPasswordView, View.OnClickListener {
    /**
     * Holds the last visible window frame measured by the layout listener. It starts as an
     * all-zero Rect, so the first measurement is only recorded and is never treated as a keyboard
     * change.
     */
    private Rect ivChatRect;
    /**
     * Seconds left before the code button is enabled again. The handler counts it down from 60 and
     * sets it back to 60 when it reaches zero.
     */
    private int time = 60;
    private boolean isMute = true;
    private String phoneNumber;
    private String verifyCode;
    /**
     * Filled from the message of a send-code response with code 200 and sent along with the reset
     * request. The save click refuses to go on while it is empty.
     */
    private String key;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Trace: the first tick after a successful send turns 60 into 59 and shows
                    // "59s". The tick after "0s" finds time at 0, restores the label and enables
                    // the button, so the button stays disabled for about a minute.
                    if (time > 0) {
                        time--;
                        mBinding.forgetGetCode.setText(time + "s");
                        mBinding.forgetGetCode.setEnabled(false);
                        // Each tick schedules the next one a second later, so the chain ends only
                        // through the else branch.
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        time = 60;
                        mBinding.forgetGetCode.setText("获取验证码");
                        mBinding.forgetGetCode.setEnabled(true);
                    }
                    break;
                case 2:
                    ForgotPassWordActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        // The Rect must exist before initView registers the layout listener that reads it.
        ivChatRect = new Rect();
        initView();
        initBgVideoData();
    }

    /**
     * 沉浸式初始化
     */
    private void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final View decorView = getWindow().getDecorView();
            // Replaces the top system inset with 0 so content is laid out under the transparent
            // status bar. initView gives the status bar height back as the top margin of
            // loginOutSV.
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            });
            // Asks for insets to be dispatched again so the listener applies to the window as it
            // is now.
            ViewCompat.requestApplyInsets(decorView);
            // 透明状态栏图标
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
        // The layout flags draw the content behind the status bar while keeping the layout stable
        // when system bars change.
        int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(uiOption);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
    }

    /**
     * 視圖初始化
     */
    private void initView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.loginOutSV.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight(ForgotPassWordActivity.this);
        String title = getIntent().getStringExtra("title");
        mBinding.forgetLoginHide.setOnClickListener(this);
        mBinding.forgetSaveBt.setOnClickListener(this);
        mBinding.forgetCloseIcon.setOnClickListener(this);
        mBinding.forgetGetCode.setOnClickListener(this);
        mBinding.forgetClearPhone.setOnClickListener(this);
        mBinding.forgetSaveBt.setEnabled(false);
        mBinding.tvHelloLogin.setText(title);
        String userPhone = UserInfoManager.getInstance().getUserPhone();
        mBinding.forgetPhoneNumber.setText(userPhone);
        // Puts the cursor after the prefilled number; this needs getUserPhone to return a non-null
        // string.
        mBinding.forgetPhoneNumber.setSelection(userPhone.length());
        mBinding.forgetPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit of the number is stored through updateUserPhone, including clearing
                // the field.
                UserInfoManager.getInstance().updateUserPhone(s.toString());
                // The same test runs in all three watchers, so the button reflects every field
                // after any one of them changes. The lengths 11, 6 and 6 go to
                // TextUtil.isEmptyLength for phone, code and password.
                if (TextUtil.isEmptyLength(mBinding.forgetPhoneNumber, 11) && TextUtil.isEmptyLength(mBinding.forgetVerifyCode, 6) &&
                        TextUtil.isEmptyLength(mBinding.forgetPsd, 6)) {
                    mBinding.forgetSaveBt.setEnabled(true);
                } else {
                    mBinding.forgetSaveBt.setEnabled(false);
                }
                // The clear icon is visible only while the phone field has text.
                if (MetaStringUtils.isEmpty(mBinding.forgetPhoneNumber.getText())) {
                    mBinding.forgetClearPhone.setVisibility(View.GONE);
                } else {
                    mBinding.forgetClearPhone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.forgetVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtil.isEmptyLength(mBinding.forgetPhoneNumber, 11) && TextUtil.isEmptyLength(mBinding.forgetVerifyCode, 6) &&
                        TextUtil.isEmptyLength(mBinding.forgetPsd, 6)) {
                    mBinding.forgetSaveBt.setEnabled(true);
                } else {
                    mBinding.forgetSaveBt.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.forgetPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtil.isEmptyLength(mBinding.forgetPhoneNumber, 11) && TextUtil.isEmptyLength(mBinding.forgetVerifyCode, 6) &&
                        TextUtil.isEmptyLength(mBinding.forgetPsd, 6)) {
                    mBinding.forgetSaveBt.setEnabled(true);
                } else {
                    mBinding.forgetSaveBt.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Detects the keyboard by comparing the bottom of the visible frame between successive
        // layouts, not by any keyboard callback.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                //ivChatRect（软键盘隐藏前）
                int msgRectBottom = ivChatRect.bottom;
                MetaLogs.debug("测量前：" + msgRectBottom);

                //软键盘隐藏后，获得界面隐藏后的测量高度，保存到ivChatRect
                mBinding.rlParent.getWindowVisibleDisplayFrame(ivChatRect);
                MetaLogs.debug("测量后：" + ivChatRect.bottom);

                //上一次软键盘呼出的高度小于本次，软键盘隐藏产生的监听器作用
                if (msgRectBottom != 0 && msgRectBottom < ivChatRect.bottom) {
                    monitorKeyboardHide();
                }
                //上一次软键盘隐藏的高度大于本次，软键盘呼出产生的监听器作用
                if (msgRectBottom != 0 && msgRectBottom > ivChatRect.bottom) {
                    monitorKeyboardShow();
                }
            }
        });
    }

    /**
     * 监听软键盘弹出
     */
    private void monitorKeyboardShow() {
        // Shows the blur layer while the keyboard is open; monitorKeyboardHide removes it again.
        mBinding.blurView.setVisibility(View.VISIBLE);
    }

    /**
     * 监听软键盘隐藏
     */
    private void monitorKeyboardHide() {
        mBinding.blurView.setVisibility(View.GONE);
    }

    /**
     * 视频初始化
     */
    private void initBgVideoData() {
        //播放本地视频 使用 setRawData
        try {
            mBinding.bgVideo.setRawData(R.raw.login_video);
            mBinding.bgVideo.prepare(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts playback once the player is ready and makes it loop. isMute is true
                    // from construction and is not changed here, so the volume is set to 0.
                    mBinding.bgVideo.start();
                    // 设置多媒体的循环播放
                    mp.setLooping(true);
                    // 设置静音
                    if (isMute)
                        mp.setVolume(0, 0);
                    //播放
                    else
                        mp.setVolume(1, 1);
                }
            });
        } catch (IOException e) {
            // A failure to load or prepare the video is only printed, and the screen carries on
            // without it.
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the video paused by onStop when the screen comes back.
        if (mBinding.bgVideo != null && !mBinding.bgVideo.isPlaying()) {
            mBinding.bgVideo.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mBinding.bgVideo != null && mBinding.bgVideo.isPlaying()) {
            mBinding.bgVideo.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBinding.bgVideo != null) {
            // Stops and then releases the player, so it is not used again after this.
            mBinding.bgVideo.stop();
            mBinding.bgVideo.release();
        }
    }

    @Override
    protected ForgotPasswordPresenter createPresenter() {
        return new ForgotPasswordPresenter(this);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.forgot_password_acyivity_layout;
    }

    /**
     * Whether the password is currently shown as plain text. It starts false, so the first tap on
     * the eye icon reveals it.
     */
    private boolean isShow = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetClearPhone: {
                mBinding.forgetPhoneNumber.setText("");
                break;
            }
            case R.id.forgetLoginHide: {
                if (!isShow) {
                    mBinding.forgetPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBinding.forgetLoginHide.setImageResource(R.mipmap.password_show_white);
                    // Changing the transformation method is followed by moving the cursor to the
                    // end of the password.
                    mBinding.forgetPsd.setSelection(mBinding.forgetPsd.getText().toString().length());
                } else {
                    mBinding.forgetLoginHide.setImageResource(R.mipmap.password_hide_white);
                    mBinding.forgetPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBinding.forgetPsd.setSelection(mBinding.forgetPsd.getText().toString().length());
                }
                isShow = !isShow;
                break;
            }
            case R.id.forgetCloseIcon: {
                finish();
                break;
            }
            //    获取验证码
            case R.id.forgetGetCode: {
                // Whatever is in the phone field is sent with no length check here. Only a
                // successful response disables the button, through the countdown.
                phoneNumber = mBinding.forgetPhoneNumber.getText().toString();
                mPresenter.sendSms(phoneNumber);
                break;
            }
            //    重置
            case R.id.forgetSaveBt: {
                phoneNumber = mBinding.forgetPhoneNumber.getText().toString();
                verifyCode = mBinding.forgetVerifyCode.getText().toString();
                // The checks run in order: key, then code length, then password rule. Each failure
                // shows a toast and returns without a request.
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.showAnimToast(this, "请先获取验证码");
                    return;
                }
                if (verifyCode == null || verifyCode.length() < 6) {
                    ToastUtil.showAnimToast(this, "验证码输入有误");
                    return;
                }
                String forgetPsd = mBinding.forgetPsd.getText().toString();
                // Passes 6 to 16 non-whitespace characters containing a digit and a non-digit, or
                // a letter and a non-letter, with no character in the range 4E00 to 9FA5. For
                // example, "abc123" passes, while "abcdef" and "abc12" fail.
                if (!forgetPsd.matches("((?=.*\\d)(?=.*\\D)|(?=.*[a-zA-Z])(?=.*[^a-zA-Z]))(?!^.*[\\u4E00-\\u9FA5].*$)^\\S{6,16}$")) {
                    ToastUtil.showAnimToast(this, "请设置6-16位密码，至少包括字母/数字/符号2种组合");
                    return;
                }
                mPresenter.resetPsd(phoneNumber, forgetPsd, verifyCode, key);
                break;
            }
        }
    }

    /**
     * 获取验证码
     *
     * @param model
     */
    @Override
    public void smsCode(LoginSmsModel model) {
        // On 200 the message field carries the key rather than display text, and the first
        // countdown tick runs after 1 ms. Any other code shows the message as a toast and starts
        // no countdown.
        if (model.code == 200) {
            key = model.message;
            MetaLogs.s("  keykey " + key);
            mHandler.sendEmptyMessageDelayed(1, 1);
            ToastUtil.showAnimToast(this, "验证码已发送");
        } else {
            ToastUtil.showAnimToast(this, model.message);
        }
    }


    /**
     * 重置
     *
     * @param model
     */
    @Override
    public void savePsd(LoginSmsModel model) {
        // Code 40004 is handled as completion: the toast is shown, then message 2 closes the
        // screen 500 ms later. Any other code leaves the screen open.
        if (model.code == 40004) {
            ToastUtil.showAnimToast(this, model.message);
            mHandler.sendEmptyMessageDelayed(2, 500);
        } else {
            ToastUtil.showAnimToast(this, model.message);
        }
    }

    @Override
    public void netWorkError(int errorCode) {
        // errorCode is not used; the toast always shows the same string resource.
        ToastUtil.showAnimToast(this, R.string.net_work_error);
    }

    @Override
    public void showLoading() {
        LoadingUtil.showLoading(ForgotPassWordActivity.this);
    }

    @Override
    public void hideLoading() {
        LoadingUtil.hideDismiss();
    }
}
