// Stand-in for the android-upload-service library, so the app runs without it: a plain multipart upload on a background thread.
package net.gotev.uploadservice;

public interface UploadStatusDelegate {
    void onProgress(UploadInfo uploadInfo);

    void onError(UploadInfo uploadInfo, Exception exception);

    void onCompleted(UploadInfo uploadInfo, ServerResponse serverResponse);

    /**
     * Nothing in this stub calls onCancelled; the library does when an upload is stopped.
     */
    void onCancelled(UploadInfo uploadInfo);
}
