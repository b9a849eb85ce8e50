package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for AutoLayoutActivity of the AutoLayout library, which scales layouts written for a
 * design screen size to the device. The app's layouts here use ordinary sizes, so the stand-in is
 * a plain AppCompatActivity.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
