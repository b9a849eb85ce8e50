/*
 * Parcelable object that holds a reply's person, floor, time, content and images alongside
 * post-level counts and flags, so it can be passed between Android components. writeToParcel
 * writes seven strings (applyId, personName, personHead, userPermitLevel, floor, personTime,
 * personContent), then an int image count, then each image as a ZhiyouPostUrl. The Parcel
 * constructor reads them back in the same order, and both sides must keep that order. Every other
 * field, including the counts, flags and replyList, is not parcelled and comes back at its
 * declared default.
 */
package pjob.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pjob.net.util.NetLogger;

public class ZhiyouPostDetail implements Parcelable{
    public  ZhiyouPostDetail(){
        super();
    }
    /**
     * Reads fields in exactly the order writeToParcel wrote them. Field initializers have already
     * run, so fields not read here keep their declared defaults; for example, after a round trip
     * replyListCount is 0 and posId is empty.
     */
    ZhiyouPostDetail(Parcel in){
        applyId = in.readString();
        personName = in.readString();
        personHead = in.readString();
        userPermitLevel = in.readString();
        floor = in.readString();
        personTime = in.readString();
        personContent = in.readString();
        // Image count written by writeToParcel. A value of 0 covers both a null list and an empty
        // list, and in that case images stays null rather than becoming an empty list.
        int size = in.readInt();
        if(size>0){
            images = new ArrayList<ZhiyouPostUrl>();
            // If reading an image throws, the error is logged and images keeps only the entries
            // read before the failure. The object is still returned.
            try {
	            for(int i =0;i<size;i++){
	                // readParcelable needs the class loader of ZhiyouPostUrl to rebuild each
	                // element written by writeParcelable.
	                ZhiyouPostUrl zpu = in.readParcelable(ZhiyouPostUrl.class.getClassLoader());
	                images.add(zpu);
	            }
            } catch (Exception e) {
				NetLogger.logError(e.toString());
			}
        }
    }


    /**
     * 反序列化时由系统调用的 CREATOR，从 Parcel 中重建对象。
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public ZhiyouPostDetail createFromParcel(Parcel source) {

            // Delegates to the Parcel constructor, which is package-private, so outside code
            // rebuilds instances only through this creator or the public constructor.
            return new ZhiyouPostDetail(source);
        }

        @Override
        public ZhiyouPostDetail[] newArray(int size) {

            // Returns an array of the requested length with every slot null.
            return new ZhiyouPostDetail[size];
        }

    };
    
    private String userPermitLevel=""; //等级<br>
    private String applyId=""; //申请者ID<br>
    private String personId=""; //自己ID<br>
    private String personHead=""; //回复人头像<br>
    private String personName=""; //回复人姓名<br>
    private String floor=""; //楼层<br>
    private String personTime=""; //回复时间<br>
    private String personContent=""; //回复<br>
    private String isContainImage=""; //0 : 不是 1：是<br>
    private String isShield=""; //是否被屏蔽:0:不 1：屏蔽<br>
    /**
     * Raw List that starts null; this class does not fix its element type. replyListCount is set
     * on its own, so it need not equal the list size.
     */
    private List replyList = null; //回复列表<br>
    private int replyListCount = 0; //回复总数<br>
    /**
     * posId through postContent and the counts below describe the post itself. They are filled
     * only through setters, and none of them is parcelled.
     */
    private String posId = "";
    private String postsHeadImage = "";
    
    private String postsNickName = "";
    private String createTime = "";
    private String isContainsAttach = "";
    private String postContent = "";
    private int dynamicCount = 0; //动态总数<br>
    private int postsPraiseCount = 0; //点赞数(帖子本来有多少人赞过)<br>
    private int collectCount = 0; //收藏数(有多少人收藏)<br>
    private String postsIsPraised = ""; //当前参与人是否赞许该帖子(1:未赞许 2：已赞许)<br>
    private String postsIsCollected = ""; //当前参与人是否收藏了该帖子(1:未收藏 2：已收藏)<br>
    private String praisePersonName = ""; //都有哪些人赞过<br>
    private String praisePersonCount = ""; //点赞总人数<br>
    
    private String isAdmin = ""; //当前参与人是否是管理员(0为版主，1为普通人员)<br>
    private String isBest = ""; //是否是精华帖：0非精华，1精华<br>
    private String isRecommend = ""; //是否是推荐帖：0非推荐，1推荐<br>
    private String isTop = ""; //是否是置顶帖：0非置顶，1置顶<br>
    private String other = ""; //"其它")<br>

    /**
     * Holds ZhiyouPostUrl elements but is exposed through a raw List getter and setter. It is null
     * until setImages is called or an unparcel reads a count above 0.
     */
    private List<ZhiyouPostUrl> images;
    
    public String getApplyId() {
        return applyId;
    }
    public int getCollectCount() {
        return collectCount;
    }
    public String getCreateTime() {
        return createTime;
    }
    public int getDynamicCount() {
        return dynamicCount;
    }
    public String getFloor() {
        return floor;
    }
    /**
     * May return null, so callers must check before iterating.
     */
    public List getImages() {
        return images;
    }
    public String getIsAdmin() {
        return isAdmin;
    }
    public String getIsBest() {
        return isBest;
    }
    public String getIsContainImage() {
        return isContainImage;
    }
    public String getIsContainsAttach() {
        return isContainsAttach;
    }
    public String getIsRecommend() {
        return isRecommend;
    }
    public String getIsShield() {
        return isShield;
    }
    public String getIsTop() {
        return isTop;
    }
    public String getOther() {
        return other;
    }
    public String getPersonContent() {
        return personContent;
    }
    public String getPersonHead() {
        return personHead;
    }
    public String getPersonId() {
        return personId;
    }
    public String getPersonName() {
        return personName;
    }
    public String getPersonTime() {
        return personTime;
    }
    public String getPosId() {
        return posId;
    }
    public String getPostContent() {
        return postContent;
    }
    public String getPostsHeadImage() {
        return postsHeadImage;
    }
    public String getPostsIsCollected() {
        return postsIsCollected;
    }
    public String getPostsIsPraised() {
        return postsIsPraised;
    }
    public String getPostsNickName() {
        return postsNickName;
    }
    public int getPostsPraiseCount() {
        return postsPraiseCount;
    }
    public String getPraisePersonCount() {
        return praisePersonCount;
    }
    public String getPraisePersonName() {
        return praisePersonName;
    }
    public List getReplyList() {
        return replyList;
    }
    public int getReplyListCount() {
        return replyListCount;
    }
    public String getUserPermitLevel() {
        return userPermitLevel;
    }
    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }
    public void setFloor(String floor) {
        this.floor = floor;
    }
    /**
     * Accepts any List, but writeToParcel casts each element to ZhiyouPostUrl. A list holding
     * another type therefore fails with ClassCastException when the object is parcelled.
     */
    public void setImages(List images) {
        this.images = images;
    }
    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }
    public void setIsBest(String isBest) {
        this.isBest = isBest;
    }
    public void setIsContainImage(String isContainImage) {
        this.isContainImage = isContainImage;
    }
    public void setIsContainsAttach(String isContainsAttach) {
        this.isContainsAttach = isContainsAttach;
    }
    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }
    public void setIsShield(String isShield) {
        this.isShield = isShield;
    }
    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }
    public void setOther(String other) {
        this.other = other;
    }
    public void setPersonContent(String personContent) {
        this.personContent = personContent;
    }
    public void setPersonHead(String personHead) {
        this.personHead = personHead;
    }
    public void setPersonId(String personId) {
        this.personId = personId;
    }
    public void setPersonName(String personName) {
        this.personName = personName;
    }
    public void setPersonTime(String personTime) {
        this.personTime = personTime;
    }
    public void setPosId(String posId) {
        this.posId = posId;
    }
    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }
    public void setPostsHeadImage(String postsHeadImage) {
        this.postsHeadImage = postsHeadImage;
    }
    public void setPostsIsCollected(String postsIsCollected) {
        this.postsIsCollected = postsIsCollected;
    }
    public void setPostsIsPraised(String postsIsPraised) {
        this.postsIsPraised = postsIsPraised;
    }
    public void setPostsNickName(String postsNickName) {
        this.postsNickName = postsNickName;
    }
    public void setPostsPraiseCount(int postsPraiseCount) {
        this.postsPraiseCount = postsPraiseCount;
    }
    public void setPraisePersonCount(String praisePersonCount) {
        this.praisePersonCount = praisePersonCount;
    }
    public void setPraisePersonName(String praisePersonName) {
        this.praisePersonName = praisePersonName;
    }
    public void setReplyList(List replyList) {
        this.replyList = replyList;
    }
    public void setReplyListCount(int replyListCount) {
        this.replyListCount = replyListCount;
    }
    public void setUserPermitLevel(String userPermitLevel) {
        this.userPermitLevel = userPermitLevel;
    }
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applyId);
        dest.writeString(personName);
        dest.writeString(personHead);
        dest.writeString(userPermitLevel);
        dest.writeString(floor);
        dest.writeString(personTime);
        dest.writeString(personContent);
        // A count is always written so the reader knows how many parcelables follow. For example,
        // a list of two images writes 2 and then two ZhiyouPostUrl entries, while null writes 0
        // and nothing more.
        if (images != null) {
            dest.writeInt(images.size());
            Iterator it = images.iterator();
            ZhiyouPostUrl url = null;
            while (it.hasNext()) {
                url = (ZhiyouPostUrl) it.next();
                // writeParcelable records the element's class name before its data, which lets
                // readParcelable in the constructor find the matching CREATOR.
                dest.writeParcelable(url, 0);
            }
        } else {
            dest.writeInt(0);
        }
    }

}
