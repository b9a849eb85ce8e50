/*
 * Builds the tag views for a FlowLayout of PopData items. Each tag is a centred TextView showing
 * the item's title. The item's selected flag picks between two stroke backgrounds and two text
 * colours, so calling notifyDataChanged after a selection change redraws the tags.
 */
package pjob.net.company.resume.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import pjob.net.R;
import pjob.net.company.resume.model.PopData;
import pjob.net.utils.UIUtils;

public class PopAdapter extends TagAdapter<PopData> {

    public PopAdapter(List<PopData> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, PopData popData) {
        TextView textView = new TextView(parent.getContext());
        textView.setText(popData.getTitle());

        // Padding of 10 dp vertically and 20 dp horizontally is converted to pixels with dip2Px.
        int verticalPadding = UIUtils.dip2Px(10);
        int horizontalPadding = UIUtils.dip2Px(20);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // Selected items get the filled select stroke with white text. All others get the plain
        // stroke with new_topic_color text.
        if (popData.isSelect()) {
            textView.setBackgroundResource(R.drawable.shape_search_stroke_select);
            textView.setTextColor(UIUtils.getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.shape_search_stroke);
            textView.setTextColor(UIUtils.getColor(R.color.new_topic_color));
        }
        return textView;
    }
}
