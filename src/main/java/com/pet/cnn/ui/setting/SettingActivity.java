/*
 * Serves as the settings hub: it opens the account, about and feedback screens and runs logout.
 * The logout entry and the account screen are available only while UserInfoManager reports a
 * logged-in user. The version row shows either "发现新版本" or the current version, depending on the
 * stored "ShowSettingHint" flag. Logout is started through DialogUtil with this activity as the
 * DialogHintInterface. logOut then clears the cached user data and brings EarthUnityActivity to
 * the front. It also removes the WeChat authorisation, clears the cookies, posts "SettingLoginOut"
 * on EventBus and finishes.
 */
package com.pet.cnn.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.databinding.ActivitySettingLayoutBinding;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.utils.SPUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.ui.DialogHintInterface;
import com.pet.cnn.ui.setting.account.AccountActivity;
import com.pet.cnn.ui.setting.opinionback.OpinionBackActivity;
import com.pet.cnn.util.AppCacheUtils;
import com.pet.cnn.util.DialogUtil;
import com.pet.cnn.util.SystemUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<ActivitySettingLayoutBinding, BasePresenter> implements View.OnClickListener, UMAuthListener, DialogHintInterface {
    /**
     * Reused for each navigation in onClick; logOut builds its own local intent instead.
     */
    private Intent intent;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar(this, mBinding.includeToolbar.statusView);
        initView();
        initData();
    }

    private void initView() {
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);
        mBinding.settingAccount.setOnClickListener(this);
        mBinding.settingAbout.setOnClickListener(this);
        mBinding.settingLogOut.setOnClickListener(this);
        mBinding.contactUs.setOnClickListener(this);

    }

    private void initData() {
        mBinding.includeToolbar.titleName.setText(R.string.setting_title);
        // Login state is read once in onCreate, so the row does not change if the login state
        // changes while this screen stays open.
        if (UserInfoManager.getInstance().hasLogin()) {
            mBinding.settingLogOut.setVisibility(View.VISIBLE);
        } else {
            mBinding.settingLogOut.setVisibility(View.GONE);
        }
        AppCacheUtils.getCacheSize(this);
        // The same flag also controls the update button on AboutActivity. Both branches use the
        // same grey colour and differ only in text.
        if (SPUtil.getBoolean("ShowSettingHint", false)) {
            mBinding.settingNewVersions.setTextColor(getResources().getColor(R.color.color_FF666666));
            mBinding.settingNewVersions.setText("发现新版本");
        } else {
            mBinding.settingNewVersions.setTextColor(getResources().getColor(R.color.color_FF666666));
            mBinding.settingNewVersions.setText("版本V" + SystemUtils.packageName(this));
        }

    }


    @Override
    public void netWorkError(int code) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contactUs:
                intent = new Intent(this, OpinionBackActivity.class);
                startActivity(intent);
                break;
            case R.id.settingAccount:
                // When no user is logged in, tapping the account row does nothing.
                if (UserInfoManager.getInstance().hasLogin()) {
                    intent = new Intent(this, AccountActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.settingAbout:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.settingLogOut:
                // Dialog type 0 is shown with this activity as the callback interface that has
                // logOut.
                DialogUtil.showMobileDialog(this, 0, this);
                break;
            case R.id.titleLeftImage:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 微信授权回调
     *
     * @param platform
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        MetaLogs.s("   onComplete1  " + data);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }

    @Override
    public void dialogCallBack(int callType) {

    }

    /**
     * Local user data and the badge count are cleared first, then the map activity is brought
     * forward. This activity finishes last, after the third-party logout and the EventBus notice.
     */
    @Override
    public void logOut() {
        clearUserCache();
        //跳出社区模块,回到地图
        Intent intent = new Intent(this, EarthUnityActivity.class);
        // REORDER_TO_FRONT moves an existing EarthUnityActivity in the task to the top instead of
        // creating a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);

        // This activity is also the UMAuthListener, so the result arrives in the empty
        // onComplete/onError/onCancel callbacks, except for onComplete's log line.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, this);
        //先清除cookie,再退出
        clearCookie();
        // Subscribers receive the plain string "SettingLoginOut", so they have to match on that
        // exact string.
        EventBus.getDefault().post("SettingLoginOut");
        finish();
    }

    private void clearUserCache() {
        ShortcutBadger.removeCount(this);//アプリアイコン１位置にUnread Countを非表示
        SPUtil.clearUserCacheInfo();
    }

    private void clearCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Removal is skipped when the X5 CookieManager returns null or holds no cookies. The
        // removal itself is asynchronous and only its outcome is logged in the callback.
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
}
