/*
 * Search landing page: shows up to three stored search records, lets the user pick job categories
 * and cities in other screens, and starts a search through the host SearchJobActivity. Picked
 * categories and cities come back as EventBus events; they are stored in fields, shown as
 * "、"-joined text and passed on to goToSearch. The fragment registers on EventBus in initListener
 * and unregisters in onDestroy. The history list is reloaded in initData and again each time the
 * fragment is shown through onHiddenChanged. mActivity is cast to SearchJobActivity in several
 * places, so the host must be that activity.
 */
package pjob.net.search.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.db.greendao.City;
import pjob.net.db.greendao.SearchRecord;
import pjob.net.my.user.PickCityListActivity;
import pjob.net.search.event.CityListSelectedResultEvent;
import pjob.net.search.event.SelectPostLevelResultEvent;
import pjob.net.search.model.PostLevelBean;
import pjob.net.utils.DbUtil;
import pjob.net.utils.Util;

public class SearchPageFragment extends BaseFragment implements View.OnClickListener{

    @InjectView(R.id.ll_hotsearch)
    LinearLayout mLayoutHotsearch;
    @InjectView(R.id.ll_add)
    LinearLayout mLayoutAdd;

    @InjectView(R.id.no_search_history)
    TextView mNoSearchHistoryTv;
    @InjectView(R.id.clean_all_record)
    TextView mBtnCleanAllRecord;
    @InjectView(R.id.search_history)
    LinearLayout mLayoutSearchHistory;

    @InjectView(R.id.search_select_position_result)
    TextView mPostSelectResultView;
    @InjectView(R.id.city_list_result)
    TextView mCityListSelectResultView;

    @InjectView(R.id.search_job)
    TextView mSearchJob;

    private View mView;
    /**
     * Never null and capped at three entries by getSearchRecodeDatas; the history rows are built
     * from it.
     */
    private List<SearchRecord> searchrecodeDatas = new ArrayList<>();

    /**已选的工作类别列表*/
    private List<PostLevelBean> mPostLevelBeanList;
    /**已选的城市列表*/
    private ArrayList<City> mSelectedCities;

    @Override
    protected View initView() {
        // Injection must follow inflation, because the bound fields are looked up in this view
        // tree.
        mView = View.inflate(mActivity, R.layout.layout_searchpage_fragment, null);
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    protected void initListener() {
        // Registration lets the two @Subscribe methods receive selection events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.search_job_mode_job_category, R.id.search_job_mode_workplace,
            R.id.search_job, R.id.clean_all_record})
    public void click(View view){
        switch (view.getId()){
            case R.id.search_job_mode_job_category:
                ((SearchJobActivity)mActivity).sethideKeyboard();
                Intent intent = new Intent(mActivity,SelectePostActivity.class);
                // The current selection, which may still be null, is passed under this key; the
                // result comes back as a SelectPostLevelResultEvent.
                intent.putParcelableArrayListExtra("selected_post_level_datas",
                        (ArrayList) mPostLevelBeanList);
                intent.putExtra("can_select_child_post",true);
                startActivity(intent);
                break;
            case R.id.search_job_mode_workplace:
                // The picked cities are received in onGetCityListResult when a
                // CityListSelectedResultEvent is posted.
                startActivity(new Intent(getActivity(), PickCityListActivity.class).putExtra("modle", "2"));
                break;
            case R.id.search_job:
                ((SearchJobActivity)mActivity).goToSearch(-1,"",mPostLevelBeanList,mSelectedCities);
                break;
            case R.id.clean_all_record:
                // The in-memory list is cleared only when the database delete reports success, but
                // the views below are reset in either case.
                if (DbUtil.deleteSearchRecode()){
                    searchrecodeDatas.clear();
                }
                if (mLayoutSearchHistory != null) {
                    mLayoutSearchHistory.removeAllViews();
                    mLayoutSearchHistory.setVisibility(View.GONE);
                    if (mNoSearchHistoryTv != null)mNoSearchHistoryTv.setVisibility(View.VISIBLE);
                    if (mBtnCleanAllRecord != null)mBtnCleanAllRecord.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void initData() {
        //加载搜索记录
        getSearchRecodeDatas();
        initSearchRecordViews();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onGetSelectPostLevelResult(SelectPostLevelResultEvent event){
        // Errors while rendering are caught and printed, so they do not propagate back into the
        // EventBus post.
        try {
            setSelectPostInView(event.PostLevelBeendDatas);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setSelectPostInView(List<PostLevelBean> postLevelBeanList) {
        // Copying into the held list keeps the same instance; a null argument at this point makes
        // addAll throw, which the subscriber catches.
        if (mPostLevelBeanList != null){
            mPostLevelBeanList.clear();
            mPostLevelBeanList.addAll(postLevelBeanList);
        }else {
            mPostLevelBeanList = postLevelBeanList;
        }
        if (mPostLevelBeanList != null && mPostLevelBeanList.size() > 0){
            StringBuilder selectPostBuilder = new StringBuilder();
            // For sortNames A, B and C the text becomes "A、B、C"; only the last item gets no
            // separator.
            for (int i = 0; i < mPostLevelBeanList.size();i++){
                if (i == mPostLevelBeanList.size()-1){
                    selectPostBuilder.append(mPostLevelBeanList.get(i).sortName);
                }else {
                    selectPostBuilder.append(mPostLevelBeanList.get(i).sortName+"、");
                }
            }
            this.mPostSelectResultView.setText(selectPostBuilder.toString());
        }else {
            // A null or empty selection clears the shown text.
            this.mPostSelectResultView.setText("");
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onGetCityListResult(CityListSelectedResultEvent event){
        try {
            setSelectCityMsgInView(event.cityList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setSelectCityMsgInView(ArrayList<City> selectedCities) {
        // Same copy-or-adopt rule as for categories; the emptiness check below tests the argument
        // rather than the stored field.
        if (mSelectedCities != null){
            mSelectedCities.clear();
            mSelectedCities.addAll(selectedCities);
        }else {
            mSelectedCities = selectedCities;
        }
        if (selectedCities != null && selectedCities.size() > 0 ){
            StringBuilder selectCityBuilder = new StringBuilder();
            for (int i = 0; i < selectedCities.size();i++){
                if (i == selectedCities.size()-1){
                    selectCityBuilder.append(selectedCities.get(i).getCityName());
                }else {
                    selectCityBuilder.append(selectedCities.get(i).getCityName()+"、");
                }
            }
            this.mCityListSelectResultView.setText(selectCityBuilder.toString());
        }else {
            this.mCityListSelectResultView.setText("");
        }
    }


    /**
     * 获取搜索记录的数据
     */
    private void getSearchRecodeDatas() {
        // Keeps the first three records in the order the database returns them; with five records,
        // indices 0 to 2 are kept.
        List<SearchRecord> allrecode = DbUtil.getAllSearchRecode();
        if (allrecode != null && searchrecodeDatas != null){
            searchrecodeDatas.clear();
            for (int i = 0 ; i < (allrecode.size() > 3 ? 3 : allrecode.size());i++){
                searchrecodeDatas.add(allrecode.get(i));
            }
        }else{
            // A null result from the database leaves an empty history.
            searchrecodeDatas.clear();
        }
    }

    /**
     * 加载数据
     */
    public void initSearchRecordViews() {
        // Old rows are removed first, so repeated calls rebuild the list instead of appending to
        // it.
        if (mLayoutSearchHistory != null) mLayoutSearchHistory.removeAllViews();
        if (searchrecodeDatas.size() > 0){
            mLayoutSearchHistory.setVisibility(View.VISIBLE);
            if (mBtnCleanAllRecord != null)mBtnCleanAllRecord.setVisibility(View.VISIBLE);
            if (mNoSearchHistoryTv != null)mNoSearchHistoryTv.setVisibility(View.GONE);
            // One shared LayoutParams gives every row a 10dp top margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, Util.dip2px(mActivity,10f),0,0);
            for (int i = 0 ; i < searchrecodeDatas.size();i++){
                View v = LayoutInflater.from(mActivity).inflate(R.layout.table_only_one,null);
                v.setLayoutParams(params);

                TextView detail = (TextView) v.findViewById(R.id.itemTitle);
                StringBuffer record = new StringBuffer();
                SearchRecord searchRecord = searchrecodeDatas.get(i);
                // For keyword "java", functions F1 and F2 and location L1, the row reads
                // "java+F1、F2+L1"; with an empty keyword there is no "+" before F1.
                record.append(searchRecord.getKeyword());
                if (!TextUtils.isEmpty(searchRecord.getJobFunctionName1())){
                    if (!TextUtils.isEmpty(searchRecord.getKeyword()))record.append("+");
                    record.append(searchRecord.getJobFunctionName1());
                }
                if (!TextUtils.isEmpty(searchRecord.getJobFunctionName2())){
                    record.append("、");
                    record.append(searchRecord.getJobFunctionName2());
                }
                if (!TextUtils.isEmpty(searchRecord.getJobFunctionName3())){
                    record.append("、");
                    record.append(searchRecord.getJobFunctionName3());
                }
                // The "+" before locations is added whenever a first location exists, even when
                // nothing precedes it.
                if (!TextUtils.isEmpty(searchRecord.getJobLocationName1())){
                    record.append("+");
                    record.append(searchRecord.getJobLocationName1());
                }
                if (!TextUtils.isEmpty(searchRecord.getJobLocationName2())){
                    record.append("、");
                    record.append(searchRecord.getJobLocationName2());
                }
                if (!TextUtils.isEmpty(searchRecord.getJobLocationName3())){
                    record.append("、");
                    record.append(searchRecord.getJobLocationName3());
                }
                detail.setText(record);
                // The record is kept in the tag so onClick can repeat the search; onClick acts
                // only when the clicked view's id is search_record_root_view.
                v.setTag(searchRecord);
                v.setOnClickListener(this);
                mLayoutSearchHistory.addView(v);
            }
        }else {
            mLayoutSearchHistory.setVisibility(View.GONE);
            if (mBtnCleanAllRecord != null)mBtnCleanAllRecord.setVisibility(View.GONE);
            if (mNoSearchHistoryTv != null)mNoSearchHistoryTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed fragment whose views are no longer
        // valid.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Re-runs a stored search with its saved type, keyword, job functions and job locations.
        switch (v.getId()) {
            case R.id.search_record_root_view:
                SearchRecord searchRecord = (SearchRecord) v.getTag();
                ((SearchJobActivity)mActivity).goToSearch(searchRecord.getType(),searchRecord.getKeyword(), searchRecord.getJobFunctions(), searchRecord.getJobLocations());
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // History is reloaded whenever the page is shown again, so records saved by other searches
        // appear.
        if (!hidden){
            getSearchRecodeDatas();
            initSearchRecordViews();
        }
        ((SearchJobActivity)mActivity).setSearchModeViewVisibility(!hidden);
        ((SearchJobActivity)mActivity).setSearchEditTextDrawable(!hidden);
    }
}
