/*
 * Groups a drawable resource id with an item id and two name strings, all set by the constructor;
 * the fields stay public and can be reassigned later.
 */
package com.dalsavel.metaverseimg.model;

import androidx.annotation.DrawableRes;

public class HomeItemModel {

    @DrawableRes
    public int itemBgUrl;
    public String itemId;
    public String itemCName;
    public String itemEName;

    public HomeItemModel(int itemBgUrl,String itemId,String itemCName ,String itemEName){
        this.itemBgUrl = itemBgUrl;
        this.itemId = itemId;
        this.itemCName = itemCName;
        this.itemEName = itemEName;
    }

}
