/*
 * Supplies one tag view per selected city to a TagFlowLayout and, along the way, estimates how
 * tall that layout must be so the hosting CityListActivity can size its container. Each getView
 * call measures its tag and records the width in itemLengths. Position 0 clears that list and
 * zeroes the container height. The last position runs a line-wrap simulation over all recorded
 * widths, which assumes the views are requested in order from 0 to getCount()-1. The context must
 * be a CityListActivity, since it is cast to one.
 */
package pjob.net.search.adapter;

import android.content.Context;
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
import pjob.net.db.greendao.City;
import pjob.net.search.view.CityListActivity;
import pjob.net.utils.UIUtils;

public class CityListSelectedTagAdapter extends TagAdapter<City> {

    private Context mContext;
    private TagFlowLayout tagFlowLayout;
    private TextView tagSelecteCount;
    /**
     * Measured width of each tag in the current pass; the index matches the adapter position.
     */
    private ArrayList<Integer> itemLengths = new ArrayList<>();
    private int totalWidth;

    public CityListSelectedTagAdapter(Context context, List<City> datas, TagFlowLayout tagFlowLayout, TextView tagSelecteCount) {
        super(datas);
        this.tagFlowLayout = tagFlowLayout;
        this.mContext = context;
        this.tagSelecteCount = tagSelecteCount;

    }

    @Override
    public View getView(FlowLayout parent, int position, City city) {

        // Position 0 starts a new pass, so widths from an earlier data set are dropped here and
        // are not counted again; the height stays 0 until the last tag recomputes it.
        if (position == 0) {
            totalWidth = 0;
            ((CityListActivity) mContext).setSelectedTagContainerHight(0);
            itemLengths.clear();
        }
        View view = View.inflate(mContext, R.layout.search_select_position_tv_result, null);
        TextView sortNameView = (TextView) view.findViewById(R.id.search_select_position_tv_result);

        ImageView deleteView = (ImageView) view.findViewById(R.id.search_select_position_iv_delete);
        sortNameView.setText(city.getCityName());

        // Both specs of 0 mean UNSPECIFIED, so the tag reports its natural size for its text,
        // independent of the parent.
        view.measure(0, 0);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        totalWidth += width;

        itemLengths.add(width);
        // Only at the last position are all widths known; this tag's height stands in for the
        // height of every line.
        if (position == getCount() - 1) {
            calculateItemWidthAndHeightToContainerHeight(height, itemLengths);
        }
        view.setTag(city);
        return view;
    }

    /**
     * Space left for tags: screen width minus the flow layout's horizontal margins and padding,
     * and minus the count label's width, margins and padding. For example, screen 1080, flow
     * margins 20+20, no padding, label width 200 with margins 10+10 gives 820.
     */
    private int getTagFlowLayloytWidth() {
        int extraWidth = 0;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tagFlowLayout.getLayoutParams();
        int margin = layoutParams.leftMargin + layoutParams.rightMargin;
        int padding = tagFlowLayout.getPaddingLeft() + tagFlowLayout.getPaddingRight();
        extraWidth += margin + padding;

        ViewGroup.MarginLayoutParams layoutTopParams = (ViewGroup.MarginLayoutParams) tagSelecteCount.getLayoutParams();
        extraWidth += layoutTopParams.width;
        extraWidth += layoutTopParams.rightMargin + layoutTopParams.leftMargin;
        extraWidth += tagSelecteCount.getPaddingLeft() + tagSelecteCount.getPaddingRight();

        return UIUtils.getScreenWidth() - extraWidth;
    }

    /**
     * Vertical margins plus padding of the flow layout, i.e. the part of its height not taken by
     * tag lines.
     */
    private int getTagFlowLayoutHeight() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tagFlowLayout.getLayoutParams();
        int margin = layoutParams.topMargin + layoutParams.bottomMargin;
        int padding = tagFlowLayout.getPaddingTop() + tagFlowLayout.getPaddingBottom();
        return margin + padding;
    }

    private void calculateItemWidthAndHeightToContainerHeight(int itemHeight, ArrayList<Integer> itemLengths) {

        int tLength = 0;
        int lineNum = 1;
        int recodeCurrentCount = 1;

        for (int i = 0; i < itemLengths.size(); i++) {
            tLength += itemLengths.get(i);
            if (tLength + UIUtils.dip2Px(10) * (recodeCurrentCount) > getTagFlowLayloytWidth()) {
                lineNum += 1;
                recodeCurrentCount = 1;
                tLength = itemLengths.get(i);
            } else {
                recodeCurrentCount += 1;
            }
        }

        ((CityListActivity) mContext).setSelectedTagContainerHight(itemHeight * lineNum + getTagFlowLayoutHeight() + UIUtils.dip2Px(5) * lineNum * 2);
    }

}
