// Stand-in for the JPush SDK (a push service, not rebuilt): a notification push.
package cn.jpush.android.api;

import java.util.ArrayList;

/**
 * Only two fields are declared; the SDK's class has more, such as the title and content.
 */
public class NotificationMessage {
    public String notificationExtras;
    public ArrayList<String> showResourceList = new ArrayList<>();

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras
                + "', showResourceList=" + showResourceList + "}";
    }
}
