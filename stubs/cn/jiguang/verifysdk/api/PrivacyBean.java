// Stand-in for the JVerification one-key sign-in SDK (a sign-in service, not rebuilt): one privacy
// link of the sign-in page.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    private final String name;
    private final String url;
    private final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
