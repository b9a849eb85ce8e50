/*
 * Shows style photos, each either an uploaded URL or a just-picked local path, and always ends
 * with an add cell. It reuses PicAdapter's cell layout, view holder and row height. Taps go
 * through its own OnImageSelectChangedListener: onTakePhoto, onPictureClick with the large photo
 * address, and onChange after a delete.
 */
package pjob.net.bbs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yongchun.library.model.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.utils.ImgLoader;

/**
 * 个人风采图片（已上传的网址或刚选的本地文件）：点图片预览，点右上角删除，末尾一格“添加图片”。
 */
public class PicAdapter2 extends RecyclerView.Adapter<PicAdapter.ViewHolder> {
    private Context mContext;
    private boolean enablePreview;
    private List<ResumeBean.DataBean.StylePhotoListBean> images;
    private OnImageSelectChangedListener imageSelectChangedListener;

    /**
     * Of the parameters, only context, enablePreview and images are stored; the list is used as
     * given, so deletes here also change the caller's list.
     */
    public PicAdapter2(Context context, int maxSelectNum, int mode, boolean showCamera, boolean enablePreview, List<ResumeBean.DataBean.StylePhotoListBean> images) {
        this.mContext = context;
        this.enablePreview = enablePreview;
        this.images = images;
    }

    public void setOnImageSelectChangedListener(OnImageSelectChangedListener imageSelectChangedListener) {
        this.imageSelectChangedListener = imageSelectChangedListener;
    }

    @Override
    public int getItemCount() {
        // The add cell is always present, even with no photos.
        return images.size() + 1;
    }

    @Override
    public PicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_select_pic, parent, false);
        // Uses the same height as PicAdapter, so both pickers lay out rows the same way.
        view.getLayoutParams().height = PicAdapter.getPicHeight(mContext);
        return new PicAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PicAdapter.ViewHolder holder, int position) {
        // The single extra position after the last photo is the add cell; it is the only view
        // kind, so getItemViewType is not overridden.
        if (position == images.size()) {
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
        final ResumeBean.DataBean.StylePhotoListBean image = images.get(position);
        holder.ivDelete.setVisibility(View.VISIBLE);
        // 刚选的图片把本地路径暂放在 photo 上
        String photo = image.getPhoto();
        // A value starting with "http" is loaded as is; anything else, null included, gets the
        // file scheme added.
        ImgLoader.getInstance().displayImg(photo != null && photo.startsWith("http") ? photo : "file://" + photo, holder.ivPic, R.drawable.image_placeholder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enablePreview && imageSelectChangedListener != null) {
                    // Preview gets getPhotoMax, not the photo value shown in the cell.
                    imageSelectChangedListener.onPictureClick(image.getPhotoMax(), holder.getAdapterPosition());
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this exact bean from the shared list, then redraws everything.
                images.remove(image);
                notifyDataSetChanged();
                if (imageSelectChangedListener != null) {
                    List<LocalMedia> medias = new ArrayList<LocalMedia>();
                    for (ResumeBean.DataBean.StylePhotoListBean bean : images) {
                        // The reported list is built from each remaining bean's getPhotoMax.
                        medias.add(new LocalMedia(bean.getPhotoMax()));
                    }
                    imageSelectChangedListener.onChange(medias);
                }
            }
        });
    }

    public interface OnImageSelectChangedListener {
        void onChange(List<LocalMedia> selectImages);

        void onTakePhoto();

        void onPictureClick(String media, int position);
    }
}
