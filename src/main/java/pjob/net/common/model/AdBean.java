/*
 * Holds an advert's image link, duration, toggle and target link as strings.
 */
package pjob.net.common.model;

public class AdBean {
    /**
     * img_url :
     * duration :
     * toggle :
     * img_to_url :
     */

    public String imgUrl;
    public String duration;
    public String toggle;
    public String imgToUrl;

}
