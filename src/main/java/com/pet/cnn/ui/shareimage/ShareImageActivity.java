/*
 * Hosts the share-as-image page: it reads the post model and share options from the launching
 * intent, shows a horizontal row of share channels, and adds a card fragment that draws the post.
 * The fragment captures its card as a bitmap and calls returnBitmap here. That method either saves
 * the bitmap to storage, or sends it through ShareAction to the platform named in the event and
 * then closes the page. onCreate runs initView before initData, because initData fills the adapter
 * and reads the model and shareType that initView sets up.
 */
package com.pet.cnn.ui.shareimage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.doikki.videoplayer.tiktok.DialogShareDynamicInterface;
import com.dalsavel.doikki.videoplayer.tiktok.FeedUmShareListener;
import com.dalsavel.doikki.videoplayer.tiktok.ShareImageModel;
import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.databinding.ActivityShredImageLayoutBinding;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.dalsavel.metaverseimg.utils.notch.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.pet.cnn.ui.webview.ShareImageChannelModel;
import com.pet.cnn.util.FeedLinearLayoutManager;
import com.pet.cnn.util.PetMediaManagerUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ShareImageActivity extends BaseActivity<ActivityShredImageLayoutBinding, BasePresenter> implements View.OnClickListener, BitmapShareInterface, DialogShareDynamicInterface {

    private ShareImageModel.ResultBean shareImageModel;
    private Integer onShareEventType;
    private int auditStatus;
    private ShareImageAdapter shareImageAdapter;
    private List<ShareImageChannelModel> shareImageList = new ArrayList<>();
    private FragmentManager fm;
    private String shareType;
    /**
     * This listener is passed to ShareAction; errors reach the user as toasts, while start, result
     * and cancel only log or do nothing.
     */
    private FeedUmShareListener shareListener = new FeedUmShareListener() {
        private DialogShareDynamicInterface iDialogShareDynamic;

        @Override
        public void setDynamicInterface(DialogShareDynamicInterface dialogShareDynamic) {
            iDialogShareDynamic = dialogShareDynamic;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            share_media.getName();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MetaLogs.e("onResult");

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A message containing "2008" gets a fixed prompt, and any other error message is
            // logged and shown as is.
            if (throwable.getMessage().contains("2008")){
                ToastUtil.showAnimToast("请先安装客户端再分享");
            }else{
                MetaLogs.e(throwable.getMessage());
                ToastUtil.showAnimToast(throwable.getMessage());
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {

        // The translucent status bar lets content start underneath it, which is why the close
        // button's top margin is set to the status bar height.
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
        int statusBarHeight = getStatusBarHeight(this);
        int width = DisplayUtil.getScreenWidth(this);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.shredImageClose.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mBinding.shredImageClose.setLayoutParams(layoutParams);
        mBinding.shredImageClose.setOnClickListener(this);

        int navigationBarHeight = ScreenUtil.getNavigationBarHeight(this);
        // The bottom placeholder is resized only when a navigation bar height is reported, and
        // otherwise keeps its layout height.
        if (navigationBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mBinding.viewPlaceHolder.getLayoutParams();
            layoutParams1.height = navigationBarHeight;
            mBinding.viewPlaceHolder.setLayoutParams(layoutParams1);
        }
        shareImageModel = getIntent().getParcelableExtra("shareImageModel");

        // The card width is the screen width minus 60 dp, written into the model before it is
        // parcelled into the fragment. For example, a 1080 px screen where 60 dp is 180 px gives a
        // 900 px card.
        shareImageModel.screenWidth = width - DisplayUtil.dip2px(this, 60);
        shareType = getIntent().getStringExtra("shareType");
        // Both extras default to -1 when the intent lacks them, and both are passed to the channel
        // adapter.
        onShareEventType = getIntent().getIntExtra("onShareEventType", -1);
        auditStatus = getIntent().getIntExtra("auditStatus", -1);
        FeedLinearLayoutManager layoutManager = new FeedLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.shredImageRecycler.setLayoutManager(layoutManager);
        shareImageAdapter = new ShareImageAdapter(shareImageList, this, auditStatus, onShareEventType);
        mBinding.shredImageRecycler.setAdapter(shareImageAdapter);
        shareListener.setDynamicInterface(this);
    }


    private void initData() {

        // Six channels are listed in fixed display order, each with an id, a label and an icon
        // resource.
        shareImageList.add(new ShareImageChannelModel("WeChart", "微信好友", R.mipmap.share_wechat));
        shareImageList.add(new ShareImageChannelModel("Moments", "朋友圈", R.mipmap.share_wechat_friends));
        shareImageList.add(new ShareImageChannelModel("Weibo", "微博", R.mipmap.share_sina));
        shareImageList.add(new ShareImageChannelModel("QQFriend", "QQ好友", R.mipmap.share_qq_friends));
        shareImageList.add(new ShareImageChannelModel("QQSpace", "QQ空间", R.mipmap.share_qq_space));
        shareImageList.add(new ShareImageChannelModel("SaveAlbum", "保存到相册", R.mipmap.share_save_album));
        // The adapter receives the same list it was constructed with, which refreshes the rows now
        // that the list is filled.
        shareImageAdapter.setNewData(shareImageList);

        fm = getSupportFragmentManager();
        Fragment shareFragement = null;
        // Only "moment" produces a card; for any other shareType no fragment is added and the page
        // shows just the channel row.
        switch (shareType) {
            case "moment":
                // An empty thumbnail selects the text-only card with the blurred launcher icon as
                // background. Otherwise the picture card is used, with its thumbnail blurred as
                // the background.
                if (TextUtils.isEmpty(shareImageModel.thumbnail)) {
                    shareFragement = ShareDynamicDefaultFragment.getInstance(shareImageModel, this);
                    Glide.with(this).load(R.mipmap.ic_launcher).transforms(new BlurTransformation(4, 23)).into(mBinding.shredImageBackGround);
                } else {
                    shareFragement = ShareDynamicFragment.getInstance(shareImageModel, this);
                    Glide.with(this).load(shareImageModel.thumbnail).transforms(new BlurTransformation(4, 23)).into(mBinding.shredImageBackGround);
                }
                break;
            default:
                break;
        }

        if (shareFragement != null) {
            // commitAllowingStateLoss lets the add proceed even after state has been saved, though
            // the transaction is then not restored.
            fm.beginTransaction().add(R.id.shredImageContainer, shareFragement).show(shareFragement).commitAllowingStateLoss();
        }

    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shred_image_layout;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shredImageClose:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void netWorkError(int errorType) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // The slide animation is set after super.finish, so it runs both when the close button is
        // tapped and when the page finishes after sharing.
        overridePendingTransition(R.anim.slide_bottom, R.anim.slide_out_bottom);
    }

    @Override
    public void returnBitmap(Bitmap bitmap, ShareImageEvent shareImageEvent) {
        MetaLogs.e("TAG","shareImageEvent : " + shareImageEvent.toString());

        // "saveAlbum" saves the card, "share" shares it to the tapped platform and closes the page,
        // and any other clickType is ignored.
        if ("saveAlbum".equals(shareImageEvent.clickType)) {
            // The current time in milliseconds is used as the file name, so each save gets its own
            // name.
            PetMediaManagerUtils.saveBitmapToSdCard(MetaApp.mContext, bitmap, String.valueOf(System.currentTimeMillis()));
        } else if ("share".equals(shareImageEvent.clickType)) {
            // UMImage wraps the captured bitmap; the page finishes right after the share starts,
            // and the outcome is delivered to shareListener.
            new ShareAction(this).withMedia(new UMImage(this, bitmap)).setPlatform(shareImageEvent.shareMedia).setCallback(shareListener).share();
            finish();
        }
    }

    @Override
    public void share(String shareType, SHARE_MEDIA shareMedia, int onShareEventType, String id) {

        if ("moment".equals(this.shareType)) {
        }

    }
}
