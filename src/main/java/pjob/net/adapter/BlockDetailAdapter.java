/*
 * Feeds a list with one forum block: position 0 is a header with the block's name, host, counts
 * and follow state, position 1 is a compact section of post titles, and every later position is a
 * full post card. The items list decides the row count and supplies the post for each position
 * past 1, while setPosts fills the separate posts list that the title section renders. Clicks go
 * through small listener classes that call back into the adapter's package-private methods, which
 * either start activities or, for following, hand the clicked view to the caller's
 * ViewClickCallback. Opening the popular-people screen needs a logged-in user; otherwise a toast
 * appears and the login screen opens.
 */
package pjob.net.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.bean.ZhiyouBlockBean;
import pjob.net.bean.ZhiyouPostBean;
import pjob.net.listener.ViewClickCallback;
import pjob.net.newversion.BlockDetailSearchActivity;
import pjob.net.newversion.PopularPeoplePlaceActivity;
import pjob.net.newversion.UserLoginActivity;
import pjob.net.newversion.ZhiyouBlockQuestionDetail;
import pjob.net.search.LocationActivity;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.NetLogger;
import pjob.net.util.ToastUtil;
import pjob.net.util.UiUtils;
import pjob.net.view.CircleImageView;

public class BlockDetailAdapter extends BaseAdapter {
	/**
	 * Used for inflation, toasts, string lookup and starting every activity this adapter opens.
	 */
	private Context context;
	/**
	 * Adapter-owned list of posts shown as titles in the position-1 section; its contents change
	 * only through setPosts.
	 */
	private List posts;
	/**
	 * Backs getCount and getItem; entries at positions 0 and 1 only need to be non-null, later
	 * entries are cast to ZhiyouPostBean.
	 */
	private List items;
	private LayoutInflater inflater;
	/**
	 * Block shown in the header and passed on to the search and popular-people screens; an
	 * is_attentioned value of "1" means it is followed.
	 */
	private ZhiyouBlockBean block;
	/**
	 * Receives follow and unfollow requests: onClick means unfollow and onLongClick means follow;
	 * when null, toggling does nothing.
	 */
	private ViewClickCallback attentionListener;

	public BlockDetailAdapter(Context context, List items,
			ZhiyouBlockBean block, ViewClickCallback listener) {
		this.context = context;
		this.items = items;
		this.block = block;
		this.attentionListener = listener;
		// Starts empty, so the title section adds no rows until setPosts supplies posts.
		this.posts = new ArrayList();
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Called from PeoplePlaceClickListener; without a login it shows a toast and opens the login
	 * screen, otherwise the popular-people screen gets the block as the "block" extra.
	 */
	final void openPopularPeople() {
		if (!isLoggedIn()) {
			ToastUtil.showToast(context,
					context.getString(R.string.msg_login_required));
			openLogin();
			return;
		}
		Intent intent = new Intent(context, PopularPeoplePlaceActivity.class);
		intent.putExtra("block", this.block);
		context.startActivity(intent);
	}

	/**
	 * Fills the header row from block and does nothing if either the view or block is null; empty
	 * attention or post counts are shown as "0".
	 */
	private void bindHeader(View view) {
		if ((view == null) || (this.block == null))
			return;
		CircleImageView avatarView = (CircleImageView) view
				.findViewById(R.id.block_avatar);
		TextView blockNameView = (TextView) view
				.findViewById(R.id.block_name);
		TextView hostNameView = (TextView) view
				.findViewById(R.id.block_host_name);
		TextView attentionView = (TextView) view
				.findViewById(R.id.block_attention_count);
		TextView postCountView = (TextView) view
				.findViewById(R.id.block_post_count);
		blockNameView.setText(this.block.getForumName());
		hostNameView.setText("版主：" + this.block.getHostName());
		attentionView.setText("".equals(this.block.getAttentCount()) ? "0"
				: this.block.getAttentCount());
		postCountView.setText("".equals(this.block.getPostCount()) ? "0"
				: this.block.getPostCount());
		ImageLoaderHelper.getInstance().display(this.block.getAttachPath(),
				avatarView, R.drawable.zhiyoubar_defaultmore);
		TextView attentionBtn = (TextView) view
				.findViewById(R.id.block_attention_button);
		ImageView attentionIcon = (ImageView) view
				.findViewById(R.id.block_attention_icon);
		// A flag of "1" means the block is followed, so the button offers unfollowing with the
		// detailtop_off icon; any other value offers following.
		if ("1".equals(this.block.getIs_attentioned())) {
			attentionBtn.setText("取消关注");
			attentionIcon.setImageResource(R.drawable.detailtop_off);
		} else {
			attentionBtn.setText("加关注");
			attentionIcon.setImageResource(R.drawable.detailtop_on);
		}
		// The host view toggles following, while the other two views open the popular-people and
		// search screens.
		View hostBtn = view
				.findViewById(R.id.block_host);
		hostBtn.setOnClickListener(new AttentionClickListener(this));
		View peopleBtn = view
				.findViewById(R.id.block_popular_people);
		peopleBtn.setOnClickListener(new PeoplePlaceClickListener(this));
		View searchBtn = view
				.findViewById(R.id.block_search);
		searchBtn.setOnClickListener(new BlockSearchClickListener(this));
	}

	/**
	 * Appends one title row to the post-list container; its title and click handler are set
	 * afterwards by bindPostList.
	 */
	private void addPostRow(LinearLayout parent) {
		View row = this.inflater.inflate(R.layout.block_post_list_item, null);
		parent.addView(row);
	}

	/**
	 * Called with a post's location; when city or district is empty it only shows a toast, else it
	 * opens LocationActivity with type 1 and the values as "city" and "location" extras.
	 */
	void openLocation(String city, String district) {
		if (("".equals(city)) || ("".equals(district))) {
			ToastUtil.showToast(this.context, "信息不完整");
			return;
		}
		Intent intent = new Intent(this.context, LocationActivity.class);
		Bundle extra = new Bundle();
		extra.putInt("type", 1);
		extra.putString("city", city);
		extra.putString("location", district);
		intent.putExtras(extra);
		this.context.startActivity(intent);
	}

	/**
	 * Copies one post into a card's cached views; a null post leaves the card untouched. Any
	 * exception is logged and ends binding, so fields after the failing one keep their earlier
	 * values.
	 */
	private void bindPost(PostViewHolder holder, ZhiyouPostBean post) {
		if (post == null)
			return;
		try {
			holder.usernameView.setText(post.getUsername());
			holder.dateView.setText(post.getLastUpdateDate());
			holder.collectCountView
					.setText("".equals(post.getCollectCount()) ? "0" : post
							.getCollectCount());
			holder.contentView.setText(UiUtils.buildEmojiText(this.context,
					post.getPostContent(), true));
			holder.praiseCountView.setText("".equals(post.getPraiseCount()) ? "0"
					: post.getPraiseCount());
			holder.commentCountView.setText(post.getCommentCount());
			// The location line is shown only for a non-empty location name, and reused cards
			// arrive with it hidden by getView. The text is city, dash, name, or just the name
			// when the city is empty: city A and name B give "A-B".
			if (!"".equals(post.getLocationName())) {
				holder.locationView.setVisibility(View.VISIBLE);
				holder.locationView.setText("".equals(post.getLocationCity()) ? post
						.getLocationName() : post.getLocationCity() + "-"
						+ post.getLocationName());
				try {
					holder.locationView
							.setOnClickListener(new PostLocationListener(this,
									post));
				} catch (Exception e) {
					NetLogger.logError(e.toString());
				}
			}
			// Each badge is visible only when its flag is exactly "1"; any other value, null
			// included, hides it.
			holder.bestBadge.setVisibility("1".equals(post.getIsBest()) ? View.VISIBLE
					: View.GONE);
			holder.hotBadge.setVisibility("1".equals(post.getIsHot()) ? View.VISIBLE
					: View.GONE);
			holder.newBadge
					.setVisibility("1".equals(post.getIsNewPosts()) ? View.VISIBLE
							: View.GONE);
			holder.attachBadge.setVisibility("1".equals(post
					.getIsContainsAttach()) ? View.VISIBLE : View.GONE);
			holder.recommendBadge.setVisibility("1".equals(post
					.getIsRecommend()) ? View.VISIBLE : View.GONE);
			ImageLoaderHelper.getInstance().displayWithOptions(
					post.getHeadImage(), holder.avatarView,
					R.drawable.default_avatar, false, true, 5);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}

	/**
	 * Opens the question-detail screen with the post as the "post" extra; called from
	 * PostClickListener.
	 */
	void openPostDetail(ZhiyouPostBean post) {
		Intent intent = new Intent(this.context,
				ZhiyouBlockQuestionDetail.class);
		intent.putExtra("post", post);
		this.context.startActivity(intent);
	}

	/**
	 * Opens the in-block search screen with the current block as the "block" extra; called from
	 * BlockSearchClickListener.
	 */
	final void openBlockSearch() {
		Intent intent = new Intent(this.context, BlockDetailSearchActivity.class);
		intent.putExtra("block", this.block);
		this.context.startActivity(intent);
	}

	/**
	 * Fills the freshly inflated post-list section from posts; child 0 of the container is its
	 * header, so post i goes into child i + 1.
	 */
	private void bindPostList(View row) {
		LinearLayout container = (LinearLayout) row;
		int rowCount = container.getChildCount();
		int dataCount = this.posts.size();
		// With no posts, the view block_detail_list_empty is set to GONE and no rows are added.
		if (dataCount < 1) {
			row.findViewById(R.id.block_detail_list_empty).setVisibility(
					View.GONE);
			return;
		}
		// the first child is the list header, post rows follow it
		if (rowCount - 1 < dataCount) {
			// Adds only the missing rows: a container with 3 children already holds 2 post rows,
			// so 5 posts need 3 more, for i = 2, 3 and 4.
			for (int i = rowCount - 1; i < dataCount; ++i) {
				this.addPostRow(container);
			}
		}
		for (int i = 0; i < dataCount; ++i) {
			LinearLayout childRow = (LinearLayout) container.getChildAt(i + 1);
			ZhiyouPostBean post = (ZhiyouPostBean) this.posts.get(i);
			TextView titleView = (TextView) childRow
					.findViewById(R.id.post_detail_title);
			titleView.setText(UiUtils.buildEmojiText(this.context,
					post.getPostTitle(), true));
			childRow.setOnClickListener(new PostActionListener(this, post));
			// Only the last row goes on to have its divider's left and right margins set to zero;
			// earlier rows keep the layout's margins.
			if (i != dataCount - 1)
				continue;
			View divider = childRow.findViewById(R.id.post_detail_divider);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider
					.getLayoutParams();
			params.leftMargin = 0;
			params.rightMargin = 0;
			divider.setLayoutParams(params);
		}
	}

	/**
	 * Chooses the action from the current flag: "1" asks the callback to unfollow, anything else
	 * to follow; block itself is not changed here.
	 */
	final void toggleAttention(View view) {
		if ("1".equals(this.block.getIs_attentioned())) {
			unfollowBlock(view);
		} else {
			followBlock(view);
		}
	}

	/**
	 * A stored login status of "-1" means logged out; any other value counts as logged in.
	 */
	private boolean isLoggedIn() {
		return !"-1".equals(SearchPrefs.getLoginStatus(this.context));
	}

	private void openLogin() {
		Intent intent = new Intent(this.context, UserLoginActivity.class);
		this.context.startActivity(intent);
	}

	/**
	 * Sends unfollow through the callback's onClick; skipped when no callback was given.
	 */
	private void unfollowBlock(View view) {
		if (this.attentionListener != null)
			this.attentionListener.onClick(view);
	}

	/**
	 * Sends follow through the callback's onLongClick; skipped when no callback was given.
	 */
	private void followBlock(View view) {
		if (this.attentionListener != null)
			this.attentionListener.onLongClick(view);
	}

	/**
	 * Replaces the title list with the given entries; null or empty input leaves it empty, and no
	 * change notification is sent here.
	 */
	public void setPosts(List posts) {
		this.posts.clear();
		if ((posts == null) || (posts.size() < 1))
			return;
		this.posts.addAll(posts);
	}

	@Override
	public int getCount() {
		// The row count comes from items, not posts, so items must hold the two leading entries
		// for the header and title-section rows.
		return this.items.size();
	}

	@Override
	public Object getItem(int pos) {
		return this.items.get(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the three types from getItemViewType: 0, 1 and 2.
		return 3;
	}

	@Override
	public int getItemViewType(int pos) {
		// Position 0 is the header, 1 the post-title section and anything above 1 a post card; a
		// negative position gives -1, which getView answers with null.
		if (pos == 0) 
			return 0;
		else if (pos == 1)
			return 1;
		else if (pos > 1)
			return 2;
		else 
			return -1;
	}

	/**
	 * Header and title-section rows are inflated anew on every call and never reuse the given
	 * view, so bindPostList always starts from the layout's own children; post cards keep a
	 * PostViewHolder under item_view_holder.
	 */
	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		View row = null;
		int type = getItemViewType(pos);
		// Nothing is built for an unknown type or a null item.
		if ((type == -1) || (this.items == null) || (this.items.get(pos) == null))
			return null;
		switch (type) {
		case 0:
			row = this.inflater.inflate(R.layout.block_detail_top, null);
			row.setTag(R.id.item_view_type, Integer.valueOf(0));
			bindHeader(row);
			break;
		case 1:
			row = this.inflater.inflate(R.layout.block_post_list, null);
			row.setTag(R.id.item_view_type, Integer.valueOf(1));
			bindPostList(row);
			break;
		case 2:
			PostViewHolder holder = null;
			// New card: inflate it and cache each child view in the holder so later binds skip the
			// findViewById lookups.
			if (view == null) {
				row = this.inflater
						.inflate(R.layout.post_list_item_no_location, null);
				row.setTag(R.id.item_view_type, Integer.valueOf(2));
				holder = new PostViewHolder(this);
				holder.avatarView = (ImageView) row
						.findViewById(R.id.zhiyou_head_image);
				holder.usernameView = (TextView) row
						.findViewById(R.id.zhiyou_username);
				holder.dateView = (TextView) row
						.findViewById(R.id.zhiyou_time);
				holder.collectCountView = (TextView) row
						.findViewById(R.id.block_post_collect);
				holder.contentView = (TextView) row
						.findViewById(R.id.zhiyou_content);
				holder.praiseCountView = (TextView) row
						.findViewById(R.id.zhiyou_praise_count);
				holder.commentCountView = (TextView) row
						.findViewById(R.id.block_post_comment_count);
				holder.locationView = (TextView)
						row.findViewById(R.id.block_post_location);
				holder.bestBadge = (ImageView) row
						.findViewById(R.id.iv_is_best);
				holder.hotBadge = (ImageView) row
						.findViewById(R.id.iv_is_hot);
				holder.newBadge = (ImageView) row
						.findViewById(R.id.iv_is_new);
				holder.attachBadge = (ImageView) row
						.findViewById(R.id.iv_is_attach);
				holder.recommendBadge = (ImageView) row
						.findViewById(R.id.iv_is_recommend);
				row.setTag(R.id.item_view_holder, holder);
			} else {
				try {
					int rowType = (Integer) view
							.getTag(R.id.item_view_type);
				} catch (Exception e) {
				}	
				if (type != 2) {
					row = this.inflater.inflate(
							R.layout.post_list_item_no_location, null);
					row.setTag(R.id.item_view_type, Integer.valueOf(2));
					holder = new PostViewHolder(this);
					holder.avatarView = (ImageView) row
							.findViewById(R.id.zhiyou_head_image);
					holder.usernameView = (TextView) row
							.findViewById(R.id.zhiyou_username);
					holder.dateView = (TextView) row
							.findViewById(R.id.zhiyou_time);
					holder.collectCountView = (TextView) row
							.findViewById(R.id.block_post_collect);
					holder.contentView = (TextView) row
							.findViewById(R.id.zhiyou_content);
					holder.praiseCountView = (TextView) row
							.findViewById(R.id.zhiyou_praise_count);
					holder.commentCountView = (TextView) row
							.findViewById(R.id.block_post_comment_count);
					holder.locationView = (TextView) row
							.findViewById(R.id.block_post_location);
					holder.bestBadge = (ImageView) row
							.findViewById(R.id.iv_is_best);
					holder.hotBadge = (ImageView) row
							.findViewById(R.id.iv_is_hot);
					holder.newBadge = (ImageView) row
							.findViewById(R.id.iv_is_new);
					holder.attachBadge = (ImageView) row
							.findViewById(R.id.iv_is_attach);
					holder.recommendBadge = (ImageView) row
							.findViewById(R.id.iv_is_recommend);
					row.setTag(R.id.item_view_holder, holder);
				} else {
					// Reused card: the location line is hidden first, since bindPost only makes it
					// visible again for posts with a location name.
					row = view;
					holder = (PostViewHolder) view
							.getTag(R.id.item_view_holder);
					holder.locationView.setVisibility(View.GONE);
				}
			}

			// A new click listener is set on every bind so the card opens the post now at this
			// position.
			ZhiyouPostBean post = (ZhiyouPostBean) this.items.get(pos);
			bindPost(holder, post);
			row.setOnClickListener(new PostClickListener(this, post));
		}
		return row;
	}
}
