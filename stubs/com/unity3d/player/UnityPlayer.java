// Stand-in for the Unity engine's player view (an engine, not rebuilt): a plain FrameLayout that
// draws nothing. Messages sent to the engine with UnitySendMessage are kept in sentMessages(), in
// order, for tests to read; quit() ends the engine and tells the activity, as the real one does.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /** One message sent to the engine: the receiving scene object, its method and the argument. */
    public static class Message {
        public final String gameObject;
        public final String method;
        public final String message;

        Message(String gameObject, String method, String message) {
            this.gameObject = gameObject;
            this.method = method;
            this.message = message;
        }

        @Override
        public String toString() {
            return gameObject + "." + method + "(" + message + ")";
        }
    }

    private static final List<Message> sSentMessages = Collections.synchronizedList(new ArrayList<Message>());

    private final IUnityPlayerLifecycleEvents mLifecycleEvents;
    private boolean mQuitted;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        mLifecycleEvents = lifecycleEvents;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        sSentMessages.add(new Message(gameObject, method, message));
    }

    /** Every message sent to the engine so far, oldest first; a test may clear it. */
    public static List<Message> sentMessages() {
        return sSentMessages;
    }

    /**
     * newIntent, resume, pause, lowMemory, configurationChanged and windowFocusChanged do nothing
     * in this stub; the real Unity player passes each of these activity events on to the running
     * engine.
     */
    public void newIntent(Intent intent) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /** The engine takes every input event while it runs. */
    public boolean injectEvent(InputEvent event) {
        return !mQuitted;
    }

    public void destroy() {
        mQuitted = true;
    }

    public void quit() {
        if (!mQuitted) {
            mQuitted = true;
            mLifecycleEvents.onUnityPlayerQuitted();
        }
    }
}
