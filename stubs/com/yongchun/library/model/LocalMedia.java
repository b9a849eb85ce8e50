package com.yongchun.library.model;

/**
 * Stand-in for LocalMedia of the ImageSelector library: one picture on the device, by its path.
 */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
