/*
 * Shows one job posting of the signed-in company, fetched by the pos_id intent extra, and lets the
 * owner promote, edit, share or change its state. initView inflates the layout, binds the views,
 * creates the benefit tag adapter and builds the share popup. initData, pull-to-refresh and a
 * successful-payment event all call loadData, which parses the response into the member and
 * position fields and then calls updateView to fill every section. All clicks from the page, the
 * menu popup and the share popup go to onClick. The state buttons call operatePost, which sends a
 * state-change request and, for most operations, broadcasts PositionOperateFinishEvent and closes
 * the page. The share buttons build a share bean and pass it to ShareFactory.
 */
package pjob.net.company.position.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.share.factory.ShareFactory;
import com.common.share.model.QQShareBean;
import com.common.share.model.WeiboBean;
import com.common.share.model.WeixinShareBean;
import com.common.share.model.impl.IShare;
import com.common.share.model.impl.IShareCallback;
import com.common.share.share.QQShare;
import com.common.share.share.WeiboShare;
import com.common.share.share.WeixinCircleOfFriendsShare;
import com.common.share.share.WeixinShare;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.base.PrintApplication;
import pjob.net.company.dao.CompanyInfoDao;
import pjob.net.company.my.model.CompanyDetailInfoModel;
import pjob.net.company.position.dao.PositionDao;
import pjob.net.company.position.event.PositionEvent;
import pjob.net.company.position.model.PositionModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.my.pay.event.PaySucceedEvent;
import pjob.net.utils.CheckUtil;
import pjob.net.utils.DateUtils;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.ShareUtil;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.AdapterRatioLayout;
import pjob.net.view.CustomPopWindow;
import pjob.net.view.ExpandTextView;
import pjob.net.view.PopupWindowUtil;

/**
 * 企业职位详情
 */
public class PositionDetailActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
    @InjectView(R.id.company_position_welfare)
    TagFlowLayout mTagFlowLayout;
    @InjectView(R.id.company_position_introduce)
    ExpandTextView mCompanyIntro;
    @InjectView(R.id.company_position_address)
    TextView mCompanyAddr;
    @InjectView(R.id.company_position_name)
    TextView mCompanyName;
    @InjectView(R.id.company_position_property_and_perple_count)
    TextView mCompanyPropertyAndPeopleCount;
    @InjectView(R.id.company_position_logo)
    AdapterRatioLayout mCompanyImg;
    @InjectView(R.id.company_position_tv_desc)
    ExpandTextView mPosIntro;
    @InjectView(R.id.company_position_post_name)
    TextView mPosName;
    @InjectView(R.id.company_position_detail)
    TextView mJobDetail;
    @InjectView(R.id.company_position_publish_date)
    TextView mPostDate;
    @InjectView(R.id.company_position_tv_hitCounter)
    TextView mHitCounter;
    @InjectView(R.id.company_position_tv_share_count)
    TextView mTvShareCount;
    @InjectView(R.id.company_position_tv_favouriate_count)
    TextView mTvFavouriateCount;
    @InjectView(R.id.company_position_other_pos_layout)
    LinearLayout mOtherPosContainer;
    @InjectView(R.id.company_position_tab_item_tag)
    ImageView mPosTag;
    @InjectView(R.id.position_container_bottom1)
    View mPosBottom1;
    @InjectView(R.id.position_container_bottom2)
    View mPosBottom2;
    @InjectView(R.id.position_container_bottom3)
    View mPosBottom3;
    @InjectView(R.id.position_container_bottom4)
    View mPosBottom4;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    @InjectView(R.id.iv_menu)
    ImageView ivRight;

    @InjectView(R.id.rl_scroll_head)
    RelativeLayout rlHead;
    @InjectView(R.id.tv_scroll_head_name)
    TextView tvTitle;
    @InjectView(R.id.top_background)
    View mTopBackground;

    /**
     * Backing list for mTagAdapter. It is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing it.
     */
    private List<String> mBenefits = new ArrayList<>();
    private TagAdapter<String> mTagAdapter;
    /**
     * Company data from the last successful load. It is null until then, and its otherPos list
     * fills the "other positions" section.
     */
    private CompanyDetailInfoModel member;
    /**
     * The position shown on the page. It is set only by a successful load, and the click and share
     * handlers read posId, posName and posState from it.
     */
    private PositionModel position;
    private int mPosState;
    private PopupWindowUtil mPopupWindowUtil;
    private PopupWindow mPopWindowShare;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Prefix placed before the company name in every share title.
     */
    private String title = "【示例招聘网】";
    /**
     * 初始化方法
     */
    @Override
    protected void initView() {
        // ButterKnife.inject must follow setContentView, because the injector looks up views
        // inside this activity's layout.
        setContentView(R.layout.company_posttion_detail);
        ButterKnife.inject(this);

        // The top background view is shown only on API 19 (KitKat) and later, and removed from the
        // layout on older releases.
        mTopBackground.setVisibility(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT ?View.VISIBLE :View.GONE);

        initTagAdapter();

        //顶部刷新栏目
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color),UIUtils.getColor(R.color.blue),
                UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));

        // 初始化分享PopupWindow
        View popView = View.inflate(mContext, R.layout.layout_popuwindow_share_company, null);

        // The five share-popup views use this activity as their listener, so their ids are handled
        // in the same onClick switch as the page buttons.
        popView.findViewById(R.id.ll_weixi).setOnClickListener(this);
        popView.findViewById(R.id.tv_canael_share).setOnClickListener(this);
        popView.findViewById(R.id.ll_pengyouquan).setOnClickListener(this);
        popView.findViewById(R.id.ll_weibo).setOnClickListener(this);
        popView.findViewById(R.id.ll_qq).setOnClickListener(this);

        //设置宽高
        int width = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // The popup spans the full screen width, and its height wraps its content.
        mPopWindowShare =
                new PopupWindow(popView, width, WindowManager.LayoutParams.WRAP_CONTENT);

        mPopWindowShare.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//软键盘弹出时调整大小
        mPopWindowShare.setAnimationStyle(R.style.popupwindowAnimation);

        // Focusable lets the popup take key events such as back. The 0x30000000 ARGB background is
        // black at alpha 0x30 (about 19%).
        mPopWindowShare.setFocusable(true);
        mPopWindowShare.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0x30000000);
        mPopWindowShare.setBackgroundDrawable(dw);
        // Showing the share popup dims the window to 0.5, and this listener sets it back to 1 when
        // the popup closes.
        mPopWindowShare.setOnDismissListener(new poponDismissListener());
    }

    /**
     * 手机屏幕背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 1.0 is opaque and 0.5 is the dimmed
        // state used while sharing.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onRefresh() {
        // A pull gesture reloads everything. loadData stops the spinner on success, on failure and
        // when there is no network.
        loadData();
    }

    /**
     * popwindow消失时恢复屏幕透明度
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Restores full opacity whatever closed the popup, whether a share tap, onClick's
            // dismiss or the back key.
            backgroundAlpha(1f);
        }

    }

    /**
     * 填充视图
     */
    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Without network it only stops the refresh spinner, and no dialog or toast is shown. The
     * position id comes from the pos_id extra, which falls back to 0 when absent.
     */
    private void loadData() {
        if (Util.checkNet(mContext)) {
            showAlertDialog();
            String url = "http://app.jobsite.example/mem/position/detail//" + getIntent().getIntExtra("pos_id", 0);
            PositionDao.fetchPositionDetailData(0, url, new HashMap<String, String>(), new BaseCallBack() {
                @Override
                public void success(Object data) {
                    dismissDialog();
                    mLayoutSrl.setRefreshing(false);
                    try {
                        // Code "500" shows the server's msg and leaves the page unchanged. Any
                        // other code is parsed. If member or position is missing, optJSONObject
                        // returns null and toString throws; the catch turns that into the generic
                        // server-failure toast.
                        JSONObject rootJson = new JSONObject(data.toString());

                        JSONObject dataJson = rootJson.optJSONObject("data");

                        String code = rootJson.optString("code");
                        String msg = rootJson.optString("msg");
                        if ("500".equals(code)) {
                            ToastDialog.showToast(mContext,msg);
                        } else {
                            Gson gson = new Gson();
                            member = gson.fromJson(dataJson.optJSONObject("member").toString(), CompanyDetailInfoModel.class);
                            position = gson.fromJson(dataJson.optJSONObject("position").toString(), PositionModel.class);
                            // The counts sit beside the position in the response and are copied
                            // onto the model, so updateView reads everything from one place.
                            position.posShareCount = dataJson.optString("shareCount");
                            position.posFavouriateCount = dataJson.optString("favouriateCount");
                            // otherPosition is optional. When it is absent or empty,
                            // member.otherPos stays as Gson left it, and the loop in updateView
                            // tolerates null.
                            if (dataJson.optJSONArray("otherPosition") != null
                                    && dataJson.optJSONArray("otherPosition").length() > 0) {
                                Type jsonType = new TypeToken<List<PositionModel>>() {
                                }.getType();
                                List<PositionModel> otherPosition = gson.fromJson(dataJson.optJSONArray("otherPosition").toString(), jsonType);
                                member.otherPos = new ArrayList<>();
                                member.otherPos.addAll(otherPosition);
                            }

                            updateView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    }
                }

                @Override
                public void failed(Object data) {
                    dismissDialog();
                    mLayoutSrl.setRefreshing(false);
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            });
        } else {
            mLayoutSrl.setRefreshing(false);
        }
    }

    /**
     * posState picks the bottom bar: "0" shows bottom4, "1" bottom2, "2" bottom1 plus the menu
     * icon, and "3" bottom3. Any other value hides all four bars and the menu.
     */
    private void updateView() {
        if ("2".equals(position.posState)) {
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }

        mPosBottom4.setVisibility("0".equals(position.posState) ? View.VISIBLE : View.GONE);
        mPosBottom2.setVisibility("1".equals(position.posState) ? View.VISIBLE : View.GONE);
        mPosBottom1.setVisibility("2".equals(position.posState) ? View.VISIBLE : View.GONE);
        mPosBottom3.setVisibility("3".equals(position.posState) ? View.VISIBLE : View.GONE);

        //企业信息
        mCompanyIntro.setText(member.memIntroduction);
        mCompanyAddr.setText("地址：" + member.address);
        mCompanyName.setText(member.memName);

        // Joins the company property and headcount with " | " and trims a dangling separator. For
        // example, property "Private" with no headcount gives "Private | ", which is trimmed to
        // "Private".
        StringBuffer sb = new StringBuffer();
        if (!Util.StringisNull(member.properityName)) {
            sb.append(member.properityName).append(" | ");
        }

        if (!Util.StringisNull(member.employeeNumberName)) {
            sb.append(member.employeeNumberName);
        }
        if (sb.toString().endsWith(" | ")) {
            sb = sb.delete(sb.length() - 3, sb.length());
        }
        mCompanyPropertyAndPeopleCount.setText(sb);

        // A new ImageView is created and added to the ratio layout, and the logo is loaded into it
        // with the company default drawable as fallback.
        ImageView iv = new ImageView(UIUtils.getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        ImgLoader.getInstance().displayImg(member.logoFileName, iv, PrintApplication.getInstance().getCompanyDefaultDrawableId());
        mCompanyImg.addView(iv);

        //岗位信息
        mPosIntro.setText(position.posDescription);
        mPosName.setText(position.posName);
        tvTitle.setText(position.posName);
        // The same buffer is cleared and reused for the job summary line.
        sb.setLength(0);

        // The salary part is always present, falling back to the negotiable text, so its separator
        // is unconditional. Each later part adds its own separator, and a value equal to the
        // no_condition2 string is shown as the matching "unlimited" text. For example, salary
        // "5k", no location, degree "Bachelor" and no work years give "5k | Bachelor | ", trimmed
        // to "5k | Bachelor".
        if (!Util.StringisNull(position.salaryName)) {
            if (UIUtils.getString(R.string.no_condition2).equals(position.salaryName)) {
                sb.append(UIUtils.getString(R.string.negotiable));
            } else {
                sb.append(position.salaryName);
            }
        } else {
            sb.append(UIUtils.getString(R.string.negotiable));
        }
        sb.append(" | ");
        if (!Util.StringisNull(position.jobLocationName)) {
            if (UIUtils.getString(R.string.no_condition2).equals(position.jobLocationName)) {
                sb.append(UIUtils.getString(R.string.job_location_unlimit));
            } else {
                // Multiple locations arrive joined by "+", and each "+" is shown as "、".
                sb.append(position.jobLocationName.replace("+", "、"));
            }
            sb.append(" | ");
        }
        if (!Util.StringisNull(position.reqDegreeName)) {
            if (UIUtils.getString(R.string.no_condition2).equals(position.reqDegreeName)) {
                sb.append(UIUtils.getString(R.string.degree_unlimit));
            } else {
                sb.append(position.reqDegreeName);
            }
            sb.append(" | ");
        }
        if (!Util.StringisNull(position.reqWorkyearName)) {
            if (UIUtils.getString(R.string.no_condition2).equals(position.reqWorkyearName)) {
                sb.append(UIUtils.getString(R.string.exp_unlimit));
            } else {
                sb.append(position.reqWorkyearName);
            }
        }
        if (sb.toString().endsWith(" | ")) {
            sb = sb.delete(sb.length() - 3, sb.length());
        }
        mJobDetail.setText(sb);
        // postDate is turned into a string before DateUtils.getShortTime formats it.
        mPostDate.setText(DateUtils.getShortTime(position.postDate+"") + " 发布");

        if (TextUtils.isEmpty(position.hitCounter+"")) {
            mHitCounter.setText("0");
        } else {
            mHitCounter.setText(position.hitCounter + "");
        }
        // A missing or empty favourite count or share count is shown as "0".
        if (TextUtils.isEmpty(position.posFavouriateCount)) {
            mTvFavouriateCount.setText("0");
        } else {
            mTvFavouriateCount.setText(position.posFavouriateCount);
        }
        if (TextUtils.isEmpty(position.posShareCount)) {
            mTvShareCount.setText("0");
        } else {
            mTvShareCount.setText(position.posShareCount);
        }

        //福利
        if (position.benefitNameList != null && position.benefitNameList.size() > 0) {
            mBenefits.clear();
            mBenefits.addAll(position.benefitNameList);
            mTagAdapter.notifyDataChanged();
            if (mBenefits == null || mBenefits.size() <= 0) {
                mTagFlowLayout.setVisibility(View.GONE);
            } else {
                mTagFlowLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mTagFlowLayout.setVisibility(View.GONE);
        }

        //其它职位
        mOtherPosContainer.removeAllViews();
        // The condition guards a null member or otherPos, so the loop runs zero times when there
        // are no other positions.
        for (int i = 0; (member != null && member.otherPos != null) && (i < member.otherPos.size()); i++) {
            PositionModel positionModel = member.otherPos.get(i);
            View view = View.inflate(mContext, R.layout.company_position_tab_item, null);
            TextView tvPosName = (TextView) view.findViewById(R.id.company_position_tab_item_name);
            TextView tvPosDesc = (TextView) view.findViewById(R.id.company_position_tab_item_desc);
            TextView tvPosDate = (TextView) view.findViewById(R.id.company_position_date);
            View divider = view.findViewById(R.id.common_divider2);
            // Reuses the position list-item layout: the tag, arrow and two dividers are hidden,
            // and the date and common_divider2 are shown.
            view.findViewById(R.id.company_position_tab_item_tag).setVisibility(View.GONE);
            view.findViewById(R.id.company_position_arrow).setVisibility(View.GONE);
            view.findViewById(R.id.common_divider).setVisibility(View.GONE);
            view.findViewById(R.id.common_divider3).setVisibility(View.GONE);
            tvPosDate.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            tvPosName.setText(positionModel.posName);
            tvPosDate.setText(DateUtils.getShortTime(""+positionModel.postDate) + " 发布");

            // Builds the same summary pattern as the main position, except that department comes
            // first with dept_unlimit as its fallback and its separator is unconditional.
            sb.setLength(0);
            if (!Util.StringisNull(positionModel.deptName)) {
                if (UIUtils.getString(R.string.no_condition2).equals(positionModel.deptName)) {

                    sb.append(UIUtils.getString(R.string.dept_unlimit));

                } else {
                    sb.append(positionModel.deptName);
                }
            } else {
                sb.append(UIUtils.getString(R.string.dept_unlimit));
            }

            sb.append(" | ");
            if (!Util.StringisNull(positionModel.jobLocationName)) {
                if (UIUtils.getString(R.string.no_condition2).equals(positionModel.jobLocationName)) {
                    sb.append(UIUtils.getString(R.string.job_location_unlimit));
                } else {
                    sb.append(positionModel.jobLocationName.replace("+", "、"));
                }
                sb.append(" | ");
            }
            if (!Util.StringisNull(positionModel.reqDegreeName)) {
                if (UIUtils.getString(R.string.no_condition2).equals(positionModel.reqDegreeName)) {
                    sb.append(UIUtils.getString(R.string.degree_unlimit));
                } else {
                    sb.append(positionModel.reqDegreeName);
                }
                sb.append(" | ");
            }
            if (!Util.StringisNull(positionModel.reqWorkyearName)) {
                if (UIUtils.getString(R.string.no_condition2).equals(positionModel.reqWorkyearName)) {
                    sb.append(UIUtils.getString(R.string.exp_unlimit));
                } else {
                    sb.append(positionModel.reqWorkyearName);
                }
            }
            if (sb.toString().endsWith(" | ")) {
                sb = sb.delete(sb.length() - 3, sb.length());
            }
            tvPosDesc.setText(sb);
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mOtherPosContainer.addView(view, lp);
        }

        // The badge shows only for a live posting ("2") with a flag set. Both flags select
        // hightlignt_top, only redFlag selects hight_light, and only upFlag selects top.
        if ((position.redFlag > 0 || position.upFlag > 0) && position.posState.equals("2")) {
            mPosTag.setVisibility(View.VISIBLE);
            if (position.redFlag > 0 && position.upFlag > 0) {
                mPosTag.setImageResource(R.drawable.hightlignt_top);
            } else if (position.redFlag > 0) {
                mPosTag.setImageResource(R.drawable.hight_light);
            } else if (position.upFlag > 0) {
                mPosTag.setImageResource(R.drawable.top);
            }
        } else {
            mPosTag.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // Registered here so pay success events can trigger a reload; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mLayoutSrl.setOnRefreshListener(this);
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initListener, so a finished activity no longer receives pay
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化福利标签的适配器
     */
    private void initTagAdapter() {
        // The adapter holds a reference to mBenefits, which is why updateView refills that list
        // rather than creating a new adapter.
        mTagAdapter = new TagAdapter<String>(mBenefits) {
            @Override
            public View getView(FlowLayout parent, int position, String benefit) {
                TextView view = new TextView(parent.getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextColor(UIUtils.getColor(R.color.gray_color));
                view.setText(benefit);
                // Each tag gets 5dp of horizontal and 2dp of vertical padding, converted to
                // pixels.
                view.setPadding(UIUtils.dip2Px(5), UIUtils.dip2Px(2), UIUtils.dip2Px(5), UIUtils.dip2Px(2));
                view.setBackgroundResource(R.drawable.shape_search_stroke);
                return view;
            }
        };
        mTagFlowLayout.setAdapter(mTagAdapter);
    }

    /**
     * 初始化二级菜单popupWindow并显示
     */
    private void initAndShowMenuPopupWindow() {
        // The menu is built again on every tap of the menu icon. mCustomPopWindow keeps the latest
        // one so the menu-item cases can close it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.company_position_menu_layout, null);
        contentView.findViewById(R.id.company_position_share).setOnClickListener(this);
        //下架
        contentView.findViewById(R.id.company_position_shield).setOnClickListener(this);
        //更新
        contentView.findViewById(R.id.company_position_update).setOnClickListener(this);
        //删除
        contentView.findViewById(R.id.company_position_delete).setOnClickListener(this);

        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(ivRight, 0, 0);
    }

    @OnClick({R.id.iv_scroll_head_back,R.id.iv_menu,R.id.company_position_popularize,
            R.id.ll_share,R.id.company_position_active,R.id.company_position_republish,
            R.id.company_position_bottom_delete2,R.id.company_position_bottom_delete,
            R.id.company_position_edit,R.id.position_container_bottom4})
    @Override
    public void onClick(View view) {
        // Every click first closes the share popup, so tapping a share target closes the sheet
        // before the share starts.
        mPopWindowShare.dismiss();
        switch (view.getId()) {
            case R.id.company_position_popularize: //推广
                Intent popularizeIntent = new Intent(this, PopularizePostActivity.class);
                popularizeIntent.putExtra("pos_id", position.posId);
                startActivity(popularizeIntent);
                break;
            // Opening the share popup dims the window to 0.5, and the menu is closed.
            case R.id.company_position_share: // 分享
                mPopWindowShare.showAtLocation(mCompanyAddr, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.5f);
                mCustomPopWindow.dissmiss();
                break;
            // operatePost codes are 0 shield, 1 refresh, 2 delete, 3 republish and 4 activate. The
            // menu cases also close the menu first.
            case R.id.company_position_update://更新

                mCustomPopWindow.dissmiss();
                operatePost(1);
                break;
            case R.id.company_position_shield://屏蔽
                mCustomPopWindow.dissmiss();
                operatePost(0);
                break;
            case R.id.company_position_delete://删除
                mCustomPopWindow.dissmiss();
                operatePost(2);
                break;
            case R.id.company_position_edit: // 编辑
                // The edit screen receives the id as a string under positionId, with way set to
                // "update".
                Intent intent = new Intent(this, CompanyPositionEditActivity.class);
                intent.putExtra("way", "update");
                intent.putExtra("positionId", position.posId + "");
                startActivity(intent);
                break;
            case R.id.company_position_active: // 激活
                operatePost(4);
                break;
            case R.id.company_position_bottom_delete://删除
            case R.id.company_position_bottom_delete2:
                operatePost(2);
                break;
            case R.id.company_position_republish:
            case R.id.position_container_bottom4://重新发布
                operatePost(3);
                break;
            // The bottom share button opens the share popup only for a live posting ("2");
            // otherwise the tap does nothing.
            case R.id.ll_share:
                if ("2".equals(position.posState)) {
                    mPopWindowShare.showAtLocation(mCompanyAddr, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    backgroundAlpha(0.5f);
                }
                break;
            case R.id.iv_scroll_head_back:
                finish();
                break;
            case R.id.iv_menu:
                initAndShowMenuPopupWindow();
                break;
            // Each share target first checks that its app is installed. If it is not, a toast asks
            // the user to install it and nothing is shared.
            case R.id.ll_weixi:
                if (CheckUtil.hasInstallWechat(mContext)) {
                    weixiShare();
                } else {
                    ToastDialog.showToast(mContext,"请安微信");
                }
                break;
            case R.id.ll_pengyouquan:
                if (CheckUtil.hasInstallWechat(mContext)) {
                    pengyouquanShare();
                } else {
                    ToastDialog.showToast(mContext,"请安微信");
                }
                break;
            case R.id.ll_weibo:
                if (CheckUtil.hasInstallWeiBo(mContext)){
                    weiboShare();
                }else{
                    ToastDialog.showToast(mContext,"请安装新浪微博");
                }

                break;
            case R.id.ll_qq:
                if (CheckUtil.hasInstallQQ(mContext)) {
                    qqShare();
                } else {
                    ToastDialog.showToast(mContext,"请安装腾讯QQ");
                }
                break;
        }
    }

    /**
     * The title is the prefix, the company name stored in SpUtil and the position name. A
     * successful share is logged to the server through updateShare.
     */
    public void qqShare(){
        QQShareBean qqShareBean = new QQShareBean();
        qqShareBean.title =title+ SpUtil.getInstance().get("companyname","").toString()+",正在招聘"+position.posName;
        qqShareBean.logoUrl = "http://www.jobsite.example/imgs/logo.gif";
        qqShareBean.targetUrl = ShareUtil.getInstance().getTargetUrl(position.posId);


        ShareFactory .getInstance()
                .create(QQShare.class,qqShareBean,this,new IShareCallback(){

                    @Override
                    public void onSuccess() {
                        updateShare();
                        ToastDialog.showToast(mContext,"分享成功");
                    }

                    @Override
                    public void onFail() {
                        ToastDialog.showToast(mContext,"分享失败");
                    }
                })
                .share();
    }

    /**
     * Stores isPositionShare, posId and posName in SpUtil before sharing. Unlike the QQ and Weibo
     * paths, success here only shows a toast and does not call updateShare.
     */
    private void weixiShare(){
        SpUtil.getInstance().put("isPositionShare",true);
        SpUtil.getInstance().put("posId",""+position.posId);
        SpUtil.getInstance().put("posName",""+position.posName);
        WeixinShareBean bean = new WeixinShareBean();
        bean.title = title+ SpUtil.getInstance().get("companyname","").toString()+"，正在招聘"+position.posName;

        bean.targetUrl = ShareUtil.getInstance().getTargetUrl(position.posId);

        bean.logolauncher = R.mipmap.ic_launcher;
        bean.description="印刷人才找工作，就上示例招聘网";
        bean.transaction = ShareUtil.getInstance().buildTransaction(UIUtils.getString(R.string.app_name));
        IShare iShare = ShareFactory
                .getInstance()
                .create(WeixinShare.class,bean,this,new IShareCallback(){

                    @Override
                    public void onSuccess() {
                        ToastDialog.showToast(mContext,"分享成功");

                    }

                    @Override
                    public void onFail() {
                        ToastDialog.showToast(mContext,"分享失败");
                    }
                });
        iShare.share();
    }

    /**
     * Same bean and SpUtil entries as weixiShare, but sent through WeixinCircleOfFriendsShare.
     */
    private void pengyouquanShare() {
        SpUtil.getInstance().put("isPositionShare",true);
        SpUtil.getInstance().put("posId",""+position.posId);
        SpUtil.getInstance().put("posName",""+position.posName);

        WeixinShareBean bean = new WeixinShareBean();
        bean.title = title+ SpUtil.getInstance().get("companyname","").toString()+"，正在招聘"+position.posName;
        bean.targetUrl = ShareUtil.getInstance().getTargetUrl(position.posId);
        bean.logolauncher = R.mipmap.ic_launcher;
        bean.description = "印刷人才找工作，就上示例招聘网";
        bean.transaction = ShareUtil.getInstance().buildTransaction(UIUtils.getString(R.string.app_name));
        IShare iShare = ShareFactory.getInstance()
                .create(WeixinCircleOfFriendsShare.class,bean,this,new IShareCallback(){

                    @Override
                    public void onSuccess() {
                        ToastDialog.showToast(mContext,"已分享到朋友圈");

                    }

                    @Override
                    public void onFail() {
                        ToastDialog.showToast(mContext,"分享失败");
                    }
                });
        iShare.share();
    }

    /**
     * Success logs the share through updateShare, and failure is silent.
     */
    private void weiboShare() {
        WeiboBean weiboBean = new WeiboBean();
        weiboBean.title = title+ SpUtil.getInstance().get("companyname","").toString()+",正在招聘"+position.posName;
        weiboBean.targetUrl = ShareUtil.getInstance().getTargetUrl(position.posId);

        ShareFactory
                .getInstance()
                .create(WeiboShare.class,weiboBean,this,new IShareCallback(){

                    @Override
                    public void onSuccess() {
                        updateShare();
                    }

                    @Override
                    public void onFail() {

                    }
                })
                .share();
    }

    /**
     * Posts a share log with userType "0", fromSite "1" and the memId from SpUtil. Both callbacks
     * ignore the response.
     */
    private void updateShare(){
        HashMap<String, String> params = new HashMap<>();
        params.put("userType", "0");
        params.put("memId", "" + SpUtil.getInstance().get("companyuserid", ""));
        params.put("posId", "" + position.posId);
        params.put("posName", position.posName);
        params.put("fromSite", "1");
        CompanyInfoDao.shareLog(1, "http://app.jobsite.example/mem/position/sharelog/save", params, new BaseCallBack() {
            @Override
            public void success(Object data) {

            }

            @Override
            public void failed(Object data) {

            }
        });
    }

    /**
     * 更新岗位状态
     *
     * @param operateType
     */
    private void operatePost(final int operateType) {
        // Without network the method returns silently. A code outside 0–4 leaves url empty, so no
        // request is sent.
        if (Util.checkNet(mContext)) {
            String url = "";
            if (operateType == 0) {
                url = "http://app.jobsite.example/mem/position/manage/shield/" + position.posId;
            } else if (operateType == 2) {
                url = "http://app.jobsite.example/mem/position/manage/delete/" + position.posId;
            } else if (operateType == 1) {
                url = "http://app.jobsite.example/mem/position/manage/refresh/" + position.posId;
            } else if (operateType == 4) {
                url = "http://app.jobsite.example/mem/position/manage/activate/" + position.posId;
            } else if (operateType == 3) {
                url = "http://app.jobsite.example/mem/position/manage/republish/" + position.posId;
            }
            if (!TextUtils.isEmpty(url)) {
                showAlertDialog();
                PositionDao.deletePositionData(0, url, new HashMap<String, String>(), new BaseCallBack() {
                    @Override
                    public void success(Object data) {
                        dismissDialog();
                        // This callback receives a Response object rather than raw JSON, and "500"
                        // again shows the server message.
                        Response response = (Response) data;
                        if ("500".equals(response.code)) {
                            ToastDialog.showToast(mContext, response.getMsg());
                        } else {
                            ToastDialog.showToast(mContext, "操作成功");
                            // Refresh (1) stays on the page. Every other operation broadcasts the
                            // posState as loaded, before the change, and then closes the activity.
                            if (operateType == 0 || operateType == 2 || operateType == 3 || operateType == 4) {
                                EventBus.getDefault().post(new PositionEvent.PositionOperateFinishEvent(position.posState));
                                finish();
                            }
                        }
                    }

                    @Override
                    public void failed(Object data) {
                        dismissDialog();
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its requestCode, is passed to the authorize method of a
        // new WeiboShare.
        WeiboShare weiboShare= new WeiboShare();
        weiboShare.authorize(requestCode,resultCode,data);


    }

    //监听套餐支付成功事件
    @Subscribe
    public void onPaySucceedEventSucceed(PaySucceedEvent.Succeed event) {
        // Only an event with flag true reloads the page.
        boolean flag = event.flag;
        if (flag) {
            loadData();
        }
    }

}
