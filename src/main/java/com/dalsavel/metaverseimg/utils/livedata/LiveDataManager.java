/*
 * Each observe method first adds the matching singleton to a static list, then attaches an
 * Observer bound to the owner's lifecycle. That Observer forwards each value to the listener.
 * Later, clearBindLiveObservers walks that list and detaches every observer the owner holds.
 */
package com.dalsavel.metaverseimg.utils.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers observers on the shared LiveData singletons and removes them again per owner.
 */
public class LiveDataManager {

    /**
     * Gains one entry per observe call, so the same singleton can appear more than once and
     * entries are never removed.
     */
    private static List<LiveData> activeLiveData = new ArrayList<>();

    public static void observerBlackLiveData(LifecycleOwner owner, PetLiveDataChangeListener<PullBlackData> changeListener) {
        activeLiveData.add(PullBlackLiveData.getInstance());
        PullBlackLiveData.getInstance().observe(owner, new Observer<PullBlackData>() {
            @Override
            public void onChanged(PullBlackData data) {
                // A null listener is allowed; the observer is still attached and simply ignores
                // values.
                if (changeListener != null) {
                    changeListener.onChanged(data);
                }
            }
        });
    }

    public static void observerAutoPlayLiveData(LifecycleOwner owner, PetLiveDataChangeListener<AutoPlay> changeListener) {
        activeLiveData.add(AutoPlayLiveData.getInstance());
        AutoPlayLiveData.getInstance().observe(owner, new Observer<AutoPlay>() {
            @Override
            public void onChanged(AutoPlay data) {
                if (changeListener != null) {
                    changeListener.onChanged(data);
                }
            }
        });
    }

    public interface PetLiveDataChangeListener<T> {
        void onChanged(T o);
    }

    /**
     * Removing an owner twice is harmless, since removeObservers finds nothing left to remove.
     */
    public static void clearBindLiveObservers(LifecycleOwner owner) {
        for (int i = 0; i < activeLiveData.size(); i++) {
            LiveData liveData = activeLiveData.get(i);
            // Skips LiveData with no observers at all, so no removal is attempted there.
            if (liveData.hasObservers()) {
                liveData.removeObservers(owner);
            }
        }
    }
}
