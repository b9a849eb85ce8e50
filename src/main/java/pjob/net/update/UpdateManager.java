/*
 * An eager singleton. startDownload checks the target path, creates its parent directories and
 * starts an UpdateRequest on a new thread. The listener is told of failure here only when the path
 * is null.
 */
package pjob.net.update;

import java.io.File;

/**
 * description: 版本更新下载管理，在后台线程执行 UpdateRequest
 */
public class UpdateManager {
    private static UpdateManager manager = new UpdateManager();

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return manager;
    }

    /**
     * 下载 downloadUrl 的文件到 localPath（先建好所在的目录）；没有存储卡时 localPath 为 null
     */
    public void startDownload(String downloadUrl, String localPath, UpdateDownloadListener listener) {
        if (localPath == null) {
            listener.onDownloadFaild();
            return;
        }
        File dir = new File(localPath).getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        new Thread(new UpdateRequest(downloadUrl, localPath, listener)).start();
    }
}
