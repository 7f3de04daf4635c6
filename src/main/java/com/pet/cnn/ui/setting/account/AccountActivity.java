/*
 * Shows the account and security screen for a signed-in user: a masked phone number, password and
 * WeChat binding entries, and an unregister link. Clicks start other settings screens. For WeChat,
 * a click runs a Umeng platform-info request whose callback, this activity, passes the union id to
 * AccountPresenter to bind or unbind. Replies return through the AccountView methods, which update
 * the isThirdLogin field, the values kept by UserInfoManager and the bind label together. logOut
 * clears local user state, cookies and WeChat authorization, then returns to EarthUnityActivity.
 */
package com.pet.cnn.ui.setting.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ActivityAccountLayoutBinding;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.utils.SPUtil;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.ui.DialogHintInterface;
import com.pet.cnn.ui.setting.alterpwd.AlterPwdActivity;
import com.pet.cnn.ui.setting.resetpwd.ResetPwdActivity;
import com.pet.cnn.ui.setting.resetverify.ResetVerifyActivity;
import com.pet.cnn.util.DialogUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class AccountActivity extends BaseActivity<ActivityAccountLayoutBinding, AccountPresenter>
        implements View.OnClickListener, AccountView, UMAuthListener {
    /**
     * One request code reused for all three screens launched with startActivityForResult.
     */
    private int requestCode = 200;
    /**
     * Mirrors UserInfoManager's third-login flag: set in initData and flipped by the bind and
     * unbind replies. It decides whether a WeChat click starts authorization or only shows the
     * dialog.
     */
    private boolean isThirdLogin;
    /**
     * Read from preferences only to choose which security hint text is shown.
     */
    private boolean isLoginByWx;
    /**
     * Last WeChat union id known to this screen: taken from the auth result map when the map has
     * the key, or from UserInfoManager before an unbind. It stays null until one of those runs.
     */
    private String unionid;
    private String id;
    /**
     * Raw phone from UserInfoManager, refreshed on every resume.
     */
    private String mobile;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_account_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar(this, mBinding.includeToolbar.statusView);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume rather than once in onCreate, so the label follows the stored value
        // whenever this screen returns to the front. An empty value leaves the layout text
        // unchanged.
        mobile = UserInfoManager.getInstance().getUserPhone();
        if (!TextUtils.isEmpty(mobile)) {
            // mask the middle digits of the phone number
            String phone = mobile.substring(0, 3) + "****" + mobile.substring(7);
            // Needs at least seven characters for substring(7); an 11-digit value 12345678901
            // shows as 123****8901.
            mBinding.accountPhone.setText(phone);
        }
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void showLoading() { }

    @Override
    public void hideLoading() { }

    @Override
    public void netWorkError(int errorType) {
        ToastUtil.showAnimToast(this, R.string.net_work_error);
    }

    /**
     * Runs only for a logged-in user. It picks the hint text from the preference flag and the bind
     * label from the third-login flag.
     */
    private void initData() {
        mBinding.includeToolbar.titleName.setText(R.string.setting_account_and_security);
        isThirdLogin = UserInfoManager.getInstance().isThirdLogin();
        isLoginByWx = SPUtil.getBoolean("isAccountWhatShow");
        if (isLoginByWx){
            mBinding.accountIsThirdLogin.setText(R.string.account_security_hint_wechat);
        } else {
            mBinding.accountIsThirdLogin.setText(R.string.account_security_hint_phone);
        }

        if (isThirdLogin) {
            mBinding.accountBindWeChat.setText(R.string.account_security_wechat_bind);
        } else {
            mBinding.accountBindWeChat.setText(R.string.account_security_wechat_unbind);
        }
    }

    private void initView() {
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);
        mBinding.accountSettingPwdRelative.setOnClickListener(this);
        mBinding.accountPhoneRelative.setOnClickListener(this);
        mBinding.llAccountWeChatRelative.setOnClickListener(this);
        mBinding.accountUnregister.setOnClickListener(this);
        // With nobody logged in, the labels keep their layout defaults and isThirdLogin stays
        // false.
        if (UserInfoManager.getInstance().hasLogin()) {
            initData();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accountPhoneRelative:
                startActivityForResult(new Intent(this, ResetVerifyActivity.class), requestCode);
                break;
            case R.id.accountSettingPwdRelative:
                // Guard against repeated taps: cleared here, then set back to true by the
                // startActivityForResult override as soon as the launch call returns.
                if (isClickPwd) {
                    isClickPwd = false;
                    // The password flag, kept current by getMemberInfo, picks the change-password
                    // screen when a password exists and the reset screen otherwise.
                    if (UserInfoManager.getInstance().hasPwd()) {
                        startActivityForResult(new Intent(this, AlterPwdActivity.class), requestCode);
                    } else {
                        startActivityForResult(new Intent(this, ResetPwdActivity.class), requestCode);
                    }
                }
                break;
            case R.id.llAccountWeChatRelative:
                // When already bound, only a dialog is shown and its callback does nothing;
                // otherwise WeChat authorization begins.
                if (isThirdLogin) {
                    DialogUtil.showMobileDialog(this, 0, new DialogHintInterface() {
                        @Override
                        public void dialogCallBack(int code) {

                        }
                    });
                } else {
                    UMShareConfig shareConfig = new UMShareConfig();
                    // Asks the SDK to authorize before returning user info. The result arrives in
                    // this activity's onComplete, onError or onCancel, since it is passed as the
                    // listener.
                    shareConfig.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(this).setShareConfig(shareConfig);
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this);
                }
                break;
            case R.id.accountUnregister:
                startActivity(new Intent(this, AccountUnRegisterActivity.class));
                break;

            case R.id.titleLeftImage:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Cancelling authorization changes no state.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

    }

    /**
     * Revokes the local WeChat authorization. If the account is still marked as bound, it then
     * sends the stored union id to the server for unbinding, overwriting any id from the map.
     */
    public void cancelWxBind() {
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                MetaLogs.debug("onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                MetaLogs.debug("onComplete:" + map);
                if (map != null && map.containsKey("unionid")) {
                    unionid = map.get("unionid");
                }

                if (isThirdLogin) {
                    unionid = UserInfoManager.getInstance().getWxUnionId();
                    mPresenter.unBindThird(unionid);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                MetaLogs.debug("onMyError:" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MetaLogs.debug("onCancel");
            }
        });
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        MetaLogs.s(" thirdLogin 2   " + share_media);
    }

    /**
     * Callback for getPlatformInfo. A union id in the map replaces the field; without one, the
     * previous value, possibly null, is used. When bound, the stored id is sent for unbinding;
     * otherwise bindThird is requested with the field.
     */
    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        MetaLogs.s(" thirdLogin 2   " + map);

        if (map != null && map.containsKey("unionid")) {
            unionid = map.get("unionid");
        }

        if (isThirdLogin) {
            unionid = UserInfoManager.getInstance().getWxUnionId();
            mPresenter.unBindThird(unionid);
        } else {
            mPresenter.bindThird(unionid);
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        MetaLogs.s(" onMyError 2   " + throwable);
        // Only errors whose message contains that code get a toast; all others are just logged.
        if (throwable.getMessage().contains("2008")) {
            ToastUtil.showAnimToast(this, "请安装微信客户端");
        }
    }

    /**
     * Keeps UserInfoManager's password flag current for the password entry click. A null model or
     * a code other than 200 leaves it unchanged.
     */
    @Override
    public void getMemberInfo(MemberInfoModel memberInfoModel) {
        if (memberInfoModel != null && memberInfoModel.code == 200) {
            UserInfoManager.getInstance().updateHasPwd(memberInfoModel.result.hasPassword);
        }
    }

    @Override
    public void bindThird(AccountModel accountModel) {
        if (accountModel.code == 200) {
            isThirdLogin = true;
            ToastUtil.showAnimToast(this, "绑定成功");
            UserInfoManager.getInstance().updateIsThirdLogin(isThirdLogin);
            UserInfoManager.getInstance().updateWxUnionId(unionid);
            mBinding.accountBindWeChat.setText(R.string.account_security_wechat_bind);
        } else {
            ToastUtil.showAnimToast(this, accountModel.message);
        }
    }

    @Override
    public void unBindThird(AccountModel accountModel) {
        if (accountModel.code == 200) {
            isThirdLogin = false;
            UserInfoManager.getInstance().updateIsThirdLogin(isThirdLogin);
            UserInfoManager.getInstance().updateWxUnionId("");
            mBinding.accountBindWeChat.setText(R.string.account_security_wechat_unbind);

            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    if (i == 1) {
                        ToastUtil.showAnimToast(AccountActivity.this, "解绑成功");
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        } else {
            ToastUtil.showAnimToast(this, accountModel.message);
        }
    }

    @Override
    public void logOut() {
        ShortcutBadger.removeCount(this);
        SPUtil.clearUserCacheInfo();
        Intent intent = new Intent(this, EarthUnityActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
        clearCookie();
        EventBus.getDefault().post("SettingLoginOut");
        finish();
    }


    /**
     * Removes every cookie from the X5 CookieManager when any exist. Removal is asynchronous, and
     * its callback only logs the boolean result.
     */
    private void clearCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager != null) {
            if (cookieManager.hasCookies()) {
                cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean aBoolean) {
                        MetaLogs.e("clearCookie success", aBoolean);
                    }
                });
            }
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        isClickPwd = true;
    }

    /**
     * Starts true so the first password click goes through.
     */
    private boolean isClickPwd = true;
}
