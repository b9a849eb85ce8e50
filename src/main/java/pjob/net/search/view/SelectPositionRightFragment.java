/*
 * Lists the child post levels of the level picked on the left and lets the user tick them, keeping
 * the ticked set in step with the activity. The adapter is built once in initData over the
 * fragment's own two lists. Later updates therefore clear and refill those same lists in place and
 * then call notifyDataSetChanged. Changes the user makes in the adapter go to the activity with
 * flag 0, and the activity forwards them to the top fragment.
 */
package pjob.net.search.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.search.adapter.ChildAndGransonPostLevelAdapter;
import pjob.net.search.model.PostLevelBean;

public class SelectPositionRightFragment extends BaseFragment {

    @InjectView(R.id.search_select_position_right_listview)
    ListView mListView;

    private SelectePostActivity selectePostActivity;
    /**
     * Copied from the IS_CAN_SELECT_CHILD_POST_BUNDLE argument and passed to the adapter.
     */
    private boolean isSecondPostLevelCheck = false;
    private List<PostLevelBean> mPostLevelBeanList = new ArrayList<>();
    private ChildAndGransonPostLevelAdapter mChildAndGransonPostLevelAdapter;

    private List<PostLevelBean> mSelectedPostLevelDatas = new ArrayList<>();

    @Override
    protected void initListener() {

    }

    @Override
    protected View initView() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.fragment_search_right_content, null, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        selectePostActivity = (SelectePostActivity) mActivity;
        Bundle bundle = getArguments();
        // getArguments must be non-null here; the activity sets the bundle before it adds this
        // fragment.
        boolean isCanSelectChildPost = bundle.getBoolean(SelectePostActivity.IS_CAN_SELECT_CHILD_POST_BUNDLE, false);
        List<PostLevelBean> selectedPostLevelDatas = bundle.getParcelableArrayList(SelectePostActivity.SELECTED_POST_LEVEL_DATAS);
        isSecondPostLevelCheck = isCanSelectChildPost;
        if (selectedPostLevelDatas != null) {
            mSelectedPostLevelDatas.clear();
            mSelectedPostLevelDatas.addAll(selectedPostLevelDatas);
        }
        mChildAndGransonPostLevelAdapter = new ChildAndGransonPostLevelAdapter(mActivity, R.layout.fragment_search_right_item, mPostLevelBeanList, mSelectedPostLevelDatas, isSecondPostLevelCheck,
                new ChildAndGransonPostLevelAdapter.OnSelectedTagChangedListener() {
                    @Override
                    public void onSelectedTagChange(List<PostLevelBean> currentSelectedPostLevelBean) {
                        selectePostActivity.onSelectedTagChange(0, currentSelectedPostLevelBean);
                    }
                });
        mListView.setAdapter(mChildAndGransonPostLevelAdapter);
    }

    /**
     * Null or empty lists are ignored. If this is called before initData, the list still fills,
     * and the adapter built later sees it.
     */
    public void setDatasetAndNotifyDatasetChange(List<PostLevelBean> datas) {
        if (datas != null && datas.size() > 0) {
            mPostLevelBeanList.clear();
            mPostLevelBeanList.addAll(datas);
            inflateViewAndBindData();
        }
    }

    private void inflateViewAndBindData() {
        // The adapter is null until initData has run.
        if(mChildAndGransonPostLevelAdapter != null){
            mChildAndGransonPostLevelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the dataset setter, this accepts an empty list, which clears all selections; only
     * null is ignored.
     */
    public void setSelectedPostLevelDataAndNotify(List<PostLevelBean> selectedPostLevelDatas) {
        if (selectedPostLevelDatas != null) {
            mSelectedPostLevelDatas.clear();
            mSelectedPostLevelDatas.addAll(selectedPostLevelDatas);
            if (mChildAndGransonPostLevelAdapter != null) {
                mChildAndGransonPostLevelAdapter.notifyDataSetChanged();
            }
        }
    }
}
