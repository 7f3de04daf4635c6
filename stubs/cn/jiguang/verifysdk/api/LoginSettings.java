// Stand-in for the JVerification one-key sign-in SDK (a sign-in service, not rebuilt): options of
// loginAuth. No sign-in page opens, so they change nothing.
package cn.jiguang.verifysdk.api;

public class LoginSettings {

    public void setAutoFinish(boolean autoFinish) {
    }

    public void setTimeout(int timeout) {
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
    }
}
