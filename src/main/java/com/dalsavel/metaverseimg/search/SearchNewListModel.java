/*
 * Response body for the new-search list, filled by fastjson through the JSONField names: status
 * fields (success, message, code, timestamp) plus a result list whose entries carry an id, name,
 * description and imageUrl.
 */
package com.dalsavel.metaverseimg.search;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Objects;

public class SearchNewListModel {

    @JSONField(name = "success")
    public Boolean success;
    @JSONField(name = "message")
    public String message;
    @JSONField(name = "code")
    public Integer code;
    @JSONField(name = "timestamp")
    public Long timestamp;
    @JSONField(name = "result")
    public List<ResultModel> result;

    /**
     * One list entry. Equality and hashing use name only, so entries with the same name but a
     * different id or image compare equal and hash alike.
     */
    public static class ResultModel {

        @JSONField(name = "id")
        public Integer id;
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "description")
        public String description;
        @JSONField(name = "imageUrl")
        public String imageUrl;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SearchNewListModel.ResultModel that = (SearchNewListModel.ResultModel) o;
            return Objects.equals(name, that.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name);
        }
    }
}
