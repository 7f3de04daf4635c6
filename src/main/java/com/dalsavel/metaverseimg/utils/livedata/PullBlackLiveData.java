/*
 * Shared LiveData of PullBlackData, created lazily by a holder class on the first getInstance
 * call. It also nests a second LiveData singleton for video progress, with its own payload type.
 */
package com.dalsavel.metaverseimg.utils.livedata;

public class PullBlackLiveData extends MutableLiveData<PullBlackData> {

    private PullBlackLiveData() {
    }

    public static PullBlackLiveData getInstance() {
        return Holder.HOLDER;
    }

    private static class Holder {
        private static final PullBlackLiveData HOLDER = new PullBlackLiveData();
    }
    /**
     * Separate singleton from the outer class. It shares no state with PullBlackLiveData, so
     * observers of one never see values of the other.
     */
    public static class VideoProgressLiveData extends MutableLiveData<VideoProgress>{

        private VideoProgressLiveData(){

        }
        public static VideoProgressLiveData getInstance() {
            // The qualified name picks this class's own Holder, not the outer one with the same
            // name.
            return VideoProgressLiveData.Holder.INSTANCE;
        }
        private static class Holder {
            public static final VideoProgressLiveData INSTANCE = new VideoProgressLiveData();
        }
    }
    /**
     * Progress payload that starts at 0; the setter puts no range limit on the value.
     */
    public static class VideoProgress{
        private int progress;

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

    }
}
