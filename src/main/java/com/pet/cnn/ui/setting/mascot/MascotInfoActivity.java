/*
 * Shows a three-column grid of character images and lets the user pick one to crop. initView
 * builds the grid and its adapter before initData starts the presenter's query, so the adapter
 * already exists when queryCharacters fills it. Tapping an item downloads its image to a local
 * file and opens the crop screen with that file's path under request code 300. When the crop
 * screen returns, onActivityResult either forwards its data to this screen's caller and closes, or
 * shows a failure toast.
 */
package com.pet.cnn.ui.setting.mascot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ActivityQueryMascotBinding;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.pet.cnn.ui.setting.HeadPortraitCropActivity;
import com.pet.cnn.util.LoadingUtil;
import com.pet.cnn.util.download.ImageUploadDownloadManager;
import com.recycler.baseholder.BaseQuickAdapter;

import java.io.File;

public class MascotInfoActivity extends BaseActivity<ActivityQueryMascotBinding, MascotInfoPresenter> implements MascotView {


    /**
     * Created in initView; queryCharacters replaces its whole list, and the click handler reads
     * items back from it by position.
     */
    private MascotRvAdapter mRvAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();

    }

    @Override
    public void queryCharacters(MascotInfoModel userInfoModel) {
        // A null response or a null result list leaves the grid as it was, so an empty or failed
        // reply never clears items already shown.
        if (userInfoModel != null && userInfoModel.result != null) {
            mRvAdapter.setNewData(userInfoModel.result);
        }
    }

    private void initData() {
        mPresenter.queryCharacters();

    }

    private void initView() {

        // Three spans per row, so the items wrap in threes; for example, 7 characters fill rows of
        // 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        mBinding.rvList.setLayoutManager(layoutManager);

        mRvAdapter = new MascotRvAdapter();
        mBinding.rvList.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current list, which is the list last passed
                // to setNewData.
                MascotInfoModel.ResultBean resultBean = (MascotInfoModel.ResultBean) adapter.getData().get(position);

                // 下载形象图片到本地后进入裁剪页
                ImageUploadDownloadManager.getInstance().downloadImgAndSaveToFile(resultBean.imgUrl, new ImageUploadDownloadManager.OnDownloadListener() {
                    @Override
                    public void onResourceReady(@Nullable File resource, Object model, Target<File> target, @Nullable DataSource dataSource) {
                        // If the download gives no file, nothing happens and the tap is dropped
                        // without any message.
                        if (resource != null) {
                            String path = resource.getAbsolutePath();
                            Intent intent = new Intent(MascotInfoActivity.this, HeadPortraitCropActivity.class);
                            intent.putExtra("path", path);
                            // Request code 300 is the one onActivityResult checks, so the two
                            // values must stay in step.
                            startActivityForResult(intent, 300);
                        }
                    }
                });
            }
        });

        mBinding.includeToolbar.titleName.setText("请选择形象");
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MascotInfoActivity.this.finish();
            }
        });


    }


    @Override
    protected MascotInfoPresenter createPresenter() {
        return new MascotInfoPresenter(this);
    }

    @Override
    public void netWorkError(int requestTag) {
        ToastUtil.showAnimToast(this, getResources().getString(R.string.net_work_error));
    }


    @Override
    protected int getRootViewId() {
        return R.layout.activity_query_mascot;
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
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //裁剪
        if (requestCode == 300) {
            // Result code 300 means the crop finished. Any other code except 303 is ignored, and
            // the screen stays open.
            if (resultCode == 300)//操作结束关闭本页面
            {
                if (data != null) {
                    // The crop screen's intent is passed on unchanged to this screen's caller,
                    // marked RESULT_OK. Without data the screen does not close.
                    setResult(RESULT_OK, data);
                    MascotInfoActivity.this.finish();
                }
            } else if (resultCode == 303)
            {
                ToastUtil.showAnimToast(MascotInfoActivity.this, "裁剪失败");
            }

        }


    }

}
