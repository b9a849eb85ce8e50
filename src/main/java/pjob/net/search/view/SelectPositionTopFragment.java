/*
 * Shows the chosen post levels as removable tags with an n/3 counter, and holds the list that the
 * activity returns as the final result. The list starts from the SELECTED_POST_LEVEL_DATAS
 * argument and shrinks when a tag is tapped. It is refilled in place when the right fragment
 * reports new selections through the activity. Each change refreshes the counter and the tag
 * layout, and hides the container when the list is empty.
 */
package pjob.net.search.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.search.adapter.SelectedTagAdapter;
import pjob.net.search.model.PostLevelBean;
import pjob.net.utils.UIUtils;

public class SelectPositionTopFragment extends BaseFragment implements TagFlowLayout.OnTagClickListener {
    @InjectView(R.id.search_select_position_tv_count)
    TextView mTvCount;
    @InjectView(R.id.search_select_top_tag)
    TagFlowLayout mTagFlowLayout;

    private List<PostLevelBean> mSelectedPostLevelDatas = new ArrayList<>();
    private SelectedTagAdapter mAdapter;

    @Override
    protected void initListener() {
        mTagFlowLayout.setOnTagClickListener(this);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_search_top_result, null);
        ButterKnife.inject(this, view);
        // This runs before initData fills the list, so the counter first reads 0/3.
        updateSelectCount();
        return view;
    }

    @Override
    protected void initData() {
        List<PostLevelBean> selectedPostLevelDatas = getArguments().getParcelableArrayList(SelectePostActivity.SELECTED_POST_LEVEL_DATAS);
        if (selectedPostLevelDatas != null) {
            mSelectedPostLevelDatas.clear();
            mSelectedPostLevelDatas.addAll(selectedPostLevelDatas);
            updateSelectCount();
        }
        mAdapter = new SelectedTagAdapter(mActivity, mSelectedPostLevelDatas, mTagFlowLayout, mTvCount);
        mTagFlowLayout.setAdapter(mAdapter);
        checkContainerSize();
    }

    private void checkContainerSize() {
        // Only the empty case is handled here: the activity hides the top container.
        if (mSelectedPostLevelDatas.size() == 0) {
            ((SelectePostActivity) mActivity).setTopFragmentHight(0);
        }
    }

    private void updateSelectCount() {
        String selectCount = mSelectedPostLevelDatas.size() + "/3";
        mTvCount.setText(getFormatStr(selectCount));
    }

    private SpannableString getFormatStr(String needFormatStr) {
        SpannableString spannableString = new SpannableString(needFormatStr);
        // Colours only the first character, so in 2/3 only the 2 is shown in new_topic_color.
        spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.new_topic_color)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // position indexes mSelectedPostLevelDatas directly, so it must match the adapter's tag
        // order. Flag 1 then makes the activity push the shortened list to the right fragment.
        mSelectedPostLevelDatas.remove(position);
        updateSelectCount();
        checkContainerSize();
        mAdapter.notifyDataChanged();
        ((SelectePostActivity) mActivity).onSelectedTagChange(1, mSelectedPostLevelDatas);
        return true;
    }

    public List<PostLevelBean> getSelectPostResult() {
        // Returns the field's own list, not a copy, so later edits show through to the caller.
        return mSelectedPostLevelDatas;
    }

    public void setSelectedPostLevelDatas(List<PostLevelBean> selectedPostLevelDatas) {
        // Swaps the list reference itself and refreshes no view.
        mSelectedPostLevelDatas = selectedPostLevelDatas;
    }

    public void setSelectedPostLevelDataAndNotify(List<PostLevelBean> selectedPostLevelDatas) {
        if (selectedPostLevelDatas != null) {
            mSelectedPostLevelDatas.clear();
            mSelectedPostLevelDatas.addAll(selectedPostLevelDatas);
            // mAdapter is dereferenced without a check, so this needs initData to have run first.
            mAdapter.notifyDataChanged();
            updateSelectCount();
            checkContainerSize();
        }
    }

}
