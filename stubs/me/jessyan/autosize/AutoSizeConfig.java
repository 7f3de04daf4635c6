// Stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's callers: the one config
// object, keeping the screen width the app sets on rotation.
package me.jessyan.autosize;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private int mScreenWidth;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
        return this;
    }
}
