/*
 * Binds ImageDetail items into a grid of square photo tiles, four per row, for MyResumeShow. An
 * item whose id is "-10" becomes the add-photo tile, which opens the gallery. Other items show a
 * remote thumbnail or a local file depending on isupload, and show a delete mark while their edit
 * flag is set. Their taps go to PhotoItemClickListener, which flips those flags and calls
 * updateEditLabel as selections come and go.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import pjob.net.bean.ImageDetail;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.UiUtils;

class PhotoGridAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity activity;
	/**
	 * 每个gallery的宽度高度
	 */
	private int itemSize;
	/**
	 * Read by PhotoItemClickListener at click time, so the positions bound here must still match
	 * the list when a tile is tapped.
	 */
	List items;
	final MyResumeShow show;
	
	public PhotoGridAdapter2(MyResumeShow show,Activity activity,
			List photos) {
		
		this.show = show;
		items = photos;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		int screenWidth = UiUtils.getScreenWidth(activity);
		// Four tiles share the width left after five 5dp gaps; e.g. a 1080px screen at 15px per
		// 5dp gives (1080 - 75) / 4 = 251px per side, with integer division dropping the
		// remainder.
		itemSize = (screenWidth-5*UiUtils.dpToPx(activity, 5.0F))/4;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty grid rather than throwing.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		
		if(items == null || items.get(position) == null){
			return view;
		}
		ImageDetail imgDetail = (ImageDetail) items.get(position);
		if (convertView == null) {
			view = inflater.inflate(R.layout.myresume_photolist_item_withdelete,
					null);
			PhotoViewHolder holder = new PhotoViewHolder(this);
			holder.image = (ImageView)view.findViewById(R.id.iv_show_resume_pic);
			holder.deleteButton = (Button)view.findViewById(R.id.btn_show_photo_delete);
			holder.label = (TextView)view.findViewById(R.id.tv_show_photo_label);
			view.setTag(holder);
		} else {
			view = convertView;

			PhotoViewHolder holder = (PhotoViewHolder) view.getTag();
			// A recycled tile starts with its delete mark hidden; photo items set it again below,
			// and the add-photo tile keeps it hidden.
			holder.deleteButton.setVisibility(View.GONE);
			
		}
		// The square size is applied on every bind because a recycled view may come from any
		// position.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemSize, itemSize);
		PhotoViewHolder holder = (PhotoViewHolder) view.getTag();
		holder.image.setLayoutParams(params);//设置高度
		
		//是否显示添加照片按钮
		if("-10".equals(imgDetail.getId())){
			holder.image.setImageResource(R.drawable.addphoto1);
			holder.image.setOnClickListener(new AddPhotoClickListener(this));
		}else{
			
			
			if(imgDetail.isEdit()){
				//如果是勾选状态的，显示小叉叉
				holder.deleteButton.setVisibility(View.VISIBLE);
				
			}else{
				holder.deleteButton.setVisibility(View.GONE);
			}
			
			//显示照片
			if("1".equals(imgDetail.getIsupload())){
				//显示远程图片
				ImageLoaderHelper.getInstance().display(imgDetail.getPhotoMin(), holder.image, R.drawable.placeholder_buffering);
			}else if("0".equals(imgDetail.getIsupload())){
				//显示本地图片
				ImageLoaderHelper.getInstance().display("file://"+imgDetail.getPhotoDir(), holder.image, R.drawable.placeholder_buffering);
			}
			
			
			//处理照片按钮图片点击事件
			holder.image.setOnClickListener(new PhotoItemClickListener(this,position));
		}
		
		return view;
	}
	
	
	/**
	 * 更新编辑模式标签的文字
	 * @param isQuitEditMode 是否退出了编辑模式（即有项目被选中）
	 */
	final void updateEditLabel(boolean isQuitEditMode){
		// true sets the quit-edit text and false the enter-delete text; PhotoItemClickListener
		// calls this when the selected count becomes positive or drops below one.
		if(isQuitEditMode){
			show.editButton.setText(show.getString(R.string.quitEditMode));
		}else{
			show.editButton.setText(show.getString(R.string.intoDeleteModel));
		}
	}
}
