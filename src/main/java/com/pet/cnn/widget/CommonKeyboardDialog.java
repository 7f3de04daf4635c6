/*
 * Shows a bottom-anchored, full-width, single-line input dialog that starts with the given text,
 * limits its length, keeps a live "count/limit" label and passes the trimmed text to the callback
 * when the send button or the Enter or Done action is used. onCreateDialog must create the dialog
 * and the main-thread handler before initView, because initView sets the dialog's content view and
 * a dismiss listener that posts to the handler; initData and setDialogParams then use the views
 * found by initView. The keyboard is raised 300 ms after onResume. A layout listener on the
 * activity's decor view closes the dialog when the input moves down the screen. Every dismissal
 * hides the keyboard 200 ms later, and onDestroy removes the listener and any pending posts.
 */
package com.pet.cnn.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.FilterUtils;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.pet.refrsh.util.DensityUtil;

import io.reactivex.disposables.Disposable;

public class CommonKeyboardDialog extends AppCompatDialogFragment {
    private static final String TAG = "KeyboardDialog";
    private final View view = null;
    private final IInputFinishCallback callback;
    public static final String fragment_tag = "common_keyboard";
    private PetTextEditTextView editText;
    private View rootView;
    private final String originText;
    /**
     * Maximum length; it feeds the LengthFilter and the counter's denominator, and is 0 when the
     * no-argument constructor is used.
     */
    private int limit;
    private final String hint;
    /**
     * When true, a blank or whitespace-only submission sends "" instead of showing a toast.
     */
    private final boolean canBeEmpty;
    private RelativeLayout rl_mainLayout;
    /**
     * Last screen y of the input; 0 means nothing has been recorded yet.
     */
    private int lastY = 0;
    private Activity mActivity;
    private Dialog dialog;
    private Disposable disposable;
    /**
     * Main-looper handler created in onCreateDialog and cleared in onDestroy; it carries the
     * delayed keyboard show and hide.
     */
    private Handler handler;

    private TextView tvSendMsg, tvLimit;

    private View mDecorView;

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    public CommonKeyboardDialog(IInputFinishCallback callback, String originText, int limit, String hint, boolean canBeEmpty) {
        this.callback = callback;
        this.originText = originText;
        this.limit = limit;
        this.hint = hint;
        this.canBeEmpty = canBeEmpty;
    }

    /**
     * Used on re-creation: there is no callback to send to, so onCreate closes such a dialog.
     */
    public CommonKeyboardDialog() {
        callback = null;
        canBeEmpty = false;
        originText = "";
        hint = "";
        this.limit = 0;
    }

    public CommonKeyboardDialog(IInputFinishCallback callback, String originText, int limit, String hint) {
        this(callback, originText, limit, hint, false);
    }

    public interface IInputFinishCallback {
        void sendStr(String sendText);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created fragment has no callback, so dialog mode is turned off before dismissing,
        // which keeps it from showing a dialog that nothing would receive.
        if (callback == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog");

        mActivity = getActivity();
        dialog = new Dialog(mActivity, R.style.DialogTheme);
        handler = new Handler(Looper.getMainLooper());

        // The order matters: initView needs dialog and handler, and initData needs the editText
        // and tvLimit it finds.
        initView();
        initData();

        setDialogParams();
        return dialog;
    }

    @SuppressLint("DefaultLocale")
    private void initData() {
        editText.setHint(hint);
        editText.setText(originText);

        // For example, originText "abc" and limit 20 give "3/20".
        tvLimit.setText(String.format("%d/%d", originText.length(), limit));
        // Puts the cursor after the initial text.
        editText.setSelection(originText.length());
        // The filters are installed after setText, so they act on later edits only. The length cap
        // is combined with two filters from FilterUtils.
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(limit),
                FilterUtils.getInputFilterProhibitSP(),
                FilterUtils.getInputFilterProhibitEmoji(),});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts UTF-16 chars of the whole text, matching how LengthFilter measures.
                int wordSum = s.toString().length();
                tvLimit.setText(String.format("%d/%d", wordSum, limit));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 初始化布局
     */
    private void initView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.pet_common_dialog_keyboard, null);
        editText = rootView.findViewById(R.id.et_commentDialog);
        rl_mainLayout = rootView.findViewById(R.id.rl_mainLayout);

        // 输入框位置下移（键盘收起）时关闭弹框
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                editText.getLocationOnScreen(location);
                int y = location[1];

                // The first layout pass only records a position. After that, a larger y means the
                // input moved down, for example from 1200 to 1800 when the keyboard closes.
                if (lastY > 0) {
                    if (y > lastY) {
                        dismiss();
                        // Removes itself so later layout passes cannot dismiss again.
                        mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
                lastY = y;
            }
        };

        // Watches the activity's decor view, not the dialog's, so the listener must be removed
        // explicitly here or in onDestroy.
        mDecorView = getActivity().getWindow().getDecorView();
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        tvSendMsg = rootView.findViewById(R.id.tv_sendMsg);
        tvLimit = rootView.findViewById(R.id.tv_limit);
        tvSendMsg.setOnClickListener((click) -> {
            if (callback == null) return;
            // Trimming makes input made only of spaces count as empty.
            String str = editText.getText().toString().trim();
            if (MetaStringUtils.isEmpty(str)) {
                if (canBeEmpty) {
                    // 接受空字符串
                    callback.sendStr("");
                    // dialog 消失
                    dialog.dismiss();
                    dismiss();
                } else {
                    // Empty input is refused with a toast and the dialog stays open.
                    ToastUtil.showToast("昵称不能为空");
                }
            } else {
                // Both the Dialog and the fragment are dismissed, so the fragment is removed too.
                dialog.dismiss();
                dismiss();
                callback.sendStr(str);
            }
        });

        dialog.setContentView(rootView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Waits 200 ms before hiding the keyboard. removeCallbacks(this) drops any copy of
                // this runnable still queued.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideSoftKeyboard();
                        handler.removeCallbacks(this);
                    }
                }, 200);
            }
        });

        // Closes the dialog on the view's own keyboard-down event.
        editText.setOnKeyboardDownEvent(new PetTextEditTextView.OnKeyboardDownEvent() {
            @Override
            public void onKeyDown() {
                dismiss();
            }
        });
        //设置发送事件监听，回车时的点击事件
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // keyCode here is the editor action id, so it is compared with both the Enter key
                // code and IME_ACTION_DONE.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        || keyCode == EditorInfo.IME_ACTION_DONE) {
                    //处理事件
                    if (callback != null) {
                        String str = editText.getText().toString().trim();
                        if (!MetaStringUtils.isEmpty(str)) {
                            // After a non-empty send, execution falls through to return false, so
                            // the action is not consumed. The empty cases return true.
                            callback.sendStr(str);
                            dialog.dismiss();
                            dismiss();
                        } else {
                            if (canBeEmpty) {
                                callback.sendStr("");
                                dialog.dismiss();
                                dismiss();
                                return true;
                            } else {
                                ToastUtil.showToast("昵称不能为空");
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    //    设置在底部，宽度占满
    private void setDialogParams() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width, a fixed 54 dp height and bottom gravity keep the bar directly above
        // the keyboard.
        params.width = dm.widthPixels;
        params.height = DensityUtil.dp2px(54);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 300 ms delay gives the dialog window time to attach before focus is requested and
        // the keyboard is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(editText);
                handler.removeCallbacks(this);
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Releases everything set up in onCreateDialog and initView: it dismisses the dialog,
        // removes the decor-view listener, drops every pending runnable and clears the activity
        // reference.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mDecorView != null && mOnGlobalLayoutListener != null) {
            mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        mActivity = null;

    }

    public void showKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // showSoftInput acts on the focused view, so focus is requested first.
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    //隐藏软件盘
    public void hideSoftKeyboard() {
        // A NullPointerException, for example when getCurrentFocus() returns null or mActivity has
        // been cleared, is swallowed and nothing is hidden.
        try {
            ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {

        }

    }

}
