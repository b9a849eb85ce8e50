/*
 * Runs the post-level picker: it loads the level tree from the server, then coordinates three
 * fragments, left for top levels, right for their children and top for the chosen tags. Level data
 * flows from left to right through onFirstPostLevelClick, while selection changes pass between
 * right and top through onSelectedTagChange. The confirm button posts the top fragment's list on
 * EventBus and closes the activity. All three fragments start hidden; the left one appears once
 * data arrives, and the other two after its first row is selected.
 */
package pjob.net.search.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.base.ToolBarActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.search.dao.SelectePostDao;
import pjob.net.search.event.SelectPostLevelResultEvent;
import pjob.net.search.model.PostLevelBean;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

public class SelectePostActivity extends ToolBarActivity {
    public static final int SELECT_POST_RESULT_CODE = 0x00010010;

    public static final String IS_CAN_SELECT_CHILD_POST_BUNDLE = "can_select_child_post_bundle";
    public static final String SELECT_POST_RESULT_BUNDLE = "select_post_result_bundle";
    public static final String SELECTED_POST_LEVEL_DATAS = "selected_post_level_datas";
    public static final String POST_SELECT_ACTIVITY_NAME = "post_select_activity_name";

    public static final String SELECT_POST_RESULT = "select_post_result";
    public static final String IS_CAN_SELECT_CHILD_POST = "can_select_child_post";
    public static final String WAY = "personal";

    private FragmentManager mFragmentManager;
    private SelectPositionTopFragment topFragment;
    private SelectPositionLeftFragment leftFragment;
    private SelectPositionRightFragment rightFragment;

    @InjectView(R.id.search_select_position_fl_result)
    LinearLayout mTopRootView;
    private List<PostLevelBean> mData;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_layout_select_position);
        ButterKnife.inject(this);
        setContentTitleViewText(getString(R.string.activity_title_select_position));
        setmTvRight1ViewText(UIUtils.getString(R.string.toolbar_right_button_text1));
        String way = getIntent().getStringExtra(WAY);
        // Any non-empty WAY extra calls isEnterprise(true); its value is not read any further.
        if (!TextUtils.isEmpty(way)) {
            isEnterprise(true);
        }
        // The fragments must exist before the arguments below can be attached to them.
        createFragments();
        Intent intent = getIntent();
        if (intent != null) {
            ArrayList<PostLevelBean> selectedPostLevelDatas = intent
                    .getParcelableArrayListExtra(SELECTED_POST_LEVEL_DATAS);
            Bundle bundle = new Bundle();
            // The intent uses IS_CAN_SELECT_CHILD_POST as its key, while the fragments read the
            // value under IS_CAN_SELECT_CHILD_POST_BUNDLE.
            bundle.putBoolean(IS_CAN_SELECT_CHILD_POST_BUNDLE, intent.getBooleanExtra(
                    IS_CAN_SELECT_CHILD_POST, false));
            bundle.putParcelableArrayList(SELECTED_POST_LEVEL_DATAS, selectedPostLevelDatas);
            // Arguments can only be set before a fragment is attached, so fragments reused after
            // recreation keep the bundle they already had. The top and right fragments share this
            // one bundle.
            if (!rightFragment.isAdded())
                rightFragment.setArguments(bundle);
            if (!topFragment.isAdded())
                topFragment.setArguments(bundle);
            String postSelectActivtiyName = getIntent().getStringExtra(
                    POST_SELECT_ACTIVITY_NAME);
            // Replaces the title set above when the caller supplies a name.
            if (TextUtils.isEmpty(postSelectActivtiyName)) {
                setContentTitleViewText(getString(R.string.activity_title_select_position));
            } else {
                setContentTitleViewText(postSelectActivtiyName);
            }
        }
    }

    private void createFragments() {
        this.mFragmentManager = getSupportFragmentManager();
        FragmentTransaction ts = this.mFragmentManager.beginTransaction();
        // Looks up fragments by container id so that ones restored by the FragmentManager are
        // reused instead of being added twice.
        topFragment = (SelectPositionTopFragment) this.mFragmentManager
                .findFragmentById(R.id.search_select_position_fl_result);
        if (topFragment == null)
            topFragment = new SelectPositionTopFragment();
        leftFragment = (SelectPositionLeftFragment) this.mFragmentManager
                .findFragmentById(R.id.search_select_position_fl_content_left);
        if (leftFragment == null)
            leftFragment = new SelectPositionLeftFragment();
        rightFragment = (SelectPositionRightFragment) this.mFragmentManager
                .findFragmentById(R.id.search_select_position_fl_content_right);
        if (rightFragment == null)
            rightFragment = new SelectPositionRightFragment();
        if (!leftFragment.isAdded())
            ts.add(R.id.search_select_position_fl_content_left, leftFragment);
        if (!rightFragment.isAdded())
            ts.add(R.id.search_select_position_fl_content_right, rightFragment);
        if (!topFragment.isAdded())
            ts.add(R.id.search_select_position_fl_result, topFragment);
        // All three start hidden; showFragments reveals them as data arrives.
        ts.hide(leftFragment).hide(rightFragment).hide(topFragment);
        ts.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        // Without a network nothing is requested, and the fragments stay hidden.
        if (Util.checkNet(mContext)) {
            showAlertDialog();
            requestData();
        }
    }

    private void requestData() {
        SelectePostDao.getPost(0, "http://app.company.example/get/level/dicjob", new HashMap<>(), new BaseCallBack() {

            @Override
            public void success(Object data) {
                dismissDialog();
                // The callback can pass an Exception as data on success. That case and any
                // response code other than the string "200" both show the server-failure toast.
                if (data instanceof Exception) {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                } else {
                    Response<List<PostLevelBean>> response = (Response<List<PostLevelBean>>) data;
                    if (!"200".equals(response.getCode())) {
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    } else {
                        mData = response.getData();
                        freshViewAndBindData();
                    }
                }
            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                dismissDialog();
            }
        });
    }

    private void freshViewAndBindData() {
        // A null or empty tree leaves every fragment hidden.
        if (mData != null && mData.size() > 0) {
            showFragments(leftFragment);
            // The left fragment auto-clicks its first row, which calls onFirstPostLevelClick and
            // so shows all three fragments.
            leftFragment.setDatasetAndNotifyDatasetChange(mData);
        }
    }

    public void showFragments(BaseFragment... args) {
        // Skips the transaction when the activity is finishing or destroyed, because the network
        // callback may arrive late.
        if (mFragmentManager != null && !this.isDestroyed() && !this.isFinishing()) {
            FragmentTransaction ts = this.mFragmentManager.beginTransaction();
            // Hides all three first, so only the fragments passed in end up visible; for example,
            // showFragments(leftFragment) hides the right and top fragments.
            ts.hide(topFragment).hide(leftFragment).hide(rightFragment);
            for (BaseFragment fragment : args) {
                ts.show(fragment);
            }
            ts.commitAllowingStateLoss();
        }
    }

    /**
     * Shows the right and top fragments beside the left one and fills the right fragment with the
     * chosen level's children.
     */
    public void onFirstPostLevelClick(List<PostLevelBean> postLevelBeanList) {
        showFragments(leftFragment, rightFragment, topFragment);
        rightFragment.setDatasetAndNotifyDatasetChange(postLevelBeanList);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setTopFragmentHight(int height) {
        ViewGroup.LayoutParams params = mTopRootView.getLayoutParams();
        // A height of 0 means GONE rather than a zero-height layout; any other value sets
        // params.height and makes the container visible.
        if(height == 0) {
            mTopRootView.setVisibility(View.GONE);
        }else {
            params.height = height;
            mTopRootView.setVisibility(View.VISIBLE);
            mTopRootView.setLayoutParams(params);
        }
    }

    @OnClick({R.id.common_toolbarright_btn1})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.common_toolbarright_btn1:
                // The cast relies on the top fragment's list being an ArrayList, as the list it
                // creates is; that list itself, not a copy, goes into the event.
                ArrayList<PostLevelBean> selectDatas = (ArrayList<PostLevelBean>) topFragment
                        .getSelectPostResult();
                EventBus.getDefault().post(new SelectPostLevelResultEvent(selectDatas));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Flag 0 comes from the right fragment's adapter and updates the top fragment. Flag 1 comes
     * from a tag removal in the top fragment and updates the right one. Any other value does
     * nothing.
     */
    public void onSelectedTagChange(int flag, List<PostLevelBean> selectedPostLevelDatas) {
        if (flag == 0)//右边的标签树发生改变
        {
            topFragment.setSelectedPostLevelDataAndNotify(selectedPostLevelDatas);
        } else if (flag == 1)//上面的标签树
        {
            rightFragment.setSelectedPostLevelDataAndNotify(selectedPostLevelDatas);
        }
    }
}
