// Stand-in for the JVerification one-key sign-in SDK (a sign-in service, not rebuilt): the look of
// the sign-in page. The builder keeps every setting under its setter's name (without "set"), e.g.
// getSetting("logBtnText"); several values are kept as a list, custom views in getCustomViews().
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    private final Map<String, Object> settings;
    private final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        settings = new HashMap<>(builder.settings);
        customViews = new ArrayList<>(builder.customViews);
    }

    public Object getSetting(String name) {
        return settings.get(name);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder set(String name, Object... values) {
            settings.put(name, values.length == 1 ? values[0] : Arrays.asList(values));
            return this;
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(view);
            return this;
        }

        public Builder setVirtualButtonTransparent(boolean transparent) {
            return set("virtualButtonTransparent", transparent);
        }

        public Builder setNavColor(int color) {
            return set("navColor", color);
        }

        public Builder setNavReturnBtnHeight(int height) {
            return set("navReturnBtnHeight", height);
        }

        public Builder setNavHidden(boolean hidden) {
            return set("navHidden", hidden);
        }

        public Builder setNavText(String text) {
            return set("navText", text);
        }

        public Builder setNavReturnImgPath(String path) {
            return set("navReturnImgPath", path);
        }

        public Builder setLogoWidth(int width) {
            return set("logoWidth", width);
        }

        public Builder setLogoHeight(int height) {
            return set("logoHeight", height);
        }

        public Builder setLogoHidden(boolean hidden) {
            return set("logoHidden", hidden);
        }

        public Builder setAuthBGVideoPath(String videoPath, String imagePath) {
            return set("authBGVideoPath", videoPath, imagePath);
        }

        public Builder setLoadingView(View view, Animation animation) {
            return set("loadingView", view, animation);
        }

        public Builder setLogBtnTextSize(int size) {
            return set("logBtnTextSize", size);
        }

        public Builder setLogBtnHeight(int height) {
            return set("logBtnHeight", height);
        }

        public Builder setLogBtnWidth(int width) {
            return set("logBtnWidth", width);
        }

        public Builder setLogBtnTextColor(int color) {
            return set("logBtnTextColor", color);
        }

        public Builder setLogBtnText(String text) {
            return set("logBtnText", text);
        }

        public Builder setLogBtnImgPath(String path) {
            return set("logBtnImgPath", path);
        }

        public Builder setLogBtnTextBold(boolean bold) {
            return set("logBtnTextBold", bold);
        }

        public Builder setLogBtnBottomOffsetY(int offset) {
            return set("logBtnBottomOffsetY", offset);
        }

        public Builder setSloganBottomOffsetY(int offset) {
            return set("sloganBottomOffsetY", offset);
        }

        public Builder setSloganTextColor(int color) {
            return set("sloganTextColor", color);
        }

        public Builder setSloganTextSize(int size) {
            return set("sloganTextSize", size);
        }

        public Builder setNumberColor(int color) {
            return set("numberColor", color);
        }

        public Builder setNumberSize(int size) {
            return set("numberSize", size);
        }

        public Builder setNumberFieldOffsetBottomY(int offset) {
            return set("numberFieldOffsetBottomY", offset);
        }

        public Builder setPrivacyOffsetX(int offset) {
            return set("privacyOffsetX", offset);
        }

        public Builder setPrivacyTextCenterGravity(boolean center) {
            return set("privacyTextCenterGravity", center);
        }

        public Builder setPrivacyStatusBarColorWithNav(boolean withNav) {
            return set("privacyStatusBarColorWithNav", withNav);
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> privacyList) {
            return set("privacyNameAndUrlBeanList", privacyList);
        }

        public Builder setPrivacyWithBookTitleMark(boolean withMark) {
            return set("privacyWithBookTitleMark", withMark);
        }

        public Builder setPrivacyNavReturnBtn(View button) {
            return set("privacyNavReturnBtn", button);
        }

        public Builder setPrivacyText(String before, String after) {
            return set("privacyText", before, after);
        }

        public Builder setPrivacyCheckboxHidden(boolean hidden) {
            return set("privacyCheckboxHidden", hidden);
        }

        public Builder setPrivacyTextSize(int size) {
            return set("privacyTextSize", size);
        }

        public Builder setUncheckedImgPath(String path) {
            return set("uncheckedImgPath", path);
        }

        public Builder setCheckedImgPath(String path) {
            return set("checkedImgPath", path);
        }

        public Builder setPrivacyState(boolean checked) {
            return set("privacyState", checked);
        }

        public Builder setPrivacyTextBold(boolean bold) {
            return set("privacyTextBold", bold);
        }

        public Builder setPrivacyCheckboxSize(int size) {
            return set("privacyCheckboxSize", size);
        }

        public Builder setPrivacyCheckboxInCenter(boolean inCenter) {
            return set("privacyCheckboxInCenter", inCenter);
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            return set("hintToast", enable, toast);
        }

        public Builder setPrivacyNavColor(int color) {
            return set("privacyNavColor", color);
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return set("appPrivacyColor", baseColor, linkColor);
        }

        public Builder overridePendingTransition(int enterAnim, int exitAnim) {
            return set("overridePendingTransition", enterAnim, exitAnim);
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
