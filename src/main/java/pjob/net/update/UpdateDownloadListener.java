/*
 * Callbacks through which a download reports start, percentage progress, completion and failure.
 */
package pjob.net.update;

/**
 * description: 版本更新下载监听器接口
 */
public interface UpdateDownloadListener {
    void onDownloadProgress(String downloadUrl, int progress);

    void onDownloadStart();

    void onDownloadFinish();

    void onDownloadFaild();
}
