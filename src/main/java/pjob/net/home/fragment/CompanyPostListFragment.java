/*
 * Shows one member's job postings in a non-scrolling list and opens a detail screen for a tapped
 * row. initView inflates the layout, binds mPostListView through ButterKnife and attaches the
 * adapter over datas, and initListener wires item clicks. The owner must call setData with a
 * member id only after the view exists, because the response callback appends rows to datas and
 * then notifies mPostListAdapter, which initView creates.
 */
package pjob.net.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.home.adapter.CompanyPostListAdapter;
import pjob.net.home.dao.HomeDao;
import pjob.net.home.model.CompanyPostListBean;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.utils.Util;
import pjob.net.view.NonScrollListView;

/**
 * 职位列表
 */
public class CompanyPostListFragment extends BaseFragment {

    @InjectView(R.id.clv_post_listview)
    NonScrollListView mPostListView;

    private CompanyPostListAdapter mPostListAdapter;
    private List<CompanyPostListBean.CompanyPostBean> datas = new ArrayList<CompanyPostListBean.CompanyPostBean>();
    private CompanyPostListBean mCompanyPostListBean;
    private View mView;

    @Override
    protected View initView() {
        mView = View.inflate(mActivity, R.layout.layout_post_list, null);
        // Injection must run before initUI, which calls setAdapter on mPostListView and would
        // otherwise find it null.
        ButterKnife.inject(this, mView);
        initUI();
        return mView;
    }

    private void initUI() {
        // datas is handed to the adapter here; later rows are added to datas and the adapter is
        // then notified.
        mPostListAdapter = new CompanyPostListAdapter(mActivity,R.layout.layout_company_post_list,datas);
        mPostListView.setAdapter(mPostListAdapter);
    }

    @Override
    protected void initListener() {
        mPostListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int headerViewsCount = mPostListView.getHeaderViewsCount();
                Intent intent = new Intent(mActivity,PostDetailActivity.class);
                // Click positions count header rows too, so the header count is subtracted: with
                // one header, position 1 reads datas index 0.
                intent.putExtra("posId",String.valueOf(datas.get(position - headerViewsCount).getPosId()));
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initData() {
    }

    public void setData(String memId) {
        initNetwork(memId);
    }

    private void initNetwork(String memId) {
        HashMap<String, String> params = new HashMap<>();
        if(Util.checkNet(mActivity)){
            // The member id is appended to the request path, and params stays empty.
            HomeDao.companypostListData(HttpNet.GET, "http://app.jobboard.example/getposbymemid/" + memId, params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    if(CompanyPostListBean.class.isInstance(data)){
                        mCompanyPostListBean = (CompanyPostListBean) data;
                        if(mCompanyPostListBean!=null){
                            // Rows are taken only when the list is non-null and the code string
                            // equals "200"; each such response appends to the rows already in
                            // datas.
                            if(mCompanyPostListBean.getData()!=null&& "200".equals(mCompanyPostListBean.getCode())){
                                datas.addAll(mCompanyPostListBean.getData());
                            }
                        }
                        // Runs for any CompanyPostListBean response, even one whose rows were
                        // skipped.
                        mPostListAdapter.notifyDataSetChanged();
                    }
                }

                // On failure nothing changes, and the list keeps its current rows.
                @Override
                public void failed(Object data) {

                }
            });
        }
    }
}
