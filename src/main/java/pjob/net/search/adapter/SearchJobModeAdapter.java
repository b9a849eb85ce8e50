/*
 * Renders a list of search-mode labels through CommonAdapter and reports taps by list position to
 * an OnSearchModeClickListener, if one was given.
 */
package pjob.net.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.UIUtils;
import pjob.net.utils.ViewHolder;

public class SearchJobModeAdapter extends CommonAdapter<String> {

    private OnSearchModeClickListener onSearchModeClickListener;

    public SearchJobModeAdapter(Context context, int layoutId, List<String> datas,
                                OnSearchModeClickListener onSearchModeClickListener) {
        super(context, layoutId, datas);
        this.onSearchModeClickListener = onSearchModeClickListener;
    }

    @Override
    public void convert(ViewHolder viewHolder, String data) {
        final TextView view = (TextView) viewHolder.getView(R.id.search_job_mode_tv_text);

        // Hides the divider only under the last item; it is set both ways because views are
        // reused.
        if (viewHolder.getPosition() == mDatas.size() - 1) {
            viewHolder.getView(R.id.search_job_mode_view_divider).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.search_job_mode_view_divider).setVisibility(View.VISIBLE);
        }

        // The first item gets 18dp of top padding instead of 10dp.
        if (viewHolder.getPosition() == 0) {
            view.setPadding(UIUtils.dip2Px(10), UIUtils.dip2Px(18), UIUtils.dip2Px(10), UIUtils.dip2Px(10));
        } else {
            view.setPadding(UIUtils.dip2Px(10), UIUtils.dip2Px(10), UIUtils.dip2Px(10), UIUtils.dip2Px(10));

        }
        view.setText(data);
        // The click handler reads this tag at click time, so a reused view reports the position it
        // was last bound to.
        view.setTag(viewHolder.getPosition());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSearchModeClickListener != null) {
                    onSearchModeClickListener.click((Integer) view.getTag());
                }
            }
        });
    }


    /**
     * Receives the zero-based index of the tapped label in the adapter's data.
     */
    public interface OnSearchModeClickListener {
        void click(int position);
    }
}
