/*
 * Lets the user change the account password. On a save click, the screen reads three inputs,
 * checks them locally and passes the old and new passwords to AlterPwdPresenter, which calls
 * alterPwd back with the server reply or null. On code 200, the screen marks that the user has a
 * password and logs out. Logging out clears badges and cached user data, brings EarthUnityActivity
 * forward, revokes WeChat authorization through UMeng with this activity as listener, posts an
 * EventBus string and finishes. One TextWatcher on all three inputs enables the save button, and
 * one toggle switches all three inputs between masked and plain text through isShow.
 */
package com.pet.cnn.ui.setting.alterpwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ActivityAlterPwdBinding;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.utils.SPUtil;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.util.LoadingUtil;
import com.pet.cnn.util.TextUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity itself is the click handler, the text watcher for the three inputs and the UMeng
 * auth listener for the revoke call in logOut.
 */
public class AlterPwdActivity extends BaseActivity<ActivityAlterPwdBinding, AlterPwdPresenter> implements AlterPwdView, View.OnClickListener, TextWatcher, UMAuthListener {
    /**
     * The three password fields are copied from the inputs on each save click and are used only
     * for the checks and the request.
     */
    private String affirmPassword;

    private String newPassword;
    private String oldPassword;
    /**
     * True while the inputs show plain text; it starts false, so the first toggle unmasks them.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar(this,mBinding.includeToolbar.statusView);
        initView();
        initData();
    }

    private void initView() {
        mBinding.alterPwdSave.setOnClickListener(this);
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);
        mBinding.alterNewPwdHide.setOnClickListener(this);

        mBinding.alterOldPwdInput.setOnClickListener(this);
        mBinding.alterNewPwdInput.setOnClickListener(this);
        mBinding.alterAffirmPwdInput.setOnClickListener(this);

        // One watcher serves all three inputs, so editing any of them re-checks all three and
        // updates the save button.
        mBinding.alterOldPwdInput.addTextChangedListener(this);
        mBinding.alterNewPwdInput.addTextChangedListener(this);
        mBinding.alterAffirmPwdInput.addTextChangedListener(this);
    }

    private void initData() {
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_alter_pwd;
    }

    @Override
    protected AlterPwdPresenter createPresenter() {
        // The presenter receives this activity as its AlterPwdView, so its callbacks arrive in
        // alterPwd, showLoading, hideLoading and netWorkError.
        return new AlterPwdPresenter(this);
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
    public void netWorkError(int error) {
        // The error code is not read; every network error shows the same message.
        ToastUtil.showAnimToast(this, R.string.net_work_error);
    }

    /**
     * Receives the server reply, or null after a request error; null does nothing here because the
     * presenter's error path also calls showNetworkError.
     */
    @Override
    public void alterPwd(AlterPwdModel response) {
        if (response != null) {
            // Only code 200 counts as success; any other code toasts the server's message and
            // leaves the user on this screen.
            if (response.code == 200) {
                /*标记已设置密码*/
                UserInfoManager.getInstance().updateHasPwd(true);
                /*退出登录*/
                logOut();
                ToastUtil.showAnimToast(this, "修改成功");
            } else {
                ToastUtil.showAnimToast(this, response.message);
            }
        }
    }


    @Override
    public void logOut() {

        /*清理所有角标*/
        ShortcutBadger.removeCount(this);
        /*清理用户缓存*/
        SPUtil.clearUserCacheInfo();
        /*跳转界面到主界面*/
        Intent intent = new Intent(this, EarthUnityActivity.class);
        /*已有的主界面移到前台*/
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing EarthUnityActivity to the front
        // instead of starting a second one.
        startActivity(intent);
        /*取消授权*/
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, this);

        // Subscribers to String events on EventBus can react to the logout, and they must compare
        // against this exact text.
        EventBus.getDefault().post("SettingLoginOut");
        // Finishing after starting the main screen removes this screen, so the main screen stays
        // on top.
        this.finish();
    }


    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id; ids without a branch do nothing.
        int id = v.getId();
        if (id == R.id.titleLeftImage) {
            finish();
        } else if (id == R.id.alterPwdSave) {
            // The inputs are read fresh on each click, so the checks see exactly the current text.
            oldPassword = mBinding.alterOldPwdInput.getText().toString();
            newPassword = mBinding.alterNewPwdInput.getText().toString();
            affirmPassword = mBinding.alterAffirmPwdInput.getText().toString();

            // Accepts 6 to 16 non-whitespace characters with no CJK ideograph in U+4E00 to U+9FA5,
            // and needs either a digit plus a non-digit or a Latin letter plus a non-letter; e.g.
            // "abc123" and "abc!!!" pass, "abcdef" fails both alternatives, "ab c12" fails on the
            // space and "a1" is too short.
            if (!newPassword.matches("((?=.*\\d)(?=.*\\D)|(?=.*[a-zA-Z])(?=.*[^a-zA-Z]))(?!^.*[\\u4E00-\\u9FA5].*$)^\\S{6,16}$")) {
                ToastUtil.showAnimToast(this, "设置6-16位密码，至少包括字母/数字/符号2种组合");
                return;
            }
            // Applies the same pattern to the confirmation, so its format message appears before
            // the mismatch check.
            if (!affirmPassword.matches("((?=.*\\d)(?=.*\\D)|(?=.*[a-zA-Z])(?=.*[^a-zA-Z]))(?!^.*[\\u4E00-\\u9FA5].*$)^\\S{6,16}$")) {
                ToastUtil.showAnimToast(this, "设置6-16位密码，至少包括字母/数字/符号2种组合");
                return;
            }
            // Each check toasts and returns on failure, so the presenter is called only when all
            // four pass; e.g. old "abc123" with new "abc123" stops here.
            if (oldPassword.equals(newPassword)) {
                ToastUtil.showAnimToast(this, "原密码不可与新密码一致");
                return;
            }
            // E.g. new "abc123" with confirmation "abc124" passes both format checks but stops
            // here.
            if (!newPassword.equals(affirmPassword)) {
                ToastUtil.showAnimToast(this, "新密码两次输入不一致");
                return;
            }
            // Only the old and new passwords are sent; the confirmation stays local.
            mPresenter.alterPwd(oldPassword, newPassword);
        } else if (id == R.id.alterNewPwdHide) {
            // One button drives all three inputs, so they always share the same visibility.
            if (!isShow) {
                mBinding.alterNewPwdHide.setImageResource(R.mipmap.password_show_black);
                mBinding.alterOldPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mBinding.alterNewPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mBinding.alterAffirmPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Changing the transformation method can move the cursor, so each input's
                // selection is reset to the end of its text.
                mBinding.alterOldPwdInput.setSelection(mBinding.alterOldPwdInput.getText().toString().length());
                mBinding.alterNewPwdInput.setSelection(mBinding.alterNewPwdInput.getText().toString().length());
                mBinding.alterAffirmPwdInput.setSelection(mBinding.alterAffirmPwdInput.getText().toString().length());
            } else {
                mBinding.alterNewPwdHide.setImageResource(R.mipmap.password_hide_black);
                mBinding.alterOldPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mBinding.alterNewPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mBinding.alterAffirmPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mBinding.alterOldPwdInput.setSelection(mBinding.alterOldPwdInput.getText().toString().length());
                mBinding.alterNewPwdInput.setSelection(mBinding.alterNewPwdInput.getText().toString().length());
                mBinding.alterAffirmPwdInput.setSelection(mBinding.alterAffirmPwdInput.getText().toString().length());
            }
            // Flipped only after the views are updated, so isShow always matches what is on
            // screen.
            isShow = !isShow;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Runs on every edit in any of the three inputs; the results of TextUtil.isEmptyLength alone
     * decide whether the save button is enabled.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //三个密码框都输入至少6位才可保存
        if (TextUtil.isEmptyLength(mBinding.alterOldPwdInput, 6) && TextUtil.isEmptyLength(mBinding.alterNewPwdInput, 6) && TextUtil.isEmptyLength(mBinding.alterAffirmPwdInput, 6)) {
            mBinding.alterPwdSave.setEnabled(true);
        } else {
            mBinding.alterPwdSave.setEnabled(false);

        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Only this auth callback does anything, and it just logs the returned map; start, error and
     * cancel are ignored, so a failed revoke is not reported to the user.
     */
    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        MetaLogs.s("   onComplete1  " + map);

    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

    }
}
