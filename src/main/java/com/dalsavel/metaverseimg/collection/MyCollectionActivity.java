/*
 * Shows the user's collected items in a two-column pull-to-refresh grid and opens a tapped one in
 * EarthUnityActivity. onCreate requests page 1 through MyCollectionPresenter, and refresh and
 * load-more request further pages. The presenter calls back getCollectionList, which replaces or
 * appends data and updates the end footer and the empty view. pageNum is shared between the
 * request side and that callback, which uses it to choose between replacing and appending. A tap
 * stores the item in mCurrentItem before its status is requested, and getShelvesStatus relies on
 * that field already being set.
 */
package com.dalsavel.metaverseimg.collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ActivityMyCollectionBinding;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.unitymeta.HomeBannerModel;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.pet.cnn.util.FeedGridLayoutManager;
import com.pet.cnn.util.LoadingUtil;
import com.pet.refrsh.api.RefreshLayout;
import com.pet.refrsh.listener.OnRefreshLoadMoreListener;
import com.recycler.baseholder.BaseQuickAdapter;

public class MyCollectionActivity extends BaseActivity<ActivityMyCollectionBinding, MyCollectionPresenter> implements MyCollectionView, View.OnClickListener {

    /**
     * Extra key under which the tapped item is passed to EarthUnityActivity.
     */
    public static final String intent_collection_item_key = "home_rv_item";
    private MyCollectRvAdapter mCollectRvAdapter;
    /**
     * Starts at the first page, 1, which initData sends. Refresh resets it to 1, and load-more adds
     * one before each request.
     */
    private int pageNum = 1;
    /**
     * Item last tapped in the grid. The click listener sets it before the status request, and
     * getShelvesStatus writes the returned statuses into it before sending it on.
     */
    private HomeBannerModel.ResultModel.HomeBannerItem mCurrentItem;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar(this, mBinding.includeToolbar.statusView);
        initView();
        // initView must run first, because the callback to this request uses mCollectRvAdapter,
        // which initView creates.
        initData();
    }

    private void initView() {
        mBinding.includeToolbar.titleName.setText(getResources().getString(R.string.setting_my_collection));
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);

        // Two columns per row.
        FeedGridLayoutManager layoutManager = new FeedGridLayoutManager(this, 2);
        mBinding.rvHomeCityList.setLayoutManager(layoutManager);

        mCollectRvAdapter = new MyCollectRvAdapter();
        mBinding.rvHomeCityList.setAdapter(mCollectRvAdapter);
        mCollectRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast is needed because the listener gets the raw adapter type. position
                // indexes the adapter's current data.
                mCurrentItem = (HomeBannerModel.ResultModel.HomeBannerItem) adapter.getData().get(position);
                mPresenter.getShelvesStatus(mCurrentItem.id);
            }
        });

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. getCollectionList steps it back if the
                // response carries no list.
                pageNum += 1;
                showLoading();
                mPresenter.getCollectionList(pageNum);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Unlike load-more, refresh shows no loading dialog. Resetting to 1 makes the
                // callback replace the whole list.
                pageNum = 1;
                mPresenter.getCollectionList(pageNum);
            }
        });
        mBinding.refreshLayout.setEnableOverScrollBounce(true);
        mBinding.refreshLayout.setEnableOverScrollDrag(true);
    }

    private void initData() {
        mPresenter.getCollectionList(pageNum);
    }

    @Override
    protected MyCollectionPresenter createPresenter() {
        return new MyCollectionPresenter(this);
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
    public void netWorkError(int errorCode) {

    }

    /**
     * 请求收藏列表的回调
     */
    @Override
    public void getCollectionList(HomeBannerModel model) {
        // Both indicators are finished on every response, including a null one, so neither keeps
        // spinning.
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        if (model != null && model.result != null && model.result.list != null) {
            // Page 1 replaces the list. Any other page is appended.
            if (pageNum == 1) {
                mCollectRvAdapter.setNewData(model.result.list);
            } else {
                mCollectRvAdapter.addData(model.result.list);
            }
            // The end is reached once the server's totalCount is no more than the items held. For
            // example, pages of 20, 20 and 5 against a totalCount of 45 give 45 <= 45, so
            // load-more is turned off and the end footer appears.
            updateEndViewStatus(model.result.totalCount <= mCollectRvAdapter.getData().size());
        } else if (pageNum > 1) {
            pageNum -= 1;
        }
        mBinding.refreshLayout.setEnableOverScrollBounce(true);
        mBinding.refreshLayout.setEnableOverScrollDrag(true);
        // Runs after both success and failure, so the empty view always reflects what the adapter
        // holds.
        updateUi();
    }

    /**
     * 获取 PoiItem 状态
     */
    @Override
    public void getShelvesStatus(PoiItemStatusModel model) {
        // With no network, the model is ignored and only a toast is shown.
        if (!NetworkUtils.isNetworkAvailable(MetaApp.mContext)) {
            ToastUtil.showAnimToast(MetaApp.mContext.getString(R.string.net_work_error));
        } else {
            if (model != null && model.result != null) {
                Integer collectStatus = model.result.collectStatus;
                Integer shelvesStatus = model.result.shelvesStatus;
                // Null statuses default to 0, so only an explicit shelvesStatus of 1 opens the
                // scene.
                mCurrentItem.collectStatus = collectStatus == null ? 0 : collectStatus;
                mCurrentItem.shelvesStatus = shelvesStatus == null ? 0 : shelvesStatus;
                if (mCurrentItem.shelvesStatus == 1) {
                    Intent intent = new Intent(this, EarthUnityActivity.class);
                    intent.putExtra(intent_collection_item_key, mCurrentItem);
                    // REORDER_TO_FRONT brings an existing EarthUnityActivity forward instead of
                    // stacking a new one. finish() then drops this list from the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showAnimToast(getResources().getString(R.string.scene_invalid));
                }
            } else {
                ToastUtil.showAnimToast(getResources().getString(R.string.server_error));
            }
        }
    }


    /**
     * endDes true means everything is loaded: load-more is disabled and one end footer is added.
     * The footer count is checked first, so repeated calls don't stack footers. false removes any
     * footer and re-enables load-more.
     */
    private void updateEndViewStatus(boolean endDes) {
        // 重置加载更多的结束状态
        mBinding.refreshLayout.resetNoMoreData();
        mBinding.refreshLayout.setEnableLoadMore(!endDes);
        if (endDes) {
            if (mCollectRvAdapter.getFooterLayoutCount() <= 0) {
                View footView = LayoutInflater.from(this).inflate(R.layout.footer_view_list_end, null);
                mCollectRvAdapter.addFooterView(footView);
            }
        } else {
            if (mCollectRvAdapter.getFooterLayoutCount() > 0) {
                mCollectRvAdapter.removeAllFooterView();
            }
        }
    }

    private void updateUi() {
        // Empty data replaces the grid with the empty view. Otherwise the grid is restored only
        // while the empty view is showing, so the usual case changes no visibility.
        if (mCollectRvAdapter.getData().isEmpty()) {
            mBinding.rvHomeCityList.setVisibility(View.GONE);
            mBinding.includeNoData.rlEmptyRoot.setVisibility(View.VISIBLE);
        } else if (mBinding.includeNoData.rlEmptyRoot.getVisibility() == View.VISIBLE) {
            mBinding.includeNoData.rlEmptyRoot.setVisibility(View.GONE);
            mBinding.rvHomeCityList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.includeToolbar.titleLeftImage) {
            finish();
        }
    }
}
