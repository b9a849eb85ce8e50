package com.umeng.message.entity;

import java.util.Map;

/**
 * Stand-in for the Umeng push SDK's UMessage: one push message.
 */
public class UMessage {
    public String text;
    /** what a tap does: go_app, go_url, go_activity or go_custom */
    public String after_open;
    public String custom;
    public String activity;
    public Map<String, String> extra;

    @Override
    public String toString() {
        return "UMessage{text=" + text + ", after_open=" + after_open + ", custom=" + custom + ", activity=" + activity + ", extra=" + extra + "}";
    }
}
