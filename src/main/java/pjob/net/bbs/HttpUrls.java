/*
 * Collects the forum server's endpoint addresses as string constants, each built at class
 * initialization by appending a path to the forum base address. Other classes pass these constants
 * straight to HttpUtils.postForm: the device-token task uses cmd21 and cmd22, and the topic list
 * fragment uses cmd31.
 */
package pjob.net.bbs;

/**
 * Holds only static constants. The upload address cmd6 ends with '?', so query parameters can be
 * appended to it directly, unlike the other addresses.
 */
public class HttpUrls {
	/**
	 * Every cmd constant below concatenates onto this value, so changing it moves all endpoints at
	 * once. The trailing slash matters because none of the appended paths starts with one. These
	 * fields are compile-time constants, so code that reads them has the strings inlined and must
	 * be recompiled after a change.
	 */
	public static final String URL_BBS = "http://forum.example/";
	
	public static final String URL_TEST2 = "http://203.0.113.36:8080/";
	
	/*首页所有版块接口*/
	public static final String cmd1 = URL_BBS + "showModules.do";
	/*版块分类（单个版块详情）*/
	public static final String cmd2 = URL_BBS + "modulesCategories.do";
	/*首页热贴和最新帖子*/
	public static final String cmd3 = URL_BBS + "postsIndex.do";
	/*获取帖子详情或申请人信息*/
    public static final String cmd4 = URL_BBS+"showApplyByPostsId.do";
    /*回复帖子评论回复*/
    public static final String cmd5 = URL_BBS+ "replyPosts.do";
    /*上传图片的接口*/
    public static final String cmd6 = URL_BBS + "upload.do?";    
    /*收藏帖子*/
    public static final String cmd7 = URL_BBS + "collectForumPost.do";
    /*获取我收藏的，我发布的，我回复的，关注人的板块*/
    public static final String cmd9 = URL_BBS + "operateMyModules.do";
    /*获取天团的列表*/
    public static final String cmd10 = URL_BBS + "rankInfo.do";
    /*发布或者修改帖子接口*/
    public static final String cmd11 = URL_BBS+ "publishPost.do";
    /*根据版块，获可评论帖子*/
    public static final String cmd12 = URL_BBS+ "queryPosts.do";
    /*获取我的动态*/
    public static final String cmd13 = URL_BBS+ "queryMyAllPosts.do";
    /*我的收藏*/
    public static final String cmd14 = URL_BBS+ "allCollection.do";
    /*删除我的发的帖子，或者置顶，或者设为精华*/
    public static final String cmd16 =  URL_BBS + "removeForumPost.do";
    /*我回复的帖子，包括回复人的回复*/
    public static final String cmd18 = URL_BBS + "queryAllMyReplyPosts.do";
    /*赞或者踩帖子或者评论的操作*/
    public static final String cmd19 = URL_BBS + "PraiseOrTread.do";
    /*我的，关注人的，版块的，圈子的帖子或评论数*/
    public static final String cmd20 = URL_BBS + "getDynamicPostsOrReplyCount.do";
    /*设置token接口*/
    public static final String cmd21 = URL_BBS + "setTok.do";
    /*用户退出登录*/
    public static final String cmd22 = URL_BBS+ "userExit.do";
    /*删除帖子回复*/
    public static final String cmd23 = URL_BBS+ "operatePosts.do";
    /*查看帖子下的评论回复人*/
    public static final String cmd24 = URL_BBS+ "showReplyPersonMore.do";
    /*查看赞，表态*/
    public static final String cmd25 = URL_BBS+ "showPraisePerson";
    /*查看帖子赞或者踩人的详情*/
    public static final String cmd26 = URL_BBS+ "showPraisePersonDetail.do";
    /*关注用户*/
    public static final String cmd27 = URL_BBS+ "payAttention.do";
    /*查看粉丝*/
    public static final String cmd28 = URL_BBS+ "showFans.do";
    /*查看关注的人*/
    public static final String cmd29 = URL_BBS+ "showAttentionPerson.do";
    /*用户主页，获取关注的人，我的动态下，获取关注的人*/
    public static final String cmd30 = URL_BBS+ "showPersonAttentionBlock.do";
    /*获取用户自己发布的帖子和回复的帖子接口*/
    public static final String cmd31 = URL_BBS+ "getPostsByUserId.do";
    /*推荐热点贴*/
    public static final String cmd32 = URL_BBS+ "queryRecomHotPost.do";
    /*同城最新主贴*/
    public static final String cmd33 = URL_BBS+ "queryLatestTopicPost.do";
    /*获取帖子详情或申请人信息（new）*/
    public static final String cmd34 = URL_BBS+"showApplyByPostsIdNew.do";
    /*取消评论点赞*/
    public static final String cmd35 = URL_BBS+ "cancelPraise.do";
    /*首页动态*/
    public static final String cmd36 = URL_BBS+ "queryIndexDynamic.do";
}
