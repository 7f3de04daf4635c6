/*
 * Hosts a UnityPlayer in a plain activity and forwards Android lifecycle, memory, configuration,
 * focus, key and touch events to it. onCreate passes the "unity" intent extra through
 * updateUnityCommandLineArguments and writes the result back into the intent. It then creates the
 * player and sets a new FrameLayout as the content view. When the player unloads, the task moves
 * to the back; when it quits, the process is killed. updateUnityCommandLineArguments and the
 * callback methods are hooks that subclasses can override.
 */
package com.dalsavel.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.FrameLayout;

import com.dalsavel.player.business.IUnityActionCallback;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents, IUnityActionCallback {

    public static final String SCENE_KEY = "scene";

    protected FrameLayout mFlRootContainer;
    public UnityPlayer mUnityPlayer;

    private static final String TAG = "UnityPlayerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, or Android throws. That is why
        // it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        String command_line = getIntent().getStringExtra("unity");
        command_line = updateUnityCommandLineArguments(command_line);
        // Written back before the player is built, so every later read of the extra gets the
        // updated arguments.
        getIntent().putExtra("unity", command_line);

        mUnityPlayer = new UnityPlayer(this, this);
        mUnityPlayer.setTag("mUnityPlayer");

        mFlRootContainer = new FrameLayout(this);
        mFlRootContainer.setTag("mFlRootContainer");
        setContentView(mFlRootContainer);

        mUnityPlayer.requestFocus();

        Log.d(TAG, "onCreate " + "cmdLine" + command_line);
    }

    /**
     * Does not call super, so the back key never finishes this activity.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed ");
    }

    @Override
    public void onUnityPlayerUnloaded() {
        Log.d(TAG, "onUnityPlayerUnloaded ");
        // Sends the whole task to the background and leaves this activity alive.
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
        Log.d(TAG, "onUnityPlayerQuitted ");
        // Ends the entire app process, including every other activity and service in it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override protected void onNewIntent(Intent intent)
    {
        Log.d(TAG, "onNewIntent ");
        // Replace the stored intent so later reads see the newest one.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    // Destroy Unity
    @Override protected void onDestroy ()
    {
        Log.d(TAG, "onDestroy ");
        // The player is torn down while the activity is still valid, before super completes
        // destruction.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        Log.d(TAG, "onPause ");
        super.onPause();
        // The player pauses after the activity has paused. On resume it restarts only after the
        // activity has resumed.
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        Log.d(TAG, "onResume ");
        super.onResume();
        mUnityPlayer.resume();
    }

    // Low Memory Unity
    @Override public void onLowMemory()
    {
        Log.d(TAG, "onLowMemory ");
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override public void onTrimMemory(int level)
    {
        Log.d(TAG, "onTrimMemory level " + level);
        super.onTrimMemory(level);
        // Only the running-critical level reaches the player; other trim levels are logged and
        // passed to super only.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    // Notify Unity of the configuration change.
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged  ");
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        Log.d(TAG, "onWindowFocusChanged  hasFocus " + hasFocus);
    }

    // Force injection of ACTION_MULTIPLE key events into UnityPlayer.
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        Log.d(TAG, "dispatchKeyEvent  event " + event.getKeyCode());
        // ACTION_MULTIPLE events go straight to the player. Other actions take normal dispatch,
        // which ends in onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        Log.d(TAG, "onKeyUp  event " + event.getKeyCode());
        // Back only logs through onBackPressed. The key-up event still goes on to the player, so
        // Unity can react to back.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            onBackPressed();
        }
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)  {
        Log.d(TAG, "onKeyDown  event " + event.getKeyCode());
        return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        Log.d(TAG, "onTouchEvent  ");
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onGenericMotionEvent(MotionEvent event)  {
        Log.d(TAG, "onGenericMotionEvent");
        return mUnityPlayer.injectEvent(event); }

    // Update command line arguments
    protected String updateUnityCommandLineArguments(String cmdLine) {

        // Returns the arguments unchanged. Null stays null when the intent has no "unity" extra.
        return cmdLine;
    }

    @Override
    public void quitApp() {
        //退出app
        mUnityPlayer.quit();
    }

    @Override
    public void addSplashView() {
    }

    @Override
    public void removeSplashView() {
    }

    @Override
    public void unityCallback(String type) {
    }

    /**
     * Not part of an interface; it returns an empty string for every type.
     */
    public String unityCallbackReturnString(String type) {
        String result = "";
        return result;
    }

    public void unload(){
    }
}
