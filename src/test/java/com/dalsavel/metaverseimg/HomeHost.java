/*
 * Every method is static and acts on process-wide state: the shadow application, the main looper
 * and WindowManagerGlobal's window list. launch prepares the shadowed device before the first
 * activity exists. login relies on await, which in turn advances time through idle. showing is
 * built on windows and texts, which together read the current screen.
 */
package com.dalsavel.metaverseimg;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalsavel.metaverseimg.service.LocationService;
import com.pet.cnn.ui.login.verify.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test support that plays the host's part: launches the manifest's launcher as Android would (the
 * user has granted the app's permissions, the fake media player plays every video for 2 s), runs
 * the main looper while the app works, and reads what the windows show.
 */
public final class HomeHost {
    private HomeHost() {
    }

    /** Creates and shows the launcher activity the manifest names; the splash starts playing. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // Makes sure the server is up before the app's first request.
        TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The device's shared storage is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        // Every data source reports a 2000 ms duration and no preparation delay, whatever URL it
        // names.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Android binds the location service the home asks for after its splash.
        LocationService location = Robolectric.setupService(LocationService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class),
                location.onBind(new Intent(app, LocationService.class)));
        // The launch intent comes from the manifest, so the launcher class is loaded by name
        // rather than fixed here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup runs create, start and resume and makes the activity visible.
        return Robolectric.buildActivity(launcher, launch).setup();
    }

    /**
     * Logs in on the app's own login screen, started by this intent: asks the server for an SMS
     * code, reads it as the phone would, ticks the agreement and submits; the screen then finishes
     * and goes.
     */
    public static void login(Intent loginIntent, String mobile) {
        // Uses the intent as given, so the caller chooses how the login screen is entered.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup();
        LoginActivity login = screen.get();
        ((TextView) login.findViewById(R.id.loginPhoneNumber)).setText(mobile);
        login.findViewById(R.id.loginGetCode).performClick();
        // Waits for the code button to go disabled before reading the code the server recorded for
        // this number.
        await(() -> !login.findViewById(R.id.loginGetCode).isEnabled());
        ((TextView) login.findViewById(R.id.loginVerifyCode)).setText(TestServer.get().lastSmsCode(mobile));
        login.findViewById(R.id.iv_privacyCheck).performClick();
        login.findViewById(R.id.loginBt).performClick();
        await(login::isFinishing);
        // The finished screen is destroyed so it does not linger in the window list.
        screen.pause().stop().destroy();
    }

    /**
     * Runs the main looper (its clock moving on too) while the app works, its requests on other
     * threads, until the condition holds; fails after 60 s.
     */
    public static void await(BooleanSupplier condition) {
        // The 60 s limit is wall time, because looper time moves on by 50 ms each round
        // regardless.
        long end = System.currentTimeMillis() + 60_000;
        // The condition is checked first, so one that already holds returns without moving time.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            idle(50);
            try {
                // Sleeps 10 ms of real time so the app's background threads can deliver their
                // replies to the looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps waiting until the deadline.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Lets time pass on the main looper, the screen drawing a frame after it (scrolls and drawers settle). */
    public static void idle(long millis) {
        // idleFor moves the looper clock forward by millis, running every task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        for (View root : windows()) {
            // Zero-sized roots are skipped, because Bitmap.createBitmap rejects a width or height
            // of 0.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                // Drawing each window once into a scratch bitmap runs draw-time work such as
                // scroll and drawer animation steps.
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /** The root view of every window on screen (activities, dialogs, toasts), bottom first. */
    public static List<View> windows() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        // Root names come in the order WindowManagerGlobal holds them.
        for (String name : global.getViewRootNames()) {
            roots.add(global.getRootView(name));
        }
        return roots;
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // The walk stops at hidden views, so text in a gone subtree is never collected.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; the walk is depth-first, parent before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Whether some window shows this text. */
    public static boolean showing(String text) {
        for (View root : windows()) {
            // Matches the whole text of a TextView exactly, in any window.
            if (texts(root).contains(text)) {
                return true;
            }
        }
        return false;
    }
}
