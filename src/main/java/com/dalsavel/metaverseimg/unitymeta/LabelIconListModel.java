/*
 * Response holder: status code, timestamp and a list of entries with id, name and image URL.
 */
package com.dalsavel.metaverseimg.unitymeta;

import java.util.List;

public class LabelIconListModel {

    public Integer code;
    public Long timestamp;
    public List<ResultModel> result;

    public static class ResultModel {

        public Integer id;
        public String name;
        public String imgUrl;
    }
}
