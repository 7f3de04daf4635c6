/*
 * Lets the user edit a profile (avatar, nickname, sex, birthday, area, signature) and submit the
 * changes through EditUserInfoPresenter. Two ResultModel copies are kept: mServerInfoModel holds
 * the last loaded state and mEditInfoModel collects edits. Every edit calls updateSubmitBtnEnable,
 * which enables the submit controls when the two models are not equal. On create, the cached name
 * and avatar are shown, then the presenter is asked for fresh data. Its getMemberInfo callback
 * fills both models, renders them and only then loads the province/city asset used by the area
 * picker. Submitting first uploads a newly picked avatar image, puts the returned file id into the
 * edit model and then sends the model.
 */
package com.pet.cnn.ui.setting.userinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ActivityEditUserInfoBinding;
import com.dalsavel.metaverseimg.utils.DateTimeUtil;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.SPUtil;
import com.dalsavel.metaverseimg.utils.ThreadUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.contrarywind.view.WheelView;
import com.danikula.videocache.StorageUtils;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.pet.cnn.ui.DialogHintInterface;
import com.pet.cnn.ui.setting.HeadPortraitCropActivity;
import com.pet.cnn.ui.setting.account.MetaUserInfoModel;
import com.pet.cnn.ui.setting.mascot.MascotInfoActivity;
import com.pet.cnn.ui.setting.userinfo.editsignature.EditSignatureActivity;
import com.pet.cnn.ui.setting.userinfo.model.CityBean;
import com.pet.cnn.ui.setting.userinfo.model.UserInfoModel;
import com.pet.cnn.util.BitmapUtil;
import com.pet.cnn.util.GetPhotoFromPhotoAlbum;
import com.pet.cnn.util.LoadingUtil;
import com.pet.cnn.util.dateSelect.DateSelectUtil;
import com.pet.cnn.util.download.ImageUploadDownloadManager;
import com.pet.cnn.widget.CommonKeyboardDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class EditUserInfoActivity extends BaseActivity<ActivityEditUserInfoBinding, EditUserInfoPresenter> implements View.OnClickListener, EditUserInfoView, DialogHintInterface, DialogCameraInterface {
    /**
     * Area picker, built lazily on the first showPickerView and released in onDestroy.
     */
    private OptionsPickerView mPvOptions;
    /**
     * Birthday parsed from the displayed text; when set, it presets the date picker before it is
     * shown.
     */
    private Date mCurrentDate;
    private TimePickerView timePickerView;
    /**
     * Local path of an avatar that was picked but not yet uploaded; a non-empty value means submit
     * must upload the image first.
     */
    private String mSelectedPath;
    /**
     * Province labels, index-aligned with mJsonBean and with options2Items, which holds each
     * province's list of city labels.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private CommonKeyboardDialog mKeyDialog;

    private ArrayList<CityBean> mJsonBean;

    /**
     * Picker positions of the current province and city; -1 when initJsonData finds no matching
     * name.
     */
    private int mCurrentProvincePos;
    private int mCurrentCityPos;
    /**
     * Snapshot of the loaded profile; mEditInfoModel is filled with the same values field by field
     * and then collects edits, and comparing the two drives the submit button.
     */
    private MetaUserInfoModel.ResultModel mServerInfoModel = new MetaUserInfoModel.ResultModel();
    private MetaUserInfoModel.ResultModel mEditInfoModel = new MetaUserInfoModel.ResultModel();

    @Override
    protected int getRootViewId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first so the listeners and the date picker exist before data arrives;
        // initData then shows cached values and requests the server copy.
        init();
        initData();
    }

    private void initData() {
        mServerInfoModel.avatar = UserInfoManager.getInstance().getUserIcon();
        mServerInfoModel.nickName = UserInfoManager.getInstance().getUserName();
        // Both models get the same stored id, so the id never makes them differ.
        mEditInfoModel.id = mServerInfoModel.id = SPUtil.getString("user_id");

        // The cached avatar and name are shown at once so the screen is filled while the member
        // info request is in flight.
        Glide.with(this).load(MetaL.getMediaBaseUrl(mServerInfoModel.avatar)).error(R.mipmap.default_user_header_small).placeholder(R.mipmap.default_user_header_small).into(mBinding.editUserInfoIcon);
        mBinding.editUserInfoName.setText(MetaStringUtils.getStringIfEmpty(mServerInfoModel.nickName));

        mPresenter.getMemberInfo();
    }

    private void init() {
        mBinding.editUserInfoMan.setOnClickListener(this);
        mBinding.editUserInfoGirl.setOnClickListener(this);
        mBinding.editUserInfoBirthday.setOnClickListener(this);
        mBinding.editUserInfoName.setOnClickListener(this);
        mBinding.editUserInfoSignatureRelative.setOnClickListener(this);
        mBinding.titleLeftImage.setOnClickListener(this);
        mBinding.titleRight.setOnClickListener(this);
        mBinding.editUserInfoArea.setOnClickListener(this);
        mBinding.editUserInfoIcon.setOnClickListener(this);
        // Picked dates come back to setBirthdaySelectedTime as a dash-separated string.
        timePickerView = DateSelectUtil.initLunarPicker(this, this::setBirthdaySelectedTime);
    }

    /**
     * 点击选择出生日期
     *
     * @param birthdaySelectedTime 选择的生日
     */
    private void setBirthdaySelectedTime(String birthdaySelectedTime) {
        // Expects at least three dash-separated parts; for example, 1990-05-12 gives the text
        // 1990年 05月 12日.
        String[] date = birthdaySelectedTime.split("-");
        String birthday = String.format("%s年 %s月 %s日", date[0], date[1], date[2]);
        mEditInfoModel.birthday = birthday;
        mBinding.editUserInfoBirthday.setText(birthday);
        // Stripping the three unit characters leaves 1990 05 12, which matches the pattern yyyy MM
        // dd.
        mCurrentDate = DateTimeUtil.strToDate(mEditInfoModel.birthday.replace("年", "").replace("月", "").replace("日", ""), "yyyy MM dd");

        updateSubmitBtnEnable();
    }

    @Override
    protected EditUserInfoPresenter createPresenter() {
        return new EditUserInfoPresenter(this);
    }

    /**
     * Any network error code only shows the generic network error toast.
     */
    @Override
    public void netWorkError(int retCode) {
        ToastUtil.showAnimToast(this, getResources().getString(R.string.net_work_error));
    }

    /**
     * Marks male (sex 1) in the edit model and keeps the two checkboxes mutually exclusive;
     * setUserInfo also calls it while loading.
     */
    public void selectMan() {
        mEditInfoModel.sex = 1;
        mBinding.editUserInfoMan.setChecked(true);
        mBinding.editUserInfoGirl.setChecked(false);

        updateSubmitBtnEnable();
    }

    public void selectGirl() {
        mEditInfoModel.sex = 2;
        mBinding.editUserInfoMan.setChecked(false);
        mBinding.editUserInfoGirl.setChecked(true);

        updateSubmitBtnEnable();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleLeftImage:
                finish();
                break;
            case R.id.titleRight:
                // Submit is refused for a blank trimmed nickname, or when no network is available,
                // before any loading indicator appears.
                if (TextUtils.isEmpty(mBinding.editUserInfoName.getText().toString().trim())) {
                    ToastUtil.showAnimToast(this, "昵称不能为空");
                } else if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                    ToastUtil.showAnimToast(getResources().getString(R.string.net_work_error));
                } else {
                    showLoading();
                    // Without a newly picked image the model is sent as it is; otherwise the image
                    // is uploaded first and the model is sent only from the success callback, with
                    // its avatar replaced by the returned file id.
                    if (MetaStringUtils.isEmpty(mSelectedPath)) {
                        mPresenter.uploadMsg(mEditInfoModel);
                    } else {
                        ImageUploadDownloadManager.getInstance().uploadImg2Oss(mSelectedPath, new ImageUploadDownloadManager.OnUploadListener() {
                            @Override
                            public void onUploadFailed(String msgLog) {
                                // The failure path ends the loading state here because no
                                // presenter call follows.
                                hideLoading();
                                ToastUtil.showAnimToast("修改失败");
                                MetaLogs.e(msgLog);
                            }

                            @Override
                            public void onUploadSuccess(String fileId) {
                                mEditInfoModel.avatar = fileId;
                                mPresenter.uploadMsg(mEditInfoModel);

                                // The local file is deleted on a background thread after the model
                                // is handed to the presenter; the field is read when the runnable
                                // runs.
                                ThreadUtils.runOnSubThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        StorageUtils.deleteFile(mSelectedPath);
                                    }
                                });
                            }
                        });
                    }
                }
                break;
            case R.id.editUserInfoName:
                String nickName = MetaStringUtils.getStringIfEmpty(mBinding.editUserInfoName.getText());
                // The dialog is seeded with the current nickname; its result updates both the
                // visible text and the edit model.
                mKeyDialog = new CommonKeyboardDialog(new CommonKeyboardDialog.IInputFinishCallback() {
                    @Override
                    public void sendStr(String s) {
                        mBinding.editUserInfoName.setText(s);
                        mEditInfoModel.nickName = s;

                        updateSubmitBtnEnable();
                    }
                }, nickName, 12, "请填写昵称", false);
                mKeyDialog.show(getSupportFragmentManager(), "common_keyboard");
                break;
            case R.id.editUserInfoBirthday:
                // The picker opens on the previously chosen or loaded birthday when one was
                // parsed.
                if (mCurrentDate != null) {
                    timePickerView.setDate(DateTimeUtil.date2Calendar(mCurrentDate));
                }
                timePickerView.show();
                break;
            case R.id.editUserInfoArea:
                showPickerView();
                break;
            case R.id.editUserInfoMan:
                selectMan();
                break;
            case R.id.editUserInfoGirl:
                selectGirl();
                break;
            case R.id.editUserInfoSignatureRelative:
                Intent signatureIntent = new Intent(this, EditSignatureActivity.class);
                signatureIntent.putExtra("signature", mEditInfoModel.signature);
                // The current signature is passed along; the edited value comes back through
                // onActivityResult.
                EditSignatureActivity.startMinePage(this, signatureIntent);
                break;
            case R.id.editUserInfoIcon:
                // Request code 1234 is matched in onActivityResult, where the returned image
                // becomes the pending avatar.
                startActivityForResult(new Intent(this, MascotInfoActivity.class), 1234);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach the image branches; the signature result arrives with
        // result code 200 and is handled in the else branch, since RESULT_OK is -1.
        if (RESULT_OK == resultCode) {
            if (requestCode == 102) {
                // A gallery pick is resolved to a file path and, if its format is supported, sent
                // on to the crop screen with request code 300.
                String path = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
                if (GetPhotoFromPhotoAlbum.isSupportPicFormat(path)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    int rotateAngle = BitmapUtil.getRotateAngle(path);
                    BitmapUtil.setRotateAngle(rotateAngle, bitmap);
                    Intent intent = new Intent(this, HeadPortraitCropActivity.class);
                    intent.putExtra("path", path);
                    startActivityForResult(intent, 300);
                } else {
                    ToastUtil.showAnimToast("暂不支持webp格式图片");
                }
            }

            // The returned image is shown from its local path and also stored as the edit model's
            // avatar, so the models differ and submit is enabled; the path is replaced by a file
            // id only at upload time.
            if (requestCode == 1234 && data != null) {//其他页选择头像单位
                String path = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
                mSelectedPath = path;
                setPhotoWithLocalPath(mSelectedPath);
                mEditInfoModel.avatar = mSelectedPath;

                updateSubmitBtnEnable();
            }

        } else {
            if (requestCode == 200 && resultCode == 200) {
                // Both the request code and the result code must be 200 for the signature to be
                // taken.
                mEditInfoModel.signature = data.getStringExtra("signature");
                mBinding.editUserInfoSignature.setText(MetaStringUtils.getStringIfEmpty(mEditInfoModel.signature));

                updateSubmitBtnEnable();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For both request codes a grant does nothing further and a denial only shows a toast; 100
        // is the code requested in cameraDialogCallBack.
        switch (requestCode) {
            case 222: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    // permission was not granted
                    Toast.makeText(this, getResources().getString(R.string.no_permission_to_setting_tips), Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case 100: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    // permission was not granted
                    Toast.makeText(this, getResources().getString(R.string.no_permission_to_setting_tips), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Loads from a local file path, unlike setUserInfo, which passes the avatar through
     * MetaL.getMediaBaseUrl.
     */
    private void setPhotoWithLocalPath(String url) {
        Glide.with(this)
                .load(url)
                .error(R.mipmap.default_user_header_small)
                .placeholder(R.mipmap.default_user_header_small)
                .into(mBinding.editUserInfoIcon);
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
    public void getMemberInfo(MetaUserInfoModel userInfoModel) {
        if (userInfoModel != null) {
            // Each field is written to both models in one chained assignment, so after a
            // successful load they hold the same values; null numeric fields default to 0.
            if (userInfoModel.code.intValue() == 200) {
                mEditInfoModel.nickName = mServerInfoModel.nickName = MetaStringUtils.getStringIfEmpty(userInfoModel.result.nickName);
                mEditInfoModel.avatar = mServerInfoModel.avatar = MetaStringUtils.getStringIfEmpty(userInfoModel.result.avatar);
                mEditInfoModel.birthday = mServerInfoModel.birthday = MetaStringUtils.getStringIfEmpty(userInfoModel.result.birthday);
                mEditInfoModel.signature = mServerInfoModel.signature = MetaStringUtils.getStringIfEmpty(userInfoModel.result.signature);
                mEditInfoModel.city = mServerInfoModel.city = MetaStringUtils.getStringIfEmpty(userInfoModel.result.city);
                mEditInfoModel.province = mServerInfoModel.province = MetaStringUtils.getStringIfEmpty(userInfoModel.result.province);
                mEditInfoModel.sex = mServerInfoModel.sex = userInfoModel.result.sex == null ? 0 : userInfoModel.result.sex;
                mEditInfoModel.cityCode = mServerInfoModel.cityCode = userInfoModel.result.cityCode == null ? 0 : userInfoModel.result.cityCode;
                mEditInfoModel.provinceCode = mServerInfoModel.provinceCode = userInfoModel.result.provinceCode == null ? 0 : userInfoModel.result.provinceCode;

                // Rendering runs after both models are filled; saveUserInfo then pushes the id,
                // name, sex and avatar into UserInfoManager.
                setUserInfo(mServerInfoModel);
                saveUserInfo(mServerInfoModel);
            } else {
                // A non-200 code is only logged; the area data below is still loaded.
                MetaLogs.e(userInfoModel.code);
            }
        } else {
            // A null response returns before initJsonData, so the area lists stay empty and the
            // picker callback exits early because mJsonBean is null.
            MetaLogs.e("数据请求失败");
            return;
        }

        initJsonData();
    }

    private void saveUserInfo(MetaUserInfoModel.ResultModel model) {
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        userInfoManager.updateUserId(model.id);
        userInfoManager.updateUserName(model.nickName);
        userInfoManager.updateUserSex(model.sex);
        userInfoManager.updateUserIcon(model.avatar);
    }

    private void setUserInfo(MetaUserInfoModel.ResultModel userInfoModel) {
        Glide.with(this).load(MetaL.getMediaBaseUrl(userInfoModel.avatar)).error(R.mipmap.default_user_header_small).placeholder(R.mipmap.default_user_header_small).into(mBinding.editUserInfoIcon);
        mBinding.editUserInfoName.setText(userInfoModel.nickName);
        // Trimming drops the separating space when the province or city is blank; for example, a
        // blank city gives just the province.
        String area = String.format("%s %s", userInfoModel.province, userInfoModel.city).trim();
        mBinding.editUserInfoArea.setText(area);
        mBinding.editUserInfoBirthday.setText(userInfoModel.birthday.trim());
        // Same unit-stripping parse as setBirthdaySelectedTime, so a loaded birthday in the 年/月/日
        // form presets the date picker.
        mCurrentDate = DateTimeUtil.strToDate(userInfoModel.birthday.replace("年", "").replace("月", "").replace("日", ""), "yyyy MM dd");
        // Sex 1 and 2 go through selectMan and selectGirl; any other value, such as the 0 used for
        // a missing sex, leaves both boxes unchecked.
        if (userInfoModel.sex == 1) {//男
            selectMan();
        } else if (userInfoModel.sex == 2) {//女
            selectGirl();
        } else {
            mBinding.editUserInfoMan.setChecked(false);
            mBinding.editUserInfoGirl.setChecked(false);
        }
        mBinding.editUserInfoSignature.setText(userInfoModel.signature);
    }

    private void updateSubmitBtnEnable() {
        // The bottom submit container and the title-bar action share one enabled state, set by
        // whether the edit model equals the server snapshot.
        if (mServerInfoModel != null && mServerInfoModel.equals(mEditInfoModel)) {
            mBinding.flSubmit.setEnabled(false);
            mBinding.titleRight.setEnabled(false);
        } else {
            mBinding.flSubmit.setEnabled(true);
            mBinding.titleRight.setEnabled(true);
        }
    }

    @Override
    public void updateUserInfo(UserInfoModel userInfoModel) {
        if (userInfoModel != null) {
            // Only code 40002 counts as success: the screen closes and the edited model is posted
            // on the default EventBus; any other code, or a null response, shows the failure
            // toast.
            if (userInfoModel.code == 40002) {
                finish();
                EventBus.getDefault().post(mEditInfoModel);
            } else {
                ToastUtil.showAnimToast(this, "修改失败");
            }
        } else {
            ToastUtil.showAnimToast(this, "修改失败");
        }
    }

    /**
     * 地址数据
     */
    private void showPickerView() {// 弹出选择器
        // The picker is built once with the lists present at that time; later opens reuse it and
        // only move the wheels.
        if (mPvOptions == null) {
            mPvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                if (mJsonBean == null) {
                    return;
                }
                // Display labels come from the string lists with empty-list guards, while the
                // codes come from mJsonBean at the same indices, parsed from their string values
                // with Integer.parseInt.
                String tx = options1Items.size() > 0 ? options1Items.get(options1) : "";
                String tx2 = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(option2) : "";

                mCurrentProvincePos = options1;
                mCurrentCityPos = option2;

                CityBean provinceBean = mJsonBean.get(options1);
                CityBean.CBean cityBean = provinceBean.children.get(option2);
                mEditInfoModel.provinceCode = Integer.parseInt(provinceBean.value);
                mEditInfoModel.cityCode = Integer.parseInt(cityBean.value);
                mEditInfoModel.province = provinceBean.label;
                mEditInfoModel.city = cityBean.label;

                String tx3 = String.format("%s %s", tx, tx2);
                mBinding.editUserInfoArea.setText(tx3.trim());

                updateSubmitBtnEnable();
            })

                    .setLayoutRes(R.layout.pickerview_area, new CustomListener() {

                        @Override
                        public void customLayout(View v) {
                            final TextView tvFinish = v.findViewById(R.id.tv_finish);
                            TextView ivCancel = v.findViewById(R.id.iv_cancel);
                            tvFinish.getPaint().setFakeBoldText(true);
                            ivCancel.getPaint().setFakeBoldText(true);

                            // The finish button calls returnData, which delivers the current
                            // selection to the callback above, before dismissing; the cancel
                            // button only dismisses.
                            View.OnClickListener otherListener = v1 -> {
                                if (v1.getId() == R.id.tv_finish) {
                                    mPvOptions.returnData();
                                }

                                mPvOptions.dismiss();
                            };

                            tvFinish.setOnClickListener(otherListener);
                            ivCancel.setOnClickListener(otherListener);
                        }
                    })
                    .setCancelColor(getResources().getColor(R.color.color_999999))
                    .setSubmitColor(getResources().getColor(R.color.textColorPrimary))
                    .setSubCalSize(15)
                    .setDividerType(WheelView.DividerType.FILL)
                    .setTitleBgColor(getResources().getColor(R.color.color_202126))
                    .setBgColor(getResources().getColor(com.yalantis.ucrop.R.color.transparent))
                    .setTextXOffset(0, 0, 0)
                    .setDividerColor(getResources().getColor(com.yalantis.ucrop.R.color.transparent))
                    .setTextColorOut(getResources().getColor(R.color.color_BBBBBB))
                    .setTextColorCenter(getResources().getColor(R.color.textColorPrimary))// 居中的文字颜色

                    .setContentTextSize(20)//设置选项文字大小
                    .setLineSpacingMultiplier(4.1f)//行间距倍数
                    .setItemVisibleCount(3) //显示选项个数
                    .build();

            mPvOptions.setPicker(options1Items, options2Items);//二级选择器
        }

        // The wheels are preset only when the loaded province was found; otherwise the picker
        // opens on its default positions.
        if (mCurrentProvincePos != -1) {
            mPvOptions.setSelectOptions(mCurrentProvincePos, mCurrentCityPos);
        }
        mPvOptions.show();
    }

    private void initJsonData() {//解析数据

        // Reads the whole province asset as one string.
        String JsonData = getJson(this, "province.json");//获取assets目录下的json文件数据

        mJsonBean = parseData(JsonData);//用Gson 转成实体


        // The positions are reset to -1, so a profile whose area matches nothing leaves the picker
        // unpositioned.
        mCurrentProvincePos = -1;
        mCurrentCityPos = -1;
        // 添加省份数据
        for (int i = 0; i < mJsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）

            String provinceName = mJsonBean.get(i).getLabel();
            options1Items.add(provinceName);
            // If several provinces share the label, the last one wins; the city position is the
            // index of the last matching city name in whichever province's list contains it.
            if (provinceName.equals(mEditInfoModel.province)) {
                mCurrentProvincePos = i;
            }

            for (int c = 0; c < mJsonBean.get(i).children.size(); c++) {//遍历该省份的所有城市
                String cityName = mJsonBean.get(i).children.get(c).label;
                cityList.add(cityName);//添加城市
                if (cityName.equals(mEditInfoModel.city)) {
                    mCurrentCityPos = c;
                }
            }

            //添加城市数据
            options2Items.add(cityList);
        }
    }

    /**
     * Lines are joined without separators, which does not affect the JSON; on an IOException,
     * whatever was read so far is returned.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing and dropping the picker keeps it from outliving the activity window.
        if (mPvOptions != null) {
            mPvOptions.dismiss();
            mPvOptions = null;
        }
    }

    /**
     * Each array element is converted to a CityBean through Gson; if parsing fails partway, the
     * entries converted so far are returned, and unparseable input yields an empty list.
     */
    public ArrayList<CityBean> parseData(String result) {// Gson 解析
        ArrayList<CityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    /**
     * Required by DialogHintInterface; nothing is done with the type.
     */
    @Override
    public void dialogCallBack(int type) {

    }

    @Override
    public void cameraDialogCallBack(int type) {
        // Only type 1 is acted on: with camera permission, the camera starts with request code 101
        // and any exception is ignored; without it, permission is requested with code 100, whose
        // result is handled in onRequestPermissionsResult.
        if (type == 1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                try {
                    EasyPhotos.createCamera(EditUserInfoActivity.this)
                            .setFileProviderAuthority("com.dalsavel.metaverseimg.fileprovider")
                            .start(101);

                } catch (Exception e) {
                }
            } else {// request permission
                ActivityCompat.requestPermissions(EditUserInfoActivity.this, new String[]{Manifest.permission.CAMERA},
                        100);
            }
        }
    }
}
