package com.dalsavel.metaverseimg.unitymeta;

import androidx.annotation.DrawableRes;

/**
 * Holds one card for ColorfulPicAdapter: a drawable resource id for the background plus a type,
 * two names and a description, all set once by the constructor, which takes the resource id first.
 */
public class BestBeautyModel {
    public int itemType;
    public String itemCName;
    public String itemEName;
    public String desc;

    @DrawableRes
    public int itemBgUrl;

    public BestBeautyModel(@DrawableRes int itemBgUrl, int itemType, String itemCName, String itemEName,String desc) {
        this.itemBgUrl = itemBgUrl;
        this.itemType = itemType;
        this.itemCName = itemCName;
        this.itemEName = itemEName;
        this.desc = desc;
    }
}
