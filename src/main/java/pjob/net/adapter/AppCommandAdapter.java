/*
 * Feeds a list of recommended apps into an AdapterView. Four parallel lists supply, for each row,
 * an image resource, a name, a description and a download URL, and all four are read at the same
 * index. getCount uses the size of the name list, so the other three lists need at least as many
 * entries. getView reuses recycled rows through a ViewHolder kept in the view's tag, fills the
 * row, and wires its button to open that row's URL with an ACTION_VIEW intent started from the
 * stored context.
 */
package pjob.net.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;

public class AppCommandAdapter extends BaseAdapter {
	
	private List<String> appCommandTextList = null;
	private List<String> commandAppnameList = null;
	private List<Integer> commandAppImageList = null;
	private List<String> commandAppUrlList = null;
	private LayoutInflater inflater = null;
	/**
	 * The holder created in the constructor is replaced on every getView call, so this field only
	 * carries the holder of the row most recently bound.
	 */
	private ViewHolder holder = null;
	private Context context;
	
	public AppCommandAdapter(List<String> commandAppnameList, List<String> appCommandTextList, 
			List<Integer> commandAppImageList, List<String> commandAppUrlList, Context context) {
		this.commandAppnameList = commandAppnameList;
		this.appCommandTextList = appCommandTextList;
		this.commandAppImageList = commandAppImageList;
		this.commandAppUrlList = commandAppUrlList;
		this.context = context;
		this.holder = new ViewHolder();
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// The row count follows the name list, and the text, image and URL lists are read with the
		// same positions.
		return commandAppnameList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the row's data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated and its child views are looked up once, then stored in the tag
		// so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.app_command_list_item, null);
			holder = new ViewHolder();
			holder.appCommandImage = (ImageView) convertView.findViewById(R.id.app_commamd_image);
			holder.appCommandText = (TextView) convertView.findViewById(R.id.app_command_text);
			holder.appTextView = (TextView) convertView.findViewById(R.id.app_command_text2);
			holder.downButton = (Button) convertView.findViewById(R.id.app_down_button);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.appCommandImage.setImageResource(commandAppImageList.get(position));
		holder.appCommandText.setText(commandAppnameList.get(position));
		holder.appTextView.setText(appCommandTextList.get(position));
		// A new listener is set on each bind, so a recycled row's button opens the URL for its
		// current position, not the one it showed before.
		holder.downButton.setOnClickListener(new Button.OnClickListener () {

			@Override
			public void onClick(View v) {
				// 打开应用的下载地址
				Uri uri = Uri.parse(commandAppUrlList.get(position));
				Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(mIntent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		public ImageView appCommandImage;
		public TextView  appCommandText;
		public TextView appTextView;
		public Button downButton;
	}
}
