/*
 * Adapter for post rows of ZhiyouPostBean items, bound through a PostViewHolder kept in each row's
 * tag. viewMode 1 shows a dynamic icon for posts whose hasDynamic is 1, and PostOpenListener
 * clears that flag after opening. Mode 2 shows the person name instead of the nickname, and other
 * values use the default display. On each bind, listeners are attached for the location text, the
 * collect and praise counts and the whole row; they call back into this adapter or read its
 * context, items and viewMode fields.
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
import android.widget.TextView;

import java.util.List;

import pjob.net.R;
import pjob.net.bean.ZhiyouPostBean;
import pjob.net.search.LocationActivity;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.ToastUtil;
import pjob.net.util.UiUtils;

public class PostListAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  Context context;
  List items;
  int viewMode = 0;

  public PostListAdapter(Context context, List items, int viewMode) {
    this.context = context;
    this.items = items;
    this.inflater = LayoutInflater.from(context);
    this.viewMode = viewMode;
  }

  public PostListAdapter(Context context, List items) {
    this.context = context;
    this.items = items;
    this.inflater = LayoutInflater.from(context);
    this.viewMode = 0;
  }

  /**
   * Only an empty string counts as missing for city or location, and then a toast replaces
   * navigation. Otherwise LocationActivity receives type 1 plus both strings in a bundle.
   */
  final void startLocationActivity(String city, String location) { if (("".equals(city)) || ("".equals(location)))
    {
      ToastUtil.showToast(this.context, "信息不完整");
      return;
    }
    Intent intent = new Intent(this.context, LocationActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("type", 1);
    bundle.putString("city", city);
    bundle.putString("location", location);
    intent.putExtras(bundle);
    this.context.startActivity(intent);
  }

  public int getCount()
  {
    // A null list is treated as empty, giving 0 rows.
    return this.items != null ? this.items.size() : 0;
  }

  public Object getItem(int position)
  {
    return this.items != null ? this.items.get(position) : null;
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    if ((this.items == null) || (this.items.get(position) == null)) {
      return null;
    }
    View rowView = convertView;
    PostViewHolder holder;
    if (rowView == null) {
      rowView = this.inflater.inflate(R.layout.zhiyou_square_item, null);
      holder = new PostViewHolder(this);
      holder.headImage = ((ImageView)rowView.findViewById(R.id.zhiyou_square_item_head_iv));
      holder.nicknameView = ((TextView)rowView.findViewById(R.id.zhiyou_square_item_nickname_tv));
      holder.updateTimeView = ((TextView)rowView.findViewById(R.id.zhiyou_square_item_update_time));
      holder.collectCountView = ((TextView)rowView.findViewById(R.id.zhiyou_square_item_collect_count));
      holder.contentView = ((TextView)rowView.findViewById(R.id.zhiyou_square_item_post_content));
      holder.locationView = ((TextView)rowView.findViewById(R.id.zhiyou_square_item_post_location));
      holder.commentCountView = ((TextView)rowView.findViewById(R.id.zhiyou_square_item_post_comment_count));
      holder.praiseCountView = ((TextView)rowView.findViewById(R.id.zhiyou_square_item_post_praise_count));
      holder.attachIcon = ((ImageView)rowView.findViewById(R.id.zhiyou_square_item_is_containsattach));
      holder.bestIcon = ((ImageView)rowView.findViewById(R.id.zhiyou_square_item_isbest_iv));
      holder.hotIcon = ((ImageView)rowView.findViewById(R.id.zhiyou_square_item_ishot_iv));
      holder.newIcon = ((ImageView)rowView.findViewById(R.id.zhiyou_square_item_isnew_iv));
      holder.recommendIcon = ((ImageView)rowView.findViewById(R.id.zhiyou_square_item_isrecommend_iv));
      holder.dynamicIcon = ((ImageView)rowView.findViewById(R.id.zhiyou_square_item_hasdynamic));
      rowView.setTag(holder);
    } else {
      holder = (PostViewHolder)rowView.getTag();
      // The location text and dynamic icon are shown only conditionally below, so a recycled row
      // hides them first; otherwise a post without a location would keep the previous post's
      // location text.
      holder.locationView.setVisibility(View.GONE);
      holder.dynamicIcon.setVisibility(View.GONE);
    }

    ZhiyouPostBean bean = (ZhiyouPostBean)this.items.get(position);
    holder.updateTimeView.setText(bean.getLastUpdateDate());
    // An empty count string is shown as 0; the praise and comment counts below use the same rule.
    holder.collectCountView.setText("".equals(bean.getCollectCount()) ? "0" : bean.getCollectCount());
    holder.contentView.setText(UiUtils.buildEmojiText(this.context, bean.getPostContent(), true));
    holder.praiseCountView.setText("".equals(bean.getPraiseCount()) ? "0" : bean.getPraiseCount());
    holder.commentCountView.setText("".equals(bean.getCommentCount()) ? "0" : bean.getCommentCount());

    if ((bean.getLocationName() != null) && (!"".equals(bean.getLocationName()))) {
      holder.locationView.setVisibility(View.VISIBLE);
      // The label is city-name, so city A and place B give A-B; an empty city shows just the place
      // name.
      holder.locationView.setText("".equals(bean.getLocationCity()) ? bean.getLocationName() : bean.getLocationCity() + "-" + bean.getLocationName());

      String locationCity = bean.getLocationCity();
      String locationName = bean.getLocationName();
      // Captures this post's city and place name for startLocationActivity.
      holder.locationView.setOnClickListener(new CityLocationListener(this, locationCity, locationName));
    }

    holder.attachIcon.setVisibility("1".equals(bean.getIsContainsAttach()) ? View.VISIBLE : View.GONE);

    holder.newIcon.setVisibility("1".equals(bean.getIsNew()) ? View.VISIBLE : View.GONE);
    holder.hotIcon.setVisibility("1".equals(bean.getIsHot()) ? View.VISIBLE : View.GONE);
    holder.bestIcon.setVisibility("1".equals(bean.getIsBest()) ? View.VISIBLE : View.GONE);
    holder.recommendIcon.setVisibility("1".equals(bean.getIsRecommend()) ? View.VISIBLE : View.GONE);

    ImageLoaderHelper.getInstance().displayWithOptions(bean.getHeadImage(), holder.headImage, R.drawable.bbs_user_default, false, true, 5);

    // Only mode 1 can make the dynamic icon visible.
    if ((this.viewMode == 1) && 
      (1 == bean.getHasDynamic())) {
      holder.dynamicIcon.setVisibility(View.VISIBLE);
    }

    if (this.viewMode == 2) {
      holder.nicknameView.setText(bean.getPersonName());
    } else {
      // Falls back to getNickName when getNickname returns an empty string.
      holder.nicknameView.setText(!"".equals(bean.getNickname()) ? bean.getNickname() : bean.getNickName());
    }

    // New listeners are set on every bind, so a recycled view does not keep a previous post's
    // handlers.
    holder.collectCountView.setOnClickListener(new CollectClickListener(this));
    holder.praiseCountView.setOnClickListener(new PraiseClickListener(this));

    // The row passes its position, and PostOpenListener reads the post from items at click time.
    rowView.setOnClickListener(new PostOpenListener(this, position));

    return rowView;
  }
}
