/*
 * Runs the add-product screen and routes its buttons. The shop link opens through ShopHelper, the
 * bind button asks for camera permission before opening the scan page, and the right toolbar icon
 * brings the Unity earth page forward on its guide step. A static flag stops startMinePage from
 * opening a second copy until onDestroy clears it. If the running instance is sent an intent again
 * through onNewIntent, it counts as reached from Unity, and the back arrow then brings
 * PreAddProductActivity forward first. A BindDeviceEventModel event closes the page.
 */
package com.dalsavel.metaverseimg.addproduct;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.databinding.ActivityAddProductBinding;
import com.dalsavel.metaverseimg.event.BindDeviceEventModel;
import com.dalsavel.metaverseimg.http.ShopHelper;
import com.dalsavel.metaverseimg.scan.ScanViewActivity;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.unitymeta.IPermissionResult;
import com.dalsavel.metaverseimg.utils.MetaPermissionUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.pet.cnn.ui.setting.mascot.MascotView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品绑定界面
 */

public class AddProductActivity extends BaseActivity<ActivityAddProductBinding, BasePresenter> implements View.OnClickListener {
    /**
     * Shared by every caller. It is true from the first startMinePage call until this activity's
     * onDestroy, and launches in between are ignored.
     */
    public static boolean HAS_OPEN_PAGE = false;


    /**
     * 实现打开页面的安全处理
     */
    public static void startMinePage(Activity baseActivity, Intent intent) {
        if (!HAS_OPEN_PAGE) {
            HAS_OPEN_PAGE = true;
            baseActivity.startActivity(intent);
        }
    }

    /**
     * 实现打开页面的安全处理
     */
    public static void startMinePage(Activity baseActivity, Intent intent, int requestCode) {
        if (!HAS_OPEN_PAGE) {
            HAS_OPEN_PAGE = true;
            baseActivity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Stays false after a normal launch. onNewIntent sets it once an intent reaches the running
     * instance again, and nothing resets it afterwards.
     */
    private boolean mIsFromUnity = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mIsFromUnity = true;
    }

    private void initData() {
        // A page opened with actionIntent "goLight" hides the right toolbar icon, so the Unity
        // guide page can't be opened from it.
        if ("goLight".equals(getIntent().getStringExtra("actionIntent"))) {
            mBinding.includeToolbar.titleRightImage.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mBinding.includeToolbar.titleName.setText(getResources().getString(R.string.add_new_product));
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);
        mBinding.includeToolbar.titleRightImage.setOnClickListener(this);
        mBinding.llGoH5.setOnClickListener(this);
        mBinding.btnGoBind.setOnClickListener(this);
    }

    @Override
    public void netWorkError(int tag) {
        //需要处理报错的界面
        ToastUtil.showAnimToast(AddProductActivity.this, getResources().getString(R.string.net_work_error));
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_add_product;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HAS_OPEN_PAGE = false;
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.includeToolbar.titleLeftImage) {
            // When the page was reached through a re-delivered intent, PreAddProductActivity is
            // brought forward, or reused if it is already on top, before this page finishes.
            if (mIsFromUnity) startMain();
            finish();
        } else if (view == mBinding.llGoH5) {
            //跳转到H5页面
            ShopHelper.goTbShop(this);
        } else if (view == mBinding.btnGoBind) {
            // Scanning needs the camera. If permission is denied the callback does nothing and the
            // page stays as it is.
            requestArPermission();
        } else if (view == mBinding.includeToolbar.titleRightImage) {
            startUnityPage();
        }
    }

    private void startUnityPage() {
        Intent intent = new Intent(this, EarthUnityActivity.class);
        intent.putExtra("bind_pg_key", "Bind_GuidePage");
        // REORDER_TO_FRONT moves an existing EarthUnityActivity to the top instead of stacking a
        // new one; the bind_pg_key extra names the step it should show.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    private void startMain() {
        Intent intent = new Intent(this, PreAddProductActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    private void requestArPermission() {
        MetaPermissionUtils.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                new IPermissionResult() {
                    @Override
                    public void onGranted() {
                        //跳转到 AR 页面
                        ScanViewActivity.startScanViewPage(AddProductActivity.this);
                    }

                    @Override
                    public void onDenied() {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindDeviceEvent(BindDeviceEventModel model) {
        finish();
    }

    @Override
    protected BasePresenter<MascotView> createPresenter() {
        return null;
    }
}
