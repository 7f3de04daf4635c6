/*
 * Holds the server's reply to a login request: status fields, a ResultBean with the token and
 * member profile, and intentAction, which toString leaves out. Presenters check code, and
 * passLogin treats 200 as success before handing the object to the view's sendLogin.
 */
package com.pet.cnn.ui.login.verify;

public class LoginModel {

    public boolean success;
    public String message;
    public int code;
    public ResultBean result;
    public long timestamp;
    public int intentAction;//跳转
    @Override
    public String toString() {
        return "LoginModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }


    /**
     * Nested result of a login. On the error path built in LoginPresenter.sendLogin it stays null.
     */
    public static class ResultBean {
        /**
         * fromAction is not part of ResultBean's toString, unlike the other three fields.
         */
        public String fromAction;
        public MemberInfoBean memberInfo;
        public boolean isFirstThirdLogin;
        public String token;

        /**
         * The token is part of this text, so the presenters log only the response code.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "memberInfo=" + memberInfo +
                    ", isFirstThirdLogin=" + isFirstThirdLogin +
                    ", token='" + token + '\'' +
                    '}';
        }

        public static class MemberInfoBean {

            public String id;
            public String memberName;
            public String avatar;
            public int sex;
            public String mobile;
            public String nickName;
            public boolean hasPassword;
            public String thirdCnnOpenId;
            /**
             * memberId is typed Object, so its text in toString comes from that object's own
             * toString, or is null.
             */
            public Object memberId;

            @Override
            public String toString() {
                return "MemberInfoBean{" +
                        "id='" + id + '\'' +
                        ", memberName='" + memberName + '\'' +
                        ", avatar='" + avatar + '\'' +
                        ", sex=" + sex +
                        ", mobile='" + mobile + '\'' +
                        ", nickName='" + nickName + '\'' +
                        ", hasPassword=" + hasPassword +
                        ", thirdCnnOpenId='" + thirdCnnOpenId + '\'' +
                        ", memberId=" + memberId +
                        '}';
            }
        }
    }
}
