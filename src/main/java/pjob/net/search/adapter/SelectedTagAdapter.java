/*
 * Supplies tag views of selected PostLevelBean entries to a TagFlowLayout and estimates the
 * layout's height for the hosting SelectePostActivity through setTopFragmentHight. The flow
 * matches the city tag adapter: position 0 resets the recorded widths and the height, each call
 * measures its tag, and the last position simulates line wrapping. Here the available width
 * subtracts margins and the label width but no padding, and views carry no tag object. The context
 * must be a SelectePostActivity.
 */
package pjob.net.search.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.search.model.PostLevelBean;
import pjob.net.search.view.SelectePostActivity;
import pjob.net.utils.UIUtils;

public class SelectedTagAdapter extends TagAdapter<PostLevelBean> {

    private Activity mContext;
    private TagFlowLayout tagFlowLayout;
    private TextView tagSelecteCount;
    private ArrayList<Integer> itemLengths = new ArrayList<>();

    public SelectedTagAdapter(Activity context, List<PostLevelBean> datas, TagFlowLayout tagFlowLayout, TextView tagSelecteCount) {
        super(datas);
        this.tagFlowLayout = tagFlowLayout;
        this.mContext = context;
        this.tagSelecteCount = tagSelecteCount;

    }

    @Override
    public View getView(FlowLayout parent, final int position, PostLevelBean postLevelBean) {
        // Starting a new pass clears widths from the previous data set and zeroes the height until
        // the last tag recomputes it.
        if(position == 0){
            ((SelectePostActivity) mContext).setTopFragmentHight(0);
            itemLengths.clear();
        }

        View view = View.inflate(mContext,R.layout.search_select_position_tv_result,null);
        TextView sortNameView = (TextView) view.findViewById(R.id.search_select_position_tv_result);

        ImageView deleteView = (ImageView) view.findViewById(R.id.search_select_position_iv_delete);
        sortNameView.setText(postLevelBean.sortName);

        // An UNSPECIFIED measure gives the tag's natural width for its text, which feeds the wrap
        // estimate.
        view.measure(0,0);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();

        itemLengths.add(width);
        // Once all widths are known, the last tag's height is used for every line.
        if(position == getCount() - 1){
            calculateItemWidthAndHeightToContainerHeight(height,itemLengths);
        }
        return view;
    }

    /**
     * Tags are packed with a 10dp gap per tag, and a tag that overflows starts a new line. The
     * height is lines times itemHeight, plus the vertical frame, plus 10dp per line (5dp above and
     * below).
     */
    private void calculateItemWidthAndHeightToContainerHeight(int itemHeight, ArrayList<Integer> itemLengths) {

        int tLength = 0;
        int lineNum = 1;
        int recodeCurrentCount = 1;
        for (int i = 0;i< itemLengths.size();i++){
            tLength += itemLengths.get(i);
            if(tLength + UIUtils.dip2Px(10) * (recodeCurrentCount ) > getTagFlowLayloytWidth()){
                lineNum += 1;
                recodeCurrentCount = 1;
                tLength = itemLengths.get(i);
            }else{
                recodeCurrentCount += 1;
            }
        }

        ((SelectePostActivity) mContext).setTopFragmentHight(itemHeight * lineNum + getTagFlowLayoutHeight() + UIUtils.dip2Px(5) * lineNum * 2);
    }

    /**
     * Screen width minus the flow layout's horizontal margins and the count label's width and
     * margins. For example, 1080 - (16+16) - (180+8+8) = 852.
     */
    private int getTagFlowLayloytWidth() {
        int extraWidth = 0;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tagFlowLayout.getLayoutParams();
        int margin = layoutParams.leftMargin + layoutParams.rightMargin;
        extraWidth += margin;

        ViewGroup.MarginLayoutParams layoutTopParams = (ViewGroup.MarginLayoutParams) tagSelecteCount.getLayoutParams();
        extraWidth += layoutTopParams.width;
        extraWidth += layoutTopParams.rightMargin + layoutTopParams.leftMargin;

        return UIUtils.getScreenWidth() - extraWidth;
    }


    /**
     * Vertical margins and padding of the flow layout, added once to the line heights.
     */
    private int getTagFlowLayoutHeight() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tagFlowLayout.getLayoutParams();
        int margin = layoutParams.topMargin + layoutParams.bottomMargin;
        int padding = tagFlowLayout.getPaddingTop() + tagFlowLayout.getPaddingBottom();
        return margin + padding;
    }
}
