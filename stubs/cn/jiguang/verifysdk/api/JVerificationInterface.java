// Stand-in for the JVerification one-key sign-in SDK (a sign-in service, not rebuilt). It answers
// as on a phone without a SIM card: loginAuth fails with code 6001. No sign-in page is shown.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    /** No sign-in page is shown, so its look changes nothing. */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    /**
     * Context and settings are ignored here; the SDK opens the operator's sign-in page and applies
     * them.
     */
    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onResult(6001, "no SIM card: the phone number cannot be verified", ""));
    }

    /** No sign-in page is ever open, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(1, "no sign-in page is open"));
    }
}
