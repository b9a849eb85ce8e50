/*
 * Shows the share post's chosen images as 60 dp square thumbnails loaded through the activity's
 * own imageLoader and displayOptions, each opening previewImage for its position when tapped.
 */
package pjob.net.newversion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import pjob.net.util.UiUtils;

public class SharePositionImageAdapter extends BaseAdapter {
    final SharePositionToBBS activity;
    private Context context = null;
    private List paths = null;

    public SharePositionImageAdapter(SharePositionToBBS activity, Context context, List paths) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = null;
        // Each call builds a fresh ImageView without using convertView, and returns null when the
        // path or context is null.
        if ((paths != null) && (paths.get(position) != null) && (context != null)) {
            // 创建 ImageView
            imageView = new ImageView(context);
            // 设置布局参数
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    (int) UiUtils.dipToFloatPx(context, 60.0F),
                    (int) UiUtils.dipToFloatPx(context, 60.0F)
            ));
            // 设置缩放类型
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            try {
                activity.imageLoader.displayImage(
                        "file://" + (String) paths.get(position),
                        imageView,
                        activity.displayOptions
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

            /*预览图片*/
            imageView.setOnClickListener(new SharePositionImageClickListener(this, position));
        }
        return imageView;
    }
}
