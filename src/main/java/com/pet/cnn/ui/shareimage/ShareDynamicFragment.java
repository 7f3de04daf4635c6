/*
 * Renders a share card for a post that has a thumbnail: avatar, nickname, text, a square cover
 * picture, an optional video badge and a QR code. initUI fills the views from the parcelled model
 * in the arguments. When a ShareImageEvent arrives at onEvent, the whole card is snapshotted into
 * a bitmap. That bitmap is handed, with the event, to the BitmapShareInterface supplied by the
 * factory or taken from the hosting activity.
 */
package com.pet.cnn.ui.shareimage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalsavel.doikki.videoplayer.tiktok.ShareImageModel;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseFragment;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.databinding.FragmentShareDynamicBinding;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pet.cnn.util.PetMediaManagerUtils;

public class ShareDynamicFragment extends BaseFragment<FragmentShareDynamicBinding, BasePresenter> {


    private ShareImageActivity activity;

    private BitmapShareInterface bitmapShareInterface;

    public ShareDynamicFragment() {
    }

    /**
     * The receiver is held only in this field, so a fragment recreated through the empty
     * constructor starts without it, and initUI then looks to the activity.
     */
    public ShareDynamicFragment(BitmapShareInterface bitmapShareInterface) {
        this.bitmapShareInterface = bitmapShareInterface;
    }

    public static Fragment getInstance(ShareImageModel.ResultBean shareImageModel, BitmapShareInterface bitmapShareInterface) {
        Bundle bundle = new Bundle();
        // This key must match the one initUI passes to getParcelable, or the model comes back
        // null.
        bundle.putParcelable("shareImageModel", shareImageModel);
        ShareDynamicFragment fragment = new ShareDynamicFragment(bitmapShareInterface);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_share_dynamic;
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if(event instanceof ShareImageEvent){
            ShareImageEvent shareImageEvent = (ShareImageEvent) event;
            if (bitmapShareInterface == null) {
                return;
            }
            // The bitmap covers the whole card, including the cover and QR images as they are
            // drawn at that moment.
            Bitmap bitmap = PetMediaManagerUtils.getCacheBitmapFromView(mBinding.shredImageCard);
            bitmapShareInterface.returnBitmap(bitmap,shareImageEvent);
        }
    }

    @Override
    public void initUI() {
        activity = (ShareImageActivity) getActivity();
        // Falls back to the activity only when no callback was supplied and the activity
        // implements BitmapShareInterface.
        if (bitmapShareInterface == null && getActivity() instanceof BitmapShareInterface) {
            bitmapShareInterface = (BitmapShareInterface) getActivity();
        }
        Bundle arguments = getArguments();
        ShareImageModel.ResultBean shareImageModel = arguments.getParcelable("shareImageModel");
        ViewGroup.LayoutParams layoutParams = mBinding.shredImageCard.getLayoutParams();
        layoutParams.width = shareImageModel.screenWidth;
        mBinding.shredImageCard.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams picLayoutParams = mBinding.shredImageCardPic.getLayoutParams();
        // Setting the height to the card width makes the cover square; with a 900 px card, the
        // picture area is 900 × 900 px.
        picLayoutParams.height = shareImageModel.screenWidth;
        mBinding.shredImageCardPic.setLayoutParams(picLayoutParams);


        Glide.with(this).load(shareImageModel.avatar)
                .error(R.mipmap.default_user_header_small)
                .placeholder(R.mipmap.default_user_header_small)
                .apply(RequestOptions.circleCropTransform())
                .into(mBinding.shredImageCardUserHead);
        mBinding.shredImageCardUserHead.setStrokeColot(getResources().getColor(R.color.white));
        mBinding.shredImageCardUserHead.setStrokeWidth(DisplayUtil.dp2px(2));
        Glide.with(this).load(shareImageModel.thumbnail).into(mBinding.shredImageCardPic);
        Glide.with(this).load(shareImageModel.qrUrl).into(mBinding.shredImageCardQRCode);

        mBinding.shredImageCardUserName.setText(shareImageModel.nickName);
        String title = TextUtils.isEmpty(shareImageModel.title)?"":shareImageModel.title;
        String content = TextUtils.isEmpty(shareImageModel.content)?"":shareImageModel.content;
        // Title and content are concatenated directly, so "Hi" and "there" show "Hithere", and one
        // empty part just drops out. When both are empty, the fixed default sentence replaces
        // them.
        content = (TextUtils.isEmpty(shareImageModel.title) && TextUtils.isEmpty(shareImageModel.content))?"发布了一篇动态":content;
        mBinding.shredImageCardContent.setText(title+ content);
        // The badge appears only for video posts; GONE, unlike INVISIBLE, also removes its space
        // from the layout.
        if(shareImageModel.isVideo){
            mBinding.shredImageCardVideoIcon.setVisibility(View.VISIBLE);
        }else{
            mBinding.shredImageCardVideoIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void netWorkError(int errorType) {

    }

}
