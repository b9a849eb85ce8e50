package pjob.net.bbs.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BBsAdapter$ViewHolder {
    public TextView nameTv;
    public TextView timeTv;
    public TextView countTv;
    public TextView contentTv;
    public GridView pos_content_img;
    ImageView pos_praise_img;
    ImageView post_reply_img;

    public TextView praiseTv;
    public TextView post_reply;
    public TextView parise_txt;
    public ImageView headImg;
    public ImageView iconEssenImg;
    public ImageView iconHotImg;
    public ImageView iconNewImg;
    public ImageView iconPicImg;
    public ImageView iconRecomImg;

    LinearLayout post_reply_view;
    LinearLayout praise_view;
    LinearLayout share_view;
    LinearLayout reply_list;
    View reply_view;
    final BBsAdapter adapter;

    public BBsAdapter$ViewHolder(pjob.net.bbs.adapter.BBsAdapter adapter) {
        this.adapter = adapter;
    }
}
