package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's UpdateResponse: whether there is a newer version, and its
 * name, update log and download address.
 */
public class UpdateResponse {
    public boolean hasUpdate;
    public String version;
    public String updateLog;
    public String path;
}
