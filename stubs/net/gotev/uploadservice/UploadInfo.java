// Stand-in for the android-upload-service library, so the app runs without it: a plain multipart upload on a background thread.
package net.gotev.uploadservice;

/**
 * Unlike the library's, this holds only the ID and bytes sent.
 */
public class UploadInfo {
    private final String uploadId;
    private final long uploadedBytes;

    UploadInfo(String uploadId, long uploadedBytes) {
        this.uploadId = uploadId;
        this.uploadedBytes = uploadedBytes;
    }

    public String getUploadId() {
        return uploadId;
    }

    public long getUploadedBytes() {
        return uploadedBytes;
    }
}
