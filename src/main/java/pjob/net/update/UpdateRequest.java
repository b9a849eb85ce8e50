/*
 * Downloads a file over HTTP GET into localPath when run and reports through an
 * UpdateDownloadListener. The run method opens the connection and records the Content-Length, then
 * hands the response stream to DownloadHandler, which copies it on the same thread in reads of at
 * most 1 KB. Most progress callbacks and the finish callback are made directly from that thread.
 * Only the 100% progress update is posted to a Handler on the main looper. Failures while
 * connecting, copying or closing are reported through onDownloadFaild.
 */
package pjob.net.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * description: 版本更新下载请求
 */
public class UpdateRequest implements Runnable {
    /**
     * Set true in the constructor; while it is false, sendResponseMessage keeps reading the stream
     * but discards the bytes.
     */
    private boolean isDownloading;

    /**
     * 文件保存的本地路径
     */
    private String localPath;

    /**
     * apk下载的链接地址
     */
    private String downloadPath;

    private UpdateDownloadListener onDownloadListener;

    private DownloadHandler downloadHandler;

    /**
     * 服务端下载文件的大小
     */
    private int totalLength;


    public UpdateRequest(String downloadPath, String localPath, UpdateDownloadListener onDownloadListener) {
        this.downloadPath = downloadPath;
        this.localPath = localPath;
        this.onDownloadListener = onDownloadListener;
        // The inner Handler is bound to the main looper explicitly, so the request may be created
        // on any thread.
        downloadHandler = new DownloadHandler();
        isDownloading = true;
    }

    @Override
    public void run() {
        try {
            // An IOException here comes from connecting or opening the stream; errors during the
            // copy are reported inside sendResponseMessage instead.
            makeRequest();
        } catch (IOException e) {
            e.printStackTrace();
            downloadHandler.handleDownloadFaildMessage();
        }
    }

    public void makeRequest() throws IOException {
        try {
            URL url = new URL(downloadPath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Connection", "Keep-Alive");
            // Identity encoding asks the server not to compress the body, so Content-Length
            // matches the bytes read and the percentage is meaningful.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setConnectTimeout(5*1000);
            connection.connect();
            // Is -1 when the server sends no length; then completeSize never passes the
            // completeSize <= totalLength check, no progress is reported, and only finish fires.
            totalLength = connection.getContentLength();
            // If the thread is interrupted before the body is read, the copy is skipped and no
            // callback is made.
            if (!Thread.currentThread().isInterrupted()) {
                // The whole copy runs synchronously on the calling thread.
                downloadHandler.sendResponseMessage(connection.getInputStream());
            }
        } catch (IOException e) {
            throw e;
        }
    }


    public class DownloadHandler {
        /**
         * Message codes for the main-thread handler; of these, this class only posts
         * DOWNLOAD_PROGRESS.
         */
        private static final int DOWNLOAD_FINISH = 1;
        private static final int DOWNLOAD_PROGRESS = 2;
        private static final int DOWNLOAD_START = 3;
        private static final int DOWNLOAD_FAIL = 4;

        /**
         * Bytes written so far; reset to zero at the start of each copy.
         */
        private int completeSize;

        private Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleSelfMessage(msg);
            }
        };

        private void handleSelfMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_FINISH:
                    handleDownloadFinishMessage();
                    break;

                case DOWNLOAD_START:
                    break;

                case DOWNLOAD_PROGRESS:
                    // The percentage travels as the first element of an Object array.
                    Object[] response = (Object[]) msg.obj;
                    handleProgressChangeMessage((int) response[0]);
                    break;

                case DOWNLOAD_FAIL:
                    handleDownloadFaildMessage();
                    break;
                default:
                    break;
            }
        }

        private void handleProgressChangeMessage(int progress) {
            if (onDownloadListener != null) {
                onDownloadListener.onDownloadProgress(downloadPath, progress);
            }
        }

        private void handleDownloadFaildMessage() {
            if (onDownloadListener != null) {
                onDownloadListener.onDownloadFaild();
            }
        }

        private void handleDownloadFinishMessage() {
            if (onDownloadListener != null) {
                onDownloadListener.onDownloadFinish();
            }
        }

        public void sendResponseMessage(InputStream is) {
            RandomAccessFile randomAccessFile = null;
            try {
                //得到的软件包的大小，对应进度条。当前下载到的位置对应于进度条的进度

                completeSize = 0;// 记录当前完成的字节总数

                int writeCount = 0;// 写入次数计数，每30次回调一次进度

                byte[] buf = new byte[1024]; // 每次最多写入1K文件数据
                File file = new File(localPath);

                // An existing file is deleted so no old bytes remain past the new end; the
                // RandomAccessFile below creates the file again if it is missing.
                if (file.exists()) {
                    file.delete();
                } else {
                    file.createNewFile();
                }

                // The "rwd" mode makes every write reach storage synchronously before it returns.
                randomAccessFile = new RandomAccessFile(localPath, "rwd");
                int len;
                while ((len = is.read(buf)) != -1) {
                    if (!isDownloading) {
                        continue;
                    }
                    randomAccessFile.write(buf, 0, len);
                    completeSize += len;

                    // 如果读取的字节总和小于等于服务器端资源返回的总字节数，则计算百分比
                    if (completeSize <= totalLength) {
                        // 计算百分比
                        int percent = (int) (((float) completeSize * 100) / (float) totalLength);
                        // 每30次写入回调一次进度
                        if (writeCount % 30 == 0 && percent <= 100) {
                            // Called directly on the download thread. With totalLength 307200 and
                            // full 1 KB reads, writes 0, 30, 60 and so on report 0%, 10%, 20%,
                            // because write 30 ends at 31744 bytes and 31744*100/307200 truncates
                            // to 10.
                            handleProgressChangeMessage(percent);
                        }
                        // Each write at 100% also posts a progress message to the main thread.
                        // UpdateService treats progress 100 as the signal to open the installer.
                        if (percent >= 100) {
                            Message message = obtainMessage(DOWNLOAD_PROGRESS, new Object[]{percent});
                            sendMessage(message);
                        }
                        writeCount++;
                    }
                }

                // Finish is reported directly on the download thread once the stream ends,
                // including when isDownloading caused bytes to be discarded.
                handleDownloadFinishMessage();

            } catch (IOException e) {
                handleDownloadFaildMessage();
            } finally {
                // A failure to close is reported too, so a listener can get onDownloadFinish
                // followed by onDownloadFaild.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        handleDownloadFaildMessage();
                    }
                }
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        handleDownloadFaildMessage();
                    }
                }
            }
        }

        /**
         * The handler is set where it is declared and is never replaced, so messages go to the
         * main thread; the inline fallback only covers a missing handler.
         */
        private void sendMessage(Message message) {
            if (handler != null) {
                handler.sendMessage(message);
            } else {
                handleSelfMessage(message);
            }
        }

        private Message obtainMessage(int code, Object response) {
            Message msg;
            if (handler != null) {
                msg = handler.obtainMessage(code, response);
            } else {
                msg = Message.obtain();
                msg.what = code;
                msg.obj = response;
            }
            return msg;
        }
    }
}
