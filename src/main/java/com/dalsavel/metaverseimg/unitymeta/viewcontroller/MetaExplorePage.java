/*
 * Hosts the explore screen as a FrameLayout: a data-bound overlay of title, compass, location and
 * 2D/3D controls laid over the Unity player view, which onCreate inserts at index 0. Most actions
 * go through the attached EarthUnityViewController, and SendUnityMsgHandler carries messages to
 * Unity. attachParentController must therefore run before onCreate and before any click or 2D/3D
 * toggle. The checked state of cb3D2DBtn holds the map mode: getMapStatus reads 1 when it is
 * checked and 2 otherwise, and the show/hide, compass and location code branches on that value.
 */
package com.dalsavel.metaverseimg.unitymeta.viewcontroller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.databinding.ItemMetaExplorePageBinding;
import com.dalsavel.metaverseimg.unitymeta.BaseUnityMessageModel;
import com.dalsavel.metaverseimg.unitymeta.IPermissionResult;
import com.dalsavel.metaverseimg.unitymeta.SendUnityMsgHandler;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.dalsavel.metaverseimg.utils.MetaPermissionUtils;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.pet.cnn.util.FastClickUtil;
import com.pet.cnn.util.SystemUtils;

public class MetaExplorePage extends FrameLayout implements IViewController, View.OnClickListener, IUnityActivityLifeCycle {
    /**
     * Binding for item_meta_explore_page, inflated into this view in the constructor.
     */
    private final ItemMetaExplorePageBinding mBinding;
    /**
     * Set by attachParentController and cleared by detachParentController; every method that calls
     * into it needs it set.
     */
    private EarthUnityViewController mParentController;

    public MetaExplorePage(@NonNull Context context) {
        super(context, null);
        mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.item_meta_explore_page,
                this,
                true);
        // initView reads mBinding, so it must run after the inflate.
        initView();
    }

    /**
     * Unchecking also asks the parent to remove its location point, while checking only ticks the
     * box.
     */
    public void setLocationBtnStatus(boolean status) {
        mBinding.cbLocationBtn.setChecked(status);
        if (!status) {
            mParentController.removeLocationPoint();
        }
    }

    public void setUnityOverViewVisibility(int visibility) {
        mBinding.rlCardViewParent.setVisibility(visibility);
    }

    private void initView() {
        setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Card views added through addPoiCardView stay hidden until setUnityOverViewVisibility
        // shows them.
        setUnityOverViewVisibility(View.GONE);
        // Pushes the 2D/3D column below a 60 dp bar plus the status bar height. The view's own
        // params object is edited in place.
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) mBinding.ll2D3DContainer.getLayoutParams();
        ll.topMargin = DisplayUtil.dp2px(60) + SystemUtils.getStatusBarHeight(getContext());
        mBinding.flCompassContainer.setOnClickListener(this);
        mBinding.cbLocationBtn.setOnClickListener(this);
        mBinding.ivTitleLeft.setOnClickListener(this);
        mBinding.ivTitleRight.setOnClickListener(this);
        mBinding.ivTitleAr.setOnClickListener(this);
        mBinding.ivTitleSquare.setOnClickListener(this);
        mBinding.titleRightImage.setOnClickListener(this);
        // tvTitleHolder is a spacer exactly as tall as the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.tvTitleHolder.getLayoutParams();
        layoutParams.height = SystemUtils.getStatusBarHeight(getContext());
        mBinding.tvTitleHolder.setLayoutParams(layoutParams);
        // Runs only when the checked state actually changes. Checking calls reset3dUi and then the
        // parent's change3DView, and unchecking calls reset2dUi.
        mBinding.cb3D2DBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                boolean checked = mBinding.cb3D2DBtn.isChecked();
                if (checked) {
                    reset3dUi();
                    mParentController.change3DView();
                } else {
                    reset2dUi();
                }
            }
        });
    }

    /**
     * Gives the overlay its 2D look: location off, which removes the parent's location point, logo
     * and compass needle hidden, and 2D drawables set. It also sends Unity a switch-earth message
     * with state 1.
     */
    public void reset2dUi() {
        setLocationBtnStatus(false);
        mBinding.ivAppLogo.setVisibility(View.GONE);
        BaseUnityMessageModel.UnitySwitchEarthModel unitySwitchEarthModel = new BaseUnityMessageModel.UnitySwitchEarthModel();
        unitySwitchEarthModel.state = 1;
        SendUnityMsgHandler.getInstance().sendSwitchEarthMessage(unitySwitchEarthModel);
        mBinding.cbLocationBtn.setBackground(getContext().getDrawable(R.drawable.selector_2d_location));
        mBinding.flCompassContainer.setBackgroundResource(R.mipmap.compass_2d_unable);
        mBinding.ivCompassBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Gives the overlay its 3D look. setChecked(true) on a box that is already checked, as it is
     * when called from the listener, triggers no second listener call. Unity gets a location
     * message of false with coordinates 1, 1.
     */
    public void reset3dUi() {
        mBinding.cb3D2DBtn.setChecked(true);
        mBinding.ivAppLogo.setVisibility(View.VISIBLE);
        mBinding.cbLocationBtn.setBackground(getContext().getDrawable(R.drawable.selector_3d_location));
        mBinding.flCompassContainer.setBackgroundResource(R.mipmap.bg_compass_btn);
        mBinding.ivCompassBtn.setVisibility(View.VISIBLE);
        SendUnityMsgHandler.getInstance().sendLocationMsg2Unity(false, 1d, 1d);
        mBinding.cbLocationBtn.setChecked(false);
    }

    /**
     * Exposes the frame inside the overlay that holds a map view.
     */
    public FrameLayout getMapViewContainer() {
        if (mBinding != null) {
            return mBinding.flMapViewContainer;
        } else {
            return null;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setIvTitleLeftRes(int id) {
        mBinding.ivTitleLeft.setImageResource(id);
    }

    public void setIvTitleLeftVisible(int visibility) {
        mBinding.ivTitleLeft.setVisibility(visibility);
    }

    /**
     * Dispatches on the clicked view's id. Actions gated by login pass a per-button code to
     * checkLoginAndStart and do nothing when it returns false.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivTitleLeft) {
            if (UserInfoManager.getInstance().checkLoginAndStart(101)) {
                // The back action depends on the parent's scene status. For 9002 and 9003 it
                // clears the parent's view stack and sends sendSwitchStarExplorer(2), then closes
                // the explore page or the AR scene. 9002 is skipped on a fast click. 90034 closes
                // the ZuiMei page, and any other value does nothing.
                int currentSceneStatus = mParentController.getCurrentSceneStatus();
                switch (currentSceneStatus) {
                    case 9002:
                        if (!FastClickUtil.isFastClick(800, 100)) {
                            mParentController.mViewLayerStack.clear();
                            SendUnityMsgHandler.getInstance().sendSwitchStarExplorer(2);
                            mParentController.closeExplorePage(false);
                        }
                        break;
                    case 9003:
                        mParentController.mViewLayerStack.clear();
                        SendUnityMsgHandler.getInstance().sendSwitchStarExplorer(2);
                        mParentController.closeArScene();
                        break;
                    case 90034:
                        mParentController.closeZuiMeiPage();
                        break;
                }

            }
        } else if (id == R.id.ivTitleRight) {
            if (UserInfoManager.getInstance().checkLoginAndStart(103)) {
                mParentController.startSearchPage(false);
            }
        } else if (id == R.id.titleRightImage) {
            // Opens Planet3DPage with the parent's current planet type, then reports scene 90021
            // to the parent.
            SendUnityMsgHandler.getInstance().openDevicePage("Planet3DPage", mParentController.mCurrent3DPlanetType);
            mParentController.onUnitySceneChanged(90021);
        } else if (id == R.id.ivTitleAr) {
            // If either FastClickUtil check returns true, the click ends before the login check.
            if (FastClickUtil.isFastClick(600, 100)) return;
            if (FastClickUtil.isFastClick(800, R.id.ivTitleRight)) return;
            if (UserInfoManager.getInstance().checkLoginAndStart(100)) {
                mParentController.mActivity.openArSceneFrom3DPage();
            }
        } else if (id == R.id.ivTitleSquare) {
            if (UserInfoManager.getInstance().checkLoginAndStart(105)) {
                if (!FastClickUtil.isFastClick())
                    mParentController.moveToTarget();
            }
        } else if (id == R.id.flCompassContainer) {
            // The compass acts only while getMapStatus is 1.
            if (getMapStatus() == 1) {
                SendUnityMsgHandler.getInstance().turnUpCompass();
            }
        } else if (id == R.id.cbLocationBtn) {
            // Branches on the checked state read at click time. When the box is unchecked,
            // location permissions are requested, and on grant the box is checked and the parent
            // asked for a location. When it is checked, the box is unchecked and the location is
            // cleared: through Unity in mode 1, through the parent otherwise.
            boolean checkStatus = mBinding.cbLocationBtn.isChecked();
            if (!checkStatus) {
                String[] permissions = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
                MetaPermissionUtils.requestPermissions((Activity) getContext(), permissions, new IPermissionResult() {
                    @Override
                    public void onGranted() {
                        mBinding.cbLocationBtn.setChecked(true);
                        mParentController.requestLocation();
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            } else {
                mBinding.cbLocationBtn.setChecked(false);
                if (getMapStatus() == 1) {
                    SendUnityMsgHandler.getInstance().sendLocationMsg2Unity(false, 1d, 1d);
                } else {
                    mParentController.removeLocationPoint();
                }
            }
        }
    }

    /**
     * Shows the overlay parts shared by both modes. The search, square, 2D/3D and location buttons
     * appear only for mapStatus 1 and are set GONE for any other value.
     */
    public void showCoverMainUi(int mapStatus) {
        mBinding.llTopRightBtnUi.setVisibility(View.VISIBLE);
        mBinding.rlTitleLayout.setVisibility(View.VISIBLE);
        mBinding.ll2D3DContainer.setVisibility(View.VISIBLE);
        mBinding.rlBottomBtnContainer.setVisibility(View.VISIBLE);
        mBinding.ivTitleLeft.setVisibility(View.VISIBLE);
        if (mapStatus == 1) {
            mBinding.ivTitleRight.setVisibility(View.VISIBLE);
            mBinding.ivTitleSquare.setVisibility(View.VISIBLE);
            mBinding.cb3D2DBtn.setVisibility(View.VISIBLE);
            mBinding.cbLocationBtn.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivTitleRight.setVisibility(View.GONE);
            mBinding.ivTitleSquare.setVisibility(View.GONE);
            mBinding.cb3D2DBtn.setVisibility(View.GONE);
            mBinding.cbLocationBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the same containers showCoverMainUi shows, but leaves the visibility of the
     * mode-specific buttons as it was.
     */
    public void hideCoverMainUi() {
        mBinding.llTopRightBtnUi.setVisibility(View.GONE);
        mBinding.rlTitleLayout.setVisibility(View.GONE);
        mBinding.ll2D3DContainer.setVisibility(View.GONE);
        mBinding.rlBottomBtnContainer.setVisibility(View.GONE);
        mBinding.ivTitleLeft.setVisibility(View.GONE);
    }

    /**
     * When isUp, the bottom row sits 62 dp from the edge and the logo is hidden. Otherwise it sits
     * at 16 dp, and the logo is shown only in mode 1.
     */
    public void setBottomActionContainerMargin(boolean isUp) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.rlBottomBtnContainer.getLayoutParams();
        if (isUp) {
            params.bottomMargin = DisplayUtil.dp2px(62);
            mBinding.ivAppLogo.setVisibility(View.GONE);
        } else {
            params.bottomMargin = DisplayUtil.dp2px(16);
            if (getMapStatus() == 1) {
                mBinding.ivAppLogo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Cards go into rlCardViewParent, whose visibility setUnityOverViewVisibility controls.
     */
    public void addPoiCardView(PoiCardView cardView, RelativeLayout.LayoutParams layoutParams) {
        mBinding.rlCardViewParent.addView(cardView, layoutParams);
    }

    /**
     * The value goes to setRotation, so it is in degrees.
     */
    public void syncCompassRadius(float radius) {
        mBinding.ivCompassBtn.setRotation(radius);
    }

    /**
     * A checked 2D/3D box gives 1, the mode reset3dUi sets up; an unchecked box gives 2.
     */
    public int getMapStatus() {
        boolean checked = mBinding.cb3D2DBtn.isChecked();
        if (checked) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Only the logo and the 2D/3D column are hidden; showBottomUi restores them.
     */
    public void hideBottomUi() {
        mBinding.ivAppLogo.setVisibility(View.GONE);
        mBinding.ll2D3DContainer.setVisibility(View.GONE);
    }

    /**
     * The logo follows the mode: hidden in mode 2, visible otherwise.
     */
    public void showBottomUi() {
        if (getMapStatus() == 2) {
            mBinding.ivAppLogo.setVisibility(View.GONE);
        } else {
            mBinding.ivAppLogo.setVisibility(View.VISIBLE);
        }
        mBinding.ll2D3DContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void attachParentController(EarthUnityViewController viewController) {
        mParentController = viewController;
    }

    @Override
    public void detachParentController() {
        mParentController = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Placing the Unity player at index 0 puts it beneath every overlay view inflated earlier.
        // This needs the parent controller attached first.
        addView(mParentController.mActivity.getUnityPlayer(), 0);
    }

    /**
     * The remaining lifecycle callbacks have no work to do here.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
