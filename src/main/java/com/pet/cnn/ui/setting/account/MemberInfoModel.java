/*
 * Holds a member-profile reply as plain public fields: an envelope with success, message, code and
 * timestamp, and a nested ResultBean with profile data, counters, text forms of some counters and
 * notice settings. Nothing here parses or checks the data. Other code fills the fields and reads
 * them directly. Both classes add only a toString that prints every field, and the outer one
 * prints the nested bean through its own toString.
 */
package com.pet.cnn.ui.setting.account;

public class MemberInfoModel {

    /**
     * Primitive fields such as success, code and timestamp start as false or 0 until assigned, so
     * an unset value reads the same as a real false or zero.
     */
    public boolean success;
    public String message;
    public int code;
    /**
     * May be null; toString then prints "result=null" without failing, because string
     * concatenation turns null into that text.
     */
    public ResultBean result;
    public long timestamp;

    @Override
    public String toString() {
        // One call prints the whole reply, since result is expanded through ResultBean.toString.
        return "MemberInfoModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * Static nested class, so it can be created without an outer MemberInfoModel instance.
     */
    public static class ResultBean {

        /**
         * String fields stay null until set, and toString prints a null String as 'null' inside
         * quotes.
         */
        public String id;
        public String memberName;
        public String realname;
        public String avatar;
        public String birthday;
        public int sex;
        /**
         * Object-typed fields such as email and phone can hold any value stored in them; toString
         * prints them through their own toString, or as bare null.
         */
        public Object email;
        public Object phone;
        public String signature;
        public boolean isLocked;
        public int loginFailureCount;
        public String mobile;
        public String area;
        public int point;
        public String nickName;
        public Object memberRank;
        public Object isThirdLogin;
        public Object thirdCnnOpenId;
        public Object balance;
        /**
         * Numeric code stored beside constellationText; the two are set independently and nothing
         * here keeps them in step.
         */
        public int constellation;
        public boolean hasPassword;
        public Object personalityAutograph;
        public Object badge;
        public boolean status;
        public String createTime;
        public String updateTime;
        public boolean isFirst;
        /**
         * Counts are ints, with separate Text strings next to some of them, such as
         * likedCountText; the text forms are kept as given and are not computed from the numbers.
         */
        public int likedCount;
        public int commentCount;
        public int fansCount;
        public int memberFollowCount;
        public int followCount;
        public int feedCount;
        public int gainLikedCount;
        public String likedCountText;
        public Object isEachFollow;
        public Object isPullBlack;
        /**
         * Three int status fields read by their exact names; this class defines no range or
         * meaning for their values.
         */
        public int commentNoticeStatus;
        public int likedNoticleStatus;
        public int fansNoticleStatus;
        public String constellationText;
        public int followStatus;
        public String followCountText;
        public String fansCountText;
        public String memberFollowCountText;

        @Override
        public String toString() {
            // Lists every field in declaration order; String fields are wrapped in single quotes
            // except the last three Text fields, while numbers, booleans and Object fields print
            // bare.
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", memberName='" + memberName + '\'' +
                    ", realname='" + realname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", sex=" + sex +
                    ", email=" + email +
                    ", phone=" + phone +
                    ", signature='" + signature + '\'' +
                    ", isLocked=" + isLocked +
                    ", loginFailureCount=" + loginFailureCount +
                    ", mobile='" + mobile + '\'' +
                    ", area='" + area + '\'' +
                    ", point=" + point +
                    ", nickName='" + nickName + '\'' +
                    ", memberRank=" + memberRank +
                    ", isThirdLogin=" + isThirdLogin +
                    ", thirdCnnOpenId=" + thirdCnnOpenId +
                    ", balance=" + balance +
                    ", constellation=" + constellation +
                    ", hasPassword=" + hasPassword +
                    ", personalityAutograph=" + personalityAutograph +
                    ", badge=" + badge +
                    ", status=" + status +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", isFirst=" + isFirst +
                    ", likedCount=" + likedCount +
                    ", commentCount=" + commentCount +
                    ", fansCount=" + fansCount +
                    ", memberFollowCount=" + memberFollowCount +
                    ", followCount=" + followCount +
                    ", feedCount=" + feedCount +
                    ", gainLikedCount=" + gainLikedCount +
                    ", likedCountText='" + likedCountText + '\'' +
                    ", isEachFollow=" + isEachFollow +
                    ", isPullBlack=" + isPullBlack +
                    ", commentNoticeStatus=" + commentNoticeStatus +
                    ", likedNoticleStatus=" + likedNoticleStatus +
                    ", fansNoticleStatus=" + fansNoticleStatus +
                    ", constellationText='" + constellationText + '\'' +
                    ", followStatus=" + followStatus +
                    ", followCountText=" + followCountText +
                    ", fansCountText=" + fansCountText +
                    ", memberFollowCountText=" + memberFollowCountText +
                    '}';
        }
    }
}
