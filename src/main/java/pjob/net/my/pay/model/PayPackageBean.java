/*
 * Serializable counterpart of PackageBean's nested entry, with the same seven public fields.
 */
package pjob.net.my.pay.model;

import java.io.Serializable;

public class PayPackageBean implements Serializable {
    public int day;
    public String displayName;
    public int id;
    public int packageId;
    public String packageName;
    public int price;
    public int type;
}
