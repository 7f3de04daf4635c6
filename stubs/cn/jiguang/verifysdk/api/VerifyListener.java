// Stand-in for the JVerification one-key sign-in SDK (a sign-in service, not rebuilt): the answer
// of loginAuth: a code (6000 = token obtained), the token or a message, and the operator.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
