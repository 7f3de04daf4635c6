/*
 * Shows a paged list of notices with pull-to-refresh, load-more and swipe-to-delete. Requests go
 * through NotificationPresenter, which calls back into the NotificationView methods here;
 * getNotificationList replaces the list on page 1 and appends on later pages, and delSystemNotice
 * removes the row whose position was stored when its delete item was tapped. pageNo is shared
 * state: refresh resets it, load-more raises it before the request, and a failed load lowers it
 * again. Closing the screen posts a "ReadOver" event on the default EventBus.
 */
package com.dalsavel.metaverseimg.notification;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ActivityNotificationBinding;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.util.FeedLinearLayoutManager;
import com.pet.cnn.util.LoadingUtil;
import com.pet.refrsh.api.RefreshLayout;
import com.pet.refrsh.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationActivity extends BaseActivity<ActivityNotificationBinding, NotificationPresenter> implements NotificationView, OnRefreshLoadMoreListener, View.OnClickListener {
    private NotificationAdapter notificationAdapter;
    /**
     * Reassigned to each response's records list, so after a load-more it holds only the latest
     * page; use notificationAdapter.getData() for everything shown.
     */
    private List<NotificationModel.ResultBean.RecordBeanItem> records = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1; getNotificationList reads it to decide
     * between replacing and appending, so it must match the page the response belongs to.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    /**
     * Adapter position of the row whose delete is in flight; set when the menu item is tapped and
     * read by delSystemNotice when the presenter reports the result.
     */
    private int mDelPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initDate, because it creates the adapter that the first
        // response is written into.
        initView();
        initDate();
    }

    private void initDate() {
        mPresenter.getNotificationList(pageNo,pageSize);
    }

    private void initView() {
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);
        mBinding.includeToolbar.titleName.setText(R.string.notification_title);
        // Starts in the empty state; the list only becomes visible once a first page arrives in
        // getNotificationList.
        setNoDate();
        initSlideDeleteRv();
    }

    private NotificationModel testData() {
        List<NotificationModel.ResultBean.RecordBeanItem> recordBeans = new ArrayList<>();
        NotificationModel.ResultBean resultBean = new NotificationModel.ResultBean();
        resultBean.records = recordBeans;
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.result = resultBean;
        for (int i = 0; i < 10; i++) {
            NotificationModel.ResultBean.RecordBeanItem recordsBean = new NotificationModel.ResultBean.RecordBeanItem();
            recordsBean.updateTime = String.valueOf(System.currentTimeMillis());
            int i1 = i % 4;
            recordsBean.title = "欢迎来到宇宙猜想欢迎来到宇宙猜想欢迎来到宇宙猜想";
            if (i1 == 0) {
                recordsBean.content = "";
                recordsBean.pageImg = "https://media.example/avatar/98.jpg";
                recordsBean.pageHref="https://www.baidu.com";
            } else if (i1 == 1) {
                recordsBean.content = "峡谷是指谷坡陡峻、深度大于宽度的山谷。它通常发育在构造运动抬升和谷坡由坚硬岩石组成的地段，当地面抬升";
                recordsBean.pageImg = "";
                recordsBean.pageHref="https://www.baidu.com";
            } else if (i1 == 2) {
                recordsBean.content = "";
                recordsBean.pageImg = "";
                recordsBean.pageHref="https://www.baidu.com";
            } else{
                recordsBean.content = "峡谷是指谷坡陡峻、深度大于宽度的山谷。它通常发育在构造运动抬升和谷坡由坚硬岩石组成的地段，当地面抬升";
                recordsBean.pageImg = "https://media.example/avatar/84.jpg";
                recordsBean.pageHref="https://www.baidu.com";
                recordsBean.updateTime = String.valueOf(System.currentTimeMillis()-31536000000L);
            }
            recordsBean.articleType=i;
            recordBeans.add(recordsBean);
        }

        return notificationModel;
    }

    /**
     * 创建侧滑删除View的Rv
     */
    private void initSlideDeleteRv() {
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Builds one right-side delete button per menu, 72dp wide and full row height; no
                // menu item is added while the adapter has no data list.
                if (notificationAdapter.getData() != null) {
                    MetaLogs.debug(notificationAdapter.getData().get(viewType).type);
                    // Converts 72dp to pixels for the current screen density.
                    int width = DisplayUtil.dip2px(NotificationActivity.this, 72);
                    SwipeMenuItem deleteItem = new SwipeMenuItem(NotificationActivity.this)
                            .setBackgroundColor(getResources().getColor(R.color.colorPrimary))
                            .setBackground(R.drawable.bg_r8_cff3a3a)
                            .setText("删除")
                            .setTextColor(getResources().getColor(R.color.textColorPrimary))
                            .setTextSize(14)
                            .setTextTypeface(Typeface.DEFAULT_BOLD)
                            .setWidth(width)
                            .setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                    swipeRightMenu.addMenuItem(deleteItem);
                    MetaLogs.debug(viewType);
                }
            }
        };

        //设置左滑删除监听
        mBinding.recycler.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int viewType) {
                // The callback's second argument is used as the row position, both for the id sent
                // with the delete request and later in delSystemNotice.
                mDelPos = viewType;
                // The row is removed once the server confirms the delete.
                mPresenter.delSystemNotice(notificationAdapter.getData().get(mDelPos).id);
                //使用侧滑menu后若只显示一个时候，将其关闭
                menuBridge.closeMenu();
                MetaLogs.debug(mDelPos);
            }
        });

        mBinding.recycler.setSwipeMenuCreator(mSwipeMenuCreator);
        mBinding.recycler.setLayoutManager(new FeedLinearLayoutManager(this));
        // The adapter gets the presenter and the records list, which is still empty at this point.
        notificationAdapter = new NotificationAdapter(mPresenter,this, records);
        mBinding.recycler.setAdapter(notificationAdapter);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_notification;
    }

    @Override
    protected NotificationPresenter createPresenter() {
        return new NotificationPresenter(this);
    }


    /**
     * 系统消息列表为空时
     */
    private void setNoDate() {
        mBinding.recycler.setVisibility(View.GONE);
        mBinding.includeNoData.rlEmptyRoot.setVisibility(View.VISIBLE);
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
    public void netWorkError(int requestType) {
        // Only requestType 2 gets extra handling below; any other type just shows the toast.
        ToastUtil.showAnimToast(this, R.string.net_work_error);
        switch (requestType) {
            case 2://加载
                ToastUtil.showAnimToast(this, R.string.net_work_error);
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again: a failed request for page 3 sets pageNo back to 2, and the next
                // load-more requests 3. Page 1 is never lowered to 0.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                // Falls back to the empty view only if no rows were loaded before the failure.
                if (notificationAdapter.getData().isEmpty()) {
                    setNoDate();
                }
                break;
        }
    }

    /**
     * 加载
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request so getNotificationList sees pageNo greater than 1 and appends.
        pageNo +=1;
        mPresenter.getNotificationList(pageNo, pageSize);
    }


    /**
     * 刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset so the response replaces the list instead of appending.
        pageNo = 1;
        mPresenter.getNotificationList(pageNo, pageSize);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.titleLeftImage:
                finish();
                break;
        }
    }

    /**
     *获取系统通知列表
     * */
    @Override
    public void getNotificationList(NotificationModel notificationModel) {

        // The branch is chosen from the current pageNo, so the response must belong to the most
        // recent request.
        if (pageNo == 1) {
            // A null model on page 1 leaves the empty view up and only stops the refresh spinner.
            if (notificationModel == null) {
                setNoDate();
                mBinding.refreshLayout.finishRefresh();
            } else {
                records.clear();
                records = notificationModel.result.records;
                notificationAdapter.setNewData(records);
                mBinding.includeNoData.rlEmptyRoot.setVisibility(View.GONE);
                mBinding.recycler.setVisibility(View.VISIBLE);
                mBinding.refreshLayout.finishRefresh();
                // pages is the total page count: with pages 1 and pageNo 1 load-more ends at once,
                // while with pages 4 setNoMoreData(false) re-enables it, clearing a no-more-data
                // state left by an earlier list.
                if (notificationModel.result.pages == pageNo) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.refreshLayout.setNoMoreData(false);
                }
            }
        } else {
            if (notificationModel != null) {
                records = notificationModel.result.records;
                // Appends only this page's records; the adapter keeps the rows already shown.
                notificationAdapter.addData(records);
                mBinding.refreshLayout.finishLoadMore();
                if (notificationModel.result.pages == pageNo) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // A null response on a later page ends load-more without undoing the pageNo
                // increment.
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }


    /**
     * 删除系统通知通知
     * */
    @Override
    public void delSystemNotice(boolean success) {
        // Only a confirmed delete changes the list; on failure the row stays and nothing is shown.
        if (success) {
            // Removes the row at the position saved when its delete item was tapped.
            notificationAdapter.remove(mDelPos);
            ToastUtil.showAnimToast("删除成功");
            // Deleting the last row switches back to the empty view.
            if (notificationAdapter.getData().size() == 0) {
                setNoDate();
                mBinding.refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Posted after super.finish() each time this method runs, including from the toolbar back
        // button in onClick.
        EventBus.getDefault().post("ReadOver");
    }
}
