/*
 * Binds attachment thumbnails into a GridView and keeps its column count in step with the number
 * of images. Each cell is a third of the usable screen width, whatever the column count.
 */
package pjob.net.bbs.adapter;

import android.content.Context;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yongchun.library.utils.ScreenUtils;

import java.util.List;

import pjob.net.R;
import pjob.net.bbs.model.AttachmentsBean;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.UIUtils;
import pjob.net.utils.ViewHolder;

/**
 * 帖子详情的图片九宫格，排法与列表中一样：1 张一列，2 张、4 张两列，其余三列。
 */
public class GridViewPicAdapter extends CommonAdapter<AttachmentsBean> {
    private GridView mGridView;

    public GridViewPicAdapter(Context context, int layoutId, List<AttachmentsBean> datas, GridView gridView) {
        super(context, layoutId, datas);
        mGridView = gridView;
    }

    @Override
    public void notifyDataSetChanged() {
        int size = getCount();
        // The column count is updated only here, so it changes only when notifyDataSetChanged is
        // called after the data changes. Zero images, and three or more, give 3 columns.
        mGridView.setNumColumns(size == 1 ? 1 : (size == 2 || size == 4) ? 2 : 3);
        super.notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder viewHolder, AttachmentsBean data) {
        ImageView iv = viewHolder.getView(R.id.iv_pic);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
        // Width minus 20dp of margin and three 3dp gaps, split in three. On a 1080px screen at
        // density 3: (1080 - 60 - 27) / 3 = 331px, used for both width and height.
        int imgWidth = (ScreenUtils.getScreenWidth(mContext) - UIUtils.dip2Px(20) - UIUtils.dip2Px(3) * 3) / 3;
        params.width = imgWidth;
        params.height = imgWidth;
        iv.setLayoutParams(params);
        ImgLoader.getInstance().displayImg(data.getSamllPhoto(), iv, R.drawable.image_placeholder);
    }
}
