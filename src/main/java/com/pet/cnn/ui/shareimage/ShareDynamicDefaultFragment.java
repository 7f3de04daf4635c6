/*
 * Renders a share card for a post with no thumbnail: avatar, nickname, text and a QR code, sized
 * to the width the hosting activity computed. initUI fills the card from the parcelled model in
 * the arguments. When a ShareImageEvent later reaches onEvent, the card view is captured as a
 * bitmap and passed, together with the event, to a BitmapShareInterface. That receiver comes from
 * the factory method or, after recreation through the empty constructor, from the hosting
 * activity.
 */
package com.pet.cnn.ui.shareimage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalsavel.doikki.videoplayer.tiktok.ShareImageModel;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseFragment;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.databinding.FragmentShareDynamicDefaultBinding;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pet.cnn.util.PetMediaManagerUtils;

public class ShareDynamicDefaultFragment extends BaseFragment<FragmentShareDynamicDefaultBinding, BasePresenter> {


    private ShareImageActivity activity;
    private BitmapShareInterface bitmapShareInterface;

    public ShareDynamicDefaultFragment() {
    }

    /**
     * The callback lives only in a field and not in the arguments bundle, so a fragment the system
     * recreates through the empty constructor loses it; initUI covers that case.
     */
    public ShareDynamicDefaultFragment(BitmapShareInterface bitmapShareInterface) {
        this.bitmapShareInterface = bitmapShareInterface;
    }

    /**
     * The model is stored under "shareImageModel", the same key initUI reads it back with.
     */
    public static Fragment getInstance(ShareImageModel.ResultBean shareImageModel, BitmapShareInterface bitmapShareInterface) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("shareImageModel", shareImageModel);
        ShareDynamicDefaultFragment fragment = new ShareDynamicDefaultFragment(bitmapShareInterface);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_share_dynamic_default;
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if(event instanceof ShareImageEvent){
            ShareImageEvent shareImageEvent = (ShareImageEvent) event;
            // With no receiver there is nobody to hand the bitmap to, so the capture is skipped.
            if (bitmapShareInterface == null) {
                return;
            }
            // The snapshot shows the card as currently drawn, so any image Glide has not finished
            // loading appears as its placeholder or empty.
            Bitmap bitmap = PetMediaManagerUtils.getCacheBitmapFromView(mBinding.shredImageCard);
            bitmapShareInterface.returnBitmap(bitmap,shareImageEvent);
        }
    }

    @Override
    public void initUI() {
        activity = (ShareImageActivity) getActivity();
        // The activity becomes the receiver only when no callback was passed in and the activity
        // implements the interface.
        if (bitmapShareInterface == null && getActivity() instanceof BitmapShareInterface) {
            bitmapShareInterface = (BitmapShareInterface) getActivity();
        }
        Bundle arguments = getArguments();
        ShareImageModel.ResultBean shareImageModel = arguments.getParcelable("shareImageModel");
        ViewGroup.LayoutParams layoutParams = mBinding.shredImageCard.getLayoutParams();
        layoutParams.width = shareImageModel.screenWidth;
        mBinding.shredImageCard.setLayoutParams(layoutParams);

        Glide.with(this).load(shareImageModel.avatar)
                .error(R.mipmap.default_user_header_small)
                .placeholder(R.mipmap.default_user_header_small)
                .apply(RequestOptions.circleCropTransform())
                .into(mBinding.shredImageCardUserHead);
        mBinding.shredImageCardUserHead.setStrokeColot(getResources().getColor(R.color.white));
        mBinding.shredImageCardUserHead.setStrokeWidth(DisplayUtil.dp2px(2));
        mBinding.shredImageCardUserName.setText(shareImageModel.nickName);
        String title = TextUtils.isEmpty(shareImageModel.title)?"":shareImageModel.title;
        String content = TextUtils.isEmpty(shareImageModel.content)?"":shareImageModel.content;
        // Title and content are joined with no separator: "Hi" and "there" show "Hithere", and a
        // single non-empty one shows alone. Only when both are empty is the fixed default sentence
        // shown.
        content = (TextUtils.isEmpty(shareImageModel.title) && TextUtils.isEmpty(shareImageModel.content))?"发布了一篇动态":content;
        mBinding.shredImageCardContent.setText(title+ content);

        Glide.with(this).load(shareImageModel.qrUrl).into(mBinding.shredImageCardQRCode);

    }

    @Override
    public void initData() {

    }
    @Override
    public void netWorkError(int errorType) {

    }

}
