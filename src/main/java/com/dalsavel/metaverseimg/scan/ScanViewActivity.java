/*
 * Runs a QR scanner screen that reads a code, takes the id and pwd query values from it and hands
 * them to ScanViewPresenter to bind a device. A CaptureFragment placed in fl_my_container passes
 * each decoded text to parseScanResult, which pauses image analysis and starts the request. The
 * presenter answers through addDeviceBindInfo, which either opens EarthUnityActivity and finishes,
 * or resumes analysis and shows a toast. The static HAS_OPEN_PAGE flag blocks the start methods
 * from opening a second page until onDestroy clears it. On Xiaomi devices the fragment and
 * listeners are set up after a delay, so captureFragment stays null until that runs.
 */
package com.dalsavel.metaverseimg.scan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.addproduct.AddProductActivity;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ActivityScanViewBinding;
import com.dalsavel.metaverseimg.event.BindDeviceEventModel;
import com.dalsavel.metaverseimg.http.ShopHelper;
import com.dalsavel.metaverseimg.main.BindResultModel;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.SchemeUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.dalsavel.metaverseimg.utils.notch.utils.RomUtils;
import com.google.zxing.Result;
import com.king.zxing.CaptureFragment;
import com.pet.cnn.util.SystemUtils;

import java.net.URL;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScanViewActivity extends BaseActivity<ActivityScanViewBinding, ScanViewPresenter> implements IScanView {
    private CaptureFragment captureFragment;
    private static final int delayTime = 1500;
    public static final String scan_action = "scanAction";
    String testUrl = "https://scan-test.example/download?id=GDB551o5Wdn/WCtDMZ+AAA==&pwd=8NugIt/WujzL6YKZdiVyug==";
    private boolean isOpen = false;
    private boolean isStart = false;
    /**
     * Set by either start method and cleared only in onDestroy; while it is true, further calls to
     * startScanViewPage do nothing.
     */
    public static boolean HAS_OPEN_PAGE = false;
    /**
     * Read from the scanAction extra in onCreate with 1 as the default; neither start method here
     * puts that extra.
     */
    private int mAction = 1;

    /**
     * The flag is set before startActivity, so a quick double tap opens just one page.
     */
    public static void startScanViewPage(Activity activity) {
        if (!HAS_OPEN_PAGE) {
            HAS_OPEN_PAGE = true;
            Intent scanIntent = new Intent(activity, ScanViewActivity.class);
            activity.startActivity(scanIntent);
        }
    }

    public static void startScanViewPage(Activity activity, int requestCode) {
        if (!HAS_OPEN_PAGE) {
            HAS_OPEN_PAGE = true;
            Intent scanIntent = new Intent(activity, ScanViewActivity.class);
            activity.startActivityForResult(scanIntent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        mAction = getIntent().getIntExtra(scan_action, 1);
        // On Xiaomi the title bar stays hidden and the scanner is built later by redMiCameraBug,
        // which shows the title again; elsewhere it is built at once. initView must run after
        // captureFragment is created because it registers the scan callback on it.
        if (RomUtils.isXiaomi()) {
            mBinding.rlTitle.setVisibility(View.INVISIBLE);
            redMiCameraBug();
        } else {
            captureFragment = CaptureFragment.newInstance();
            replaceFragment(captureFragment);
            initView();
        }
        // Sizes the top shadow to cover the status bar plus a 44dp title area, since the window is
        // laid out beneath the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.ivBgShadow.getLayoutParams();
        layoutParams.height = SystemUtils.getStatusBarHeight(this) + DisplayUtil.dp2px(44.0f);
        mBinding.ivBgShadow.setLayoutParams(layoutParams);
    }

    /**
     * Becomes true once the activity receives a new intent; the back button then brings
     * AddProductActivity to the front before finishing.
     */
    private boolean mIsFromUnity = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mIsFromUnity = true;
    }

    /**
     * Works around a camera issue on Xiaomi devices by setting up the scanner after a 0.5s delay.
     */
    private void redMiCameraBug() {
        MetaApp.mContext.getGlobalHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                captureFragment = CaptureFragment.newInstance();
                replaceFragment(captureFragment);
                initView();
                mBinding.rlTitle.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    public void replaceFragment(Fragment fragment) {
        replaceFragment(R.id.fl_my_container, fragment);
    }

    /**
     * Swaps whatever fragment is in the container for the given one; commit is asynchronous, so
     * the fragment is not yet attached when this returns.
     */
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(containerViewId, fragment)
                .commit();
    }

    private void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final View decorView = getWindow().getDecorView();
            // Consumes the top system inset while keeping left, right and bottom, so content draws
            // beneath the transparent status bar instead of being pushed down.
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            });
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
        // These flags apply on every API level; with the inset listener they lay the page out full
        // screen behind the status bar, with a black navigation bar and a fixed portrait
        // orientation.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 初始化View
     */
    private void initView() {
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsFromUnity) {
                    Intent intent = new Intent(ScanViewActivity.this, AddProductActivity.class);
                    // REORDER_TO_FRONT brings an existing AddProductActivity forward rather than
                    // creating another one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
                finish();
            }
        });

        mBinding.llGoH5.setClickable(true);
        findViewById(R.id.llGoH5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopHelper.goTbShop(ScanViewActivity.this);
            }
        });

        // Empty decoded text shows the invalid-scan toast; any other text goes to parseScanResult,
        // and both paths return true.
        captureFragment.setOnScanResultCallback(new CaptureFragment.ScanResultCallback() {
            @Override
            public boolean onScanResult(Result result) {
                String text = result.getText();
                if (!MetaStringUtils.isEmpty(text)) {
                    return parseScanResult(text);
                } else {
                    MetaLogs.debug("text is empty");
                    ToastUtil.showAnimToast(getResources().getString(R.string.text_invalid_scan));
                    return true;
                }
            }

            @Override
            public void onScanFailed() {
                MetaLogs.debug("扫码识别失败");
            }
        });
        // Pushes the title below the status bar, which the full-screen layout would otherwise
        // overlap.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.rlTitle.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight(this);
        mBinding.rlTitle.setLayoutParams(layoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_scan_view;
    }

    @Override
    protected ScanViewPresenter createPresenter() {
        return new ScanViewPresenter(this);
    }

    @Override
    public void netWorkError(int errorType) {
        if (errorType == -1){
            ToastUtil.showAnimToast(getResources().getString(R.string.net_work_error));
        }else {
            ToastUtil.showAnimToast(getResources().getString(R.string.network_error_unknown));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void addDeviceBindInfo(BindResultModel bindResultModel) {
        // Only a non-null result with code 200 counts as success: it opens EarthUnityActivity with
        // the planet id, posts the same id on EventBus for other listeners and closes this page.
        if (bindResultModel != null && bindResultModel.code == 200) {
            Intent intent = new Intent(this, EarthUnityActivity.class);
            intent.putExtra("bind_pg_key", "Bind_ScanPage");
            intent.putExtra("bindPlanetId", bindResultModel.result.id);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            EventBus.getDefault().post(new BindDeviceEventModel("Bind_ScanPage", bindResultModel.result.id));
            finish();
        } else {
            // Any other outcome turns image analysis back on, since parseScanResult switched it
            // off before the request, and shows the server message or a network error.
            captureFragment.setAnalyzeImage(true);
            if (bindResultModel != null) {
                ToastUtil.showAnimToast(MetaStringUtils.getStringIfEmpty(bindResultModel.message));
            } else {
                ToastUtil.showAnimToast(getString(R.string.net_work_error));
            }
        }
    }

    /**
     * 分析二维码返回数据  获取id和密码，紧接着是网络请求
     *
     * @param text
     */
    private boolean parseScanResult(String text) {
        // Returns true on every path, including a failed parse.
        MetaLogs.debug(text);
        URL url = null;
        // Text that is not a URL, such as plain words, makes new URL throw; the exception is only
        // printed, so no toast appears and analysis keeps running.
        try {
            url = new URL(text);
            String query = url.getQuery();
            if (!MetaStringUtils.isEmpty(query)) {
                Map<String, String> resultMap = SchemeUtils.getQueryMap(query);
                if (resultMap != null) {
                    String idEncrypt = resultMap.get("id");
                    String pwdEncrypt = resultMap.get("pwd");
                    MetaLogs.debug("id=" + idEncrypt + "--------pwd=" + pwdEncrypt);
                    if (!MetaStringUtils.isEmpty(idEncrypt) && !MetaStringUtils.isEmpty(pwdEncrypt)) {
                        // Analysis is stopped so later frames cannot start a second request while
                        // this one is pending; addDeviceBindInfo turns it back on after a failure.
                        captureFragment.setAnalyzeImage(false);
                        mPresenter.addEarthInfo(idEncrypt, pwdEncrypt);
                        return true;
                    }
                }
            }
            ToastUtil.showAnimToast(getResources().getString(R.string.text_invalid_scan));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag here lets the start methods open the page again.
        HAS_OPEN_PAGE = false;
        MetaApp.mContext.getGlobalHandler().removeCallbacks(null);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
