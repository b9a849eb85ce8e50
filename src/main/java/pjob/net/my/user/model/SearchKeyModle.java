/*
 * One hot search keyword with an id and a display name; only the name can be changed after
 * parsing.
 */
package pjob.net.my.user.model;

/**
 * 热门搜索关键字.
 */
public class SearchKeyModle {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
