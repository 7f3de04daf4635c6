/*
 * Widens LiveData's protected setValue and postValue to public, passing values through unchanged.
 */
package com.dalsavel.metaverseimg.utils.livedata;

import androidx.lifecycle.LiveData;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

}
