package pjob.net.bbs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the child views of one reply row so a recycled row can be bound without calling
 * findViewById again.
 */
public class ZhiyouBlockQuestionDetail$QuestionDetailAdapter$ViewHolder {
    public LinearLayout commentLay;
    public TextView floorTv;
    public ImageView headImg;
    public ImageView levelImg;
    /**
     * A reference to the adapter that created the holder; no code here reads it.
     */
    final ZhiyouBlockQuestionDetail$QuestionDetailAdapter outer;
    public View line1;
    public LinearLayout photoLay1;
    public TextView nameTv;
    public TextView replyTv;
    public TextView seeMoreTv;
    public TextView timeTv;
    public TextView txtTv;

    public ZhiyouBlockQuestionDetail$QuestionDetailAdapter$ViewHolder(ZhiyouBlockQuestionDetail$QuestionDetailAdapter adapter) {
        this.outer = adapter;
    }
}
