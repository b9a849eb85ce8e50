package org.android;

/**
 * Stand-in for org.android.Config of the push SDK the app was built with. The app only takes its
 * class loader (PostLevelBean's Parcelable code), so the class is empty.
 */
public class Config {
}
