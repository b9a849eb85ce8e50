/*
 * Manages a company's job positions across four lists (publishing, shielded, expired and recycle
 * bin), each held in a child fragment inside position_container; showWhichFragment shows the one
 * picked by tabPosition. Tapping the title bar opens a drop-down popup whose four labels change
 * tabPosition, and the manage button toggles an edit mode that reveals a bottom bar holding only
 * the current tab's operation panel. Operation buttons post sticky PositionOperateEvent(tab,
 * operation) events, and mode changes post PositionManageEvent and DismissBottomEvent, so the
 * child lists react over EventBus rather than through direct calls. init must build or recover the
 * children before any show call, and tabPosition survives recreation through the saved state.
 */
package pjob.net.company.position.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.company.position.event.DismissBottomEvent;
import pjob.net.company.position.event.PositionEvent;
import pjob.net.company.position.model.PositionModel;
import pjob.net.my.setting.view.TitlePopup;
import pjob.net.utils.UIUtils;
import pjob.net.view.PopupWindowUtil;

/**
 * 我的职位管理
 */
public class CompanyPositionFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {

    private CompanyPositionAdapter companyPositionAdapter;

    private List<PositionModel> mDatas;
    private TitlePopup titlePopup;

    @InjectView(R.id.tv_position_pop)
    TextView tvCompanyPop;
    @InjectView(R.id.rl_top)
    RelativeLayout mTabLayout;
    @InjectView(R.id.company_position_bottom_operate)
    LinearLayout mLinearLayoutTest;
    @InjectView(R.id.tv_company_manager)
    TextView tvCompanyManager;
    @InjectView(R.id.bottom_publishing)
    LinearLayout mLinearLayoutPublishing;
    @InjectView(R.id.bottom_shried)
    LinearLayout mLinearLayoutShried;
    @InjectView(R.id.bottom_out_of_date)
    LinearLayout mLinearLayoutOutOfDate;
    @InjectView(R.id.bottom_recycler)
    LinearLayout mLinearLayoutRecycler;
    /**
     * Publish button, shown outside edit mode and hidden while the bottom bar is visible.
     */
    @InjectView(R.id.iv_company_position_publish)//发布
            TextView mIvPublish;

    /**
     * Mirrors whether the bottom bar is shown and is passed in each PositionManageEvent; posManage
     * itself decides by the bar's visibility, not by this flag.
     */
    private boolean mIsEditing;//编辑状态
    @InjectView(R.id.top_background)
    View mTopBackground;

    /**
     * Both popups are created lazily on first open and then reused, so null means that popup has
     * never been opened.
     */
    private PopupWindowUtil tabPopupWindowUtil;//顶部TabpopupWindow
    private PopupWindowUtil publishPopupWindowUtil;//发布PopupWindow

    //tab
    private int tabPosition;//0 发布中 1 屏蔽中 2 已过期 3 回收站
    /**
     * Key under which onSaveInstanceState stores tabPosition and init reads it back. tabPosition's
     * values 0 to 3 are compared against SHRIDING, REFRESH, DELETE and REPUBLISH, whose values are
     * also 0 to 3, so those operation codes double as tab indexes: SHRIDING selects the publishing
     * list, REFRESH the shielded list.
     */
    private static final String CURRENT_POSITION = "current_position";//当前位置
    /**
     * Labels of the tab popup, null until it is first opened; initPopupColor dereferences them, so
     * it may only run after initAndShowTopTabPopupWindow has built the popup.
     */
    private TextView mTextViewPublishingPosition;
    private TextView mTextViewShieldingPosition;
    private TextView mTextViewOutOfDatePosition;
    private TextView mTextViewRecyclePosition;

    /**
     * Set in init once the four child fields hold fragments; onHiddenChanged checks it because
     * showWhichFragment dereferences all four.
     */
    private boolean isPrepared;

    /**
     * Either created fresh in init or found again by tag after recreation; each tag is the class's
     * simple name.
     */
    private PublishingPositionFragment mPublishingPositionFragment;
    private ShieldingPositionFragment mShieldingPositionFragment;
    private OutOfDatePositionFragment mOutOfDatePositionFragment;
    private RecylerPositionFragment mRecyclerPositionFragment;

    /**
     * 职位操作类型
     */
    public static final int SHRIDING = 0;
    /**
     * Operation codes carried by PositionOperateEvent; ACTIVATE (4) is used only as an operation,
     * never as a tab index.
     */
    public static final int REFRESH = 1;
    public static final int DELETE = 2;
    public static final int REPUBLISH = 3;
    public static final int ACTIVATE = 4;


    /**
     * Attaches an empty argument bundle; nothing is passed in.
     */
    public static CompanyPositionFragment newInstance() {
        Bundle args = new Bundle();
        CompanyPositionFragment fragment = new CompanyPositionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When the fragment becomes visible again, re-applies the tab choice to the child fragments,
     * but only once init has prepared them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isPrepared) {
            showWhichFragment();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //tab选项
        FragmentManager fm = getChildFragmentManager();
        // The transaction is committed in both branches; after a restore it stays empty, since the
        // child manager already holds the recreated children.
        FragmentTransaction transaction = fm.beginTransaction();
        if (savedInstanceState != null) {//恢复

            // getInt yields 0, the publishing tab, if the key is absent.
            tabPosition = savedInstanceState.getInt(CURRENT_POSITION);

            // The child manager recreates its children itself, so they are looked up by the same
            // simple-name tags used when adding them; instantiating them again would stack
            // duplicates in the container.
            mShieldingPositionFragment = (ShieldingPositionFragment) fm.findFragmentByTag(ShieldingPositionFragment.class.getSimpleName());
            mPublishingPositionFragment = (PublishingPositionFragment) fm.findFragmentByTag(PublishingPositionFragment.class.getSimpleName());
            mOutOfDatePositionFragment = (OutOfDatePositionFragment) fm.findFragmentByTag(OutOfDatePositionFragment.class.getSimpleName());
            mRecyclerPositionFragment = (RecylerPositionFragment) fm.findFragmentByTag(RecylerPositionFragment.class.getSimpleName());
        } else {
            //初始化fragment
            mShieldingPositionFragment = ShieldingPositionFragment.newInstance();//屏蔽中
            mPublishingPositionFragment = PublishingPositionFragment.newInstance();//发布中的
            mOutOfDatePositionFragment = OutOfDatePositionFragment.newInstance();//已过期的
            mRecyclerPositionFragment = RecylerPositionFragment.newInstance();//职位回收站

            // All four are added to position_container and hidden in one transaction, so switching
            // tabs later only toggles visibility and each list keeps its state.
            transaction.add(R.id.position_container, mPublishingPositionFragment, PublishingPositionFragment.class.getSimpleName()).hide(mPublishingPositionFragment);
            transaction.add(R.id.position_container, mShieldingPositionFragment, ShieldingPositionFragment.class.getSimpleName()).hide(mShieldingPositionFragment);
            transaction.add(R.id.position_container, mOutOfDatePositionFragment, OutOfDatePositionFragment.class.getSimpleName()).hide(mOutOfDatePositionFragment);
            transaction.add(R.id.position_container, mRecyclerPositionFragment, RecylerPositionFragment.class.getSimpleName()).hide(mRecyclerPositionFragment);
        }
        isPrepared = true;
        transaction.commit();

    }


    @Override
    protected void initListener() {

    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.layout_company_position_fragment, null);
        // Binding must precede the next line, which reads mTopBackground; before inject every
        // annotated field is null.
        ButterKnife.inject(this, view);
        mTopBackground.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * 获取popupwindow
     */
    private void initAndShowTopTabPopupWindow() {

        // The popup and its four labels are built once and kept; each label routes its click to
        // this fragment's onClick.
        if (tabPopupWindowUtil == null) {

            tabPopupWindowUtil = new PopupWindowUtil(mActivity, R.layout.company_position_job_select);

            mTextViewPublishingPosition = (TextView) tabPopupWindowUtil.getView().findViewById(R.id.company_position_publishing_post);
            mTextViewShieldingPosition = (TextView) tabPopupWindowUtil.getView().findViewById(R.id.company_position_shield_post);
            mTextViewOutOfDatePosition = (TextView) tabPopupWindowUtil.getView().findViewById(R.id.company_position_out_of_date_post);
            mTextViewRecyclePosition = (TextView) tabPopupWindowUtil.getView().findViewById(R.id.company_position_recycle_post);

            tabPopupWindowUtil.setAnimation(R.style.popupAnimation);

            mTextViewPublishingPosition.setOnClickListener(this);
            mTextViewShieldingPosition.setOnClickListener(this);
            mTextViewOutOfDatePosition.setOnClickListener(this);
            mTextViewRecyclePosition.setOnClickListener(this);
        }
        // A second tap on the title closes an open popup instead of opening another.
        if (tabPopupWindowUtil.isShowing()) {
            tabPopupWindowUtil.dismiss();
        } else {
            // Opening highlights the current tab, sets the title and flips its arrow up, then dims
            // the activity window to 0.8 alpha while the popup is up.
            initPopupColor(0);
            setWindowAlpha(0.8f);
            // The MATCH_PARENT width makes the popup span the width of mTabLayout's parent.
            tabPopupWindowUtil.showAsDropDown(mTabLayout, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dismiss listener is set again on every open; on close it restores full alpha,
            // shows the fragment for whatever tabPosition now holds and turns the arrow back down.
            tabPopupWindowUtil.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                    showWhichFragment();//设置当前位置
                    initPopupColor(-1);
                }
            });
        }
    }

    /**
     * 设置当前fragment
     */
    public void showWhichFragment() {
        // Hides three children and shows the one matching tabPosition in a single transaction; for
        // example tabPosition 2 (DELETE) shows only the expired list. A value outside 0 to 3
        // commits nothing, leaving the previous choice visible.
        FragmentManager fm = getChildFragmentManager();
        if (tabPosition == SHRIDING) {
            fm.beginTransaction().hide(mOutOfDatePositionFragment).hide(mRecyclerPositionFragment).hide(mShieldingPositionFragment).show(mPublishingPositionFragment).commit();
        } else if (tabPosition == REFRESH) {
            fm.beginTransaction().hide(mOutOfDatePositionFragment).hide(mRecyclerPositionFragment).show(mShieldingPositionFragment).hide(mPublishingPositionFragment).commit();
        } else if (tabPosition == DELETE) {
            fm.beginTransaction().show(mOutOfDatePositionFragment).hide(mRecyclerPositionFragment).hide(mShieldingPositionFragment).hide(mPublishingPositionFragment).commit();
        } else if (tabPosition == REPUBLISH) {
            fm.beginTransaction().hide(mOutOfDatePositionFragment).show(mRecyclerPositionFragment).hide(mShieldingPositionFragment).hide(mPublishingPositionFragment).commit();
        }
    }

    /**
     * 发布popupwindow
     */
    private void initAndShowJobPostedPopupWindowView() {
        // Built once; its two buttons, direct publish and publish by copy, are handled by onClick
        // like the other views.
        if (publishPopupWindowUtil == null) {
            publishPopupWindowUtil = new PopupWindowUtil(mActivity, R.layout.company_position_job_post_layout);
            publishPopupWindowUtil.getView().findViewById(R.id.company_position_job_post_straight).setOnClickListener(this);
            publishPopupWindowUtil.getView().findViewById(R.id.company_position_job_post_copy).setOnClickListener(this);
        }
        // Toggles like the tab popup: an open popup is closed instead of shown again.
        if (publishPopupWindowUtil.isShowing()) {
            publishPopupWindowUtil.dismiss();
        } else {
            publishPopupWindowUtil.showAsDropDown(mTabLayout, R.id.company_position_job_post_layout);
        }
    }

    @Override
    protected void initData() {

    }


    /**
     * 点击列表
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Opens the detail screen with no extras, whichever row was tapped.
        startActivity(new Intent(mActivity, PositionDetailActivity.class));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

    /**
     * 点击事件
     */
    @Override
    @OnClick({R.id.company_position_cop, R.id.company_position_cop2, R.id.company_position_cop3, R.id.company_position_publising_operate_shield, R.id.company_position_publising_operate_update, R.id.company_position_publising_operate_delete, R.id.company_position_shried_operate_activate, R.id.company_position_shried_operate_delete, R.id.company_position_recycler_operate_re_publish, R.id.company_position_out_of_date_re_publish, R.id.company_position_out_of_date_delete, R.id.ll_company_position, R.id.iv_company_position_publish, R.id.tv_company_manager})
    public void onClick(View view) {
        // Each case keys on a view id; ids from the two popups arrive here too because their
        // listeners are set to this fragment.
        int viewId = view.getId();
        switch (viewId) {
            case R.id.company_position_cop://复制职位
            case R.id.company_position_cop2:
            case R.id.company_position_cop3:
                // After opening the copy screen, posManage toggles manage mode and posts
                // DismissBottomEvent.
                startActivity(new Intent(mActivity, CompanyPostitionCopyActivity.class));//进入复制职位页面
                posManage();
                break;
            case R.id.company_position_publising_operate_shield://屏蔽
                // Sticky posting keeps the latest event so a subscriber that registers later still
                // receives it. Each event carries the current tab and the operation code; for
                // example shield on the publishing tab posts (0, SHRIDING = 0).
                EventBus.getDefault().postSticky(new PositionEvent.PositionOperateEvent(tabPosition, SHRIDING));
                break;
            case R.id.company_position_publising_operate_update:
                EventBus.getDefault().postSticky(new PositionEvent.PositionOperateEvent(tabPosition, REFRESH));
                break;
            case R.id.company_position_publising_operate_delete:
                // The shielded and expired panels post this same DELETE code too; the tab value in
                // the event tells the three apart.
                EventBus.getDefault().postSticky(new PositionEvent.PositionOperateEvent(tabPosition, DELETE));
                break;
            case R.id.company_position_shried_operate_activate:
                EventBus.getDefault().postSticky(new PositionEvent.PositionOperateEvent(tabPosition, ACTIVATE));
                break;
            case R.id.company_position_shried_operate_delete:
                EventBus.getDefault().postSticky(new PositionEvent.PositionOperateEvent(tabPosition, DELETE));
                break;
            case R.id.company_position_recycler_operate_re_publish:
                // Re-publish from the recycle bin and from the expired list share REPUBLISH and
                // differ only in the tab carried by the event.
                EventBus.getDefault().postSticky(new PositionEvent.PositionOperateEvent(tabPosition, REPUBLISH));
                break;
            case R.id.company_position_out_of_date_re_publish:
                EventBus.getDefault().postSticky(new PositionEvent.PositionOperateEvent(tabPosition, REPUBLISH));
                break;
            case R.id.company_position_out_of_date_delete:
                EventBus.getDefault().postSticky(new PositionEvent.PositionOperateEvent(tabPosition, DELETE));
                break;
            case R.id.company_position_job_post_straight://直接发布
                // Same launch as the publish button further down: the edit screen with extra way
                // set to "new".
                Intent intent = new Intent(mActivity, CompanyPositionEditActivity.class);
                intent.putExtra("way", "new");
                startActivity(intent);
                break;
            case R.id.company_position_job_post_copy://复制发布
                startActivity(new Intent(mActivity, CompanyPostitionCopyActivity.class));
                break;
            case R.id.company_position_publishing_post:
                // The popup closes first; picking the tab already shown changes nothing else.
                tabPopupWindowUtil.dismiss();
                if (tabPosition != SHRIDING) {
                    // Leaving edit mode on a tab switch hides the bar and resets the label, while
                    // the panel visibilities and the PositionManageEvent still use the old
                    // tabPosition, so the list being left is the one told to stop editing. For
                    // example, editing on the shielded tab (1) and picking this one posts
                    // PositionManageEvent(1, false) before tabPosition becomes 0.
                    if (mLinearLayoutTest.getVisibility() == View.VISIBLE) {//编辑状态类型
                        mIvPublish.setVisibility(View.VISIBLE);
                        mLinearLayoutTest.setVisibility(View.GONE);
                        tvCompanyManager.setText("管理");
                        mIsEditing = false;

                        mLinearLayoutPublishing.setVisibility(tabPosition == 0 ? View.VISIBLE : View.GONE);
                        mLinearLayoutShried.setVisibility(tabPosition == 1 ? View.VISIBLE : View.GONE);
                        mLinearLayoutOutOfDate.setVisibility(tabPosition == 2 ? View.VISIBLE : View.GONE);
                        mLinearLayoutRecycler.setVisibility(tabPosition == 3 ? View.VISIBLE : View.GONE);
                        EventBus.getDefault().post(new PositionEvent.PositionManageEvent(tabPosition, mIsEditing));//非编辑状态

                        EventBus.getDefault().post(new DismissBottomEvent());
                    }
                    tabPosition = SHRIDING;
                    // Mode 3 highlights the new tab, sets its title and keeps the down arrow; then
                    // the matching child is shown.
                    initPopupColor(3);
                    showWhichFragment();//设置当前选中fragment
                }
                break;
            case R.id.company_position_shield_post:
                tabPopupWindowUtil.dismiss();
                if (tabPosition != REFRESH) {//不是同类型

                    if (mLinearLayoutTest.getVisibility() == View.VISIBLE) {//编辑状态类型
                        mIvPublish.setVisibility(View.VISIBLE);
                        mLinearLayoutTest.setVisibility(View.GONE);
                        tvCompanyManager.setText("管理");
                        mIsEditing = false;

                        mLinearLayoutPublishing.setVisibility(tabPosition == 0 ? View.VISIBLE : View.GONE);
                        mLinearLayoutShried.setVisibility(tabPosition == 1 ? View.VISIBLE : View.GONE);
                        mLinearLayoutOutOfDate.setVisibility(tabPosition == 2 ? View.VISIBLE : View.GONE);
                        mLinearLayoutRecycler.setVisibility(tabPosition == 3 ? View.VISIBLE : View.GONE);
                        EventBus.getDefault().post(new PositionEvent.PositionManageEvent(tabPosition, mIsEditing));//非编辑状态

                        EventBus.getDefault().post(new DismissBottomEvent());
                    }
                    // Same sequence as the publishing case, ending on tab 1.
                    tabPosition = REFRESH;
                    initPopupColor(3);
                    showWhichFragment();
                }
                break;
            case R.id.company_position_out_of_date_post:
                tabPopupWindowUtil.dismiss();
                if (tabPosition != DELETE) {
                    if (mLinearLayoutTest.getVisibility() == View.VISIBLE) {//编辑状态
                        mIvPublish.setVisibility(View.VISIBLE);
                        mLinearLayoutTest.setVisibility(View.GONE);
                        tvCompanyManager.setText("管理");
                        mLinearLayoutPublishing.setVisibility(tabPosition == 0 ? View.VISIBLE : View.GONE);
                        mLinearLayoutShried.setVisibility(tabPosition == 1 ? View.VISIBLE : View.GONE);
                        mLinearLayoutOutOfDate.setVisibility(tabPosition == 2 ? View.VISIBLE : View.GONE);
                        mLinearLayoutRecycler.setVisibility(tabPosition == 3 ? View.VISIBLE : View.GONE);

                        // Here mIsEditing is cleared after the panels are set, unlike the two
                        // cases above, but the posted values are the same.
                        mIsEditing = false;
                        EventBus.getDefault().post(new PositionEvent.PositionManageEvent(tabPosition, mIsEditing));//非编辑状态
                        EventBus.getDefault().post(new DismissBottomEvent());

                    }
                    tabPosition = DELETE;
                    initPopupColor(3);
                    showWhichFragment();
                }
                break;
            case R.id.company_position_recycle_post:
                tabPopupWindowUtil.dismiss();
                if (tabPosition != REPUBLISH) {
                    if (mLinearLayoutTest.getVisibility() == View.VISIBLE) {//编辑状态
                        mIvPublish.setVisibility(View.VISIBLE);
                        mLinearLayoutTest.setVisibility(View.GONE);
                        tvCompanyManager.setText("管理");
                        mLinearLayoutPublishing.setVisibility(tabPosition == 0 ? View.VISIBLE : View.GONE);
                        mLinearLayoutShried.setVisibility(tabPosition == 1 ? View.VISIBLE : View.GONE);
                        mLinearLayoutOutOfDate.setVisibility(tabPosition == 2 ? View.VISIBLE : View.GONE);
                        mLinearLayoutRecycler.setVisibility(tabPosition == 3 ? View.VISIBLE : View.GONE);

                        mIsEditing = false;
                        EventBus.getDefault().post(new PositionEvent.PositionManageEvent(tabPosition, mIsEditing));//非编辑状态
                        EventBus.getDefault().post(new DismissBottomEvent());

                    }
                    tabPosition = REPUBLISH;
                    initPopupColor(3);
                    showWhichFragment();
                }
                break;
            case R.id.ll_company_position:
                // Opens or closes the tab popup.
                initAndShowTopTabPopupWindow();
                break;
            case R.id.iv_company_position_publish:
                Intent publishIntent = new Intent(mActivity, CompanyPositionEditActivity.class);
                publishIntent.putExtra("way", "new");
                startActivity(publishIntent);
                break;
            case R.id.tv_company_manager:
                posManage();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles manage mode, deciding by the bottom bar's visibility, and posts DismissBottomEvent
     * first in either direction. Entering shows the bar with only the current tab's panel, hides
     * the publish button, relabels the button and posts PositionManageEvent(tab, true). Leaving
     * reverses this and posts (tab, false) but leaves the panel visibilities as they were, since
     * the whole bar is hidden.
     */
    private void posManage() {
        EventBus.getDefault().post(new DismissBottomEvent());
        if (mLinearLayoutTest.getVisibility() == View.VISIBLE) {//消失

            mLinearLayoutTest.setVisibility(View.GONE);
            tvCompanyManager.setText("管理");
            mIvPublish.setVisibility(View.VISIBLE);
            mIsEditing = false;

            EventBus.getDefault().post(new PositionEvent.PositionManageEvent(tabPosition, mIsEditing));//非编辑状态
        } else {//管理
            mLinearLayoutTest.setVisibility(View.VISIBLE);
            tvCompanyManager.setText("取消");
            mIvPublish.setVisibility(View.GONE);
            mIsEditing = true;

            // Exactly one panel is shown for tabs 0 to 3; for example tabPosition 2 shows only
            // bottom_out_of_date.
            mLinearLayoutPublishing.setVisibility(tabPosition == 0 ? View.VISIBLE : View.GONE);
            mLinearLayoutShried.setVisibility(tabPosition == 1 ? View.VISIBLE : View.GONE);
            mLinearLayoutOutOfDate.setVisibility(tabPosition == 2 ? View.VISIBLE : View.GONE);
            mLinearLayoutRecycler.setVisibility(tabPosition == 3 ? View.VISIBLE : View.GONE);

            EventBus.getDefault().post(new PositionEvent.PositionManageEvent(tabPosition, mIsEditing));//编辑状态
        }
    }

    /**
     * 设置标签背景
     */
    private void initPopupColor(int num) {
        // num 0 (popup opening) and 3 (tab picked) both highlight the current tab's label with
        // above_bg, whiten the rest and set the title; 0 then points the arrow up, 3 down. num -1
        // only resets the arrow, and any other value does nothing. A tabPosition outside 0 to 3
        // skips the highlight and title but still sets the arrow.
        if (num == 3 || num == 0) {
            if (tabPosition == 0) {
                mTextViewPublishingPosition.setBackgroundColor(getResources().getColor(R.color.above_bg));
                mTextViewShieldingPosition.setBackgroundColor(getResources().getColor(R.color.white));
                mTextViewOutOfDatePosition.setBackgroundColor(getResources().getColor(R.color.white));
                mTextViewRecyclePosition.setBackgroundColor(getResources().getColor(R.color.white));
                //设置标题
                tvCompanyPop.setText("发布中的职位");

            } else if (tabPosition == 1) {
                mTextViewPublishingPosition.setBackgroundColor(getResources().getColor(R.color.white));
                mTextViewShieldingPosition.setBackgroundColor(getResources().getColor(R.color.above_bg));
                mTextViewOutOfDatePosition.setBackgroundColor(getResources().getColor(R.color.white));
                mTextViewRecyclePosition.setBackgroundColor(getResources().getColor(R.color.white));
                tvCompanyPop.setText("屏蔽中的职位");
            } else if (tabPosition == 2) {
                mTextViewPublishingPosition.setBackgroundColor(getResources().getColor(R.color.white));
                mTextViewShieldingPosition.setBackgroundColor(getResources().getColor(R.color.white));
                mTextViewOutOfDatePosition.setBackgroundColor(getResources().getColor(R.color.above_bg));
                mTextViewRecyclePosition.setBackgroundColor(getResources().getColor(R.color.white));
                tvCompanyPop.setText("已过期的职位");
            } else if (tabPosition == 3) {
                mTextViewPublishingPosition.setBackgroundColor(getResources().getColor(R.color.white));
                mTextViewShieldingPosition.setBackgroundColor(getResources().getColor(R.color.white));
                mTextViewOutOfDatePosition.setBackgroundColor(getResources().getColor(R.color.white));
                mTextViewRecyclePosition.setBackgroundColor(getResources().getColor(R.color.above_bg));
                tvCompanyPop.setText("职位回收站");
            }
            if (num == 0) {
                Drawable upDrawable = getResources().getDrawable(R.drawable.icon_arrow_up);
                // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                // minimum size first; without bounds the icon would not show.
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                tvCompanyPop.setCompoundDrawables(null, null, upDrawable, null);
            } else {
                Drawable downDrawable = getResources().getDrawable(R.drawable.icon_arrow_down_white);
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                tvCompanyPop.setCompoundDrawables(null, null, downDrawable, null);
            }
        }

        if (num == -1) {
            Drawable downDrawable = getResources().getDrawable(R.drawable.icon_arrow_down_white);
            downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
            tvCompanyPop.setCompoundDrawables(null, null, downDrawable, null);
        }

    }

    /**
     * 设置箭头
     */
    private void setDrowableRight(TextView textView, int res) {
        // Same bounds step as in initPopupColor, for any text view and drawable resource.
        Drawable downDrawable = getResources().getDrawable(res);
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, downDrawable, null);
    }

    /**
     * 恢复textview颜色
     */
    public void setSelectTextColor() {
        // The title turns text_black when its trimmed text equals the salary string and
        // new_topic_color otherwise; either way the arrow becomes icon_arrow_down, not the white
        // variant used by initPopupColor.
        if (tvCompanyPop.getText().toString().trim().equals(UIUtils.getString(R.string.salary))) {
            tvCompanyPop.setTextColor(UIUtils.getColor(R.color.text_black));
        } else {
            tvCompanyPop.setTextColor(UIUtils.getColor(R.color.new_topic_color));
        }
        setDrowableRight(tvCompanyPop, R.drawable.icon_arrow_down);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this instance from the default EventBus when the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置alpha值
     */
    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window through its layout params; the attributes
        // must be set back on the window for the change to take effect.
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so init can reselect the same tab after recreation; the child fragments themselves
        // are restored by the fragment manager.
        outState.putInt(CURRENT_POSITION, tabPosition);
    }

}
