/*
 * Wraps each forum endpoint around HttpNet, all through one ParseCallBack. With a target class,
 * the reply is parsed by Gson before it is handed on; with a null class, the raw reply is handed
 * on. Both success and failure are posted to HttpNet.handler, so the caller's BaseCallBack never
 * runs on the network thread.
 */
package pjob.net.bbs.dao;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import pjob.net.bbs.model.BBSAboutMeBean;
import pjob.net.bbs.model.BBSBean;
import pjob.net.bbs.model.BBSBeanDetail;
import pjob.net.bbs.model.ReplyListBean;
import pjob.net.bbs.model.ReplysBean;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;

/**
 * 社区接口。解析为实体的方法把实体（解析出错时把异常）交给 success；其余的把返回的原文交给 success。
 * 回调都经 HttpNet.handler 回到主线程。
 */
public class BBSDao {

    /**
     * 社区首页动态列表
     */
    public static void getIndex(int method, String url, HashMap<String, String> params, BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new ParseCallBack(BBSBean.class, callBack));
    }

    /**
     * 帖子详情
     */
    public static void getBBSDetail(int method, String url, HashMap<String, String> params, BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new ParseCallBack(BBSBeanDetail.class, callBack));
    }

    /**
     * 帖子的评论列表
     */
    public static void getBBSReplyList(int method, String url, HashMap<String, String> params, BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new ParseCallBack(ReplyListBean.class, callBack));
    }

    /**
     * 发表评论或回复评论
     */
    public static void sendDynamic(int method, String url, HashMap<String, String> params, BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new ParseCallBack(ReplysBean.class, callBack));
    }

    /**
     * 我的动态
     */
    public static void doMyDynamic(int method, String url, HashMap<String, String> params, BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new ParseCallBack(BBSBean.class, callBack));
    }

    /**
     * 我的收藏
     */
    public static void doMyCollect(int method, String url, HashMap<String, String> params, BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new ParseCallBack(BBSBean.class, callBack));
    }

    /**
     * 关于我的动态
     */
    public static void doAboutMeDynamic(int method, String url, HashMap<String, String> params, BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new ParseCallBack(BBSAboutMeBean.class, callBack));
    }

    /**
     * 点赞
     */
    public static void doPraise(int method, String url, HashMap<String, String> params, BaseCallBack callBack) {
        // No target class, so success gets the server's reply unparsed and the caller reads the
        // result code itself.
        HttpNet.doHttpRequest(method, url, params, new ParseCallBack(null, callBack));
    }

    /**
     * 取消点赞，也用于取消收藏
     */
    public static void doCancelPraise(int method, String url, HashMap<String, String> params, BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new ParseCallBack(null, callBack));
    }

    /**
     * 收藏
     */
    public static void doCollect(int method, String url, HashMap<String, String> params, BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new ParseCallBack(null, callBack));
    }

    /**
     * 删除动态
     */
    public static void doDeleteDynamic(int method, String url, HashMap<String, String> params, BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new ParseCallBack(null, callBack));
    }

    /**
     * 社区消息推送设置
     */
    public static void getBBSMsg(int method, String url, HashMap<String, String> params, BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new ParseCallBack(null, callBack));
    }

    /**
     * 发布动态，返回新帖子（postsId）
     */
    public static void publishDynamic(String url, HashMap<String, Object> params, Map<String, File> files, BaseCallBack callBack) {
        // Sends a multipart request with the given files; the reply is parsed as BBSBean.DataBean.
        HttpNet.doHttpRequestWithFile(url, params, files, new ParseCallBack(BBSBean.DataBean.class, callBack));
    }

    /**
     * 上传动态的一张图片
     */
    public static void uploadPic(String url, HashMap<String, Object> params, Map<String, File> files, BaseCallBack callBack) {
        HttpNet.doHttpRequestWithFile(url, params, files, new ParseCallBack(null, callBack));
    }

    /**
     * Adapts a caller's callback: parses on the thread that delivered the reply, then forwards the
     * result to the handler's thread.
     */
    private static class ParseCallBack extends BaseCallBack {
        private final Class<?> type;
        private final BaseCallBack callBack;

        ParseCallBack(Class<?> type, BaseCallBack callBack) {
            this.type = type;
            this.callBack = callBack;
        }

        @Override
        public void success(final Object data) {
            Object result;
            try {
                // Parses the reply's string form; a null type skips parsing.
                result = type == null ? data : new Gson().fromJson(data.toString(), type);
            } catch (Exception e) {
                // A parse error is not reported through failed: the exception itself goes to
                // success, so callers must check for an Exception before casting.
                result = e;
            }
            final Object finalResult = result;
            // Posting keeps the caller's callback on the handler's thread, where views can be
            // touched.
            HttpNet.handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.success(finalResult);
                }
            });
        }

        @Override
        public void failed(final Object data) {
            HttpNet.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Failures pass through unchanged, still posted through the same handler.
                    callBack.failed(data);
                }
            });
        }
    }
}
