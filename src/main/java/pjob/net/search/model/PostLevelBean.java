/*
 * Data object that is filled from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, or values land in the wrong fields. CREATOR is what Android uses to rebuild instances
 * from a Parcel.
 */
package pjob.net.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.android.Config;

public class PostLevelBean implements Parcelable {

    public int iOrder;
    public String sortId;
    public String sortName;
    public String supSortName;
    public String id;
    public int iGrade;
    public String supCode;
    public List<PostLevelBean> grandson;
    public List<PostLevelBean> child;

    /**
     * No-argument constructor, used when the object is built field by field, as Gson does.
     */
    public PostLevelBean() {
    }

    protected PostLevelBean(Parcel in) {
        id = in.readString();
        iOrder = in.readInt();
        sortId = in.readString();
        sortName = in.readString();
        iGrade = in.readInt();
        supCode = in.readString();
        supSortName = in.readString();
        // Both lists are created fresh here, so after unparcelling they are never null, only
        // possibly empty.
        grandson = new ArrayList<>();
        // The class loader lets readList resolve the nested PostLevelBean parcelables stored in
        // the parcel.
        in.readList(grandson, Config.class.getClassLoader());
        child = new ArrayList<>();
        in.readList(child, Config.class.getClassLoader());
    }

    public static final Creator<PostLevelBean> CREATOR = new Creator<PostLevelBean>() {
        @Override
        public PostLevelBean createFromParcel(Parcel in) {
            return new PostLevelBean(in);
        }

        @Override
        public PostLevelBean[] newArray(int size) {
            return new PostLevelBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        PostLevelBean postLevelBean = (PostLevelBean) o;
        // Two beans with equal sortId count as equal; otherwise it falls back to identity. This
        // decides how contains and remove behave on lists of these beans.
        return sortId.equals(postLevelBean.sortId) ? true : super.equals(o);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(iOrder);
        dest.writeString(sortId);
        dest.writeString(sortName);
        dest.writeInt(iGrade);
        dest.writeString(supCode);
        dest.writeString(supSortName);
        dest.writeList(grandson);
        dest.writeList(child);
    }
}
