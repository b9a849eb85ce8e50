/*
 * Shows one forum post's detail screen and lets a signed-in user praise it, favorite it or open
 * the comment screen. initView sets the layout, binds the views and builds three tabs over a
 * pager, initData reads the post id, list position and source type from the intent, onStart
 * fetches the detail until one load succeeds, and onNewIntent fetches again for a new intent. Each
 * successful load stores the result in mBBSBean, and updateInfo redraws everything from it and
 * posts it as a sticky event. Praise and favorite taps call the server, patch mBBSBean on success,
 * redraw, and post an event with id, type and position so that lists can update.
 */
package pjob.net.bbs.view;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.PrintApplication;
import pjob.net.base.ToolBarActivity;
import pjob.net.bbs.adapter.BBSDeatailViewPagerAdapter;
import pjob.net.bbs.adapter.GridViewPicAdapter;
import pjob.net.bbs.dao.BBSDao;
import pjob.net.bbs.event.CollectEvent;
import pjob.net.bbs.event.OnBBSDatilsLoadFinishEvent;
import pjob.net.bbs.event.PraiseEvent;
import pjob.net.bbs.event.ReplyCommanEvent;
import pjob.net.bbs.model.AttachmentsBean;
import pjob.net.bbs.model.BBSBeanDetail;
import pjob.net.bbs.model.FavoritesBean;
import pjob.net.bbs.model.PraisesBean;
import pjob.net.common.model.PhotoBean;
import pjob.net.common.view.PhotoPreviewActivity;
import pjob.net.home.fragment.PostDetailActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.my.user.LoginActivity;
import pjob.net.utils.AnimationUtils;
import pjob.net.utils.BBSUtils;
import pjob.net.utils.DateUtils;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.SpUtil;
import pjob.net.utils.StringUtils;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CircleImageView;
import pjob.net.view.CustomViewPager;
import pjob.net.view.NoScrollGridView;

/**
 * Description: 帖子详情主界面
 */
public class BBSDynamicStateDetailActivity extends ToolBarActivity {

	/**
	 * Last loaded detail. It is null until the first successful load, and updateInfo and every
	 * click action except login redirects return early while it or its data is null.
	 */
	public BBSBeanDetail mBBSBean;

	/**
	 * 帖子id
	 */
	public static final String POSTID = "postid";

	/**
	 * 当前位置
	 */
	public static final String POSITION = "position";

	/**
	 * 来自哪个界面
	 */
	public static final String TYPE = "type";

	/**
	 * Tab titles, in the same order as mImgid and as the pages added to the pager: index 0
	 * favorites, 1 comments, 2 praise. setTabsInfo relies on this order to put each count on its
	 * own tab.
	 */
	private static String[] mTitles = new String[] { "收藏", "评论", "点赞" };

	private IndicatorCollectFragment collectFragment;

	private IndicatorPraiseFragment praiseFragment;

	private ReplyFragment replyFragment;

	@InjectView(R.id.tv_bbs_item_name)
	TextView mTvName;

	@InjectView(R.id.tv_bbs_item_time)
	TextView mTvTime;

	@InjectView(R.id.iv_bbs_item_head)
	CircleImageView mIvHead;

	@InjectView(R.id.tv_bbs_item_text)
	TextView mTvText;

	@InjectView(R.id.tv_loc)
	TextView mTvLoc;

	@InjectView(R.id.nsgv_pic_wrapper)
	NoScrollGridView mPicGridview;

	private GridViewPicAdapter mGridViewAdapter;

	/**
	 * Tab icons, read by getTabView at the same index as mTitles.
	 */
	private int[] mImgid = new int[] { R.drawable.icon_collect2, R.drawable.icon_reply, R.drawable.icon_praise };

	@InjectView(R.id.bbs_detail_viewpager)
	CustomViewPager mViewPager;

	@InjectView(R.id.tabs)
	TabLayout mTabLayout;

	@InjectView(R.id.iv_bbs_detail_collect)
	ImageView mIvCollect;

	@InjectView(R.id.iv_bbs_detail_praise)
	ImageView mIvPraise;

	@InjectView(R.id.share_post_wrapper)
	LinearLayout mSharePostWrapper;

	@InjectView(R.id.tv_share_post)
	TextView mTvShapePostName;

	/**
	 * Backing list shared by mGridViewAdapter and the preview click handler; setPicInfo refills it
	 * in place, so the adapter never needs a new list object.
	 */
	private List<AttachmentsBean> mAttachmentsBeans = new ArrayList<AttachmentsBean>();

	@Override
	protected void initListener() {
		setNavigavationBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Converts every attachment into the photo list and opens the preview at the tapped index,
		// so the grid position maps straight into that list.
		mPicGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ArrayList<PhotoBean> photos = BBSUtils.convertAttachmentsToPhoto(mAttachmentsBeans);
				Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
				intent.putExtra("photo", photos);
				intent.putExtra("photo_position", position);
				mContext.startActivity(intent);
			}
		});
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_bbs_detail);
		// Binding must come after setContentView, because the injector looks up its ids in the
		// layout that was just set.
		ButterKnife.inject(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			initStatusColor();
		setContentTitleViewText("帖子详情");
		// Tabs and their custom views are built here, before any data arrives, so setTabsInfo
		// later finds a custom view on tabs 0 to 2.
		setupViewPager();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes the getIntent calls below, and any later ones, read the new extras
		// instead of the launch extras.
		setIntent(intent);
		poststId = getIntent().getStringExtra(POSTID);
		mPosition = getIntent().getIntExtra(POSITION, 0);
		// Missing extras give position 0 and type -1, while a missing post id replaces the field
		// with null.
		mType = getIntent().getIntExtra(TYPE, -1);
		// Without a network nothing is fetched and the content from the previous post stays on
		// screen.
		if (Util.checkNet(mContext)) {
			showAlertDialog();
			requestData(poststId);
		}
	}

	@Override
	protected void initData() {
		// The adapter gets mAttachmentsBeans itself, so later edits to that list followed by
		// notifyDataSetChanged show up without building a new adapter.
		mGridViewAdapter = new GridViewPicAdapter(mContext, R.layout.layout_item_pic, mAttachmentsBeans, mPicGridview);
		mPicGridview.setAdapter(mGridViewAdapter);
		poststId = getIntent().getStringExtra(POSTID);
		mPosition = getIntent().getIntExtra(POSITION, 0);
		mType = getIntent().getIntExtra(TYPE, -1);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// isFirstLoad stays true until a load succeeds, so onStart fetches again only while
		// nothing has loaded yet, and a failed load is retried the next time the screen starts.
		if (Util.checkNet(mContext) && isFirstLoad) {
			requestData(poststId);
		}
	}

	private int mPosition;
	private int mType;
	/**
	 * Post id as read from the intent; the praise and favorite callbacks also parse it with
	 * Integer.parseInt when they post their events.
	 */
	public String poststId = "0";

	private boolean isFirstLoad = true;

	/**
	 * Sends the post id, the stored forum user id and a page size of 10. On success the callback
	 * shows the server's message when the code is "500", shows a generic failure for a null
	 * result, or else stores the bean and redraws.
	 */
	private void requestData(String poststId) {
		if (isFirstLoad) {
			showAlertDialog();
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("postsId", poststId + "");
		params.put("userId", (String) mSpUtil.get(SpUtil.FORUMUSERID, ""));
		params.put("pageSize", "10");
		BBSDao.getBBSDetail(1, "http://forum.example/posts/detail", params, new BaseCallBack() {
			@Override
			public void success(Object data) {
				try {
					// The cast runs inside the try, so a result of another type ends in the
					// connect-failure toast instead of a crash.
					mBBSBean = (BBSBeanDetail) data;
					if (mBBSBean != null) {
						if ("500".equals(mBBSBean.getCode())) {
							ToastDialog.showToast(mContext, mBBSBean.getMsg());
						} else {
							updateInfo();
							// Cleared only after updateInfo returns, so an exception while drawing
							// leaves the flag set and onStart will fetch again.
							isFirstLoad = false;
						}
					} else {
						ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
					}
					dismissDialog();
				} catch (Exception e) {
					e.printStackTrace();
					ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
				}
				dismissDialog();
			}

			@Override
			public void failed(Object data) {
				ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
				dismissDialog();
			}
		});
	}

	private void updateInfo() {
		// Runs after each load and after each praise or favorite change, and always redraws every
		// part from mBBSBean instead of patching single views.
		if (null == mBBSBean || null == mBBSBean.getData()) return;
		BBSBeanDetail.DataBean data = mBBSBean.getData();
		// The location line shows city and place name joined by StringUtils, or is hidden when
		// StringUtils reports them empty.
		if (StringUtils.isStringsEmpty(data.getLocationName(), data.getLocationCity())) {
			mTvLoc.setVisibility(View.GONE);
		} else {
			mTvLoc.setText(StringUtils.getTextInTwoString(data.getLocationCity(), data.getLocationName()));
			mTvLoc.setVisibility(View.VISIBLE);
		}

		// Being sticky, the event also reaches subscribers that register later; it is posted again
		// on every redraw, including after praise and favorite changes.
		EventBus.getDefault().postSticky(new OnBBSDatilsLoadFinishEvent(mBBSBean));

		setTopInfo(data);
		setContentInfo(data);
		setTabsInfo(data);

		// Each icon's selected state follows its flag, where 1 means set and any other value means
		// not set.
		mIvCollect.setSelected(data.getIsFavorite() == 1);
		mIvPraise.setSelected(data.getIsPraise() == 1);
		setPicInfo(data);
	}

	private void setPicInfo(BBSBeanDetail.DataBean data) {
		//添加图片
		List<AttachmentsBean> attachments = data.getAttachments();
		// When there are no attachments the grid is hidden, but mAttachmentsBeans keeps its
		// previous contents.
		if (null == attachments || attachments.size() == 0) {
			mPicGridview.setVisibility(View.GONE);
		} else {
			mPicGridview.setVisibility(View.VISIBLE);
			mAttachmentsBeans.clear();
			mAttachmentsBeans.addAll(attachments);
			mGridViewAdapter.notifyDataSetChanged();
		}
	}

	private void setContentInfo(final BBSBeanDetail.DataBean data) {
		mTvText.setText(StringUtils.getWeiboContent(mContext, mTvText, data.getPostContent()));

		//分享的职位
		if (data.getPosId() > 0) {
			mSharePostWrapper.setVisibility(View.VISIBLE);
			mTvShapePostName.setText(data.getPosName());
			mTvShapePostName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, PostDetailActivity.class);
					intent.putExtra("posId", data.getPosId() + "");
					mContext.startActivity(intent);
				}
			});
		} else {
			mSharePostWrapper.setVisibility(View.GONE);
		}

		// A long press opens a dialog with the shown text, trimmed; returning true marks the press
		// as handled.
		mTvText.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				UIUtils.showDialog(mContext, mTvText.getText().toString().trim());
				return true;
			}
		});
	}

	private void setTopInfo(BBSBeanDetail.DataBean data) {
		ImgLoader.getInstance().displayImg(data.getHeadImage(), mIvHead, PrintApplication.getInstance().getDefaultDrawableId());
		// The name is chosen by StringUtils from the nickname and the forum user id, with the id
		// turned into text first.
		mTvName.setText(StringUtils.getNoNullStringInStrings(data.getNickName(), data.getForumUserId() + ""));
		mTvTime.setText(DateUtils.getShortTime(String.valueOf(data.getCreateTime())));
	}

	private void setTabsInfo(BBSBeanDetail.DataBean data) {
		// A zero count shows as empty text and any other count as its number, e.g. 0 favorites
		// leaves tab 0 blank and 3 shows "3". This overwrites the title getTabView first put into
		// the same tv_tab_txt view.
		int collectCount = data.getFavoriteCount();
		int praiseCount = data.getPraiseCount();
		int commCount = data.getCommentCount();
		TextView tvTabText = (TextView) mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_txt);
		tvTabText.setText(collectCount == 0 ? "" : String.valueOf(collectCount));

		TextView tvTabText2 = (TextView) mTabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_txt);
		tvTabText2.setText(commCount == 0 ? "" : String.valueOf(commCount));

		TextView tvTabText3 = (TextView) mTabLayout.getTabAt(2).getCustomView().findViewById(R.id.tv_tab_txt);
		tvTabText3.setText(praiseCount == 0 ? "" : String.valueOf(praiseCount));
	}

	private void setupViewPager() {
		collectFragment = new IndicatorCollectFragment();
		replyFragment = new ReplyFragment();
		praiseFragment = new IndicatorPraiseFragment();
		setupViewPager(mViewPager);
		mTabLayout.setupWithViewPager(mViewPager);
		// setupWithViewPager creates one tab per adapter page, so the custom views are set
		// afterwards; set earlier, they would be lost when it rebuilds the tabs.
		for (int i = 0; i < mTabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = mTabLayout.getTabAt(i);
			if (tab != null) {
				tab.setCustomView(getTabView(i));
			}
		}
	}

	private View getTabView(int position) {
		// Inflating with a null parent gives a standalone view that the tab then hosts.
		View v = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
		TextView tv = (TextView) v.findViewById(R.id.tv_tab_txt);
		tv.setText(mTitles[position]);
		ImageView img = (ImageView) v.findViewById(R.id.iv_tab_icon);
		img.setImageResource(mImgid[position]);
		return v;
	}

	private void setupViewPager(ViewPager viewPager) {
		// With three pages, a limit of 3 keeps every page alive while the user swipes between
		// tabs.
		mViewPager.setOffscreenPageLimit(3);
		BBSDeatailViewPagerAdapter adapter = new BBSDeatailViewPagerAdapter(getSupportFragmentManager());
		adapter.addFrag(collectFragment, mTitles[0]);
		adapter.addFrag(new ReplyFragment(), mTitles[1]);
		adapter.addFrag(praiseFragment, mTitles[2]);
		viewPager.setAdapter(adapter);
		// The pager opens on the comments page, index 1.
		viewPager.setCurrentItem(1);
	}

	/**
	 * Praise, collect and comment first send a logged-out user to login. They, and the avatar, do
	 * nothing until the detail has loaded.
	 */
	@OnClick({R.id.layout_bottom_my_collect, R.id.layout_bottom_command, R.id.layout_bottom_praise, R.id.iv_bbs_item_head})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.layout_bottom_praise:
				if (!PrintApplication.getInstance().isLogined()) {
					Intent intent = new Intent(mContext, LoginActivity.class);
					mContext.startActivity(intent);
				} else if (null != mBBSBean && null != mBBSBean.getData()) {
					// The icon flips at once, before the server answers: selected when the post
					// was not yet praised. The flag in mBBSBean changes only when the server
					// reports success, and the redraw then sets the icon from it.
					mIvPraise.setSelected(mBBSBean.getData().getIsPraise() == 0);
					doPraise();
				}
				break;
			case R.id.layout_bottom_my_collect:
				if (!PrintApplication.getInstance().isLogined()) {
					Intent intent = new Intent(mContext, LoginActivity.class);
					mContext.startActivity(intent);
				} else if (null != mBBSBean && null != mBBSBean.getData()) {
					// Same immediate flip for favorite: selected unless the flag was 1.
					mIvCollect.setSelected(mBBSBean.getData().getIsFavorite() != 1);
					doCollect();
				}
				break;
			case R.id.layout_bottom_command:
				if (!PrintApplication.getInstance().isLogined()) {
					Intent intent = new Intent(mContext, LoginActivity.class);
					mContext.startActivity(intent);
				} else if (null != mBBSBean && null != mBBSBean.getData()) {
					//跳到发表评论界面
					Intent intent = new Intent(mContext, BBSCommActivity.class);
					// The sticky event carries type, position, the display name (nickname, or the
					// forum user id if it is empty) and the post id, so the comment screen can
					// still receive it after it starts, even though it is posted after
					// startActivity.
					mContext.startActivity(intent);
					String nickName = mBBSBean.getData().getNickName();
					EventBus.getDefault().postSticky(new ReplyCommanEvent(mType, mPosition, TextUtils.isEmpty(nickName) ? String.valueOf(mBBSBean.getData().getForumUserId()) : nickName, mBBSBean.getData().getPostsId(), 0));
				}
				break;
			case R.id.iv_bbs_item_head:
				// The avatar preview opens only for a usable image url; an empty value, the
				// portal's default photo path, or any url ending in "/" makes the tap do nothing.
				if (null == mBBSBean || null == mBBSBean.getData() || TextUtils.isEmpty(mBBSBean.getData().getHeadImage())
						|| TextUtils.isEmpty(mBBSBean.getData().getHeadImage()) || "http://www.portal.example/my_photo/".equals(mBBSBean.getData().getHeadImage()) || mBBSBean.getData().getHeadImage().endsWith("/"))
					return;
				Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
				PhotoBean photo = new PhotoBean();
				photo.setUrl(mBBSBean.getData().getHeadImage());
				intent.putExtra("photo", photo);
				mContext.startActivity(intent);
				break;
		}
	}

	/**
	 * Chooses between praise and cancel from the flag in mBBSBean, not from the icon state, and
	 * plays a scale animation on the icon in both cases.
	 */
	private void doPraise() {
		if (null == mBBSBean || null == mBBSBean.getData()) return;
		AnimationUtils.startScaleAnimation(mIvPraise, 500, 1f, 1.5f, 1f, 1.5f);
		if (mBBSBean.getData().getIsPraise() == 0) {
			HashMap<String, String> params = new HashMap<>();
			params.put("userId", (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, ""));
			params.put("objectId", mBBSBean.getData().getPostsId() + "");
			params.put("actionType", "0");
			params.put("objectType", "0");
			BBSDao.doPraise(1, "http://forum.example/post/manage/praise", params, new BaseCallBack() {
				@Override
				public void success(Object data) {
					try {
						if (data != null) {
							// The response is read as a JSON string; a wrong type or a parse error
							// falls into the catch and shows the request-failure toast.
							JSONObject json = new JSONObject((String) data);
							if ("500".equals(json.optString("code"))) {
								ToastDialog.showToast(mContext, json.optString("msg"));
							} else {
								// On success the local copy is patched instead of reloaded: the
								// flag is set, a praise entry for the current user is appended
								// (the list is created if it was null), and the count goes up by
								// one, e.g. 4 becomes 5.
								mBBSBean.getData().setIsPraise(1);
								PraisesBean praisesBean = new PraisesBean();
								praisesBean.setHeadImage((String) SpUtil.getInstance().get("imageurl", ""));
								praisesBean.setNickName((String) SpUtil.getInstance().get("myuserid", "-1"));
								// A missing stored id gives -1; a non-numeric one throws into the
								// catch after the flag has already been set.
								praisesBean.setUserId(Integer.parseInt((String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, "-1")));
								List<PraisesBean> praises = mBBSBean.getData().getPraises();
								if (praises == null) {
									praises = new ArrayList<PraisesBean>();
									mBBSBean.getData().setPraises(praises);
								}
								praises.add(praisesBean);

								mBBSBean.getData().setPraiseCount(mBBSBean.getData().getPraiseCount() + 1);
								// Redraws from the patched bean; the event after it tells lists
								// that this post at mPosition was praised.
								updateInfo();

								//通知列表界面刷新数据
								EventBus.getDefault().post(new PraiseEvent(Integer.parseInt(poststId), mType, mPosition, true));
							}
						} else {
							ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
						}

					} catch (Exception e) {
						e.printStackTrace();
						ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
					}
				}

				@Override
				public void failed(Object data) {
					ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
				}
			});
		} else {
			HashMap<String, String> params = new HashMap<>();
			params.put("userId", (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, ""));
			params.put("objectId", mBBSBean.getData().getPostsId() + "");
			params.put("objectType", "0");
			BBSDao.doCancelPraise(1, "http://forum.example/post/manage/cancelpraise", params, new BaseCallBack() {
				@Override
				public void success(Object data) {
					try {
						if (data != null) {
							JSONObject json = new JSONObject((String) data);
							if ("500".equals(json.optString("code"))) {
								ToastDialog.showToast(mContext, json.optString("msg"));
							} else {
								mBBSBean.getData().setIsPraise(0);
								// The count drops by one before the list search, so it drops even
								// if no matching entry is found.
								mBBSBean.getData().setPraiseCount(mBBSBean.getData().getPraiseCount() - 1);
								// Keeps the last index whose user id equals the stored forum user
								// id, so only one entry is removed even when there are duplicates.
								int ownIndex = -1;
								for (int i = 0; i < mBBSBean.getData().getPraises().size(); i++) {
									if (mBBSBean.getData().getPraises().get(i).getUserId() == Integer.parseInt((String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, "-1"))) {
										ownIndex = i;
									}
								}
								if (ownIndex != -1) {
									mBBSBean.getData().getPraises().remove(ownIndex);
								}
								// Redraws, then posts a PraiseEvent with false so lists can undo
								// their praise.
								updateInfo();
								//通知列表界面刷新数据
								EventBus.getDefault().post(new PraiseEvent(Integer.parseInt(poststId), mType, mPosition, false));
							}
						} else {
							ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
						}
					} catch (Exception e) {
						e.printStackTrace();
						ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
					}
				}

				@Override
				public void failed(Object data) {
					ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
				}
			});
		}

	}

	/**
	 * Works like doPraise: a flag of 0 sends type "0" to add a favorite, and any other value sends
	 * type "1" to the same favorite address to remove it.
	 */
	private void doCollect() {
		if (null == mBBSBean || null == mBBSBean.getData()) return;
		AnimationUtils.startScaleAnimation(mIvCollect, 500, 1f, 1.5f, 1f, 1.5f);
		if (mBBSBean.getData().getIsFavorite() == 0) {
			HashMap<String, String> params = new HashMap<>();
			params.put("userId", (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, ""));
			params.put("objectId", mBBSBean.getData().getPostsId() + "");
			params.put("type", "0");
			BBSDao.doCollect(1, "http://forum.example/post/manage/favorite", params, new BaseCallBack() {
				@Override
				public void success(Object data) {
					try {
						if (data != null) {
							JSONObject json = new JSONObject((String) data);
							if ("500".equals(json.optString("code"))) {
								ToastDialog.showToast(mContext, json.optString("msg"));
							} else {
								// On success the flag is set, an entry for the current user is
								// appended (the list is created if it was null), and the count
								// goes up by one before the redraw.
								mBBSBean.getData().setIsFavorite(1);

								FavoritesBean favoritesBean = new FavoritesBean();
								favoritesBean.setHeadImage((String) SpUtil.getInstance().get("imageurl", ""));
								favoritesBean.setNickName((String) SpUtil.getInstance().get("myuserid", "-1"));
								favoritesBean.setUserId(Integer.parseInt((String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, "-1")));

								List<FavoritesBean> favorites = mBBSBean.getData().getFavorites();
								if (favorites == null) {
									favorites = new ArrayList<FavoritesBean>();
									mBBSBean.getData().setFavorites(favorites);
								}
								favorites.add(favoritesBean);
								mBBSBean.getData().setFavoriteCount(mBBSBean.getData().getFavoriteCount() + 1);
								// Redraws from the patched bean before telling lists that the post
								// was favorited.
								updateInfo();
								//通知列表界面刷新数据
								EventBus.getDefault().post(new CollectEvent(Integer.parseInt(poststId), mType, mPosition, true));
							}
						} else {
							ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
						}
					} catch (Exception e) {
						e.printStackTrace();
						ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
					}
				}

				@Override
				public void failed(Object data) {
					ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
				}
			});
		} else {
			HashMap<String, String> params = new HashMap<>();
			params.put("userId", (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, ""));
			params.put("objectId", mBBSBean.getData().getPostsId() + "");
			params.put("type", "1");
			BBSDao.doCancelPraise(1, "http://forum.example/post/manage/favorite", params, new BaseCallBack() {
				@Override
				public void success(Object data) {
					try {
						if (data != null) {
							JSONObject json = new JSONObject((String) data);
							if ("500".equals(json.optString("code"))) {
								ToastDialog.showToast(mContext, json.optString("msg"));
							} else {
								mBBSBean.getData().setIsFavorite(0);
								// As with praise, the count drops first, then the last entry whose
								// user id matches the stored one is removed if there is one.
								mBBSBean.getData().setFavoriteCount(mBBSBean.getData().getFavoriteCount() - 1);
								int ownIndex = -1;
								for (int i = 0; i < mBBSBean.getData().getFavorites().size(); i++) {
									if (mBBSBean.getData().getFavorites().get(i).getUserId() == Integer.parseInt((String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, "-1"))) {
										ownIndex = i;
									}
								}
								if (ownIndex != -1) {
									mBBSBean.getData().getFavorites().remove(ownIndex);
								}
								// Redraws, then posts a CollectEvent with false for the lists.
								updateInfo();
								//通知列表界面刷新数据
								EventBus.getDefault().post(new CollectEvent(Integer.parseInt(poststId), mType, mPosition, false));
							}
						} else {
							ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
						}
					} catch (Exception e) {
						e.printStackTrace();
						ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
					}
				}

				@Override
				public void failed(Object data) {
					ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
				}
			});
		}
	}
}
