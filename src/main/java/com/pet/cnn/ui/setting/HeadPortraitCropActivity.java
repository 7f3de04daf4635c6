/*
 * Crops an avatar picture inside uCrop's gesture view with a fixed 1:1 frame and a circular dimmed
 * layer, and returns the saved JPEG to the caller. In onCreate, initView must run before initData:
 * initView takes the crop and overlay views out of the binding and configures them, and initData
 * then loads the image named by the "path" extra into that view. The title-right button crops and
 * saves to a new timestamped file. It then ends the activity with result code 300 and the file's
 * Uri as intent data, or with 303 if the crop fails.
 */
package com.pet.cnn.ui.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.databinding.ActivityHeadPortraitCropBinding;
import com.jaeger.library.StatusBarUtil;
import com.pet.cnn.util.download.ImageUploadDownloadManager;
import com.yalantis.ucrop.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;

import java.io.File;

/**
 * 专门处理头像的截图，截图类型为圆形，默认尺寸1:1
 */
public class HeadPortraitCropActivity extends BaseActivity<ActivityHeadPortraitCropBinding, BasePresenter> implements View.OnClickListener {
    /**
     * The quality is used on the JPEG 0–100 scale when cropAndSaveImage writes the output file.
     */
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    public final static Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    /**
     * 图片裁剪的帮助类
     */
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;
    private Intent intent;
    private String path;
    private Uri inputUri, outputUri;

    @Override
    protected int getRootViewId() {
        // The class imports uCrop's R, so app resources such as this layout and the click ids need
        // the fully qualified app R.
        return com.dalsavel.metaverseimg.R.layout.activity_head_portrait_crop;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // colorPrimary and transparent here come from uCrop's R through the import, not from the
        // app's resources.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorPrimary));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // initData uses mGestureCropImageView, which only exists after initView has run.
        initView();
        initData();
    }

    private void initData() {
        intent = getIntent();
        // The launching intent must carry a "path" string extra with the source image's file path.
        // The same intent object is later reused as the result intent.
        path = intent.getStringExtra("path");
        inputUri = Uri.fromFile(new File(path));
        // Prefixing the current time in milliseconds gives each crop its own output file in the
        // download manager's root directory, for example 1700000000000head_portrait_crop.jpg.
        outputUri = Uri.fromFile(new File(ImageUploadDownloadManager.getInstance().getRootPath(), System.currentTimeMillis() + "head_portrait_crop.jpg"));
        try {
            mGestureCropImageView.setImageUri(inputUri, outputUri);
        } catch (Exception e) {
            // If loading fails, the stack trace is printed and the screen stays open with no image
            // loaded.
            e.printStackTrace();
        }
    }

    private void initView() {
        mBinding.titleLeftImage.setOnClickListener(this);
        mBinding.titleRight.setOnClickListener(this);
        mGestureCropImageView = mBinding.headCropEditorImageCrop.getCropImageView();
        mOverlayView = mBinding.headCropEditorImageCrop.getOverlayView();
        mBinding.headCropEditorImageCrop.setCropFullScreen(this);
        initCrop();
    }

    private void initCrop() {
        initGestureCropImage();
        initOverlayView();
    }

    private void initOverlayView() {
        // Freestyle resizing is off, so the frame keeps the 1:1 ratio set on the image view. The
        // circular dimmed layer shades everything outside the inscribed circle.
        mOverlayView.setFreestyleCropEnabled(false);
        mOverlayView.setDimmedColor(getResources().getColor(R.color.colorPrimary));
        mOverlayView.setCircleDimmedLayer(true);
        mOverlayView.setShowCropFrame(true);
        mOverlayView.setCropFrameColor(getResources().getColor(R.color.transparent));
        mOverlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(com.dalsavel.metaverseimg.R.dimen.dp_1));

        mOverlayView.setCropFrameOverlayColor(getResources().getColor(com.dalsavel.metaverseimg.R.color.black));
        // 128 out of 255 makes the overlay about half opaque.
        mOverlayView.setCropFrameOverlayAlpha(128);
        mOverlayView.setShowCropGrid(false);

    }

    private void initGestureCropImage() {
        // Rotation gestures are turned off, so the user can only pan and zoom, up to 10 times the
        // minimum scale. After a gesture the image animates back to cover the crop bounds over 500
        // ms.
        mGestureCropImageView.setRotateEnabled(false);
        mGestureCropImageView.setMaxBitmapSize(0);
        mGestureCropImageView.setMaxScaleMultiplier(10.0f);
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(500);
        mGestureCropImageView.setTargetAspectRatio(1f);
    }

    @Override
    public void netWorkError(int code) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dalsavel.metaverseimg.R.id.titleLeftImage:
                finish();
                break;
            case com.dalsavel.metaverseimg.R.id.titleRight:
                // The button stays disabled while cropping runs, so a second tap cannot start a
                // parallel crop. Both callbacks enable it again before finishing.
                mBinding.titleRight.setEnabled(false);
                mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                        mBinding.titleRight.setEnabled(true);
                        intent.setData(resultUri);
                        // Result code 300 tells the caller that the intent's data holds the Uri of
                        // the cropped file.
                        setResult(300, intent);
                        finish();
                    }

                    @Override
                    public void onCropFailure(@NonNull Throwable t) {
                        mBinding.titleRight.setEnabled(true);
                        t.printStackTrace();
                        // On failure the caller gets code 303 with the original intent, which has
                        // no data Uri set.
                        setResult(303, intent);
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }
}
