/*
 * Shows the promotion packages for one job posting, lets the user pick one and sends it to
 * payment. initData reads the posting id, and loadData fetches the package list once. updateView
 * then builds a radio list in mTopLayout with a section for highlight packages (type 11) and one
 * for top-placement packages (type 12), each headed by a button that opens an explanation popup.
 * mCheckedId remembers the last checked package, so the selection can be restored after a header
 * button takes the check, and a successful-payment event on EventBus closes the screen.
 */
package pjob.net.company.position.view;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.pay.view.CompanyPayActivity;
import pjob.net.company.position.dao.PositionDao;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.my.pay.event.PaySucceedEvent;
import pjob.net.my.pay.model.PayPackageBean;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.PopupWindowUtil;

public class PopularizePostActivity extends ToolBarActivity implements View.OnClickListener {
    @InjectView(R.id.company_position_populate_post_layout)
    View mRootView;
    @InjectView(R.id.company_position_populate_post_bottom_layout)
    LinearLayout mBottomView;
    @InjectView(R.id.company_position_popularize_total_price)
    TextView mTvTotal;
    @InjectView(R.id.company_position_popularize_top_container)
    RadioGroup mTopLayout;

    /**
     * Both popups are created lazily on first use and reused; each call toggles between shown and
     * dismissed.
     */
    private PopupWindowUtil mTopPop,mHeightLightPop;
    private List<PayPackageBean> mDatas = new ArrayList<>();
    private Map<Integer,PayPackageBean> mRadioButtonIdMapPackageBean = new HashMap<>();
    /**
     * Id of the last checked radio button that carries a package, or -1 before any. The popups'
     * dismiss listeners check it again.
     */
    private int mCheckedId = -1;
    /**
     * Posting id from the pos_id extra, -1 when the extra is absent; forwarded unchanged to the
     * payment screen.
     */
    private int posId;

    @Override
    protected void initView() {
        setContentView(R.layout.company_position_post_popularize_resume_layout);
        setContentTitleViewText("推广职位");
        isEnterprise(true);
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        posId = getIntent().getIntExtra("pos_id", -1);
        loadData();
    }

    /**
     * Stops loadData from starting a second request while one is in flight; the success and
     * failure callbacks both clear it.
     */
    private boolean isLoading;

    /**
     * Does nothing without a network connection. Otherwise it shows a progress dialog and requests
     * the package list with an empty parameter map; the result is handled in the callback.
     */
    private void loadData(){
        if(Util.checkNet(mContext) && !isLoading){
            isLoading = true;
            showAlertDialog();
            PositionDao.fetchPosPackageInfo(0,"http://app.example/mem/order/package", new HashMap<String, String>(), new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        dismissDialog();
                        isLoading=false;
                        Response<List<PayPackageBean>> response = (Response<List<PayPackageBean>>) data;
                        // A response code of "500" only shows the server's message as a toast. Any
                        // other code with non-null data appends the packages to mDatas and renders
                        // them.
                        if(response.code.equals("500")){
                            ToastDialog.showToast(mContext,response.msg);
                        }else{
                            if(response.data != null){
                                mDatas.addAll(response.data);
                                if(mDatas!=null){
                                    updateView();
                                }
                            }
                        }
                    }catch (Exception e){
                        // A failed cast or an error while rendering ends here with the generic
                        // connection-failure toast; the dialog and the loading flag were already
                        // reset above.
                        e.printStackTrace();
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    }
                }

                @Override
                public void failed(Object data) {
                    isLoading=false;
                    dismissDialog();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            });

        }
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(this);
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Turns each package into a RadioButton tagged with its PayPackageBean and labelled with its
     * name and its price in yuan. Packages of type 13, or of any other type, get no button.
     */
    private void updateView() {
        //set up view
        if(mDatas != null){
            // Keyed by generated view id, so each section is laid out in ascending id order.
            TreeMap<Integer,View> hightLightList = new TreeMap<Integer,View>();
            TreeMap<Integer,View> topList = new TreeMap<Integer,View>();
            for(PayPackageBean data : mDatas){
                //职位高亮套餐
                if(data.type == 11){
                    RadioButton view = (RadioButton) View.inflate(mContext, R.layout.company_pos_populate_item,null);
                    int id  = View.generateViewId();
                    view.setId(id);
                    view.setTag(data);
                    view.setText(data.packageName + "(" + data.price + "元)");
                    hightLightList.put(id,view);
                }else if(data.type == 12){
                    RadioButton view = (RadioButton) View.inflate(mContext, R.layout.company_pos_populate_item,null);
                    int id  = View.generateViewId();
                    view.setId(id);
                    view.setTag(data);
                    view.setText(data.packageName + "(" + data.price + "元)");
                    topList.put(id,view);
                }else if(data.type == 13){
                }
            }

            try{
                // Applied only to the package buttons; headers and dividers are added with the
                // group's default parameters.
                ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                if(!hightLightList.isEmpty()){
                    // Section header: an untagged RadioButton whose click opens the highlight
                    // popup instead of selecting a package.
                    RadioButton view = (RadioButton) View.inflate(mContext, R.layout.company_pos_populate_item_special,null);
                    mTopLayout.addView(view);
                    final View divider = View.inflate(this,R.layout.divider,null);
                    divider.setPadding(UIUtils.dip2Px(15),0,UIUtils.dip2Px(15),0);
                    mTopLayout.addView(divider);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initAndShowOrDismissHeightLightPopupWindow();
                        }
                    });
                    view.setText("职位高亮");

                    for(Map.Entry<Integer,View> entry : hightLightList.entrySet()) {
                        int key = entry.getKey();
                        View meauView = entry.getValue();
                        // This relies on mTopLayout starting empty. After the header and its
                        // divider, the first highlight button becomes the third child and is
                        // checked. For example, with highlight packages priced 10 and 20, the 10
                        // one is checked and the total shows 10. mCheckedId and the total are set
                        // directly because the change listener is only attached further down.
                        mTopLayout.addView(meauView, vlp);
                        //默认选择第一个高亮
                        if(mTopLayout.getChildCount() == 3){
                            mTopLayout.check(key);
                            mCheckedId = key;
                            mTvTotal.setText("共计"+((PayPackageBean)entry.getValue().getTag()).price + "元");
                        }
                        final View subDivider = View.inflate(this,R.layout.divider,null);
                        subDivider.setPadding(UIUtils.dip2Px(15),0,UIUtils.dip2Px(15),0);
                        mTopLayout.addView(subDivider);
                    }
                }

                // Top-placement packages follow the highlight section, and none of them is checked
                // by default. With no highlight packages, nothing starts checked, and pressing pay
                // asks the user to choose.
                if(!topList.isEmpty()){
                    RadioButton view = (RadioButton) View.inflate(mContext, R.layout.company_pos_populate_item_special,null);
                    view.setText("职位置顶");
                    mTopLayout.addView(view);
                    final View divider = View.inflate(this,R.layout.divider,null);
                    divider.setPadding(UIUtils.dip2Px(15),0,UIUtils.dip2Px(15),0);
                    mTopLayout.addView(divider);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initAndShowOrDismissToptPopupWindow();
                        }
                    });
                    for(Map.Entry<Integer,View> entry : topList.entrySet()){
                        int key = entry.getKey();
                        View meauView = entry.getValue();
                        mTopLayout.addView(meauView,vlp);
                        final View subDivider = View.inflate(this,R.layout.divider,null);
                        subDivider.setPadding(UIUtils.dip2Px(15),0,UIUtils.dip2Px(15),0);
                        mTopLayout.addView(subDivider);
                    }
                }
                // Header buttons carry no tag, so checking one leaves mCheckedId and the total on
                // the last package. The popup dismiss listeners then check mCheckedId again to
                // move the selection back.
                mTopLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton button = (RadioButton) group.findViewById(checkedId);
                        PayPackageBean payPackageBean = button == null ? null : (PayPackageBean) button.getTag();
                        if(payPackageBean != null){
                            mCheckedId = checkedId;
                            mTvTotal.setText("共计"+ payPackageBean.price + "元");
                        }
                    }
                });
            }catch (Exception e){
                // An exception while building leaves on screen whatever rows were already added.
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles three ids. One is the pay button bound by the injector. The other two are the
     * acknowledgement buttons inside the popups, which register this activity as their listener
     * each time a popup is shown.
     */
    @OnClick(R.id.company_position_popularize_pay)
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.company_position_popularize_height_light_i_know:
                initAndShowOrDismissHeightLightPopupWindow();
                break;
            case R.id.company_position_popularize_top_i_know:
                initAndShowOrDismissToptPopupWindow();
                break;
            case R.id.company_position_popularize_pay:
                // -1 means no button in the group is checked. Otherwise the checked button's tag
                // is the package passed to the payment screen, together with posId.
                int checkRadioButtonId = mTopLayout.getCheckedRadioButtonId();
                if(checkRadioButtonId == -1){
                    ToastDialog.showToast(mContext,"请选择对应的套餐");
                }else{
                    PayPackageBean payPackageBean = (PayPackageBean) mTopLayout.findViewById(checkRadioButtonId).getTag();
                    startActivity(new Intent(this, CompanyPayActivity.class).putExtra("package_info",payPackageBean).putExtra("pos_id",posId));
                }
                break;
        }
    }

    /**
     * Creates the highlight popup once, then toggles it. If it is showing, it is dismissed;
     * otherwise it is shown centred over mRootView with match-parent size, and the window is
     * dimmed to half opacity.
     */
    private void initAndShowOrDismissHeightLightPopupWindow(){
        if(mHeightLightPop == null){
            mHeightLightPop = new PopupWindowUtil(this,R.layout.company_position_pop_hight_light_and_top);
            mHeightLightPop.setAnimation(R.style.popupwindowCenterAnimation);
        }

        if(mHeightLightPop.isShowing()){
            mHeightLightPop.dismiss();
        }else{
            mHeightLightPop.showAtLocation(mRootView, Gravity.CENTER,0,0,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            mHeightLightPop.getView().findViewById(R.id.company_position_popularize_height_light_i_know).setOnClickListener(this);
            setWindowAlpha(0.5f);
            // Registered on every show. On dismiss it restores full opacity and checks mCheckedId
            // again, undoing the check the header button took; while mCheckedId is still -1, this
            // clears the group.
            mHeightLightPop.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                    mTopLayout.check(mCheckedId);
                }
            });
        }
    }

    /**
     * Same toggle as the highlight popup, using the top-placement layout and its own
     * acknowledgement button.
     */
    private void initAndShowOrDismissToptPopupWindow(){
        if(mTopPop == null){
            mTopPop = new PopupWindowUtil(this,R.layout.company_position_pop_top);
            mTopPop.setAnimation(R.style.popupwindowCenterAnimation);
        }

        if(mTopPop.isShowing()){
            mTopPop.dismiss();
        }else{
            mTopPop.showAtLocation(mRootView,Gravity.CENTER,0,0,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            mTopPop.getView().findViewById(R.id.company_position_popularize_top_i_know).setOnClickListener(this);
            setWindowAlpha(0.5f);
            mTopPop.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                    mTopLayout.check(mCheckedId);
                }
            });
        }
    }

    /**
     * Sets the opacity of this activity's whole window, used to dim the screen behind a popup and
     * to restore it.
     */
    private void setWindowAlpha(float alpha){
        WindowManager.LayoutParams layoutParams = getWindow()
                .getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }


    /**
     * Registered in initListener and unregistered in onDestroy. The screen closes only when the
     * event's flag is true; a false flag leaves it open.
     */
    @Subscribe
    public void onPaySucceedEventSucceed(PaySucceedEvent.Succeed event){
        boolean flag = event.flag;
        if(flag){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
