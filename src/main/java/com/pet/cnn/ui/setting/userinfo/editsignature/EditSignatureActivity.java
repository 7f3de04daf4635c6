/*
 * Screen for editing a profile signature. It reads the current text from the launching Intent and
 * limits input by length, filtered characters and line count. It returns the trimmed text to the
 * caller with result code 200. A static flag keeps a second copy from opening until the first one
 * is destroyed. The save button is enabled only while the text differs from the value the screen
 * opened with.
 */
package com.pet.cnn.ui.setting.userinfo.editsignature;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.dalsavel.metaverseimg.databinding.ActivityEditSignatureBinding;
import com.dalsavel.metaverseimg.utils.FilterUtils;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;

public class EditSignatureActivity extends BaseActivity<ActivityEditSignatureBinding, EditSignaturePresenter> implements
    View.OnClickListener, TextWatcher, IBaseView, EditSignatureView {
  private int maxNum = 100;
  /**
   * maxLines counts displayed lines, wrapped ones included, because it is compared with
   * getLineCount.
   */
  private int maxLines = 6;
  private String signature;
  private String mOriginSignature;
  private Intent intent;//一个界面里使用一个Intent
  /**
   * Static, so it is shared by every instance; startMinePage sets it and onDestroy clears it.
   */
  private static boolean HAS_OPEN_PAGE = false;

  /**
   * 限制同一页面只打开一次，页面销毁后才可再次打开。
   */
  public static void startMinePage(Activity context, Intent intent) {
    if (!HAS_OPEN_PAGE) {
      HAS_OPEN_PAGE = true;
      // The request code is 200, and saving also sets result code 200, so the caller sees 200 for
      // both.
      context.startActivityForResult(intent, 200);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    HAS_OPEN_PAGE = false;
  }

  @Override
  protected int getRootViewId() {
    return R.layout.activity_edit_signature;
  }

  /**
   * Field initializers run in textual order, so maxNum is already 100 when the LengthFilter is
   * built; changing maxNum afterwards does not change the filter.
   */
  private final InputFilter[] inputFilters = {new InputFilter.LengthFilter(maxNum),
      FilterUtils.getInputFilterProhibitSP(), FilterUtils.getInputFilterProhibitEmoji()};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  private void initView() {
    intent = getIntent();
    signature = intent.getStringExtra("signature");
    // Kept so afterTextChanged can tell whether the text has really changed since the screen
    // opened.
    mOriginSignature = signature;//保存最初的值

    if (signature != null) {
      mBinding.editSignatureText.setText(signature);
      int size = signature.length();
      // The counter shows the length over a fixed 100; for example, a 12-character signature shows
      // 12/100.
      mBinding.editSignatureNum.setText(String.format("%s/100", size));
    }
    mBinding.titleLeftImage.setOnClickListener(this);
    mBinding.titleRight.setOnClickListener(this);
    mBinding.editSignatureLinear.setOnClickListener(this);
    mBinding.editSignatureText.addTextChangedListener(this);
    mBinding.editSignatureText.setFilters(inputFilters);//过滤 无效字符
  }


  @Override
  protected EditSignaturePresenter createPresenter() {
    return new EditSignaturePresenter(this);
  }

  @Override
  public void netWorkError(int netWorkTag) {
    ToastUtil.showAnimToast(this, "网络连接出错~");
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.titleLeftImage://返回
        finish();
        break;
      case R.id.titleRight://保存
        signature = mBinding.editSignatureText.getText().toString().trim();
        // The text is written back into the same Intent that started this screen, and setResult
        // returns that Intent.
        intent.putExtra("signature", signature);
        setResult(200, intent);
        finish();
        break;
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    mBinding.editSignatureNum
        .setText(String.format("%s/100", s.length()));
    // If the text wraps past maxLines, one character is removed. When the cursor is collapsed and
    // sits inside the text, the character just before it goes; otherwise the last character goes.
    // For example, with abcd and the cursor at 3, c is removed to give abd; with the cursor at the
    // end, d is removed. setText calls this watcher again.
    if (mBinding.editSignatureText.getLineCount() > maxLines) {
      //如果超过最大行数，则砍掉最后输入的文字
      String editStr = s.toString();//获取EditText的文字
      int cursorStart = mBinding.editSignatureText.getSelectionStart();//获取光标所在位置
      int cursorEnd = mBinding.editSignatureText.getSelectionEnd();
      if (cursorStart == cursorEnd && cursorStart < editStr.length() && cursorStart >= 1) {
        editStr = editStr.substring(0, cursorStart - 1) + editStr.substring(cursorStart);//去掉指定的一个字符
      } else {
        editStr = editStr.substring(0, s.length() - 1);//去掉最后一个字符
      }
      mBinding.editSignatureText.setText(editStr);//设置EditText的文字
      mBinding.editSignatureText.setSelection(mBinding.editSignatureText.getText().length());//设置光标在文字结尾
    }
    // Save is enabled only when the current text differs from mOriginSignature, with both values
    // passed through MetaStringUtils.getStringIfEmpty before they are compared.
    if (MetaStringUtils.getStringIfEmpty(mOriginSignature)
        .equals(MetaStringUtils.getStringIfEmpty(mBinding.editSignatureText.getText().toString()))) {
      mBinding.titleRight.setEnabled(false);
    } else {
      mBinding.titleRight.setEnabled(true);
    }
  }
}
