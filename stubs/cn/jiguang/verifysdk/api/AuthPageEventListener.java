// Stand-in for the JVerification one-key sign-in SDK (a sign-in service, not rebuilt): events of
// the operator's sign-in page. The stand-in shows no page, so none arrive.
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
