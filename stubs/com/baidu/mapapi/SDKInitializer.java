package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu Map SDK's SDKInitializer. The real one loads the SDK's native libraries
 * and checks the API key; the stand-in map service needs neither.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
