/*
 * Shows a user's purchase records split into three sections: in progress, pending and expired.
 * onResume, when the network check passes, and each pull-to-refresh both call requetData, which
 * posts the stored user id to the order list endpoint. Its success callback either shows the empty
 * view with a toast or hands the parsed bean to initUI, which regroups the orders and rebuilds
 * each section's rows. Every method reads fields bound by ButterKnife.inject in initView, so
 * injection must happen before the listeners or callbacks touch them.
 */
package pjob.net.my.pay.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.http.BaseCallBack;
import pjob.net.my.pay.dao.PayDao;
import pjob.net.my.pay.model.PayHistoryListBean;
import pjob.net.utils.Constants;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

public class BuyRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.ll_pay_doing)
    LinearLayout llPayDoing;

    @InjectView(R.id.ll_pay_waiting)
    LinearLayout llPayWaiting;

    @InjectView(R.id.ll_pay_overtime)
    LinearLayout llPayOvertime;


    @InjectView(R.id.ll_pay_waiting_content)
    LinearLayout llPayWaitingContent;

    @InjectView(R.id.ll_pay_overtime_content)
    LinearLayout llPayOvertimeContent;

    @InjectView(R.id.ll_pay_doing_content)
    LinearLayout llPayDoingContent;

    @InjectView(R.id.rl_no_content)
    RelativeLayout rlNoContent;

    @InjectView(R.id.ll_has_content)
    LinearLayout llHasContent;

    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;

    @InjectView(R.id.pay_scrollview)
    ScrollView mScrollView;

    private List<PayHistoryListBean.DataBean.ResumeOrderListBean> datas = new ArrayList<>(); // 服务器获取回的全部数据

    /**
     * These three group lists are rebuilt by initUI on every successful load: expired here, then
     * in progress, then pending.
     */
    private List<PayHistoryListBean.DataBean.ResumeOrderListBean> datasOverTime = new ArrayList<>();

    private List<PayHistoryListBean.DataBean.ResumeOrderListBean> datasDoing = new ArrayList<>();

    private List<PayHistoryListBean.DataBean.ResumeOrderListBean> datasWaiting = new ArrayList<>();


    private View mView;

    @Override
    protected void initListener() {
        mLayoutSrl.setOnRefreshListener(this);
        //scrollview滚到顶部的监听
        if (mScrollView != null) {
            // The observer reports each scroll change, and each one re-evaluates the enabled
            // state, so refresh turns back on as soon as the content returns to the top.
            mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (mLayoutSrl != null)
                        //只有滚到顶部时才允许下拉刷新
                        mLayoutSrl.setEnabled(mScrollView.getScrollY() == 0);
                }
            });
        }
    }


    @Override
    protected View initView() {
        // Inflated with no parent; inject then fills the annotated fields from this tree.
        mView = View.inflate(mActivity, R.layout.activity_pay_history, null);
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    protected void initData() {
    }

    private void initUI(PayHistoryListBean bean) {

        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color), UIUtils.getColor(R.color.blue), UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));
        // The group lists are recreated so a refresh never appends to earlier results; datas is
        // then replaced by the server's list.
        datas = new ArrayList<>();
        datasOverTime = new ArrayList<>();
        datasDoing = new ArrayList<>();
        datasWaiting = new ArrayList<>();
        datas = bean.getData().getResumeOrderList();
        if (datas.size() <= 0) {
            rlNoContent.setVisibility(View.VISIBLE);
            llHasContent.setVisibility(View.GONE);
        } else {
            rlNoContent.setVisibility(View.GONE);
            llHasContent.setVisibility(View.VISIBLE);
            // Each order is placed by comparing its end date with now. The end date is cut to its
            // first 10 characters and parsed to local midnight of that day, so an order ending on
            // the current day is already before now and counts as expired. A null from strToDate
            // makes after/before throw, which the try block in the success callback catches.
            for (int i = 0; i < datas.size(); i++) {
                String tempEndTime;
                if (datas.get(i).getEndDate().length() > 10)
                    tempEndTime = datas.get(i).getEndDate().substring(0, 10);
                else
                    tempEndTime = datas.get(i).getEndDate();


                // In progress means the create date string equals the begin date and the end day
                // is still ahead.
                if (datas.get(i).getCreateDate().equals(datas.get(i).getBeginDate()) && strToDate(tempEndTime).after(new Date(System.currentTimeMillis()))) {
                    //进行中
                    datasDoing.add(datas.get(i));
                }
                // Pending means the end day is ahead but the begin date differs from the create
                // date; with the check above, a current order lands in exactly one list.
                if (!datas.get(i).getCreateDate().equals(datas.get(i).getBeginDate()) && strToDate(tempEndTime).after(new Date(System.currentTimeMillis()))) {
                    //待生效
                    datasWaiting.add(datas.get(i));
                }
                // An end-day midnight equal to now to the millisecond matches none of the three
                // checks.
                if (strToDate(tempEndTime).before(new Date(System.currentTimeMillis()))) {
                    //已过期
                    datasOverTime.add(datas.get(i));

                }
            }
        }

        // An empty group hides its section; otherwise the old rows are removed first so repeated
        // loads do not duplicate them.
        if (datasDoing.size() <= 0) {
            llPayDoingContent.setVisibility(View.GONE);
        } else {
            llPayDoingContent.setVisibility(View.VISIBLE);
            llPayDoing.removeAllViews();
            for (int j = 0; j < datasDoing.size(); j++) {
                View view = View.inflate(mActivity, R.layout.layout_pay_history_item, null);
                TextView tvType = (TextView) view.findViewById(R.id.tv_pay_item_type);
                TextView tvTime = (TextView) view.findViewById(R.id.tv_pay_item_time);
                // Package names of exactly six characters get four trailing spaces; any other
                // length is shown unchanged.
                if (datasDoing.get(j).getPayPackage().getPackageName().length() == 6) {
                    tvType.setText(datasDoing.get(j).getPayPackage().getPackageName() + "    ");
                } else {
                    tvType.setText(datasDoing.get(j).getPayPackage().getPackageName());
                }
                // Both dates are cut to their first 10 characters, so each must be at least that
                // long or substring throws.
                tvTime.setText(datasDoing.get(j).getBeginDate().substring(0, 10) + " 到 " + datasDoing.get(j).getEndDate().substring(0, 10));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = UIUtils.dip2Px(5);
                view.setLayoutParams(params);
                // Inserting at index 0 puts each new row above the earlier ones, so data A, B, C
                // appears as C, B, A.
                llPayDoing.addView(view, 0, params);
            }
        }

        // Same row building as above, for pending orders.
        if (datasWaiting.size() <= 0) {
            llPayWaitingContent.setVisibility(View.GONE);
        } else {
            llPayWaitingContent.setVisibility(View.VISIBLE);
            llPayWaiting.removeAllViews();
            for (int j = 0; j < datasWaiting.size(); j++) {
                View view = View.inflate(mActivity, R.layout.layout_pay_history_item, null);
                TextView tvType = (TextView) view.findViewById(R.id.tv_pay_item_type);
                TextView tvTime = (TextView) view.findViewById(R.id.tv_pay_item_time);
                if (datasWaiting.get(j).getPayPackage().getPackageName().length() == 6) {
                    tvType.setText(datasWaiting.get(j).getPayPackage().getPackageName() + "    ");
                } else {
                    tvType.setText(datasWaiting.get(j).getPayPackage().getPackageName());
                }
                tvTime.setText(datasWaiting.get(j).getBeginDate().substring(0, 10) + " 到 " + datasWaiting.get(j).getEndDate().substring(0, 10));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = UIUtils.dip2Px(5);
                view.setLayoutParams(params);
                llPayWaiting.addView(view, 0, params);
            }
        }

        // Same again for expired orders.
        if (datasOverTime.size() <= 0) {
            llPayOvertimeContent.setVisibility(View.GONE);
        } else {
            llPayOvertimeContent.setVisibility(View.VISIBLE);
            llPayOvertime.removeAllViews();
            for (int j = 0; j < datasOverTime.size(); j++) {
                View view = View.inflate(mActivity, R.layout.layout_pay_history_item, null);
                TextView tvType = (TextView) view.findViewById(R.id.tv_pay_item_type);
                TextView tvTime = (TextView) view.findViewById(R.id.tv_pay_item_time);
                if (datasOverTime.get(j).getPayPackage().getPackageName().length() == 6) {
                    tvType.setText(datasOverTime.get(j).getPayPackage().getPackageName() + "    ");
                } else {
                    tvType.setText(datasOverTime.get(j).getPayPackage().getPackageName());
                }
                tvTime.setText(datasOverTime.get(j).getBeginDate().substring(0, 10) + " 到 " + datasOverTime.get(j).getEndDate().substring(0, 10));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = UIUtils.dip2Px(5);
                view.setLayoutParams(params);
                llPayOvertime.addView(view, 0, params);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a network no request is made; only the empty view is shown and the content
        // container keeps its previous visibility.
        if (Util.checkNet(mActivity))
            requetData();
        else
            rlNoContent.setVisibility(View.VISIBLE);
    }

    private void requetData() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The id is read from preferences under myuserid and forced to a string; a missing value
        // sends an empty id.
        params.put("myUserId", "" + SpUtil.getInstance().get("myuserid", ""));

        PayDao.getOrderList(1, Constants.Pay.ORDER_LIST, params, new BaseCallBack() {

            @Override
            public void success(Object data) {
                // The spinner is stopped first, so it clears even when data is null and nothing
                // else happens.
                mLayoutSrl.setRefreshing(false);
                if (data != null) {
                    try {
                        // An Exception delivered as data is handled like a server failure.
                        if (data instanceof Exception) {
                            ToastDialog.showToast(mActivity, mActivity.getString(R.string.link_server_fail));
                            rlNoContent.setVisibility(View.VISIBLE);
                            llHasContent.setVisibility(View.GONE);
                        } else {
                            PayHistoryListBean bean = (PayHistoryListBean) data;
                            // A code of "500" shows the server's own message instead of the
                            // records.
                            if ("500".equals(bean.getCode())) {
                                ToastDialog.showToast(mActivity, bean.getMsg());
                                rlNoContent.setVisibility(View.VISIBLE);
                                llHasContent.setVisibility(View.GONE);

                            } else {
                                rlNoContent.setVisibility(View.GONE);
                                llHasContent.setVisibility(View.VISIBLE);
                                initUI(bean);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions from the cast or from building rows in initUI land here; both
                        // the empty view and the content container are then set visible.
                        e.printStackTrace();
                        rlNoContent.setVisibility(View.VISIBLE);
                        llHasContent.setVisibility(View.VISIBLE);
                        ToastDialog.showToast(mActivity, mActivity.getString(R.string.link_server_fail));
                    }
                }
            }

            @Override
            public void failed(Object data) {
                // Handled like the exception branch of success: spinner stopped, both containers
                // visible, generic failure toast.
                mLayoutSrl.setRefreshing(false);
                rlNoContent.setVisibility(View.VISIBLE);
                llHasContent.setVisibility(View.VISIBLE);
                ToastDialog.showToast(mActivity, mActivity.getString(R.string.link_server_fail));
            }
        });
    }

    /**
     * Parses the leading yyyy-MM-dd of strDate into local midnight. The ParsePosition overload
     * returns null rather than throwing on bad input and ignores text after the date. A new
     * formatter is made per call because SimpleDateFormat keeps mutable state.
     */
    public static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }

    @Override
    public void onRefresh() {
        requetData();
    }
}
