/*
 * Shows a bottom sheet listing eight fixed place categories; tapping one passes its itemType to
 * SendUnityMsgHandler.openJXType and reports its Chinese name to an optional title callback.
 * onCreate inflates the layout and sets it as content, builds the list and sheet behavior in
 * initView, then fills the shared mBestData list in initData. onStart, which runs after onCreate,
 * sizes the window to full width and a fixed height. Sheet state changes and slide offsets are
 * only logged. Screen scaling follows the AndroidAutoSize CustomAdapt contract.
 */
package com.dalsavel.metaverseimg.unitymeta;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pet.cnn.util.FeedLinearLayoutManager;
import com.recycler.baseholder.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * description ：最美
 */
public class MetaImgSheetDialog extends BottomSheetDialog implements CustomAdapt {

    /**
     * Optional; when it is null, taps still open the category but no title is reported.
     */
    private OnTitleCallback mTitleCallback;
    private View mContentView;
    private RecyclerView rvSheet;
    /**
     * Backs the adapter: this same list instance is handed to ColorfulPicAdapter in initView and
     * filled afterwards in initData, so adapter positions index straight into it.
     */
    private List<BestBeautyModel> mBestData = new ArrayList<>();
    /**
     * Assigned near the end of initView; the close icon's listener uses it, and that listener can
     * only fire once the dialog has finished onCreate.
     */
    private BottomSheetBehavior<View> mDialogBehavior;

    /**
     * Window height in dp, converted to pixels in onStart regardless of content size.
     */
    private final static int rvHeightInDp = 664;

    public MetaImgSheetDialog(@NonNull Context context) {
        super(context, R.style.CommentBottomDialog);
    }

    public void setOnTitleCallbackListener(OnTitleCallback titleCallback) {
        this.mTitleCallback = titleCallback;
    }

    /**
     * Scrolling by the largest negative offset lets RecyclerView clamp at its first item, reaching
     * the top without knowing the content height. Before onCreate, rvSheet is null and nothing
     * happens.
     */
    public void scrollToTop() {
        if (rvSheet != null && rvSheet.getLayoutManager() != null) {
            rvSheet.scrollBy(0, -Integer.MAX_VALUE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.colorful_bottom_sheet, null);
        setContentView(mContentView);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);//添加动画
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置 bottomSheet宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DisplayUtil.dp2px(rvHeightInDp);
        window.setAttributes(lp);
    }

    private void initView() {
        setCanceledOnTouchOutside(true);
        rvSheet = findViewById(R.id.rvSheet);

        ImageView ivCloseOpen = findViewById(R.id.ivCloseOpen);
        ivCloseOpen.setImageResource(R.mipmap.colorful_down);

        FeedLinearLayoutManager linearLayoutManager = new FeedLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvSheet.setLayoutManager(linearLayoutManager);
        ColorfulPicAdapter adapter = new ColorfulPicAdapter(mBestData);
        rvSheet.setAdapter(adapter);
        ivCloseOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon returns the sheet to the half-expanded state, whose ratio is
                // set below.
                mDialogBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mBestData, but the value sent onward is the model's itemType,
                // not the position, because list order differs from type order: tapping the last
                // row, position 7, sends type 4.
                BestBeautyModel model = mBestData.get(position);
                int itemType = model.itemType;
                SendUnityMsgHandler.getInstance().openJXType(itemType);

                if (mTitleCallback != null) {
                    mTitleCallback.onTitle(model.itemCName);
                }
            }
        });

        // The behavior is taken from the parent that BottomSheetDialog wraps around the content
        // view, so this must run after setContentView in onCreate.
        mDialogBehavior = BottomSheetBehavior.from((View) mContentView.getParent());
        mDialogBehavior.setFitToContents(true);
        // 设置半展开比例
        mDialogBehavior.setHalfExpandedRatio(0.9f);
        // Top offset, in pixels, for the fully expanded state.
        mDialogBehavior.setExpandedOffset(200);
        mDialogBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Stays null for any state not listed below, and that null is what gets logged.
                String stateStr = null;
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        stateStr = "COLLAPSED";
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        stateStr = "DRAGGING";
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        stateStr = "SETTLING";
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        stateStr = "EXPANDED";
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        stateStr = "HIDDEN";
                        break;
                    case BottomSheetBehavior.STATE_HALF_EXPANDED:
                        stateStr = "HALF_EXPANDED";
                        break;
                }
                MetaLogs.debug(stateStr);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                MetaLogs.debug(slideOffset);
            }
        });
    }

    private void initData() {
        addBestBeautyData();
    }

    /**
     * Rows appear in insertion order; the itemType numbers are not sequential, with type 4 added
     * last.
     */
    private void addBestBeautyData() {
        mBestData.add(new BestBeautyModel(R.mipmap.colorful_best_castle, 1, "最美城堡", "CASTLE", MetaStringUtils.toSBC("世界上最接近童话的地方")));
        mBestData.add(new BestBeautyModel(R.mipmap.colorful_best_peak, 2, "最美山峰", "PEAK", MetaStringUtils.transport(getContext().getString(R.string.best_peak_desc))));
        mBestData.add(new BestBeautyModel(R.mipmap.colorful_best_canyon, 3, "最美峡谷", "CANYON", MetaStringUtils.toSBC("地球上的伤疤")));
        mBestData.add(new BestBeautyModel(R.mipmap.colorful_best_chapels, 5, "最美教堂", "CHAPELS", MetaStringUtils.toSBC("离上帝最近的地方")));
        mBestData.add(new BestBeautyModel(R.mipmap.colorful_best_musuems, 6, "最美博物馆", "MUSEUMS", MetaStringUtils.toSBC("人类记忆的保存者")));
        mBestData.add(new BestBeautyModel(R.mipmap.colorful_best_palaces, 7, "最美宫殿", "PALACES", MetaStringUtils.toSBC("站在权力的顶端")));
        mBestData.add(new BestBeautyModel(R.mipmap.colorful_best_tower, 8, "最美高塔", "HIGH TOWER", MetaStringUtils.toSBC("一座塔，一座城")));
        mBestData.add(new BestBeautyModel(R.mipmap.colorful_best_history, 4, "最美历史古迹", "HISTORIC SITES", MetaStringUtils.toSBC("古代文明的结晶，一段历史的记忆")));
    }


    /**
     * Design width in dp for AndroidAutoSize; because isBaseOnWidth returns true, layouts scale so
     * that 375dp spans the screen width.
     */
    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true; // 以宽为基准还是高为基准
    }


    public interface OnTitleCallback {
        /**
         * 显示title
         */
        void onTitle(String title);
    }
}
