/*
 * Shows the About screen: the app version label, links to the user agreement and privacy policy,
 * and an in-app update button. A stored "ShowSettingHint" flag decides whether the update button
 * appears at all. MetaL.isDownLoadNewVersion decides whether the button starts enabled or is
 * already shown as "updating". Tapping the enabled button needs a network connection and passes a
 * fast-click guard. It then locks the button and hands the APK URL and the stored server version
 * code to DownLoadNotificationUtil.
 */
package com.pet.cnn.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.databinding.ActivityAboutLayoutBinding;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.SPUtil;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.pet.cnn.util.FastClickUtil;
import com.pet.cnn.util.StartWebUi;
import com.pet.cnn.util.SystemUtils;
import com.pet.cnn.util.download.DownLoadNotificationUtil;

public class AboutActivity extends BaseActivity<ActivityAboutLayoutBinding, BasePresenter> implements View.OnClickListener {

    @Override
    protected int getRootViewId() {
        return R.layout.activity_about_layout;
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
    }

    private void initView() {
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);
        mBinding.aboutUserRule.setOnClickListener(this);
        mBinding.aboutPrivacyRule.setOnClickListener(this);
        mBinding.updateTextEnabled.setOnClickListener(this);
        mBinding.includeToolbar.titleName.setText(R.string.about_title);
        // The label is whatever SystemUtils.packageName returns with a "V" in front, so a returned
        // "2.3.1" is shown as "V2.3.1".
        mBinding.aboutVersion.setText("V" + SystemUtils.packageName(this));
        // With the flag unset (default false) only the static updateText is visible and the
        // clickable button stays GONE, so onClick can never reach the update branch.
        if (SPUtil.getBoolean("ShowSettingHint", false)) {
            mBinding.updateText.setVisibility(View.GONE);
            mBinding.updateTextEnabled.setVisibility(View.VISIBLE);
            // When a download is already marked as running, the button is drawn grey, labelled
            // "正在更新" and made unclickable, so reopening this screen cannot start a second
            // download.
            if (!MetaL.isDownLoadNewVersion) {
                mBinding.updateTextEnabled.setText("版本更新");
                mBinding.updateTextEnabled.setEnabled(true);
                mBinding.updateTextEnabled.setClickable(true);
                mBinding.updateTextEnabled.setTextColor(getResources().getColor(R.color.color_395AFD));
                mBinding.updateTextEnabled.setBackground(getResources().getDrawable(R.drawable.bg_r20_1d2330));

            } else {
                mBinding.updateTextEnabled.setText("正在更新");
                mBinding.updateTextEnabled.setEnabled(false);
                mBinding.updateTextEnabled.setClickable(false);
                mBinding.updateTextEnabled.setTextColor(getResources().getColor(R.color.color_FF666666));
                mBinding.updateTextEnabled.setBackground(getResources().getDrawable(R.drawable.bg_r20_c26282c));
            }
        } else {
            mBinding.updateText.setVisibility(View.VISIBLE);
            mBinding.updateTextEnabled.setVisibility(View.GONE);
        }
    }


    @Override
    public void netWorkError(int code) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftImage:
                finish();
                break;
            case R.id.aboutUserRule://用户协议
                StartWebUi.start(this, MetaL.UserAgreement, "用户协议");
                break;
            case R.id.aboutPrivacyRule://隐私政策
                StartWebUi.start(this, MetaL.PrivacyPolicy, "隐私政策");
                break;
            case R.id.updateTextEnabled:
                // The network check comes before the fast-click guard, so an offline tap only
                // shows the toast and never marks the button as updating.
                if (NetworkUtils.isAvailable(this)) {
                    // A tap that FastClickUtil reports as too fast returns before the button state
                    // or the download is touched.
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }
                    // The button is locked before the download starts, so further taps on this
                    // screen are ignored. Unlike initView, this branch changes only the text
                    // colour and keeps the current background.
                    mBinding.updateTextEnabled.setText("正在更新");
                    mBinding.updateTextEnabled.setEnabled(false);
                    mBinding.updateTextEnabled.setClickable(false);
                    mBinding.updateTextEnabled.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                    // The target version is read from the stored "ServerVersionCode" entry and
                    // passed with the APK URL from MetaL.
                    DownLoadNotificationUtil.getInstance().downOkHttp(this, MetaL.getApkUrl(), SPUtil.getInt("ServerVersionCode"));
                } else {
                    ToastUtil.showAnimToast(MetaApp.mContext.getString(R.string.net_work_error));
                }
                break;
            default:
                break;
        }
    }
}
