/*
 * Event holding a list of picture path strings; getPicPaths returns the list given to the
 * constructor.
 */
package pjob.net.base;

import java.util.List;

/**
 * Uri 集合
 */
public class PicPathsEvent {

    private List<String> picPaths;

    public PicPathsEvent(List<String> picPaths) {
        this.picPaths = picPaths;
    }

    public List<String> getPicPaths() {
        return picPaths;
    }
}
