/*
 * Parcelable pair of image links, small and big, plus a size string, used as the image elements of
 * ZhiyouPostDetail. writeToParcel writes samllPhoto, bigPhoto and size in that order, and the
 * Parcel constructor reads them in the same order.
 */
package pjob.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ZhiyouPostUrl implements Parcelable {
    public ZhiyouPostUrl() {
        super();
    }

    /**
     * The read order must match writeToParcel; swapping two lines would silently put the small
     * link into bigPhoto.
     */
    ZhiyouPostUrl(Parcel in) {
        samllPhoto = in.readString();
        bigPhoto = in.readString();
        size = in.readString();
    }

    public static final Creator CREATOR = new Creator() {

        @Override
        public ZhiyouPostUrl createFromParcel(Parcel source) {

            return new ZhiyouPostUrl(source);
        }

        @Override
        public ZhiyouPostUrl[] newArray(int size) {

            return new ZhiyouPostUrl[size];
        }

    };
    /**
     * samllPhoto : xxx<br>
     * bigPhoto : xxx<br>
     * size : xxx
     */

    private String samllPhoto = "";
    private String bigPhoto="";
    private String size="";

    public String getBigPhoto() {
        return bigPhoto;
    }

    public String getSize() {
        return size;
    }

    /**
     * The accessor names use SmallPhoto while the field is samllPhoto; both refer to the same
     * value.
     */
    public String getSmallPhoto() {
        return samllPhoto;
    }

    public void setBigPhoto(String bigPhoto) {
        this.bigPhoto = bigPhoto;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSmallPhoto(String samllPhoto) {
        this.samllPhoto = samllPhoto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(samllPhoto);
        dest.writeString(bigPhoto);
        dest.writeString(size);
    }
}
