/*
 * Shared constants for moving between native screens and Unity scenes: login source codes, Unity
 * scene ids, event name strings and keys for the device-binding flow.
 */
package com.dalsavel.metaverseimg.unitymeta;

public class UnityConstant {
    /**
     * 进入绑定设备页面时传递来源页面的key
     */
    public static final String BIND_PAGE_KEY = "bind_pg_key";

    /**
     * Login source codes: -1 means no source, and 100 through 108 are the separate request
     * sources.
     */
    public static final int INTENT_LOGIN_NONE = -1;
    public static final int INTENT_LOGIN_AR = 100;
    public static final int INTENT_LOGIN_SETTING = 101;
    public static final int INTENT_LOGIN_TS = 102;
    public static final int INTENT_LOGIN_SEARCH = 103;
    public static final int INTENT_LOGIN_SETTING_ENTER = 104;
    public static final int INTENT_LOGIN_SQUARE = 105;
    public static final int INTENT_LOGIN_EXPLORE = 106;
    public static final int INTENT_LOGIN_ENTER_SCENE = 107;
    public static final int INTENT_LOGIN_ENTER_H5 = 108;

    public static final int UNITY_SCENE_MAIN_HOME = 9001;

    public static final int INTENT_ADD_DEVICE_REQUEST_CODE = 700;//跳转至绑定星球需要的code


    public static final int UNITY_EXPLORE_PLANET_3D = 9002;
    public static final int UNITY_EXPLORE_SCENE_AR = 9003;

    // unity设备列表界面
    public static final int UNITY_EXPLORE_SCENE_DEVICE_LIST = UNITY_EXPLORE_PLANET_3D * 10 + 1;
    // unity星球界面第一次打开动画
    public static final int UNITY_EXPLORE_SCENE_FIRST_ANIM = UNITY_EXPLORE_PLANET_3D * 10 + 2;

    public static final String Planet3DPage = "Planet3DPage";

    //地球漫游二级界面，搜索相关
    public static final int UNITY_SCENE_EARTH_ROAMING = 90032;//漫游页面
    public static final int UNITY_SCENE_EARTH_ROAMING_FROM_SEARCH = 90033;//漫游页面从搜索返回
    public static final int UNITY_SCENE_EARTH_ROAMING_FROM_SEARCH_ZUI_MEI = 90034;//漫游页面从搜索返回最美

    public static final String EVENT_INTENT_CLOSE_SEARCH = "close_pre_search";
    public static final String EVENT_INTENT_MAP_TYPE = "map_type";
    public static final String EVENT_INTENT_BRING_TO_FRONT = "bring_to_front";

    public static final String EVENT_LOGIN_OUT = "SettingLoginOut";
    public static final String EVENT_LOGIN_OUT_DELETE = "SettingLoginOutDelete";

    public static final String EVENT_CLOSE_VIDEO = "close_video";
    //把Unity置顶
    public static final String EVENT_BRING_UNITY = "bringUnityToFront";
    public static final String EVENT_CHANGE_TO_MAIN = "change_to_main";

    //绑定设备时从哪里跳转到扫描页/引导页
    public static final String Bind_ScanPage = "Bind_ScanPage";
    public static final String Bind_GuidePage = "Bind_GuidePage";
    public static final String Bind_ARExplorerPage = "Bind_ARExplorerPage";
    /**
     * Key for the planet id in the binding flow; openDevicePage sends -1 in place of any
     * non-positive id.
     */
    public static final String BIND_PLANET_ID = "bindPlanetId";
}
