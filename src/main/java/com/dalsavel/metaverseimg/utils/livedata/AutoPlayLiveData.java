/*
 * One shared LiveData of AutoPlay, built lazily by a nested holder class the first time
 * getInstance runs.
 */
package com.dalsavel.metaverseimg.utils.livedata;

public class AutoPlayLiveData extends MutableLiveData<AutoPlay> {


    /**
     * Private, so getInstance is the only way to reach an instance.
     */
    private AutoPlayLiveData() {

    }

    public static AutoPlayLiveData getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        public static final AutoPlayLiveData INSTANCE = new AutoPlayLiveData();
    }

}
