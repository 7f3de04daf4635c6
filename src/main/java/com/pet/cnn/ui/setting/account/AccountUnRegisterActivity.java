/*
 * Runs the account deletion screen. The user must tick a privacy check before the confirm button
 * is enabled, and can open a web page from accountBtn. Confirming sends the user id to
 * AccountUnRegisterPresenter, and the reply comes back through unregisterAccount. One response
 * code logs the user out locally and returns to EarthUnityActivity; any other code shows the
 * server message.
 */
package com.pet.cnn.ui.setting.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ActivityAccountUnregisterLayoutBinding;
import com.dalsavel.metaverseimg.http.BaseCommonData;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.SPUtil;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.ui.DialogHintInterface;
import com.pet.cnn.util.StartWebUi;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class AccountUnRegisterActivity extends BaseActivity<ActivityAccountUnregisterLayoutBinding, AccountUnRegisterPresenter>
        implements View.OnClickListener, AccountUnRegisterView, DialogHintInterface {
    /**
     * Title for the web page opened from accountBtn. It is set after initView, and only a click
     * reads it.
     */
    private String mTitle;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_account_unregister_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar(this, mBinding.includeToolbar.statusView);
        initView();
        mTitle = "宇宙猜想 - 连接更广阔的世界";
    }

    @Override
    protected AccountUnRegisterPresenter createPresenter() {
        return new AccountUnRegisterPresenter(this);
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
     * Confirm starts unchecked and disabled, so no request can be sent until the privacy check is
     * tapped. With nobody logged in, the layout defaults stay.
     */
    private void initData() {
        mBinding.includeToolbar.titleName.setText("申请注销");
        mBinding.ivPrivacyCheck.setImageResource(R.mipmap.unregister_icon_unchecked);
        mBinding.confirmBtn.setChecked(false);
        mBinding.confirmBtn.setEnabled(false);
    }

    private void initView() {
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);
        mBinding.confirmBtn.setOnClickListener(this);
        mBinding.ivPrivacyCheck.setOnClickListener(this);
        mBinding.accountBtn.setOnClickListener(this);
        if (UserInfoManager.getInstance().hasLogin()) {
            initData();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accountBtn:
                // Debug builds open the debug link constant and others the release one, both with
                // mTitle.
                if (MetaLogs.isDebug) {
                    StartWebUi.start(this, MetaL.AccountUnRegister, mTitle);
                } else {
                    StartWebUi.start(this, MetaL.AccountUnRegisterRelease, mTitle);
                }
                break;
            case R.id.confirmBtn:
                // Does nothing unless the confirm button is checked, a user is logged in and the
                // user id is non-empty.
                if (mBinding.confirmBtn.isChecked()) {
                    String userId = UserInfoManager.getInstance().getUserId();
                    if (UserInfoManager.getInstance().hasLogin() && !MetaStringUtils.isEmpty(userId)) {
                        mPresenter.unregisterAccount(userId);
                    }
                }
                break;
            case R.id.iv_privacyCheck:
                // The new state is the inverse of the confirm button's, so the icon, the checked
                // state and the enabled state move together. One tap enables confirm, and a second
                // tap disables it again.
                boolean isChecked = !mBinding.confirmBtn.isChecked();
                if (isChecked) {
                    mBinding.ivPrivacyCheck.setImageResource(R.mipmap.unregister_icon_checked);
                }else {
                    mBinding.ivPrivacyCheck.setImageResource(R.mipmap.unregister_icon_unchecked);
                }
                mBinding.confirmBtn.setChecked(isChecked);
                mBinding.confirmBtn.setEnabled(isChecked);
                break;

            case R.id.titleLeftImage:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Required by DialogHintInterface; no dialog result is handled.
     */
    @Override
    public void dialogCallBack(int code) {
    }

    @Override
    public void unregisterAccount(BaseCommonData baseCommonData) {
        // Only code 40008 leads to logOut; every other code, 200 included, shows the server
        // message.
        if (baseCommonData.code == 40008) {
            logOut();
        } else {
            ToastUtil.showAnimToast(this, baseCommonData.message);
        }
    }

    /**
     * Like AccountActivity.logOut, but it does not revoke WeChat authorization, and it posts the
     * event string SettingLoginOutDelete instead.
     */
    @Override
    public void logOut() {
        ShortcutBadger.removeCount(this);
        SPUtil.clearUserCacheInfo();
        Intent intent = new Intent(this, EarthUnityActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        clearCookie();
        EventBus.getDefault().post("SettingLoginOutDelete");
        finish();
    }


    /**
     * Clears X5 cookies asynchronously when any exist and logs the callback result.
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

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
