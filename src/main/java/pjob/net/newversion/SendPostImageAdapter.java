/*
 * Shows the post's chosen images as 60 dp square thumbnails, each opening a preview through the
 * activity's previewPhoto when tapped.
 */
package pjob.net.newversion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import pjob.net.R;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.UiUtils;

public class SendPostImageAdapter extends BaseAdapter {
    final SendPostActivity activity;
    private Context context = null;
    private List paths = null;

    public SendPostImageAdapter(SendPostActivity activity, Context context, List paths) {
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
        // convertView is never reused: each call builds a new ImageView, and a null path or
        // context returns null instead of a view.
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

            // A loading failure is only printed; the view is still returned with its click
            // listener.
            try {
                // 加载图片
                ImageLoaderHelper.getInstance().displayWithOptions(
                        "file://" + (String) paths.get(position),
                        imageView,
                        R.drawable.widget_bg_default,
                        false,
                        false,
                        0
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

            /*预览图片*/
            imageView.setOnClickListener(new SendPostImageClickListener(this, position));
        }
        return imageView;
    }
}
