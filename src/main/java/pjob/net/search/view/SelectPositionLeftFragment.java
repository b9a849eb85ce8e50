/*
 * Shows the top post levels as a column of tappable text rows and tells the hosting
 * SelectePostActivity which level is chosen. The activity passes the levels in through
 * setDatasetAndNotifyDatasetChange, which rebuilds the rows and auto-clicks the first one. Each
 * click marks one row selected and passes that level's child list to onFirstPostLevelClick, which
 * fills the right-hand fragment.
 */
package pjob.net.search.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.search.model.PostLevelBean;

public class SelectPositionLeftFragment extends BaseFragment implements View.OnClickListener {
    @InjectView(R.id.search_select_position_left_listview)
    LinearLayout mListView;

    private SelectePostActivity selectePostActivity;
    private List<PostLevelBean> mPostLevelBeanList = new ArrayList<>();

    @Override
    protected void initListener() {
    }

    /**
     * Null or empty input is ignored, and the current rows stay in place.
     */
    public void setDatasetAndNotifyDatasetChange(List<PostLevelBean> datas) {
        if (datas != null && datas.size() > 0) {
            mPostLevelBeanList.clear();
            mPostLevelBeanList.addAll(datas);
            inflateViewAndBindData();
        }
    }

    private void inflateViewAndBindData() {
        // Drops the rows from an earlier call so that a reload does not append duplicates.
        mListView.removeAllViews();
        for (int i = 0; i < mPostLevelBeanList.size(); i++) {
            TextView view = (TextView) inflateView();
            String text = mPostLevelBeanList.get(i).sortName;
            view.setText(text);
            mListView.addView(view);
            // The listener and the tag must both be set before performClick below, because onClick
            // reads the tag as the row's index.
            view.setOnClickListener(this);
            view.setTag(i);
            if (i == 0) {
                view.performClick();
            }
        }
    }

    private View inflateView() {
        TextView view = (TextView) View.inflate(mActivity, R.layout.fragment_search_item, null);
        return view;
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_search_left_content, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // The cast assumes the fragment is hosted only by SelectePostActivity.
        selectePostActivity = (SelectePostActivity) mActivity;
    }

    private void clear() {
        int childCount = mListView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mListView.getChildAt(i);
            if (view != null) {
                view.setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        clear();
        v.setSelected(true);

        // Example: tapping the third row gives tag 2, so the children of mPostLevelBeanList.get(2)
        // are sent.
        int clickPostition = (int) v.getTag();
        List<PostLevelBean> postLevelBeanList = mPostLevelBeanList.get(clickPostition).child;
        selectePostActivity.onFirstPostLevelClick(postLevelBeanList);
    }
}
