/*
 * Shows the avatars of users who praised a post in a tag flow layout, filled from the sticky
 * post-detail event, with a placeholder text when there are none. mDatas exists from construction,
 * and initView binds the indicator layout. initData builds the adapter before registering, since
 * registering delivers any pending sticky event straight to onBBSDatilsLoadFinish, which needs the
 * adapter. Unlike the favorites screen, the empty branch decides visibility from the post's praise
 * count.
 */
package pjob.net.bbs.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.base.PrintApplication;
import pjob.net.bbs.event.OnBBSDatilsLoadFinishEvent;
import pjob.net.bbs.model.BBSBeanDetail;
import pjob.net.bbs.model.PraisesBean;
import pjob.net.utils.ImgLoader;
import pjob.net.view.CircleImageView;

/**
 * 描述：点赞fragment
 */
public class IndicatorPraiseFragment extends BaseFragment {


    public static final String INTENT_INT_POSITION = "intent_int_position";
    @InjectView(R.id.bbs_details_collect_tag_layout)
    TagFlowLayout mTagFlowLayout;
    @InjectView(R.id.collect_no_data)
    TextView mPraiseNoData;
    @InjectView(R.id.iv_left)
    ImageView ivIcon;

    private int position;
    /**
     * Created with the fragment so it exists before initData hands it to the adapter; afterwards
     * it is only cleared and refilled.
     */
    private List<PraisesBean> mDatas = new ArrayList<>();
    private MyTagAdapter mTagAdapter;

    @Subscribe(sticky = true)
    public void onBBSDatilsLoadFinish(OnBBSDatilsLoadFinishEvent event) {
        BBSBeanDetail bbsBean = event.getBbsBeanDetail();

        if (null == bbsBean || null == bbsBean.getData() || null == bbsBean.getData().getPraises()) {
            // 详情为空时按无点赞处理
            int praiseCount = (null != bbsBean && null != bbsBean.getData()) ? bbsBean.getData().getPraiseCount() : 0;
            mDatas.clear();
            // Example: with the praises missing but a praiseCount of 4, the icon and tag layout
            // stay visible with no avatars; with a praiseCount of 0, or no data at all, only the
            // placeholder shows.
            ivIcon.setVisibility(praiseCount > 0 ? View.VISIBLE : View.GONE);
            mTagFlowLayout.setVisibility(praiseCount > 0 ? View.VISIBLE : View.GONE);
            mPraiseNoData.setVisibility(praiseCount > 0 ? View.GONE : View.VISIBLE);
            mTagAdapter.notifyDataChanged();

        } else {
            // When a praises list is present, the tags are shown even if that list is empty.
            mTagFlowLayout.setVisibility(View.VISIBLE);
            mPraiseNoData.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);

            if (null != mDatas && null != bbsBean.getData()) {
                mDatas.clear();
                mDatas.addAll(bbsBean.getData().getPraises());
                mTagAdapter.notifyDataChanged();
            }
        }

        EventBus.getDefault().removeStickyEvent(this);
    }

    @Override
    protected View initView() {


        View view = View.inflate(mActivity, R.layout.layout_indicator_collect_detail, null);
        ButterKnife.inject(this, view);
        // Same layout as the favorites screen; the praise icon and placeholder text set here tell
        // the two apart.
        ivIcon.setImageResource(R.drawable.icon_praise);
        mPraiseNoData.setText("快来点赞吧...");
        return view;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mTagAdapter = new MyTagAdapter(mDatas);
        mTagFlowLayout.setAdapter(mTagAdapter);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().removeStickyEvent(this);
        // 取消注册EventBus
        EventBus.getDefault().unregister(this);
    }

    class MyTagAdapter extends TagAdapter<PraisesBean> {

        public MyTagAdapter(List<PraisesBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, PraisesBean praisesBean) {

            // Each praise becomes a newly inflated circle image whose head image is loaded through
            // ImgLoader, with the app's default drawable id passed along.
            View contentView = View.inflate(parent.getContext(), R.layout.item_circle_imageview, null);
            CircleImageView ivHead = (CircleImageView) contentView.findViewById(R.id.civ_head);

            ImgLoader.getInstance().displayImg(praisesBean.getHeadImage(), ivHead, PrintApplication.getInstance().getDefaultDrawableId());

            return contentView;
        }
    }
}
