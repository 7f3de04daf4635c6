/*
 * Shows the users bound to one device and lets the user unbind the device or open the scanner.
 * onCreate reads the encrypted id, the password and the bound-planet count from the Intent and
 * asks DeviceManagerPresenter for the user list. The presenter answers through getUsersByDevice,
 * which fills the header and the shared list behind BindUsersAdapter. Unbinding runs from the
 * dialog to the presenter to unBoundDevice, which either opens the add-product page or notifies
 * listeners and closes. The static HAS_OPEN_PAGE flag is set by the static launcher and cleared in
 * onDestroy, and it keeps the launcher from starting a second copy of the page.
 */
package com.dalsavel.metaverseimg.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.addproduct.PreAddProductActivity;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.base.BaseData;
import com.dalsavel.metaverseimg.databinding.ActivityDeviceManagerBinding;
import com.dalsavel.metaverseimg.scan.ScanViewActivity;
import com.dalsavel.metaverseimg.unitymeta.IPermissionResult;
import com.dalsavel.metaverseimg.unitymeta.SendUnityMsgHandler;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaPermissionUtils;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.bumptech.glide.Glide;
import com.king.zxing.util.PermissionUtils;
import com.pet.cnn.ui.DialogHintInterface;
import com.pet.cnn.util.DialogUtil;
import com.pet.cnn.util.FeedLinearLayoutManager;
import com.pet.cnn.util.LoadingUtil;
import com.pet.cnn.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceManagerActivity extends BaseActivity<ActivityDeviceManagerBinding, DeviceManagerPresenter> implements DeviceManagerView, View.OnClickListener {
    /**
     * True from the static launcher's start until onDestroy; while it is set, further launcher
     * calls are ignored.
     */
    public static boolean HAS_OPEN_PAGE = false;
    private BindUsersAdapter mAdapter;
    /**
     * Backing list handed to the adapter; each user-list response clears it and refills it.
     */
    private final List<DeviceModel.ResultModel.ListModel> mItemList = new ArrayList<>();
    /**
     * Last user-list response, which is null until one arrives or after a failed one; the unbind
     * dialog does nothing without it.
     */
    private DeviceModel mModel;
    private String mIdEncrypt;
    private String mPwdEncrypt;
    /**
     * Count from the Intent, or -1 if the extra is absent. Unbinding checks count - 1 <= 0. With 1
     * it gives 0 and opens the add-product page. With 3 it gives 2 and the page just closes. The
     * default -1 gives -2, so it also opens the add-product page.
     */
    private int mBindPlanetCount;
    private boolean mCameraGranted;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_device_manager;
    }

    public static void startDeviceViewPage(Activity activity, Intent intent) {
        if (!HAS_OPEN_PAGE) {
            HAS_OPEN_PAGE = true;
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        // initView must run before initData, since the response handler writes into mAdapter and
        // into the bindings set up there.
        initView();
        initData();
        mCameraGranted = PermissionUtils.checkPermission(this, Manifest.permission.CAMERA);
    }

    private void initView() {
        // The placeholder view takes the status bar's height because the content is drawn under
        // the status bar; the cast needs the view's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.viewStatus.getLayoutParams();
        layoutParams.height = SystemUtils.getStatusBarHeight(getApplicationContext());
        mBinding.viewStatus.setLayoutParams(layoutParams);
        mBinding.tvScanBtn.setOnClickListener(this);
        mBinding.titleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showMobileDialog(DeviceManagerActivity.this, 100, new DialogHintInterface() {
                    @Override
                    public void dialogCallBack(int viewId) {
                        if (mModel != null && mModel.result != null) {
                            // The callback ignores viewId, so any dialog callback starts the
                            // unbind once a model with a result has loaded; the 100 comes back to
                            // unBoundDevice as which.
                            mPresenter.unBoundDevice(mIdEncrypt, mPwdEncrypt, 100);
                        }
                    }
                });
            }
        });
        FeedLinearLayoutManager linearLayoutManager = new FeedLinearLayoutManager(this, FeedLinearLayoutManager.VERTICAL, false);
        mBinding.rvUserList.setLayoutManager(linearLayoutManager);
        mAdapter = new BindUsersAdapter(mItemList);
        mBinding.rvUserList.setAdapter(mAdapter);
        mItemList.clear();
    }

    @Override
    public void onClick(View view) {
        // Only the scan button is registered with this listener.
        if (view.getId() == R.id.tvScanBtn) {
            requestArPermission();
        }
    }

    private void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Drop the top inset so the content draws under the status bar
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            });
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(
                    ContextCompat.getColor(this, android.R.color.transparent));
        }
        // These flags let the layout extend under the status bar, and unlike the block above they
        // apply on every SDK level.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        // The page is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Asks for the camera permission; only a grant opens the scan page, and a denial does nothing.
     */
    private void requestArPermission() {
        MetaPermissionUtils.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new IPermissionResult() {
            @Override
            public void onGranted() {
                startDeviceViewPage();
            }

            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * Unlike the static launcher with the same name, this overload opens the scan page.
     */
    private void startDeviceViewPage() {
        ScanViewActivity.startScanViewPage(this);
    }


    private void initData() {
        if (getIntent() != null) {
            mIdEncrypt = getIntent().getStringExtra("idEncrypt");
            mPwdEncrypt = getIntent().getStringExtra("pwdEncrypt");
            // Without the extra the count is -1.
            mBindPlanetCount = getIntent().getIntExtra("bindPlanetCount", -1);
            // No request is sent without an id, though the password may still be null.
            if (mIdEncrypt != null) {
                mPresenter.getUsersByDevice(mIdEncrypt, mPwdEncrypt);
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected DeviceManagerPresenter createPresenter() {
        return new DeviceManagerPresenter(this);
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
    public void netWorkError(int msgId) {
    }

    @Override
    public void getUsersByDevice(DeviceModel model) {
        // The list is cleared on every response. Only code 200 with at least one user updates the
        // views; any other result leaves the views as they were.
        mModel = model;
        mItemList.clear();
        if (model != null) {
            if (model.code != null && model.code == 200) {
                if (model.result != null && model.result.listUser != null && model.result.listUser.size() > 0) {
                    mBinding.llEmptyView.setVisibility(View.GONE);
                    mBinding.rlContent.setVisibility(View.VISIBLE);
                    mBinding.llDeviceModel.setVisibility(View.VISIBLE);
                    mBinding.tvDeviceName.setText(MetaStringUtils.getStringIfEmpty(model.result.name));
                    mBinding.tvDeviceModel.setText(MetaStringUtils.getStringIfEmpty(model.result.deviceId));
                    // device_count_msg receives activeCount first, then allCount.
                    mBinding.tvBindCountNo.setText(String.format(getString(R.string.device_count_msg), model.result.activeCount, model.result.allCount));
                    mBinding.tvDeviceEName.setText(MetaStringUtils.getStringIfEmpty(model.result.enName));
                    mItemList.addAll(model.result.listUser);
                    // setNewData is given the same list instance the adapter already holds.
                    mAdapter.setNewData(mItemList);
                    mBinding.titleName.setText(R.string.device_manager);

                    Glide.with(this).load(MetaL.getMediaBaseUrl(model.result.imgUrl)).into(mBinding.ivPlanet);
                }
            }
        }
    }

    private void setDefaultUi() {
        mBinding.llEmptyView.setVisibility(View.VISIBLE);
        mBinding.rlContent.setVisibility(View.GONE);
        mBinding.titleName.setText("设备管理");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here so that the static launcher can open the page again.
        HAS_OPEN_PAGE = false;
    }

    @Override
    public void unBoundDevice(BaseData<Object> data, int which) {
        // Null data, which the presenter sends on failure, changes nothing; which is not read.
        if (data != null) {
            // The last bound device was removed: go back to the add-product page
            if (mBindPlanetCount - 1 <= 0) {
                Intent intent = new Intent(DeviceManagerActivity.this, PreAddProductActivity.class);
                intent.putExtra("showUnBondToast", "解绑成功");
                PreAddProductActivity.startMinePage(DeviceManagerActivity.this, intent);
            } else {
                // Other pages receive the plain string event over EventBus, Unity is asked to
                // refresh its planet list, and then this page closes.
                EventBus.getDefault().post("showUnBondToast");
                SendUnityMsgHandler.getInstance().sendSimpleActionCodeMsg("RefreshPlanetList");
                finish();
            }
        }
    }
}
