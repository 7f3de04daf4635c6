/*
 * Holds a single on/off personalisation switch whose state is kept through SPUtil under the public
 * key IS_PERSONAL_SETTING_TOGGLE. On creation the stored value (default false) sets the switch,
 * and every later change is written straight back. The only other control is the toolbar back
 * button, which closes the screen.
 */
package com.pet.cnn.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.databinding.ActivityPersonalSettingBinding;
import com.dalsavel.metaverseimg.utils.SPUtil;
import com.pet.cnn.widget.SwitchButton;

/**
 * 个性化选项
 */
public class PersonalSettingActivity extends BaseActivity<ActivityPersonalSettingBinding, BasePresenter> implements View.OnClickListener {

    /**
     * Public so that other code can read the same stored switch value by this key.
     */
    public static final String IS_PERSONAL_SETTING_TOGGLE = "personal_setting_toggle";
    /**
     * Holds only the value read at startup; later toggles update storage but not this field.
     */
    private boolean isToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // 初始化开关按钮的状态
        isToggle = SPUtil.getBoolean(IS_PERSONAL_SETTING_TOGGLE, false);
        // The listener is attached after setChecked, so restoring the saved state does not invoke
        // it.
        mBinding.sbPersonalToggle.setChecked(isToggle);
        mBinding.sbPersonalToggle.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // 设置开关按钮的状态
                SPUtil.putBoolean(IS_PERSONAL_SETTING_TOGGLE, isChecked);
            }
        });
    }

    private void initData() {
        mBinding.includeToolbar.titleName.setText("个性化选项");
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(this);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_personal_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void netWorkError(int code) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftImage:
                finish();
                break;
            default:
                break;
        }
    }
}
