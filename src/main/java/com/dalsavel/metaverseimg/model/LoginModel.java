/*
 * Holds a login reply: a status envelope (success, message, code, timestamp) wrapping ResultBean,
 * which carries a token, a first-third-login flag, a fromAction string and a nested MemberInfoBean
 * with the member's profile. Each level's toString prints its fields and pulls in the next level's
 * toString through string concatenation, so a null level prints as "null" instead of failing.
 */
package com.dalsavel.metaverseimg.model;

public class LoginModel {

    public boolean success;
    public String message;
    public int code;
    public ResultBean result;
    public long timestamp;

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


    public static class ResultBean {

        public MemberInfoBean memberInfo;
        public boolean isFirstThirdLogin;
        public String token;
        public String fromAction;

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
            public int growthScore;
            public String realname;
            public String avatar;
            public String birthday;
            public int sex;
            /**
             * email and phone are declared as Object rather than String, so code reading them must
             * check the runtime type before casting; toString prints them without quotes.
             */
            public Object email;
            public Object phone;
            public String signature;
            public boolean isLocked;
            public boolean isUpgrade;
            public int loginFailureCount;
            public String mobile;
            public String area;
            public int point;
            public String nickName;

            /**
             * Prints every profile field, including realname, mobile and birthday, so the output
             * carries personal data.
             */
            @Override
            public String toString() {
                return "MemberInfoBean{" +
                        "id='" + id + '\'' +
                        ", memberName='" + memberName + '\'' +
                        ", growthScore=" + growthScore +
                        ", realname='" + realname + '\'' +
                        ", avatar='" + avatar + '\'' +
                        ", birthday='" + birthday + '\'' +
                        ", sex=" + sex +
                        ", email=" + email +
                        ", phone=" + phone +
                        ", signature='" + signature + '\'' +
                        ", isLocked=" + isLocked +
                        ", isUpgrade=" + isUpgrade +
                        ", loginFailureCount=" + loginFailureCount +
                        ", mobile='" + mobile + '\'' +
                        ", area='" + area + '\'' +
                        ", point=" + point +
                        ", nickName='" + nickName + '\'' +
                        '}';
            }
        }
    }
}
