/*
 * Holds the parsed response to a profile update: a status envelope whose result wraps one member
 * record. EditUserInfoPresenter receives it from updateUserInfoMsg and passes it on to the view.
 * The member record carries identity, contact, profile and count fields. Fields that arrive as
 * null in the sample are typed Object. Each level has a toString for logging.
 */
package com.pet.cnn.ui.setting.userinfo.model;

public class UserInfoModel {
  /**
   * success : true
   * message :
   * code : 200
   * result : {"member":{"id":"1000000000000000001","memberName":"sample_user","realname":"","avatar":"https://avatar.example/avatar/sample.png","birthday":"1990-01-01T00:00:00.000+0000","sex":1,"email":"","phone":"00000000000","signature":"sample signature","isLocked":false,"loginFailureCount":0,"mobile":null,"point":0,"nickName":"sample_nick","memberRank":"会员","hasPassword":true,"isThirdLogin":false,"thirdCnnOpenId":null,"balance":null,"constellation":12,"personalityAutograph":null,"badge":null,"status":true,"createTime":"2020-01-01T00:00:00.000+0000","updateTime":"2020-01-01T00:00:00.000+0000","isFirst":true,"likedCount":null,"commentCount":null,"fansCount":null,"followCount":null,"feedCount":null,"gainLikedCount":null,"isEachFollow":null,"constellationText":"双鱼座","followStatus":2,"area":""}}
   * timestamp : 1610539339724
   * local : zh_CN
   */

  public boolean success;
  public String message;
  public int code;
  /**
   * The member sits one level down, at result.member, so readers must null-check both result and
   * member.
   */
  public ResultBean result;
  public long timestamp;

  @Override
  public String toString() {
    return "UserInfoModel{" +
            "success=" + success +
            ", message='" + message + '\'' +
            ", code=" + code +
            ", result=" + result +
            ", timestamp=" + timestamp +
            '}';
  }

  /**
   * Wrapper with a single field, mirroring the nested member object in the JSON.
   */
  public static class ResultBean {
    /**
     * member : {"id":"1000000000000000001","memberName":"sample_user","realname":"","avatar":"https://avatar.example/avatar/sample.png","birthday":"1990-01-01T00:00:00.000+0000","sex":1,"email":"","phone":"00000000000","signature":"sample signature","isLocked":false,"loginFailureCount":0,"mobile":null,"point":0,"nickName":"sample_nick","memberRank":"会员","hasPassword":true,"isThirdLogin":false,"thirdCnnOpenId":null,"balance":null,"constellation":12,"personalityAutograph":null,"badge":null,"status":true,"createTime":"2020-01-01T00:00:00.000+0000","updateTime":"2020-01-01T00:00:00.000+0000","isFirst":true,"likedCount":null,"commentCount":null,"fansCount":null,"followCount":null,"feedCount":null,"gainLikedCount":null,"isEachFollow":null,"constellationText":"双鱼座","followStatus":2,"area":""}
     */

    public MemberBean member;

    /**
     * One member's profile as the server returns it. Field names match the JSON keys exactly,
     * including the is-prefixed booleans.
     */
    public static class MemberBean {
      /**
       * id : 1000000000000000001
       * memberName : sample_user
       * realname :
       * avatar : https://avatar.example/avatar/sample.png
       * birthday : 1990-01-01T00:00:00.000+0000
       * sex : 1
       * email :
       * phone : 00000000000
       * signature : sample signature
       * isLocked : false
       * loginFailureCount : 0
       * mobile : null
       * point : 0
       * nickName : sample_nick
       * memberRank : 会员
       * hasPassword : true
       * isThirdLogin : false
       * thirdCnnOpenId : null
       * balance : null
       * constellation : 12
       * personalityAutograph : null
       * badge : null
       * status : true
       * createTime : 2020-01-01T00:00:00.000+0000
       * updateTime : 2020-01-01T00:00:00.000+0000
       * isFirst : true
       * likedCount : null
       * commentCount : null
       * fansCount : null
       * followCount : null
       * feedCount : null
       * gainLikedCount : null
       * isEachFollow : null
       * constellationText : 双鱼座
       * followStatus : 2
       * area :
       */

      public String id;
      /**
       * memberName and nickName are separate fields, and the edit presenter sends only nickName
       * back.
       */
      public String memberName;
      public String realname;
      public String avatar;
      /**
       * Dates stay as strings in the server's format, with a +0000 offset in the sample; parse
       * them before comparing or formatting.
       */
      public String birthday;
      /**
       * sex, point, constellation and followStatus are primitive ints, so they hold 0 rather than
       * null when a key is absent.
       */
      public int sex;
      public String email;
      public String phone;
      public String signature;
      /**
       * The boolean fields are primitive, so an absent key reads as false.
       */
      public boolean isLocked;
      public int loginFailureCount;
      /**
       * mobile is a String that the sample sends as null, unlike phone, which carries a value.
       */
      public String mobile;
      public int point;
      public String nickName;
      public String memberRank;
      public boolean hasPassword;
      public boolean isThirdLogin;
      /**
       * Fields typed Object were null in the sample, so no concrete type is fixed for them. If
       * Gson parses the response, a number here arrives as a Double and a JSON object arrives as a
       * map.
       */
      public Object thirdCnnOpenId;
      public Object balance;
      /**
       * Both constellation and constellationText are sent, and nothing here keeps the two in step.
       */
      public int constellation;
      public Object personalityAutograph;
      public Object badge;
      public boolean status;
      public String createTime;
      public String updateTime;
      public boolean isFirst;
      /**
       * The count fields are also typed Object, so callers must check the runtime type before
       * reading them as numbers.
       */
      public Object likedCount;
      public Object commentCount;
      public Object fansCount;
      public Object followCount;
      public Object feedCount;
      public Object gainLikedCount;
      public Object isEachFollow;
      public String constellationText;
      public int followStatus;
      public String area;

      /**
       * This method logs every field, including phone and email, so its output carries contact
       * details.
       */
      @Override
      public String toString() {
        return "MemberBean{" +
                "id='" + id + '\'' +
                ", memberName='" + memberName + '\'' +
                ", realname='" + realname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", birthday='" + birthday + '\'' +
                ", sex=" + sex +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", signature='" + signature + '\'' +
                ", isLocked=" + isLocked +
                ", loginFailureCount=" + loginFailureCount +
                ", mobile='" + mobile + '\'' +
                ", point=" + point +
                ", nickName='" + nickName + '\'' +
                ", memberRank='" + memberRank + '\'' +
                ", hasPassword='" + hasPassword + '\'' +
                ", isThirdLogin=" + isThirdLogin +
                ", thirdCnnOpenId=" + thirdCnnOpenId +
                ", balance=" + balance +
                ", constellation=" + constellation +
                ", personalityAutograph=" + personalityAutograph +
                ", badge=" + badge +
                ", status=" + status +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", isFirst=" + isFirst +
                ", likedCount=" + likedCount +
                ", commentCount=" + commentCount +
                ", fansCount=" + fansCount +
                ", followCount=" + followCount +
                ", feedCount=" + feedCount +
                ", gainLikedCount=" + gainLikedCount +
                ", isEachFollow=" + isEachFollow +
                ", constellationText='" + constellationText + '\'' +
                ", followStatus=" + followStatus +
                ", area='" + area + '\'' +
                '}';
      }
    }
  }
}
