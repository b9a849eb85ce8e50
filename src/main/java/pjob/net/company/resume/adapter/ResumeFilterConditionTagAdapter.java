/*
 * Supplies the tag views for resume filter conditions in a FlowLayout. Each condition's value
 * becomes a centred TextView, and its isSelected flag picks the stroke background and text colour.
 * The styling is the same as the pop tags, but the padding is smaller.
 */
package pjob.net.company.resume.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import pjob.net.R;
import pjob.net.company.resume.model.CommonResumeFilterBean;
import pjob.net.utils.UIUtils;

public class ResumeFilterConditionTagAdapter extends TagAdapter<CommonResumeFilterBean> {
    public ResumeFilterConditionTagAdapter(List<CommonResumeFilterBean> datas) {
        super(datas);
    }
    @Override
    public View getView(FlowLayout parent, int position, CommonResumeFilterBean conditionBean) {
        // A new TextView is created on every call, and its state comes entirely from
        // conditionBean.
        TextView textView = new TextView(parent.getContext());
        textView.setText(conditionBean.value);


        // Each padding value goes through dip2Px twice before it is applied.
        int verticalPadding = UIUtils.dip2Px(UIUtils.dip2Px(2));
        int horizontalPadding = UIUtils.dip2Px(UIUtils.dip2Px(7));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // When isSelected is true, the tag uses the select stroke with white text. Otherwise it
        // uses the normal stroke with new_topic_color text.
        if (conditionBean.isSelected) {
            textView.setBackgroundResource(R.drawable.shape_search_stroke_select);
            textView.setTextColor(UIUtils.getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.shape_search_stroke);
            textView.setTextColor(UIUtils.getColor(R.color.new_topic_color));
        }
        return textView;
    }
}
