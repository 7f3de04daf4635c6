/*
 * Region entry holding a display label, a value code and child entries of the same label/value
 * shape.
 */
package com.pet.cnn.ui.setting.userinfo.model;

import com.google.gson.Gson;

import java.util.List;

public class CityBean {
  /**
   * label : 北京市
   * value : 311101000000
   * children : [{"label":"北京市","value":"311101010000"}]
   */

  public String label;
  public String value;
  public List<CBean> children;

  public String getLabel() {
    return label;
  }

  public static class CBean {

    /**
     * label : 北京市
     * value : 311101010000
     */

    public String label;
    public String value;

    public static CBean objectFromData(String str) {

      // Each call builds a new Gson and parses one child entry from a JSON string.
      return new Gson().fromJson(str, CBean.class);
    }
  }
}
