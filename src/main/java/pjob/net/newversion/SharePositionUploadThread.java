/*
 * Runs the share on a background thread: publishPost sends the text with the position id, then the
 * outcome is worked out and sent to the activity's handler. Without images, the "result" of the
 * publish response decides. With images, the response's "postsID" goes into the upload URL, each
 * image is posted in turn, and the last upload's "result" decides.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.List;

import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.FileUploader;

/**
 * Publishes the post with its position id, uploads its images, then reports 4 (success) or -1
 * (failure).
 */
class SharePositionUploadThread extends Thread {
        final SharePositionToBBS activity;
        private final List imagePaths;
        private final String content;
        private final String posId;

        SharePositionUploadThread(SharePositionToBBS activity, List imagePaths,
                                  String content, String posId) {
            this.activity = activity;
            this.imagePaths = imagePaths;
            this.content = content;
            this.posId = posId;
        }

        public void run() {

            Message msg = activity.handler.obtainMessage();
            // 1 means success; each check that sees anything but "1" drops it to 0, and nothing
            // raises it again.
            int status = 1;

            boolean uploadImg = ((imagePaths != null) && (imagePaths.size() > 0));

            String postResult = "";
            String result = "";
            String postId = "";

            postResult = activity.publishPost(content, posId, uploadImg);
            if (uploadImg) {
                // 解析帖子ID
                try {
                    // A response without "postsID", or one that isn't JSON, leaves postId empty,
                    // and the images are still uploaded with an empty orginId.
                    postId = new JSONObject(postResult).getString("postsID");
                } catch (Exception e) {
                    postId = "";
                }
                // 发送图片
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append("https://bbs.forum.example/upload.do?")
                        .append("orginId=")
                        .append(postId)
                        .append("&orginType=")
                        .append("1")
                        .append("&forumUserId=")
                        .append(SearchPrefs.getForumUserId(activity.context));
                try {
                    // The first upload whose result is not "1" ends the loop; an exception ends
                    // it early too.
                    for (int i = 0; i < imagePaths.size(); i++) {
                        result = FileUploader.postFile(urlBuilder.toString(), (String) imagePaths.get(i));
                        JSONObject resultJsonObject = new JSONObject(result);
                        result = resultJsonObject.getString("result");
                        // Example: two images that both return "1" leave result "1" and status 1;
                        // if the first returns "0", the second is never sent.
                        if (!"1".equals(result)) break;
                    }
                } catch (Exception e) {
                    // 出错时保留已有结果
                }
                if (!"1".equals(result)) {
                    status = 0;
                }
            } else {
                // 无图片的发送结果
                try {
                    JSONObject postJsonObject = new JSONObject(postResult);
                    // If the response isn't JSON with a "result" key, postResult keeps the raw
                    // text, which then has to equal "1" itself.
                    postResult = postJsonObject.getString("result");
                } catch (Exception e) {
                    // 出错时保留原始返回
                }
                if (!"1".equals(postResult)) {
                    status = 0;
                }
            }

            // 发送结果
            if (status != 0) msg.what = 4;
            else msg.what = -1;

            // sendMessage hands msg to the handler's looper thread, since UI feedback cannot be
            // given from this background thread.
            activity.handler.sendMessage(msg);
        }
    }
