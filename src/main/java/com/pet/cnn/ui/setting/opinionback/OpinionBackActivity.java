/*
 * Feedback form. The user picks a type from a radio group (1 suggestion, 2 bug, 3 other) and
 * enters text. problemType and count hold the current state, and every radio change or text edit
 * re-runs setSubmitButton, so submit is enabled only when both are set. On submit, the type and
 * text go to the presenter together with the app and device values read in initView, and the reply
 * returns through opinionBack. Leaving with unsent text shows a confirmation dialog instead of
 * closing.
 */
package com.pet.cnn.ui.setting.opinionback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ActivityOpinionBackLayoutBinding;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.pet.cnn.ui.DialogHintInterface;
import com.pet.cnn.util.ClipboardUtils;
import com.pet.cnn.util.DialogUtil;
import com.pet.cnn.util.LoadingUtil;
import com.pet.cnn.util.SystemUtils;

public class OpinionBackActivity extends BaseActivity<ActivityOpinionBackLayoutBinding, OpinionBackPresenter> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OpinionBackView, TextWatcher, DialogHintInterface {

    /**
     * 0 means no type is chosen yet; both setSubmitButton and the submit handler reject 0.
     */
    private int problemType = 0;
    private String versionName;
    private String modelName;
    private String softwareVersion;
    /**
     * Length of the text after the latest edit; 0 keeps submit disabled.
     */
    private int count = 0;
    private AlertDialog dialog;
    /**
     * Copied to the clipboard when tvWeChatNum is tapped.
     */
    private final String weChatServiceNum = "support_wechat_001";
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                OpinionBackActivity.this.finish();
                ToastUtil.showAnimToast("反馈成功");
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar(this,mBinding.includeToolbar.statusView);
        initView();


    }

    @Override
    protected OpinionBackPresenter createPresenter() {
        return new OpinionBackPresenter(this);
    }

    @Override
    public void netWorkError(int requestTag) {
        ToastUtil.showAnimToast(this, R.string.net_work_error);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_opinion_back_layout;
    }

    private void initView() {
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);
        mBinding.opinionBackText.setOnClickListener(this);
        mBinding.opinionBackSubmit.setOnClickListener(this);
        mBinding.tvWeChatNum.setOnClickListener(this);
        mBinding.includeToolbar.titleName.setText(R.string.my_opinion_back);
        mBinding.opinionBackTypeGroup.setOnCheckedChangeListener(this);
        mBinding.opinionBackLinear.setOnClickListener(this);
        // Read once here and reused for every submission from this screen.
        versionName = SystemUtils.packageName(this);
        modelName = SystemUtils.getSystemModel();
        softwareVersion = SystemUtils.getSystemVersion();
        mBinding.opinionBackText.addTextChangedListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftImage:// 标题的左侧图片按钮
                // With text present, a dialog opens with this activity as its callback target
                // (dialogCallBack); with no text, the screen closes at once.
                if (!TextUtils.isEmpty(mBinding.opinionBackText.getText().toString())) {
                    DialogUtil.showMobileDialog(this, 0, this);
                } else {
                    this.finish();
                }
                break;
            case R.id.opinionBackSubmit://提交
                // Checked again here as well as in setSubmitButton, and each failure shows its own
                // toast.
                if (problemType == 0) {
                    ToastUtil.showAnimToast(this, "请选择反馈类型");
                    return;
                }
                String content = mBinding.opinionBackText.getText().toString();
                if (content == null || content.length() == 0) {
                    ToastUtil.showAnimToast(this, "请填写反馈内容");
                    return;
                }
                //提交 type 1:我要建议  2:我要反馈BUG 3:其他
                mPresenter.getOpinionBack(problemType, content, versionName, modelName, softwareVersion);
                break;
            case R.id.tvWeChatNum:// 微信号 复制功能
                ToastUtil.showAnimToast("客服微信号复制成功");
                ClipboardUtils.setClipboard(ClipboardUtils.getInstance(this), weChatServiceNum);
                break;

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.opinionBackSuggest:// 我要建议
                // Each case sets the type and then re-checks the button. For example, choosing bug
                // with "abc" typed gives problemType 2 and count 3, so submit is enabled.
                problemType = 1;
                setSubmitButton();
                break;
            case R.id.opinionBackBug: //我要反馈问题
                problemType = 2;
                setSubmitButton();
                break;
            case R.id.opinionBackOther: //其他
                problemType = 3;
                setSubmitButton();
                break;

        }
    }

    @Override
    public void opinionBack(OpinionBackModel opinionBackModel) {//反馈结果
        // Only code 200 counts as success; any other code shows the server's message.
        if (opinionBackModel.code == 200) {//成功，
            this.finish();
            mBinding.opinionBackText.setText("");
            // The success toast comes one second later, through mHandler.
            mHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            ToastUtil.showAnimToast(this, opinionBackModel.message);// 提示失败信息
        }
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
    public void onBackPressed() {
        // Back closes the screen only when the text is empty. With text present the press is
        // consumed here and the screen stays open.
        if (TextUtils.isEmpty(mBinding.opinionBackText.getText().toString())) {
            this.finish();
        }

    }

    @Override
    public void dialogCallBack(int id) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stores the new length so that setSubmitButton can read it without querying the field
        // again.
        count = s.length();
        setSubmitButton();
    }

    /**
     * Enabled only when count > 0 and problemType != 0. For example, count 5 with problemType 0
     * stays disabled.
     */
    private void setSubmitButton() {
        if (count == 0) {
            mBinding.opinionBackSubmit.setEnabled(false);
            return;
        }
        if (problemType == 0) {
            mBinding.opinionBackSubmit.setEnabled(false);
            return;
        }
        mBinding.opinionBackSubmit.setEnabled(true);
    }
}
