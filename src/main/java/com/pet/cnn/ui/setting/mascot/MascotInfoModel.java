/*
 * Holds the reply to the character query: status fields, a message, a code, the list of ResultBean
 * entries and a timestamp. The grid only reads result; toString prints the fields under the label
 * UserInfoModel.
 */
package com.pet.cnn.ui.setting.mascot;

import java.util.List;

public class MascotInfoModel {


    public boolean success;
    public String message;
    public int code;
    public List<ResultBean> result;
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
     * One selectable character. imgUrl serves twice: it is passed through MetaL.getMediaBaseUrl
     * for the grid image and downloaded as is when the item is tapped.
     */
    public static class ResultBean {

        public int id;
        public String modelId;
        public String imgUrl;
        public String signature;
        public String name;
        public String remark;


    }
}
