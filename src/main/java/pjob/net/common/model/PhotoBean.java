/*
 * Holds one previewable image as a remote url and a local file string; PhotoAdapter shows the url
 * when it is non-empty and falls back to localFile.
 */
package pjob.net.common.model;

import java.io.Serializable;

/**
 * 预览用的图片：网络地址或本地文件（file:// 开头）
 */
public class PhotoBean implements Serializable {

    private String url;
    private String localFile;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }
}
