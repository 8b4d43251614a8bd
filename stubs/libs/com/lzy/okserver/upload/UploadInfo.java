// Stand-in for OkServer 1.x (no registry serves it): only the members this app calls.
package com.lzy.okserver.upload;

/**
 * State of one upload task; the lengths are updated by the upload thread as the body is sent.
 */
public class UploadInfo {

    private final String taskKey;
    private volatile long totalLength;
    private volatile long uploadLength;

    UploadInfo(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getTaskKey() {
        return taskKey;
    }

    /**
     * Share sent, 0 to 1 (0 while the length is unknown).
     */
    public float getProgress() {
        long total = totalLength;
        return total > 0 ? (float) uploadLength / total : 0f;
    }

    /**
     * Body length in bytes, -1 when unknown.
     */
    public long getTotalLength() {
        return totalLength;
    }

    public long getUploadLength() {
        return uploadLength;
    }

    void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    void setUploadLength(long uploadLength) {
        this.uploadLength = uploadLength;
    }
}
