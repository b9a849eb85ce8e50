/*
 * List adapter for the post detail screen. Position 0 is the post itself, bound by the detail's
 * bindDetailView. Every later position is a reply row showing author, floor, time, content, images
 * and quoted replies. Reply rows keep their child views in a PostViewHolder2 tag. Their listeners
 * route taps on the head, name, title and "see all" text back through this adapter. A null entry
 * yields a null view.
 */
package pjob.net.newversion;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;
import pjob.net.bean.ZhiyouPostDetail;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.NetLogger;
import pjob.net.util.UiUtils;

	class PostListAdapter extends BaseAdapter {
		final ZhiyouBlockQuestionDetail detail;
		private LayoutInflater inflater;
		private Context context;
		List<ZhiyouPostDetail> items;

		public PostListAdapter(ZhiyouBlockQuestionDetail detail, Context context,
				List<ZhiyouPostDetail> listData) {
			this.detail = detail;
			this.context = context;
			this.items = listData;
			this.inflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			return items != null ? items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return items != null ? items.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two types match getItemViewType: 0 for the post at the top and 1 for every reply. A
			// negative position would give -1, which no branch draws.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			int itemType = -1;
			if (position == 0) {
				itemType = 0;
			} else {
				itemType = position > 0 ? 1 : -1;
			}
			return itemType;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
			PostViewHolder2 holder = null;
			if (items != null && items.get(position) != null) {
				switch (type) {
				case 0:
					// The header is inflated anew on each call and convertView is ignored, so no
					// holder is kept for it.
					convertView = inflater.inflate(R.layout.post_detail_layout,
							null);
					detail.bindDetailView(convertView, position);
					break;
				case 1:
					if (convertView == null) {
						convertView = inflater
								.inflate(R.layout.activity_apply_layout2, null);
						holder = new PostViewHolder2(this);
						holder.headImage = (ImageView) convertView
								.findViewById(R.id.mine_information_userPhoto);
						holder.nameText = (TextView) convertView
								.findViewById(R.id.desName);
						holder.levelImage = (ImageView) convertView
								.findViewById(R.id.userLevelImg);
						holder.titleText = (TextView) convertView
								.findViewById(R.id.user_name_title);
						holder.countText = (TextView) convertView
								.findViewById(R.id.user_info_time);
						holder.timeText = (TextView) convertView
								.findViewById(R.id.beizuhu);
						holder.contentText = (TextView) convertView
								.findViewById(R.id.pgrzInfo);
						holder.divider = convertView
								.findViewById(R.id.quote_divider);
						holder.quoteText = (TextView) convertView
								.findViewById(R.id.see_all_quotes_text);
						holder.quoteLayout = (LinearLayout) convertView
								.findViewById(R.id.quote_reply_layout);
						holder.replyLayout = (LinearLayout) convertView
								.findViewById(R.id.reply_layout);

						convertView.setTag(holder);
					} else {
						// A recycled row still holds the previous reply's quotes and images. Those
						// sections are hidden and emptied first, and the code below shows them
						// again only when this reply needs them.
						holder = (PostViewHolder2) convertView.getTag();
						holder.quoteText.setVisibility(View.GONE);
						holder.quoteLayout.setVisibility(View.GONE);
						holder.divider.setVisibility(View.GONE);
						holder.replyLayout.setVisibility(View.GONE);
						holder.quoteText.setVisibility(View.GONE);
						try {
							holder.replyLayout.removeAllViews();
							holder.quoteLayout.removeAllViews();
						} catch (Exception e) {
							NetLogger.logError(e.toString());
						}
					}
					final ZhiyouPostDetail bean = items.get(position);
					String headUrl = bean.getPersonHead();
					ImageLoaderHelper.getInstance().displayWithOptions(headUrl,
							holder.headImage, R.drawable.head_icon1, false,
							true, 5);
					holder.nameText.setText(bean.getPersonName());
					int levelIconRsId = detail.getLevelIcon(bean
							.getUserPermitLevel());
					holder.levelImage.setImageResource(levelIconRsId);
					// Fills the floor label with the reply's floor number.
					holder.countText.setText("第"
							+ ("".equals(bean) ? position : bean.getFloor())
							+ "楼");
					holder.timeText.setText(bean.getPersonTime());
					String isShield = bean.getIsShield();
					// A shield flag of "1" replaces the content with the shield notice and hides
					// the title. Any other value renders emoji and link spans.
					if ("1".equals(isShield)) {
						holder.contentText
								.setText(detail.getString(R.string.shield_speeches));
						holder.titleText.setVisibility(View.GONE);
					} else {
						holder.contentText.setText(UiUtils
								.addLinkSpans(UiUtils.buildEmojiText(context,
										bean.getPersonContent(), false)));
						// LinkMovementMethod makes the link spans added above respond to taps.
						holder.contentText.setMovementMethod(LinkMovementMethod
								.getInstance());
						// Images go into replyLayout, which was emptied above when the row was
						// reused.
						detail.bindImages(holder.replyLayout, null, position,
								1);
						List<?> replyList = bean
								.getReplyList();
						int replyCount = replyList != null ? replyList.size()
								: 0;
						// Quoted replies appear only when the reply list is non-empty. The "see
						// all" text appears only when the full reply count is above 3, that is, 4
						// or more.
						if (replyCount > 0) {
							holder.divider.setVisibility(View.VISIBLE);
							holder.quoteLayout.setVisibility(View.VISIBLE);
							detail.addReplies(holder.quoteLayout, position);
							if (bean.getReplyListCount() > 3) {
								holder.quoteText.setVisibility(View.VISIBLE);
								View.OnClickListener listener = new PostDetailClickListener(
										PostListAdapter.this, position);
								holder.quoteText.setOnClickListener(listener);
							}
						}
						holder.titleText.setVisibility(View.VISIBLE);
						View.OnClickListener holdClick = new PersonApplyClickListener(
								PostListAdapter.this, position);
						holder.titleText.setOnClickListener(holdClick);
					}
					// The head image and name get listeners carrying the author's id, nickname and
					// head URL. They are set on every bind, so a reused row never keeps the
					// previous author's.
					String personId = bean.getPersonId();
					String nickName = bean.getPersonName();
					String imgUrl = bean.getPersonHead();
					View.OnClickListener imageClick = new UserTypeFilterClickListener(
							PostListAdapter.this, personId, nickName, imgUrl);
					holder.headImage.setOnClickListener(imageClick);
					View.OnClickListener nameClick = new StatusFilterClickListener(
							PostListAdapter.this, personId, nickName, imgUrl);
					holder.nameText.setOnClickListener(nameClick);
					break;
				default:
					break;
				}
			} else {
				return null;
			}
			return convertView;
		}
	}
