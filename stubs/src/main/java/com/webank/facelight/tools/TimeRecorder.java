/*
 * Stand-in for the WeBank face SDK's TimeRecorder (not served by any registry): one per process,
 * it keeps when the face upload finished.
 */
package com.webank.facelight.tools;

public final class TimeRecorder {

    private static final TimeRecorder INSTANCE = new TimeRecorder();

    private long mUploadFinishTime;

    private TimeRecorder() {
    }

    public static TimeRecorder getInstance() {
        return INSTANCE;
    }

    public void setUploadFinishTime(long time) {
        mUploadFinishTime = time;
    }
}
