/*
 * Runs the AR explore screen and decides where back navigation leads. onCreate reads the scene
 * extra and shows any unbind message from the launch intent, and onNewIntent does the same for
 * each intent sent again. onAttachedToWindow stores what EarthActivityManager reports for
 * DeviceManagerActivity. finishActivity is reached from both the back arrow and the system back
 * key. It uses that flag and the scene value to bring the Unity page forward, post a
 * "change_to_main" event, or both, before finishing.
 */
package com.dalsavel.metaverseimg.addproduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.databinding.ActivityPreAddProductBinding;
import com.dalsavel.metaverseimg.device.DeviceManagerActivity;
import com.dalsavel.metaverseimg.event.BindDeviceEventModel;
import com.dalsavel.metaverseimg.http.ShopHelper;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.utils.EarthActivityManager;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.pet.cnn.ui.setting.mascot.MascotView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已绑定物品界面
 */

public class PreAddProductActivity extends BaseActivity<ActivityPreAddProductBinding, BasePresenter> implements View.OnClickListener {
    /**
     * Static guard shared by both startMinePage overloads. It is set on the first launch and
     * cleared only in onDestroy, so calls in between start nothing.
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

    private boolean mIsFromUnity = false;
    private boolean mIsFromDevice;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after onCreate, once the window is attached. The boolean returned for
        // DeviceManagerActivity is kept so finishActivity can decide whether to tell the Unity
        // page to close its explore page.
        mIsFromDevice = EarthActivityManager.getManager().checkAndDeleteActivity(DeviceManagerActivity.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mIsFromUnity = true;
        // An intent sent again can carry its own showUnBondToast text, so it is checked here as
        // well as in onCreate.
        showToast(intent);
    }

    private void initData() {
        showToast(getIntent());
    }

    private void showToast(Intent intent) {
        String toast = intent.getStringExtra("showUnBondToast");
        // Nothing is shown when the extra is missing or empty according to
        // MetaStringUtils.isEmpty.
        if (!MetaStringUtils.isEmpty(toast)) {
            ToastUtil.showAnimToast(toast);
        }
    }

    private void initView() {
        mBinding.includeToolbar.titleName.setText(R.string.title_ar_explore);
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);
        mBinding.includeToolbar.titleRightImage.setOnClickListener(this);
        mBinding.llGoH5.setOnClickListener(this);
        mBinding.btnAdd.setOnClickListener(this);
        // Defaults to -1 when the launcher passes no scene, and -1 never matches the check in
        // finishActivity.
        mCurrentScene = getIntent().getIntExtra("current_unit_scene", -1);
    }

    @Override
    public void netWorkError(int tag) {
        //需要处理报错的界面
        ToastUtil.showAnimToast(PreAddProductActivity.this, getResources().getString(R.string.net_work_error));
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_pre_add_product;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HAS_OPEN_PAGE = false;
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.llGoH5) {
            //跳转到H5页面
            ShopHelper.goTbShop(this);
        } else if (view == mBinding.includeToolbar.titleLeftImage) {
            finishActivity();
        } else if (view == mBinding.btnAdd) {
            startAddPg();
        } else if (view == mBinding.includeToolbar.titleRightImage) {
            startUnityPage();
        }
    }

    private void startAddPg() {
        // Goes through AddProductActivity's static guard, so a double tap opens at most one add
        // page until that page is destroyed.
        AddProductActivity.startMinePage(this, new Intent(this, AddProductActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindDeviceEvent(BindDeviceEventModel model) {
        // Any delivered BindDeviceEventModel closes this page as well, whatever it contains.
        finish();
    }

    private void startUnityPage() {
        Intent intent = new Intent(this, EarthUnityActivity.class);
        intent.putExtra("bind_pg_key", "Bind_ARExplorerPage");
        // REORDER_TO_FRONT reuses a running EarthUnityActivity, and bind_pg_key tells it which
        // page to open.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    private int mCurrentScene;

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the toolbar back arrow, so both follow the
        // same navigation rules.
        finishActivity();
    }

    private void finishActivity() {
        // When a DeviceManagerActivity was reported, the Unity page is brought forward with
        // close_explore_page set to true before this page finishes.
        if (mIsFromDevice) {
            Intent intent = new Intent(this, EarthUnityActivity.class);
            intent.putExtra("close_explore_page", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
        // Only a launch whose current_unit_scene extra was 90022 posts the "change_to_main" string
        // event. The default of -1, for example, posts nothing.
        if (mCurrentScene == 90022) {
            EventBus.getDefault().post("change_to_main");
        }
        finish();

    }

    @Override
    protected BasePresenter<MascotView> createPresenter() {
        return null;
    }
}
