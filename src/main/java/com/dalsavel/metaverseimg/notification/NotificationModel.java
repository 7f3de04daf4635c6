/*
 * Data holder for one page of notices: a status envelope (success, message, code, timestamp)
 * wrapping a ResultBean with paging counters and a records list of RecordBeanItem.
 * NotificationActivity reads result.pages and result.records to page its list, and
 * NotificationAdapter reads title, content, pageImg and updateTime to draw each row.
 */
package com.dalsavel.metaverseimg.notification;

import java.util.List;

public class NotificationModel {

    public boolean success;
    public String message;
    public int code;
    public ResultBean result;
    public long timestamp;

    @Override
    public String toString() {
        return "SystemNoticeModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }


    public static class ResultBean {

        public int total;
        public int size;
        public int current;
        public boolean searchCount;
        /**
         * pages is compared with the activity's page number; when they are equal, load-more is
         * turned off.
         */
        public int pages;
        /**
         * records holds only this page's items, not everything loaded so far.
         */
        public List<RecordBeanItem> records;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "total=" + total +
                    ", size=" + size +
                    ", current=" + current +
                    ", searchCount=" + searchCount +
                    ", pages=" + pages +
                    ", records=" + records +
                    '}';
        }


        public static class RecordBeanItem {

            /**
             * id is sent with the delete request for the swiped row.
             */
            public String id;
            public String title;
            public String content;
            /**
             * isRead, memberId and updateBy are typed Object, so their runtime type depends on how
             * the model was filled; check it before casting.
             */
            public Object isRead;
            public String pageHref;
            public String pathId;
            public String pageImg;
            public String type;
            public Object memberId;
            public int delFlag;
            public int sendStatus;
            public String createBy;
            public String sendTime;
            public String createTime;
            public Object updateBy;
            /**
             * updateTime is text that the adapter parses with Long.parseLong, so it must hold only
             * a number.
             */
            public String updateTime;
            public int targetType;
            public String path;
            public int articleType;

            @Override
            public String toString() {
                return "RecordsBean{" +
                        "id='" + id + '\'' +
                        ", title='" + title + '\'' +
                        ", content='" + content + '\'' +
                        ", isRead=" + isRead +
                        ", pageHref=" + pageHref +
                        ", pathId=" + pathId +
                        ", pageImg='" + pageImg + '\'' +
                        ", type='" + type + '\'' +
                        ", memberId=" + memberId +
                        ", delFlag=" + delFlag +
                        ", sendStatus=" + sendStatus +
                        ", createBy='" + createBy + '\'' +
                        ", sendTime='" + sendTime + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", updateBy=" + updateBy +
                        ", updateTime='" + updateTime + '\'' +
                        ", targetType=" + targetType +
                        ", path='" + path + '\'' +
                        ", articleType=" + articleType +
                        '}';
            }
        }
    }
}
