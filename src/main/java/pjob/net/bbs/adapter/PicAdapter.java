/*
 * Shows the chosen local image paths in a RecyclerView, optionally followed by an "add" cell. Taps
 * are reported through OnImageSelectChangedListener: the add cell calls onTakePhoto, an image
 * calls onPictureClick, and the delete icon removes the path from the shared images list and
 * reports the remaining paths through onChange.
 */
package pjob.net.bbs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.utils.ImgLoader;

/**
 * 发布动态时已选的本地图片：点图片预览，点右上角删除；showLashOne 时末尾多一格“添加图片”。
 */
public class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;
    private Context mContext;
    private boolean enablePreview;
    private boolean showLashOne;
    private List<String> images;
    private OnImageSelectChangedListener imageSelectChangedListener;

    /**
     * Only context, showCamera (which becomes showLashOne), enablePreview and images are kept. The
     * list is used as given, so removals here also change the caller's list.
     */
    public PicAdapter(Context context, int maxSelectNum, int mode, boolean showCamera, boolean enablePreview, List<String> images) {
        this.mContext = context;
        this.showLashOne = showCamera;
        this.enablePreview = enablePreview;
        this.images = images;
    }

    /**
     * Changes the item count only after the next notify call.
     */
    public void setShowLashOne(boolean showLashOne) {
        this.showLashOne = showLashOne;
    }

    public void setOnImageSelectChangedListener(OnImageSelectChangedListener imageSelectChangedListener) {
        this.imageSelectChangedListener = imageSelectChangedListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last image is the add cell.
        return position < images.size() ? TYPE_PICTURE : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        // Example: 3 images with showLashOne set give 4 items, the fourth being the add cell.
        return images.size() + (showLashOne ? 1 : 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_select_pic, parent, false);
        // Every cell, add cell included, gets the same fixed row height from getPicHeight.
        view.getLayoutParams().height = getPicHeight(mContext);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPic.setImageResource(R.drawable.add_photo_selector);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageSelectChangedListener != null) {
                        imageSelectChangedListener.onTakePhoto();
                    }
                }
            });
            return;
        }
        final String path = images.get(position);
        holder.ivDelete.setVisibility(View.VISIBLE);
        // Paths are bare local file paths, so a file scheme is added before loading.
        ImgLoader.getInstance().displayImg("file://" + path, holder.ivPic, R.drawable.image_placeholder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enablePreview && imageSelectChangedListener != null) {
                    // The adapter position is read at click time, so it stays correct after
                    // earlier items have been removed.
                    imageSelectChangedListener.onPictureClick(path, holder.getAdapterPosition());
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by value: with duplicate paths only the first match goes.
                images.remove(path);
                notifyDataSetChanged();
                if (imageSelectChangedListener != null) {
                    // onChange receives the whole remaining selection, rebuilt as LocalMedia
                    // objects, not only the removed item.
                    List<LocalMedia> medias = new ArrayList<LocalMedia>();
                    for (String image : images) {
                        medias.add(new LocalMedia(image));
                    }
                    imageSelectChangedListener.onChange(medias);
                }
            }
        });
    }

    /**
     * 三列图片的行高，与发布页按行数算列表高度时用的一样
     */
    static int getPicHeight(Context context) {
        // A third of the width left after 18dp, minus a 3dp gap. On a 1080px screen at density 3:
        // (1080 - 54) / 3 - 9 = 333px.
        return (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 18)) / 3 - ScreenUtils.dip2px(context, 3);
    }

    public interface OnImageSelectChangedListener {
        void onChange(List<LocalMedia> selectImages);

        void onTakePhoto();

        void onPictureClick(String media, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        ImageView ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }
}
