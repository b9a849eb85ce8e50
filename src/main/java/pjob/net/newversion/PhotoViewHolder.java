/*
 * Holds one photo tile's image, delete mark and label, stored as the view's tag so
 * PhotoGridAdapter2 can rebind a recycled tile without looking its views up again.
 */
package pjob.net.newversion;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 照片项目的视图结构类
 */
class PhotoViewHolder {
	//照片
	public ImageView image;
	//删除
	public Button deleteButton;
	//文字标签
	public TextView label;
	final PhotoGridAdapter2 adapter;
	PhotoViewHolder(PhotoGridAdapter2 adapter){
		this.adapter = adapter;
	}
}
