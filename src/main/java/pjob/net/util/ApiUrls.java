/*
 * Holds the absolute endpoint addresses the app calls, each built by appending a path to one of
 * two base strings, so client code reads a ready URL from a static field instead of assembling
 * one. Endpoints are split between the mobile base and the plain site base. A few absolute
 * literals near the end point at another scheme or host. All values are computed once when the
 * class initializes, in declaration order.
 */
package pjob.net.util;


public class ApiUrls {
	/**
	 * The base fields must stay declared above every field that uses them, because a static
	 * initializer cannot read a later field by its simple name. Concatenation happens once at
	 * class load, so assigning a new value to mobileBase or siteBase afterwards leaves the URLs
	 * already built unchanged.
	 */
	public static String mobileBase = "https://www.jobsite.example/mobile";
	public static String siteBase = "https://www.jobsite.example";
	/**
	 * mobileRoot holds the same text as mobileBase but is a separate field, so changing one does
	 * not change the other, and no URL here is built from it.
	 */
	public static String mobileRoot = "https://www.jobsite.example/mobile";
	
	
	/**
	 * Weibo validation and binding are built on siteBase, not mobileBase, so they follow the site
	 * base if the two ever hold different values.
	 */
	public static String weiboValidateUrl  = siteBase + "/weiboValidate.do";
	public static String weiboBoundUrl = siteBase + "/weiboBound.do";
	
	public static String queryJobsUrl =mobileBase + "/ws/JobService/queryJobs";
	public static String getJobsUrl =mobileBase + "/getjobs.do";
	public static String getPosByIdUrl =mobileBase + "/getPosById.do";
	public static String applyPostUrl = mobileBase + "/applyPost.do";
	public static String favouriteUrl = mobileBase + "/favourite.do";
	public static String getPosByMemIdUrl = mobileBase + "/getPosByMemId.do";
	public static String getApplyPostListUrl = mobileBase + "/getApplyPostList.do";
	public static String getMemByMemIdUrl=mobileBase + "/getMemByMemId.do";
	public static String getUserConfigUrl=mobileBase + "/getUserConfigByUserId.do";
	public static String favouritePostListUrl=mobileBase + "/favouriatePostList.do";
	public static String getInfoResumeUrl=mobileBase + "/getInfoResumeByUserId.do";
	public static String refreshResumeUrl=mobileBase + "/refreshResume.do";
	public static String invitePostListUrl=mobileBase + "/invitePostList.do";
	public static String resumeViewListUrl=mobileBase + "/resumeViewList.do";
	public static String createEducationUrl=mobileBase + "/createEducation.do";
	public static String createPerInfoUrl=mobileBase + "/createPerInfo.do";
	public static String userLoginUrl =mobileBase + "/userLogin.do";
	public static String userEmailValidateUrl =mobileBase + "/userEmailValidate.do";	
	public static String userRegisterUrl =mobileBase + "/userRegister.do";
	public static String updateEducationUrl =mobileBase + "/updateEducation.do";
	public static String createJobUrl =mobileBase + "/createJob.do";
	public static String createWorkExpUrl =mobileBase + "/createWorkExp.do";
	public static String updateWorkExpUrl =mobileBase + "/updateWorkExp.do";
	public static String delEducationUrl =mobileBase + "/delEducation.do";
	/**
	 * From here the fields use siteBase even though several names mention mobile; the prefix in
	 * each initializer, not the field name, decides the path.
	 */
	public static String deleteBatchWorkExpUrl=siteBase+"/deleteBatchWorkExperience.do";
	public static String editPhotoUrl=siteBase+"/editPhoto.do";
	public static String getUserPasswordMobileUrl=siteBase+"/getUserPasswordMobile.do"; 
	public static String sendResumeMobileUrl=siteBase+"/sendResumeMobile.do";
	public static String editPasswordUrl=siteBase+"/editPoassword.do";
	public static String mobileUpdateWorkYearUrl=siteBase+"/mobileUpdateWorkYear.do";
	public static String resumeSecrecySettingUrl=siteBase+"/resumeSecrecySetting.do";
	public static String editSecurityUrl=siteBase+"/editsecurityformobile.do";
	public static String selectPostOrMemUrl=siteBase+"/selectPostOrMem.do";
	public static String helpRecordUrl=siteBase+"/helpRecord.do";
	public static String mobileUpdatePhotoFlagUrl=siteBase+"/mobileUpdatePhotoFlag.do";
	
	public static String unboundWeiboUrl=siteBase+"/unboundWeibo.do";
	
	public static String mobileWeiboRegisterBoundUrl=siteBase+"/mobileWeiboRegisterBound.do";
	
	public static String mobileBrightSpotUrl=mobileBase+"/mobileBrightSpot.do";
	public static String showProjectExpInfoUrl = mobileBase + "/mobileShowProjectExpInfo.do";
	public static String mobileDelProjectExpInfoUrl = mobileBase + "/mobileDelPorjectExpInfo.do";
	public static String mobileEditProjectExpInfoUrl = mobileBase + "/mobileEditPorjectExpInfo.do";
	
	/**
	 * Fields declared final cannot be reassigned at run time, unlike the plain static ones above.
	 * Because they concatenate non-final values, they are still not compile-time constants and are
	 * evaluated at class initialization.
	 */
	public final static String uploadMyStyleUrl = mobileBase + "/uploadMyStyle.do";
	public final static String getMyStylePhotoListUrl = mobileBase + "/getMyStylePhotoList.do";
	public final static String deleteMyStyleUrl = mobileBase + "/deleteMyStyle.do";
	public final static String updateUnreadUrl = mobileBase + "/updateUnread.do";
	
	
	
	/**
	 * The question and answer endpoints use the .action suffix on the site base instead of .do.
	 */
	public final static String addQuestionUrl = siteBase + "/addQuestion.action";
	public final static String selectQuestionListUrl = siteBase + "/selectQuestionList.action";
	public final static String selectQuestionDetailUrl = siteBase + "/selectQuestionDetail.action";
	public final static String addAnswerUrl = siteBase + "/addAnswer.action";
	public final static String selectAnswerListUrl = siteBase + "/selectAnswerList.action";
	public final static String addAgreeUrl = siteBase + "/addAgree.action";
	
	public final static String mobileUserLoginUrl = siteBase + "/mobileUserLogin.do";
	
	/**
	 * valueAddedBase is only an alias that takes mobileBase's value at class load; the four
	 * value-added URLs are built from it.
	 */
	public final static String valueAddedBase = mobileBase;
	public final static String getValueAddedUrl = valueAddedBase + "/getValueAdded.do";
	public final static String getValueAddedCardUrl = valueAddedBase + "/getValueAddedCard.do";
	public final static String payValueAddedCardUrl = valueAddedBase + "/payValueAddedCard.do";
	public final static String getValueAddedRecordUrl = valueAddedBase + "/getValueAddedRecord.do";
	/**
	 * This field and the two reply URLs below are full literals with the plain http scheme and
	 * follow neither base field.
	 */
	public static String getJobOrCitySortUrl = "http://www.jobsite.example/getJoborCitySort.do";
	// 社区首页：回复帖子、回复评论
	public static String REPLY_URL = "http://bbs.jobforum.example/replyPost.do";
	public static String REPLY_REPLYES = "http://bbs.jobforum.example/replyReplies.do";
}
