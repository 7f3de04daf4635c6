// Stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's callers: the one config
// object. The stand-in scales no layouts, so the screen width the app sets on rotation changes nothing.
package me.jessyan.autosize;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        return this;
    }
}
