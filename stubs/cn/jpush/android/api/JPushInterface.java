// Stand-in for the JPush SDK (a push service, not rebuilt): nothing is sent anywhere. The alias is
// kept in memory and each operation's result is broadcast to the app's JPushMessageReceiver (the
// receiver declared for ACTION_RECEIVE_MESSAGE), as the real service reports it.
package cn.jpush.android.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";

    private static volatile String sAlias;

    /**
     * Takes effect at once with no server contacted, and the report carries no error code; the
     * SDK's call goes through the JPush server and may report a failure.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        report(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
        report(context, sequence, null);
    }

    /** The alias this device is known by now, or null: read by tests. */
    public static String currentAlias() {
        return sAlias;
    }

    private static void report(Context context, int sequence, String alias) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_SEQUENCE, sequence);
        intent.putExtra(EXTRA_ALIAS, alias);
        // Delivered as the system delivers a broadcast to a manifest receiver: a new instance of
        // each matching receiver gets it on the main thread.
        Context app = context.getApplicationContext();
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(info.activityInfo.name)
                            .getDeclaredConstructor().newInstance();
                    receiver.onReceive(app, intent);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }
}
