/*
 * Maps a JSON reply with fastjson into a timestamp, a status code and a list of entries, each with
 * a name, counts, an activation time and id fields.
 */
package com.dalsavel.metaverseimg.main;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EarthInfoModel {

    /**
     * Each JSONField name equals its Java field name, pinning the JSON keys if a field is later
     * renamed.
     */
    @JSONField(name = "timestamp")
    public Long timestamp;
    @JSONField(name = "code")
    public Integer code;
    @JSONField(name = "result")
    public List<ResultModel> result;

    /**
     * Must stay a public static nested class with a usable no-argument constructor so fastjson can
     * create list items.
     */
    public static class ResultModel {
        @JSONField(name = "activeCount")
        public String activeCount;
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "activeTime")
        public String activeTime;
        @JSONField(name = "devicePwdEncryp")
        public String devicePwdEncryp;
        @JSONField(name = "id")
        public Integer id;
        @JSONField(name = "idEncryp")
        public String idEncryp;

    }
}
