// Stand-in for the JVerification one-key sign-in SDK (a sign-in service, not rebuilt). It answers
// as on a phone without a SIM card: loginAuth fails with code 6001 unless a test's own call to
// setLoginToken gave a token, which then comes back with code 6000. No sign-in page is shown.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    private static volatile String sLoginToken;

    /** Set by a test: the token the next sign-ins obtain; null for the failure without a SIM. */
    public static void setLoginToken(String token) {
        sLoginToken = token;
    }

    /** No sign-in page is shown, so its look changes nothing. */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        String token = sLoginToken;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token != null) {
                listener.onResult(6000, token, "CM");
            } else {
                listener.onResult(6001, "no SIM card: the phone number cannot be verified", "");
            }
        });
    }

    /** No sign-in page is ever open, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(1, "no sign-in page is open"));
    }
}
