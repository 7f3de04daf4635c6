/*
 * Response body of an item's status request. result carries collectStatus and shelvesStatus, which
 * MyCollectionActivity reads with nulls taken as 0, opening the scene only when shelvesStatus is
 * 1.
 */
package com.dalsavel.metaverseimg.collection;

public class PoiItemStatusModel {

    public Integer code;
    public String message;
    public Long timestamp;
    public ResultModel result;

    public static class ResultModel {

        public Integer collectStatus; // 收藏状态
        public Integer shelvesStatus; // 上架状态

        @Override
        public String toString() {
            return "ResultModel{" +
                    "totalCount=" + shelvesStatus +
                    ", list=" + collectStatus +
                    '}';
        }
    }
}
