/*
 * Holds a parsed province-list response: a status envelope wrapping a flat list of regions. Each
 * entry has the same fields as CityModel.ResultBean and no children, and both classes provide
 * toString for logging.
 */
package com.pet.cnn.ui.setting.userinfo.model;

import java.util.List;

public class ProvinceModel {
  /**
   * success : true
   * message :
   * code : 200
   * timestamp : 1608025827288
   * result : [{"id":1000107619,"name":"北京市","parentid":0,"shortname":"北京","leveltype":2,"citycode":"310","zipcode":"1000","lng":"116.405285","lat":"39.904989","pinyin":"beijing","status":1}]
   */

  public boolean success;
  public String message;
  public int code;
  public long timestamp;
  /**
   * This field stays null unless the parser fills it, so check it before iterating.
   */
  public List<ResultBean> result;

  @Override
  public String toString() {
    return "CityModel{" +
            "success=" + success +
            ", message='" + message + '\'' +
            ", code=" + code +
            ", timestamp=" + timestamp +
            ", result=" + result +
            '}';
  }

  /**
   * One region. In the sample it has parentid 0 and leveltype 2, the same values as a top-level
   * AreaModel entry.
   */
  public static class ResultBean {

    /**
     * id : 1000107619
     * name : 北京市
     * parentid : 0
     * shortname : 北京
     * leveltype : 2
     * citycode : 310
     * zipcode : 1000
     * lng : 116.405285
     * lat : 39.904989
     * pinyin : beijing
     * status : 1
     */

    public int id;
    public String name;
    public int parentid;
    public String shortname;
    public int leveltype;
    /**
     * citycode and zipcode are kept as strings so that leading zeros survive.
     */
    public String citycode;
    public String zipcode;
    /**
     * Coordinates are stored as text here, not as numbers.
     */
    public String lng;
    public String lat;
    public String pinyin;
    public int status;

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
              '}';
    }
  }
}
