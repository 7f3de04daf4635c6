/*
 * Runs the login screen, which supports phone plus SMS code, phone plus password, and WeChat
 * authorization. Text watchers enable the login button as fields change, and clicks pass through
 * `onClick` to `LoginPresenter`. The presenter replies through the `LoginView` callbacks
 * `sendSmS`, `sendLogin` and `netWorkError`. A successful login saves the member data in
 * `UserInfoManager`, finishes the screen and posts the `LoginModel` on EventBus. A first WeChat
 * login instead opens `BindPhoneActivity` and waits for its result. A weakly referenced handler
 * drives the 60-second resend countdown and a delayed toast, while a looping muted background
 * video plays between `onStart` and `onStop`.
 */
package com.pet.cnn.ui.login.verify;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.LoginActivityLayoutBinding;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.SPUtil;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.ui.bindPhone.BindPhoneActivity;
import com.pet.cnn.ui.forgotPassword.ForgotPassWordActivity;
import com.pet.cnn.ui.webview.StaticH5Activity;
import com.pet.cnn.util.LoadingUtil;
import com.pet.cnn.util.TextUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginActivityLayoutBinding, LoginPresenter> implements LoginView, View.OnClickListener, UMAuthListener {
    /**
     * Seconds left before another SMS code can be requested. `CleanHandler` decrements it once per
     * second and resets it to 60 when it reaches zero.
     */
    private int time = 60;
    private CleanHandler mHandler;
    /**
     * Whether the agreement box is ticked. Both the inline and the popup clause views flip this
     * one flag, and login and WeChat clicks are refused while it is false.
     */
    private boolean isChecked = false;
    private boolean isMute = true;
    private boolean isShow;
    /**
     * Key returned in the `message` of a successful SMS response. It must be set before a code
     * login is sent.
     */
    private String key;
    private String verifyCode;
    private String phoneNumber;
    private String password;
    /**
     * True while the password form is shown. It selects which button check the phone watcher runs
     * and which branch the login click takes.
     */
    private boolean mIsPwdLogin;
    /**
     * WeChat profile values saved in `onComplete`. They are reused when `BindPhoneActivity` is
     * opened and when its result returns.
     */
    private String unionid;
    public static final String delayActionKey = "loginAction";
    private String openId;
    private String url;
    private String name;
    private String gender;
    private String city;
    /**
     * Action read from the launching intent under `delayActionKey`, or -1 when it is absent. It is
     * copied onto the login result and forwarded to the bind-phone screen.
     */
    private int mAction;
    private String toast;
    /**
     * Visible window frame from the previous layout pass. Its bottom is compared with the new one
     * to detect the soft keyboard opening or closing.
     */
    private Rect ivChatRect;
    private ViewTreeObserver.OnGlobalLayoutListener mListener;
    /**
     * Shows the clear icon only while the phone field has text. It then re-checks the button of
     * whichever login mode is active, because the phone number counts toward both.
     */
    final TextWatcher loginPhoneWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(mBinding.loginPhoneNumber.getText())) {
                mBinding.loginClearPhone.setVisibility(View.VISIBLE);
            } else {
                mBinding.loginClearPhone.setVisibility(View.GONE);
            }

            if (mIsPwdLogin)
                updatePwdLoginBtn();
            else
                updateVerifyLoginBtn();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Watches the password field, so only the password-mode button state depends on it.
     */
    private final TextWatcher pvcTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updatePwdLoginBtn();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Watches the SMS code field and re-checks the code-mode button state.
     */
    private final TextWatcher vcTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateVerifyLoginBtn();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first because `initData` can already queue the delayed toast message on it.
        mHandler = new CleanHandler(new WeakReference<>(this));
        setStatusBarTransparent();
        initView();
        initData();
        // The global layout callback registered in `initView` reads this rect. It only fires after
        // `onCreate` returns, so assigning it here is still early enough.
        ivChatRect = new Rect();
    }

    private void initView() {
        ((RelativeLayout.LayoutParams) mBinding.loginOutSV.getLayoutParams()).topMargin = getStatusBarHeight(this);
        initVerifyCodeLoginView();
        initPwdLoginView();
        mBinding.loginCloseIcon.setOnClickListener(this);
        mBinding.passLoginTv.setOnClickListener(this);
        mBinding.loginBt.setOnClickListener(this);
        mBinding.loginWeChart.setOnClickListener(this);
        mBinding.loginClearPhone.setOnClickListener(this);
        mBinding.includeClause.privacy.setOnClickListener(this);
        mBinding.includeClausePopup.privacy.setOnClickListener(this);
        mBinding.includeClause.agreement.setOnClickListener(this);
        mBinding.includeClausePopup.agreement.setOnClickListener(this);
        mBinding.includeClause.ivPrivacyCheck.setOnClickListener(this);
        mBinding.includeClausePopup.ivPrivacyCheck.setOnClickListener(this);

        mListener = new ViewTreeObserver.OnGlobalLayoutListener() {// 监听软键盘的弹出
            @Override
            public void onGlobalLayout() {
                // `bottom` is 0 on the first pass, so that pass only records the frame. Later
                // passes compare the old and new bottoms, for example 2000 to 1200 means the
                // keyboard rose and 1200 to 2000 means it closed.
                int bottom = ivChatRect.bottom;
                MetaLogs.debug("测量前：" + bottom);
                // 获取当前界面可视部分
                mBinding.rlParent.getWindowVisibleDisplayFrame(ivChatRect);
                MetaLogs.debug("测量后：" + ivChatRect.bottom);
                // 判断是否键盘关闭了
                if (bottom != 0 && bottom < ivChatRect.bottom) {
                    monitorKeyboardHide();
                }
                // 判断键盘弹起状态
                if (bottom != 0 && bottom > ivChatRect.bottom) {
                    monitorKeyboardShow();

                }
            }
        };
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mListener);
    }


    private void initVerifyCodeLoginView() {
        mBinding.loginGetCode.setOnClickListener(this);
    }

    private void initPwdLoginView() {
        mBinding.passLoginForget.setOnClickListener(this);
        mBinding.passLoginHide.setOnClickListener(this);
    }


    /**
     * Shows the popup copy of the agreement row and the blur overlay while the keyboard is up, so
     * the terms stay visible above it.
     */
    private void monitorKeyboardShow() {
        mBinding.includeClausePopup.llPrivacyOut.setVisibility(View.VISIBLE);
        mBinding.blurView.setVisibility(View.VISIBLE);
    }

    private void monitorKeyboardHide() {
        mBinding.includeClausePopup.llPrivacyOut.setVisibility(View.GONE);
        mBinding.blurView.setVisibility(View.GONE);
    }

    /**
     * Switches to the password form, and the toggle text then offers the code login. It also
     * recomputes the button state, since the two modes need different fields.
     */
    private void showPwdView() {
        mIsPwdLogin = true;
        mBinding.passLoginTv.setText(getResources().getString(R.string.no_pass_login));
        mBinding.rlPwdOut.setVisibility(View.VISIBLE);
        mBinding.rlVerifyOut.setVisibility(View.GONE);
        mBinding.forgetDes.setVisibility(View.GONE);
        mBinding.passLoginForget.setVisibility(View.VISIBLE);
        updatePwdLoginBtn();
        setPrivacyTopMargin(5);
    }

    /**
     * Switches to the SMS code form, the reverse of `showPwdView`, and gives the popup agreement
     * row a larger top margin.
     */
    private void showVerifyView() {
        mIsPwdLogin = false;
        mBinding.passLoginTv.setText(getResources().getString(R.string.pass_login));
        mBinding.rlPwdOut.setVisibility(View.GONE);
        mBinding.rlVerifyOut.setVisibility(View.VISIBLE);
        mBinding.forgetDes.setVisibility(View.VISIBLE);
        mBinding.passLoginForget.setVisibility(View.GONE);
        updateVerifyLoginBtn();
        setPrivacyTopMargin(15);
    }

    /**
     * Converts `i` from dp to pixels and writes the result into the existing layout params of the
     * popup agreement row.
     */
    private void setPrivacyTopMargin(int i) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (mBinding.includeClausePopup.llPrivacyOut.getLayoutParams());
        layoutParams.topMargin = DisplayUtil.dp2px(i);
    }

    private void setStatusBarTransparent() {
        // The insets listener and transparent status bar are applied only on Lollipop and newer.
        // The fullscreen layout flags and the black navigation bar are set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                    // Keeps the left, right and bottom system insets but zeroes the top one, so
                    // the status bar area receives no padding.
                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            0,
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom());
                }
            });
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
    }

    private void initData() {
        Intent intent = getIntent();
        mAction = intent.getIntExtra(delayActionKey, -1);
        initBgVideoData();
        // Pre-fills the phone field with the stored phone and puts the cursor at its end. This
        // code assumes `getUserPhone` returns a non-null string, because `length()` is called on
        // it.
        String userPhone = UserInfoManager.getInstance().getUserPhone();
        mBinding.loginPhoneNumber.setText(userPhone);
        mBinding.loginPhoneNumber.setSelection(userPhone.length());
        toast = intent.getStringExtra("toast");
        if (!MetaStringUtils.isEmpty(toast)) {
            // A toast passed in the intent is shown 500 ms later through message 101 on the
            // handler, not straight away.
            mHandler.sendEmptyMessageDelayed(101, 500);
        }
        mBinding.loginPhoneNumber.setText(userPhone);
        mBinding.loginPhoneNumber.setSelection(userPhone.length());
        // The watchers are attached after the field is filled, so setting the stored phone does
        // not trigger them.
        mBinding.loginPhoneNumber.addTextChangedListener(loginPhoneWatcher);
        mBinding.loginVerifyCode.addTextChangedListener(vcTextWatcher);
        mBinding.passLoginVerifyCode.addTextChangedListener(pvcTextWatcher);
    }


    /**
     * The button is enabled only when both `TextUtil.isEmptyLength` checks, phone with 11 and code
     * with 6, return true.
     */
    private void updateVerifyLoginBtn() {
        boolean isEnablePhone = TextUtil.isEmptyLength(mBinding.loginPhoneNumber, 11);
        boolean isEnableVerify = TextUtil.isEmptyLength(mBinding.loginVerifyCode, 6);
        if (isEnablePhone && isEnableVerify) {
            mBinding.loginBt.setEnabled(true);
        } else {
            mBinding.loginBt.setEnabled(false);
        }
    }

    /**
     * Same rule as `updateVerifyLoginBtn`, but the second check is on the password field.
     */
    private void updatePwdLoginBtn() {
        boolean isEnablePhone = TextUtil.isEmptyLength(mBinding.loginPhoneNumber, 11);
        boolean isEnablePwd = TextUtil.isEmptyLength(mBinding.passLoginVerifyCode, 6);
        if (isEnablePhone && isEnablePwd) {
            mBinding.loginBt.setEnabled(true);
        } else {
            mBinding.loginBt.setEnabled(false);
        }
    }

    private void initBgVideoData() {
        try {
            mBinding.bgVideo.setRawData(R.raw.login_video);
            // Once prepared, the video starts, loops, and gets volume 0 while `isMute` is true,
            // which is its starting value.
            mBinding.bgVideo.prepare(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mBinding.bgVideo.start();
                    mediaPlayer.setLooping(true);
                    if (isMute) {
                        mediaPlayer.setVolume(0, 0);
                    } else {
                        mediaPlayer.setVolume(1.0f, 1.0f);
                    }

                }
            });
        } catch (IOException e) {
            // A failure to load the raw video resource is only printed, and the screen works
            // without the background.
            e.printStackTrace();
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginModel loginModel) {
        finish();
    }


    @Override
    public void netWorkError(int error) {
        ToastUtil.showAnimToast(this, R.string.net_work_error);
        // Restores the button label after a network failure.
        mBinding.loginBt.setText("登录");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement:
                StaticH5Activity.start(this, MetaL.UserAgreement, "用户协议");
                break;
            case R.id.iv_privacyCheck:
                // One flag drives both agreement checkboxes, so their images are updated together.
                isChecked = !isChecked;
                if (isChecked) {
                    mBinding.includeClause.ivPrivacyCheck.setImageResource(R.mipmap.login_icon_checked);
                    mBinding.includeClausePopup.ivPrivacyCheck.setImageResource(R.mipmap.login_icon_checked);
                } else {
                    mBinding.includeClause.ivPrivacyCheck.setImageResource(R.mipmap.login_icon_unchecked);
                    mBinding.includeClausePopup.ivPrivacyCheck.setImageResource(R.mipmap.login_icon_unchecked);
                }
                break;
            case R.id.loginClearPhone:
                mBinding.loginPhoneNumber.setText("");
                break;
            case R.id.privacy:
                StaticH5Activity.start(this, MetaL.PrivacyPolicy, "隐私政策");
                break;
            case R.id.loginWeChart:
                if (!isChecked) {
                    ToastUtil.showAnimToast(this, "请阅读并勾选协议");
                    return;
                }
                // The WeChat result comes back to this activity's `UMAuthListener` methods.
                // `onComplete` then starts the third-party login.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config); //设置登录配置
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.loginCloseIcon:
                finish();
                break;
            case R.id.loginBt:
                if (!isChecked) {
                    ToastUtil.showAnimToast(this, "请阅读并勾选协议");
                    return;
                }
                // In password mode the code field is read here but not used.
                phoneNumber = mBinding.loginPhoneNumber.getText().toString();
                verifyCode = mBinding.loginVerifyCode.getText().toString();
                // The phone must be exactly 11 characters.
                if (phoneNumber == null || phoneNumber.length() != 11) {
                    ToastUtil.showAnimToast(this, "输入的手机号不正确！");
                    return;
                }
                if (mIsPwdLogin) {
                    password = mBinding.passLoginVerifyCode.getText().toString();
                    phoneNumber = mBinding.loginPhoneNumber.getText().toString();
                    // The password must be 6 to 16 non-whitespace characters and must contain a
                    // digit and a non-digit, or a letter and a non-letter. The last group rejects
                    // any CJK ideograph.
                    if (password == null || !password.matches("((?=.*\\d)(?=.*\\D)|(?=.*[a-zA-Z])(?=.*[^a-zA-Z]))(?!^.*[\\u4E00-\\u9FA5].*$)^\\S{6,16}$")) {
                        ToastUtil.showAnimToast(this, "密码格式有误！");
                        return;
                    }
                    mPresenter.passLogin(phoneNumber, password);
                } else {
                    if (verifyCode == null || verifyCode.length() != 6) {
                        ToastUtil.showAnimToast(this, "验证码输入有误！");
                        return;
                    }
                    // `key` is only set by a successful `sendSmS`, so a code login without a
                    // requested code stops here.
                    if (TextUtils.isEmpty(key)) {
                        ToastUtil.showAnimToast(this, "请先获取验证码！");
                        return;
                    }
                    mPresenter.sendLogin(phoneNumber, key, verifyCode);
                }
                break;
            case R.id.passLoginHide:
                // `isShow` tracks whether the password is in plain text. Each click switches the
                // transformation and icon, then moves the cursor back to the end, because changing
                // the transformation method resets the selection.
                if (!isShow) {
                    mBinding.passLoginVerifyCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置为明文可见
                    mBinding.passLoginHide.setImageResource(R.mipmap.password_show_white);
                    mBinding.passLoginVerifyCode.setSelection(mBinding.passLoginVerifyCode.getText().toString().length());
                } else {
                    mBinding.passLoginHide.setImageResource(R.mipmap.password_hide_white);
                    mBinding.passLoginVerifyCode.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置为密码隐藏
                    mBinding.passLoginVerifyCode.setSelection(mBinding.passLoginVerifyCode.getText().toString().length());
                }
                isShow = !isShow;
                break;
            case R.id.passLoginForget:
                Intent intent = new Intent(this, ForgotPassWordActivity.class);
                intent.putExtra("title", "忘记密码");
                startActivity(intent);
                break;
            case R.id.passLoginTv:
                if (mIsPwdLogin) {
                    showVerifyView();
                } else {
                    showPwdView();
                }
                break;
            case R.id.loginGetCode:
                // The number is sent as typed. The presenter decides whether it is valid, and the
                // countdown starts only when `sendSmS` reports success.
                phoneNumber = mBinding.loginPhoneNumber.getText().toString();
                mPresenter.sendSms(phoneNumber);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the bind-phone screen opened from `sendLogin`. When it succeeds, the
        // WeChat union id saved in `onComplete` is stored and this screen closes.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 100) {
                UserInfoManager.getInstance().updateWxUnionId(unionid);
                SPUtil.putBoolean("isAccountWhatShow", true);
                finish();
            }
        }
    }

    @Override
    public void sendLogin(LoginModel body, boolean isPwdLogin) {
        // Only code 200 counts as success. Other codes show the server message, and a null body
        // shows nothing.
        if (body != null && body.code == 200) {
            body.intentAction = mAction;
            // A first WeChat login has no phone bound yet, so the profile from `onComplete` goes
            // to the bind screen and this screen waits for request 100.
            if (body.result.isFirstThirdLogin) {
                Intent intent = new Intent(this, BindPhoneActivity.class);
                intent.putExtra("iconurl", url);
                intent.putExtra("name", name);
                intent.putExtra("gender", gender);
                intent.putExtra("uid", unionid);
                intent.putExtra(delayActionKey, body.intentAction);
                startActivityForResult(intent, 100);
            } else {
                saveUserInfo(body);
                // The flag is true when the member has a `thirdCnnOpenId`, the same test used for
                // `updateIsThirdLogin`.
                SPUtil.putBoolean("isAccountWhatShow", !MetaStringUtils.isEmpty(body.result.memberInfo.thirdCnnOpenId));
                if (!mIsPwdLogin)
                    start();
                finish();
                // The event is posted after `finish`, and `onLoginEvent` would finish this screen
                // again for that same event.
                EventBus.getDefault().post(body);
            }
        } else if (body != null) {
            ToastUtil.showAnimToast(this, body.message);
        }
    }

    /**
     * Copies the token and member profile into `UserInfoManager`. The WeChat union id comes from
     * `thirdCnnOpenId`, passed through `MetaStringUtils.getStringIfEmpty`.
     */
    private void saveUserInfo(LoginModel body) {
        UserInfoManager instance = UserInfoManager.getInstance();
        instance.updateToken(body.result.token);
        instance.updateUserId(body.result.memberInfo.id);
        instance.updateUserPhone(body.result.memberInfo.mobile);
        instance.updateUserName(body.result.memberInfo.nickName);
        instance.updateUserSex(body.result.memberInfo.sex);
        instance.updateUserIcon(body.result.memberInfo.avatar);
        instance.updateIsThirdLogin(!MetaStringUtils.isEmpty(body.result.memberInfo.thirdCnnOpenId));
        instance.updateWxUnionId(MetaStringUtils.getStringIfEmpty(body.result.memberInfo.thirdCnnOpenId));
        instance.updateHasPwd(body.result.memberInfo.hasPassword);
    }

    private void start() {
        mBinding.loginVerifyCode.setText("");
    }

    @Override
    public void sendSmS(LoginSmsModel body) {
        // On success, stores the key needed by `sendLogin` and posts message 1 after 1 ms to start
        // the countdown in `CleanHandler`.
        if (body.code == 200) {
            key = body.message;
            mHandler.sendEmptyMessageDelayed(1, 1);
            ToastUtil.showAnimToast(this, "验证码已发送");
        } else {
            ToastUtil.showAnimToast(this, body.message);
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
    protected int getRootViewId() {
        return R.layout.login_activity_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.loginPhoneNumber.removeTextChangedListener(loginPhoneWatcher);
        mBinding.passLoginVerifyCode.removeTextChangedListener(pvcTextWatcher);
        mBinding.loginVerifyCode.removeTextChangedListener(vcTextWatcher);
        // `clean` clears the weak reference before pending messages are removed, so any message
        // that still runs finds no activity. The handler field is then set to null.
        if (mHandler != null) {
            mHandler.clean();
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        UMShareAPI.get(this).release();
        mBinding.bgVideo.stop();
        mBinding.bgVideo.release();
        // The listener was added to the decor view in `initView` and is removed from that same
        // observer.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mListener);//防止内存泄漏
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // Fills the profile fields from the WeChat user map, using null for missing keys, and
        // starts the third-party login with the union id and open id.
        MetaLogs.s(" thirdLogin login   " + map.keySet());
        url = map.get("profile_image_url");
        gender = map.get("gender");
        name = map.get("name");
        unionid = map.get("unionid");
        openId = map.get("openid");
        city = map.get("city");
        mPresenter.thirdLogin(unionid, openId);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // Only an error whose message contains "2008" produces a toast asking the user to install
        // the WeChat client. Other errors are ignored, and a null message would throw here.
        if (throwable.getMessage().contains("2008")) {
            ToastUtil.showAnimToast(this, "请安装微信客户端");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * activity in memory. Every call checks `mWr.get()` for null first.
     */
    private static class CleanHandler extends Handler {
        private final WeakReference<LoginActivity> mWr;

        public CleanHandler(WeakReference<LoginActivity> weak) {
            this.mWr = weak;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 101:
                    if (mWr.get() != null && !MetaStringUtils.isEmpty(mWr.get().toast))
                        ToastUtil.showAnimToast(mWr.get().toast);
                    break;
                // Any message other than 101 runs the countdown. Starting at 60, each tick shows
                // one less second, "59s" through "0s", one second apart. The next tick after "0s"
                // resets to 60, restores the label and re-enables the button.
                default:
                    if (mWr.get() != null) {
                        if (mWr.get().time > 0) {
                            --mWr.get().time;
                            mWr.get().mBinding.loginGetCode.setText(mWr.get().time + "s");
                            mWr.get().mBinding.loginGetCode.setEnabled(false);
                            // Re-posts through the activity's `mHandler` field, so a null handler
                            // after `onDestroy` would throw here. The weak reference is cleared
                            // before that, which stops this branch from running.
                            mWr.get().mHandler.sendEmptyMessageDelayed(1, 1000);
                        } else {
                            mWr.get().time = 60;
                            mWr.get().mBinding.loginGetCode.setText("获取验证码");
                            mWr.get().mBinding.loginGetCode.setEnabled(true);
                        }
                    }
                    break;
            }
        }


        public void clean() {
            mWr.clear();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the background video when the screen becomes visible again after `onStop` paused
        // it.
        if (!mBinding.bgVideo.isPlaying()) {
            mBinding.bgVideo.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mBinding.bgVideo.isPlaying()) {
            mBinding.bgVideo.pause();
        }
    }
}
