package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's UmengUpdateListener. Status: 0 has update, 1 no update,
 * 2 no wifi, 3 time out.
 */
public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}
