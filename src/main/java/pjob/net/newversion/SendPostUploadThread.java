/*
 * Publishes a post off the UI thread and reports the outcome to the activity's handler as what 5
 * (success) or 4 (failure). The activity's sendPost sends the text first. Without images, the
 * response's JSON "result" decides. With images, the returned "postsID" goes into an upload URL,
 * each image is posted in order, and the last "result" read decides.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.List;

import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.FileUploader;

class SendPostUploadThread extends Thread {
        final SendPostActivity activity;
        private final List imagePaths;
        private final String content;
        SendPostUploadThread(SendPostActivity activity,
                             List imagePaths, String content) {
            this.activity = activity;
            this.imagePaths = imagePaths;
            this.content = content;
        }

        public void run() {
            Message msg = activity.handler.obtainMessage();
            // Starts at 1 (success) and can only drop to 0; any branch that sees a value other
            // than "1" sets it.
            int status = 1;
            boolean uploadImg = ((imagePaths != null) && (imagePaths.size() > 0));

            String postResult = "";
            String postId = "";
            String result = "";

            postResult = activity.sendPost(content, uploadImg);

            if (uploadImg) {
                // 解析帖子ID
                try {
                    // If the response lacks "postsID" or isn't JSON, the uploads still go out with
                    // an empty orginId.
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
                    // The loop stops at the first upload whose "result" is not "1"; an exception
                    // stops it and keeps the previous value.
                    for (int i = 0; i < imagePaths.size(); i++) {
                        result = FileUploader.postFile(urlBuilder.toString(),
                                (String) imagePaths.get(i));
                        JSONObject resultJsonObject = new JSONObject(result);
                        result = resultJsonObject.getString("result");
                        // Example: with three images where the second returns result "0", the loop
                        // stops with result "0", so status becomes 0 and what is 4.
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
                    // If postResult isn't JSON with a "result" field, the raw response itself is
                    // compared with "1" below.
                    postResult = postJsonObject.getString("result");
                } catch (Exception e) {
                    // 出错时保留原始返回
                }
                if (!"1".equals(postResult)) {
                    status = 0;
                }
            }

            // 发送结果
            if (status != 0) msg.what = 5;
            else msg.what = 4;

            activity.handler.sendMessage(msg);
        }
    }
