/*
 * Shows one company's details, selected by the memId string extra. initView inflates the layout,
 * binds the views with ButterKnife and builds a two-page ViewPager, holding an introduction
 * fragment and a post-list fragment, linked to a TabLayout. initData shows a loading dialog,
 * requests the company record through HomeDao.companydetailData and fills the name, property line
 * and address. It then passes the introduction text and memId to the two fragments. The dialog is
 * dismissed on every outcome: success, failure, a decode exception or no network.
 */
package pjob.net.home.fragment;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.HashMap;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.home.adapter.CompanyDeatailViewPagerAdapter;
import pjob.net.home.dao.HomeDao;
import pjob.net.home.model.CompanyDetailBean;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CustomViewPager;

public class CompanyDeatilActivity extends ToolBarActivity {
    /**
     * Intent extra key read in initUI; the value is appended to the detail request URL.
     */
    public static final String MEM_ID = "memId";
    @InjectView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @InjectView(R.id.tv_company_property)
    TextView mTvCompanyProperty;
    @InjectView(R.id.tv_company_address)
    TextView mTvCompanyAddress;
    @InjectView(R.id.company_detail_viewpager)
    CustomViewPager mViewPager;
    @InjectView(R.id.tabs)
    TabLayout mTabLayout;

    /**
     * Created in setupViewPager during initView. The detail callback calls setData on both
     * fragments, so they must exist before the reply arrives.
     */
    private CompanyPostListFragment mCompanyPostListFragment;
    private CompanyIntroduceFragment mCompanyIntroduceFragment;
    /**
     * The index order must match the order of the adapter pages: index 0 is the introduction page
     * and index 1 is the post list. getTabView indexes this array by tab position.
     */
    private static String[] mTitles = {"公司简介","招聘职位"};
    private CompanyDetailBean mCompanyDetailBean;
    /**
     * Read from the intent extra; used both in the request URL and as the key passed to the
     * post-list fragment.
     */
    private String memId;

    @Override
    protected void initView() {
        setContentView(R.layout.layout_company_detail);
        // Must come after setContentView, because the injector looks the views up in the content
        // just set.
        ButterKnife.inject(this);
        // initStatusColor is called only on API level 19 (KITKAT) and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            initStatusColor();
        }
        setContentTitleViewText(UIUtils.getString(R.string.company_detail));

        // Reads memId and builds the pager and tabs before any data is requested.
        initUI();
    }

    private void initUI() {
        memId = getIntent().getStringExtra(MEM_ID);
        setupViewPager();
    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void initData() {
        // Shown before the network check, so both branches below must dismiss it.
        showAlertDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        // With no network the request is skipped and the loading dialog shown above is
        // dismissed in the else branch.
        if(Util.checkNet(mContext)){
            // The URL is the fixed path followed by memId. The params map is empty, so nothing
            // else is sent.
            HomeDao.companydetailData(HttpNet.GET, "http://app.recruit.example/getmeminfobymemid/"+memId,params,new BaseCallBack() {
                @Override
                public void success(Object data) {
                    // Filters out the Exception object that HomeDao delivers through success when
                    // decoding fails. In that case no view is filled, but the dialog is still
                    // dismissed below.
                    if(CompanyDetailBean.class.isInstance(data)) {
                        mCompanyDetailBean = (CompanyDetailBean)data;
                        // Views are filled only when the code equals "200" and the data is
                        // non-null; otherwise they keep their layout defaults.
                        if(null != mCompanyDetailBean && "200".equals(mCompanyDetailBean.getCode()) && null != mCompanyDetailBean.getData()) {
                            CompanyDetailBean.CompanyDataBean obj = mCompanyDetailBean.getData();
                            // The concatenation converts the name to a String; a null name would
                            // show as the text null.
                            mTvCompanyName.setText(""+obj.getMemName());
                            StringBuffer strBuffer = new StringBuffer();
                            // The property name is included only if it is non-empty and, once
                            // trimmed, equals neither the str_other nor the no_condition2 resource
                            // string.
                            if(!Util.StringisNull(obj.getProperityName()) && !UIUtils.getString(R.string.str_other).equals(obj.getProperityName().trim())
                                    && !UIUtils.getString(R.string.no_condition2).equals(obj.getProperityName().trim())){
                                strBuffer.append(obj.getProperityName()+" | ");
                            }
                            if(!Util.StringisNull(obj.getMemgm())){
                                strBuffer.append(obj.getMemgm()+" | ");
                            }

                            // Example: with property "A" and scale "B" the buffer is "A | B | ", 8
                            // characters long. It ends with "|" after trimming, so the last 3
                            // characters are cut, giving "A | B". An empty buffer leaves the view
                            // unchanged.
                            if(!Util.StringisNull(strBuffer.toString())){
                                if(strBuffer.toString().trim().endsWith("|")) {
                                    mTvCompanyProperty.setText(strBuffer.toString().substring(0, strBuffer.toString().length() - 3));
                                }else{
                                    mTvCompanyProperty.setText(strBuffer.toString());
                                }
                            }

                            // The address line is set only when an address is present, prefixed
                            // with a fixed label.
                            if(!Util.StringisNull(obj.getAddress())){
                                mTvCompanyAddress.setText("公司地址:"+obj.getAddress());
                            }

                            if(!Util.StringisNull(obj.getMemIntroduction())){
                                // The introduction fragment sets its TextView directly, so its
                                // view must already have been created.
                                mCompanyIntroduceFragment.setData(obj.getMemIntroduction());
                            }
                            // memId is passed on even when the introduction is empty.
                            mCompanyPostListFragment.setData(memId);
                        }
                    }
                    dismissDialog();
                }

                @Override
                public void failed(Object data) {
                    // A request failure shows the same toast as the no-network branch and closes
                    // the dialog.
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                    dismissDialog();
                }
            });
        } else {
            ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
            dismissDialog();
        }
    }

    /**
     * Creates both fragments, attaches them through the adapter, links the tabs to the pager and
     * replaces each tab's view with a custom one.
     */
    private void setupViewPager(){
        mCompanyIntroduceFragment = new CompanyIntroduceFragment();
        mCompanyPostListFragment = new CompanyPostListFragment();
        setupViewPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager creates one tab per adapter page. Each custom view reads mTitles[i],
        // so there must be no more pages than titles.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(i));
        }
    }

    /**
     * 初始化Tab
     */
    private View getTabView(int position) {
        // Inflated with no parent. The title is shown at size 15 and the icon is hidden, leaving a
        // text-only tab.
        View v = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_tab_txt);
        tv.setText(mTitles[position]);
        tv.setTextSize(15);
        ImageView img = (ImageView) v.findViewById(R.id.iv_tab_icon);
        img.setVisibility(View.GONE);
        return v;
    }

    private void setupViewPager(ViewPager viewPager) {
        // With only two pages, a limit of 2 keeps both pages created together rather than dropping
        // the one off screen.
        mViewPager.setOffscreenPageLimit(2);
        CompanyDeatailViewPagerAdapter adapter = new CompanyDeatailViewPagerAdapter(getSupportFragmentManager());

        // Added in the same order as mTitles, so page titles and tab labels match.
        adapter.addFrag(mCompanyIntroduceFragment, mTitles[0]);
        adapter.addFrag(mCompanyPostListFragment, mTitles[1]);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }
}
