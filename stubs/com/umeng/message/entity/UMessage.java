package com.umeng.message.entity;

import java.util.Map;

/**
 * Stand-in for the Umeng push SDK's UMessage: one push message.
 */
public class UMessage {
    public String text;
    public String custom;
    public String activity;
    public Map<String, String> extra;

    @Override
    public String toString() {
        return "UMessage{text=" + text + ", custom=" + custom + ", activity=" + activity + ", extra=" + extra + "}";
    }
}
