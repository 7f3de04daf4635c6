// Stand-in for the JVerification one-key sign-in SDK (a sign-in service, not rebuilt): the answer
// of a request such as closing the sign-in page.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
