/*
 * List adapter for info rows built from four parallel lists, where index i takes an icon value, a
 * title, a subtitle and a URL from the same position. getView binds each row through an
 * InfoViewHolder kept in the row's tag. The row's button gets a UrlClickListener that opens the
 * URL at that index.
 */
package pjob.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;

public class InfoListAdapter extends BaseAdapter{

	private List titles;
	private List   subtitles;
	private List images;
	Context context;
	private LayoutInflater inflater;
	/**
	 * Holder of the row being bound. It is replaced by the row's own tag when a view is recycled, and
	 * a new row gets a new holder object.
	 */
	private InfoViewHolder holder;
	List urls;
	
	public InfoListAdapter(List titles, List subtitles, List images,List urls,Context context){	
		this.titles = titles;
		this.subtitles = subtitles;
		this.images = images;
		this.urls = urls;
		this.context = context;
		this.holder = new InfoViewHolder(this);
		this.inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// The row count comes from titles alone, so the other three lists must be at least as long
		// or binding throws IndexOutOfBoundsException.
		return this.titles.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself, boxed, so getItem(2) yields 2 rather than a title.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View rowView = convertView;
		if(rowView == null){
			rowView = this.inflater.inflate(R.layout.info_list_item, null);
			this.holder = new InfoViewHolder(this);
			this.holder.icon = (ImageView) rowView.findViewById(R.id.info_item_icon);
			this.holder.titleView = (TextView) rowView.findViewById(R.id.info_item_title);
			this.holder.subtitleView = (TextView) rowView.findViewById(R.id.info_item_ex);
			this.holder.actionButton = (Button) rowView.findViewById(R.id.info_active_url);
			rowView.setTag(this.holder);
		}else{
			this.holder = (InfoViewHolder) rowView.getTag();
		}	
		
		// The casts require images to hold Integers and titles and subtitles to hold
		// CharSequences. A fresh listener is set on each bind so a recycled button points at its
		// new position.
		this.holder.icon.setImageResource((Integer) this.images.get(position));
		this.holder.titleView.setText((CharSequence) this.titles.get(position));
		this.holder.subtitleView.setText((CharSequence) this.subtitles.get(position));
		this.holder.actionButton.setOnClickListener(new UrlClickListener(this, position));
		return rowView;
	}
}
