/*
 * Shows the avatars of users who favorited a post as circle images in a tag flow layout, or a
 * placeholder text when there are none. initView inflates and binds the indicator layout. initData
 * creates the list and adapter and only then registers for EventBus, because registering delivers
 * the latest sticky detail event at once and its handler needs both. onBBSDatilsLoadFinish
 * replaces the list contents from that event and switches which views are visible.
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
import pjob.net.bbs.model.FavoritesBean;
import pjob.net.utils.ImgLoader;
import pjob.net.view.CircleImageView;

/**
 * 描述：收藏fragment
 */
public class IndicatorCollectFragment extends BaseFragment {

    public static final String INTENT_INT_POSITION = "intent_int_position";
    @InjectView(R.id.bbs_details_collect_tag_layout)
    TagFlowLayout mTagFlowLayout;
    @InjectView(R.id.collect_no_data)
    TextView mTvCollectNoData;
    @InjectView(R.id.iv_left)
    ImageView ivIcon;


    private int position;
    private List<FavoritesBean> mDatas;
    private MyTagAdapter mTagAdapter;

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.layout_indicator_collect_detail, null);
        ButterKnife.inject(this, view);
        // The layout is shared with the praise fragment, so the icon and placeholder text that
        // make this a favorites view are set here.
        ivIcon.setImageResource(R.drawable.icon_collect2);
        mTvCollectNoData.setText("快来收藏吧...");
        return view;
    }

    @Override
    protected void initListener() {

    }

    @Subscribe(sticky = true)
    public void onBBSDatilsLoadFinish(OnBBSDatilsLoadFinishEvent event) {
        // A missing detail, data or favorites list clears the rows and shows only the placeholder;
        // the adapter is notified so no stale avatars remain.
        if(null == event.getBbsBeanDetail() || null == event.getBbsBeanDetail().getData() || null == event.getBbsBeanDetail().getData().getFavorites()) {
            mDatas.clear();
            ivIcon.setVisibility(View.GONE);
            mTagFlowLayout.setVisibility(View.GONE);
            mTagAdapter.notifyDataChanged();
            mTvCollectNoData.setVisibility(View.VISIBLE);
        } else {
            if (null != mDatas && null != event.getBbsBeanDetail().getData().getFavorites()) {
                mDatas.clear();
                mDatas.addAll(event.getBbsBeanDetail().getData().getFavorites());
                // notifyDataChanged redraws the tags from mDatas, the list the adapter was built
                // over in initData.
                mTagAdapter.notifyDataChanged();
            }
            mTvCollectNoData.setVisibility(View.GONE);
            mTagFlowLayout.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void initData() {
        mDatas = new ArrayList<>();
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

    class MyTagAdapter extends TagAdapter<FavoritesBean> {

        public MyTagAdapter(List<FavoritesBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, FavoritesBean favoritesBean) {

            // Each favorite becomes a newly inflated circle image whose head image is loaded by
            // ImgLoader, with the app's default drawable id passed along.
            View contentView = View.inflate(parent.getContext(), R.layout.item_circle_imageview, null);
            CircleImageView ivHead = (CircleImageView) contentView.findViewById(R.id.civ_head);

            ImgLoader.getInstance().displayImg(favoritesBean.getHeadImage(), ivHead, PrintApplication.getInstance().getDefaultDrawableId());

            return contentView;
        }
    }
}
