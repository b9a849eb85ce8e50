/*
 * Mutable holder for a post's collect and praise flags and counts, the publisher name and picture
 * paths; picPaths starts as an empty list rather than null.
 */
package pjob.net.bbs.model;

import java.util.ArrayList;
import java.util.List;

public class  BBSMainBean {
    public boolean isCollect;
    public boolean isPraise;
    public String publisherName;
    public int praiseNumber;
    public int collectNumber;
    public List<String> picPaths = new ArrayList<>();

}
