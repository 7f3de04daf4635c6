/*
 * Holds a parsed region-list response: a status envelope around a list of top-level regions, each
 * with its own list of child regions. Field names match the JSON keys shown in the sample, so a
 * JSON mapper can fill them by name. Only two levels of nesting are typed, because the children of
 * a ChildrenBean are left as an untyped list. Each class has a toString for logging.
 */
package com.pet.cnn.ui.setting.userinfo.model;

import java.util.List;

public class AreaModel {
  /**
   * success : true
   * message :
   * code : 200
   * timestamp : 1608076881540
   * result : [{"id":1000107619,"name":"北京市","parentid":0,"shortname":"北京","leveltype":2,"citycode":"010","zipcode":"1000","lng":"116.405285","lat":"39.904989","pinyin":"beijing","status":1,"children":[{"id":1000107620,"name":"北京市","parentid":1000107619,"shortname":"北京","leveltype":3,"citycode":"010","zipcode":"","lng":"116.405285","lat":"39.904989","pinyin":"","status":1,"children":[]}]}]
   */

  public boolean success;
  /**
   * message is empty in the sample, so empty text is a normal value here.
   */
  public String message;
  public int code;
  public long timestamp;
  /**
   * This field has no initializer, so it stays null unless the parser fills it; check it before
   * iterating.
   */
  public List<ResultBean> result;

  @Override
  public String toString() {
    return "AreaModel{" +
        "success=" + success +
        ", message='" + message + '\'' +
        ", code=" + code +
        ", timestamp=" + timestamp +
        ", result=" + result +
        '}';
  }

  /**
   * One top-level region. In the sample its parentid is 0 and its leveltype is 2, while its child
   * has leveltype 3 and a parentid equal to this id.
   */
  public static class ResultBean {
    /**
     * id : 1000107619
     * name : 北京市
     * parentid : 0
     * shortname : 北京
     * leveltype : 2
     * citycode : 010
     * zipcode : 1000
     * lng : 116.405285
     * lat : 39.904989
     * pinyin : beijing
     * status : 1
     * children : [{"id":1000107620,"name":"北京市","parentid":1000107619,"shortname":"北京","leveltype":3,"citycode":"010","zipcode":"","lng":"116.405285","lat":"39.904989","pinyin":"","status":1,"children":[]}]
     */

    public int id;
    public String name;
    public int parentid;
    public String shortname;
    public int leveltype;
    /**
     * citycode and zipcode are strings, which keeps a leading zero such as the one in 010; an int
     * field would turn that into 10.
     */
    public String citycode;
    public String zipcode;
    /**
     * Coordinates arrive as quoted strings and are kept as text, not parsed into numbers.
     */
    public String lng;
    public String lat;
    public String pinyin;
    public int status;
    public List<ChildrenBean> children;

    @Override
    public String toString() {
      return "ResultBean{" +
          "id=" + id +
          ", name='" + name + '\'' +
          ", parentid=" + parentid +
          ", shortname='" + shortname + '\'' +
          ", leveltype=" + leveltype +
          ", citycode='" + citycode + '\'' +
          ", zipcode='" + zipcode + '\'' +
          ", lng='" + lng + '\'' +
          ", lat='" + lat + '\'' +
          ", pinyin='" + pinyin + '\'' +
          ", status=" + status +
          ", children=" + children +
          '}';
    }

    /**
     * Second-level region, with the same fields as ResultBean.
     */
    public static class ChildrenBean {
      /**
       * id : 1000107620
       * name : 北京市
       * parentid : 1000107619
       * shortname : 北京
       * leveltype : 3
       * citycode : 010
       * zipcode :
       * lng : 116.405285
       * lat : 39.904989
       * pinyin :
       * status : 1
       * children : []
       */

      public int id;
      public String name;
      public int parentid;
      public String shortname;
      public int leveltype;
      public String citycode;
      public String zipcode;
      public String lng;
      public String lat;
      public String pinyin;
      public int status;
      /**
       * This list uses a wildcard type, so deeper levels are not mapped to any class here; the
       * sample sends an empty list.
       */
      public List<?> children;

      @Override
      public String toString() {
        return "ChildrenBean{" +
            "id=" + id +
            ", name='" + name + '\'' +
            ", parentid=" + parentid +
            ", shortname='" + shortname + '\'' +
            ", leveltype=" + leveltype +
            ", citycode='" + citycode + '\'' +
            ", zipcode='" + zipcode + '\'' +
            ", lng='" + lng + '\'' +
            ", lat='" + lat + '\'' +
            ", pinyin='" + pinyin + '\'' +
            ", status=" + status +
            ", children=" + children +
            '}';
      }
    }
  }
}
