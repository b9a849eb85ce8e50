/*
 * Backs the image picker grid: each path in paths becomes a square cell with a thumbnail and a
 * check mark. Each bind resets the cell to its placeholder and a hidden check mark, sizes it to
 * the activity's columnWidth, loads the file thumbnail, then shows the check mark again if the
 * activity's selectionStates marks that position selected. Taps go to a GalleryImageClickListener,
 * which updates the same selectionStates, selectedCount and selectedItems the activity holds.
 */
package pjob.net.newversion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import pjob.net.R;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.NetLogger;

/**
 * 图库选择适配器
 */
public class SelectGalleryShowAdapter extends BaseAdapter {
    final SelectGalleryShowActivity activity;
    Context context = null;
    /**
     * Raw list of local file paths as Strings; getItem returns the path itself and getItemId the
     * position.
     */
    List paths = null;

    public SelectGalleryShowAdapter(SelectGalleryShowActivity activity,
                                    Context context,
                                    List paths) {
        this.activity = activity;
        this.context = context;
        this.paths = paths;
    }

    public int getCount() {
        return paths.size();
    }

    public Object getItem(int position) {
        return paths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if ((paths != null) && (paths.get(position) != null)) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = LayoutInflater.from(context)
                        .inflate(R.layout.select_photo_gallery_item, null);
            }

            // 获取视图组件
            ImageView imageItemView = (ImageView) itemView.findViewById(R.id.select_photo_gallery_item_img);
            ImageView imageItemSelect = (ImageView) itemView.findViewById(R.id.select_photo_gallery_item_select);

            // 设置样式
            imageItemView.setImageResource(R.drawable.widget_bg_default);
            // Views are recycled, so the placeholder and hidden check mark undo whatever the
            // previous position left before the true state is applied below.
            imageItemSelect.setVisibility(View.GONE);
            imageItemView.setLayoutParams(new FrameLayout.LayoutParams(
                    activity.columnWidth,
                    activity.columnWidth
            ));

            // 加载图片
            try {
                ImageLoaderHelper.getInstance().displayWithOptions(
                        "file://" + (String) paths.get(position),
                        imageItemView,
                        R.drawable.widget_bg_default,
                        true,
                        false,
                        0
                );

                // 设置标签
                itemView.setTag(paths.get(position));
            } catch (Exception e) {
                NetLogger.logError(e.toString());
            }

            // 设置选择状态
            if (activity.selectionStates.get(position)) {
                imageItemSelect.setVisibility(View.VISIBLE);
            }

            // 设置点击监听器
            itemView.setOnClickListener(
                    new GalleryImageClickListener(this, imageItemSelect, position));

            return itemView;
        }
        return null;
    }
}
