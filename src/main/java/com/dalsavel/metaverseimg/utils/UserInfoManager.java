/*
 * Holds the signed-in user's session data as a lazily created singleton backed by SPUtil key-value
 * storage. Token, name and avatar are cached in fields and read from storage on first access
 * whenever the cached copy is empty; the other values are read from and written to storage on
 * every call. hasLogin treats a non-empty token as signed in, and checkLoginAndStart uses it to
 * decide whether to open the login flow. clearUserInfo empties the caches and removes every stored
 * key that the update methods write.
 */
package com.dalsavel.metaverseimg.utils;

import android.app.Activity;

import com.pet.cnn.ui.login.jpush.LoginUtils;

public class UserInfoManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static UserInfoManager instance;
    private String mToken;
    private String mUserIcon;
    private String mUserName;
    private Object intentModel;

    private UserInfoManager() {

    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * -1 is the login-intent key used when the caller supplies none.
     */
    public boolean checkLoginAndStart() {
        return checkLoginAndStart(-1);
    }

    public boolean checkLoginAndStart(int jumpLoginIntentKey) {
        return checkLoginAndStart(jumpLoginIntentKey, null);
    }

    /**
     * A non-null model replaces the stored one and is not cleared here, so getIntentModel keeps
     * returning it after login. A null model leaves any earlier value in place.
     */
    public boolean checkLoginAndStart(int jumpLoginIntentKey, Object intentModel) {
        if (intentModel != null) {
            setIntentModel(intentModel);
        }
        if (getInstance().hasLogin()) {
            return true;
        }

        // Login is launched from the activity that EarthActivityManager reports as current. The
        // false result tells the caller to stop its own action.
        Activity mCurAct = EarthActivityManager.getManager().currentActivity();
        LoginUtils.getInstance().startLogin(mCurAct, jumpLoginIntentKey);

        return false;
    }

    public void updateToken(String token) {
        mToken = token;
        SPUtil.putString("token", token);
    }

    public String getToken() {
        // An empty cache triggers a read from storage, so after clearUserInfo this returns the
        // stored default "".
        if (MetaStringUtils.isEmpty(mToken)) {
            mToken = SPUtil.getString("token", "");
        }
        return mToken;
    }

    public boolean isThirdLogin() {
        return SPUtil.getBoolean("is_third_login", false);
    }

    public void updateUserPhone(String phone) {
        SPUtil.putString("user_phone", phone);
    }

    public void updateUserSex(int sex) {
        SPUtil.putInt("user_sex", sex);
    }

    public void updateUserIcon(String url) {
        mUserIcon = url;
        SPUtil.putString("user_avatar", url);
    }

    public String getUserPhone() {
        return SPUtil.getString("user_phone", "");
    }

    public String getUserIcon() {
        if (MetaStringUtils.isEmpty(mUserIcon)) {
            mUserIcon = SPUtil.getString("user_avatar", "");
        }
        return mUserIcon;
    }

    public void updateUserId(String id) {
        SPUtil.putString("user_id", id);
    }

    public String getUserId() {
        return SPUtil.getString("user_id", "");
    }

    public boolean hasLogin() {
        // The cached token is checked first; otherwise getToken loads it from storage, so an empty
        // or missing stored token means not logged in.
        if (!MetaStringUtils.isEmpty(mToken)) {
            return true;
        }
        String token = getToken();
        if (MetaStringUtils.isEmpty(token)) {
            return false;
        }
        return true;
    }


    public void updateIsThirdLogin(boolean is_third_login) {
        SPUtil.putBoolean("is_third_login", is_third_login);
    }

    public void updateUserName(String username) {
        mUserName = username;
        SPUtil.putString("user_name", username);
    }

    public String getUserName() {
        if (MetaStringUtils.isEmpty(mUserName)) {
            mUserName = SPUtil.getString("user_name", "");
        }
        return mUserName;
    }

    public void updateHasPwd(boolean has_password) {
        SPUtil.putBoolean("has_set_pwd", has_password);
    }

    public boolean hasPwd() {
        return SPUtil.getBoolean("has_set_pwd", false);
    }

    public void updateWxUnionId(String unionid) {
        SPUtil.putString("unionid", unionid);
    }

    public String getWxUnionId() {
        return SPUtil.getString("unionid", "");
    }

    public void clearUserInfo() {
        // The caches are reset to "" rather than null so that the lazy getters re-read storage,
        // which now returns its "" defaults.
        mToken = "";
        mUserName = "";
        mUserIcon = "";
        SPUtil.remove("token");
        SPUtil.remove("user_phone");
        SPUtil.remove("is_third_login");
        SPUtil.remove("user_sex");
        SPUtil.remove("user_avatar");
        SPUtil.remove("user_id");
        SPUtil.remove("unionid");
        SPUtil.remove("has_set_pwd");
        SPUtil.remove("user_name");
    }

    public Object getIntentModel() {
        return intentModel;
    }

    public void setIntentModel(Object intentModel) {
        this.intentModel = intentModel;
    }
}
