/*
 * Mutable payload naming a member by id, with a flag for whether that member is in the black list.
 */
package com.dalsavel.metaverseimg.utils.livedata;

public class PullBlackData {

    private boolean isInBlackList;
    /**
     * Stays null until setMemberId is called, so observers may get a null id.
     */
    private String memberId;

    public boolean isInBlackList() {
        return isInBlackList;
    }

    public void setInBlackList(boolean inBlackList) {
        isInBlackList = inBlackList;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

}
