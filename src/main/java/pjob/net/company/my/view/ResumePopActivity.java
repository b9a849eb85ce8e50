/*
 * Shows a refreshable list and a filter popup. Tapping the experience text builds the popup's age
 * range bar, two check boxes and four tag groups, then shows the popup below pos_name_view. Each
 * check box and tag adds or removes an entry in mMapRequest, a LinkedHashMap that keeps keys in
 * the order they were first put, so the map holds the current filter choices. initData must run
 * before the popup is built, because the popup code fills the lists and map that initData creates.
 * Refresh resets pageNo to 1 and load-more advances it, and both then call initNetworkData.
 */
package pjob.net.company.my.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.resume.adapter.PopAdapter;
import pjob.net.company.resume.model.PopData;
import pjob.net.view.CustomListView;
import pjob.net.view.PopupWindowUtil;
import pjob.net.view.RangeBar;

public class ResumePopActivity  extends ToolBarActivity implements CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.rl_no_content)
    RelativeLayout mLayoutNoContent;

    @InjectView(R.id.refreshlist)
    CustomListView mSearchListView;

    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;

    @InjectView(R.id.experience_text)
    TextView mTvExperience;

    @InjectView(R.id.degree_text)
    TextView mTvDegree;

    @InjectView(R.id.pos_name_view)
    View pos_name_view;

    private boolean mIsFirstLoadData = true;
    private boolean mFaltloaddatas;
    private boolean mFaltrefresh;

    /**
     * The page to request; it starts at 1, refresh sets it back to 1, and each load-more adds 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int maxPageCount;

    private PopupWindowUtil popupWindowUtilRequest;
    private PopupWindowUtil popupWindowUtilPosition;
    private PopupWindowUtil popupWindowUtilPlace;

    private RangeBar mRbPwAge;
    private TextView mTvPwAgeMin;
    private TextView mTvPwAgeMax;
    private CheckBox mCheckBoxFengcai;
    private CheckBox mCheckBoxZhaopian;
    private TagFlowLayout mPwDegreeGrildview;
    private PopAdapter mDegreeAdapter;
    private TagFlowLayout mPwWorkExpGrildview;
    private PopAdapter mWorkExpAdapter;
    private TagFlowLayout mPwEnglishGrildview;
    private PopAdapter mEnglishAdapter;
    private TagFlowLayout mPwSexGrildview;
    private PopAdapter mSexAdapter;

    private List<PopData> englishDatas;
    private List<PopData> workExpDatas;
    private List<PopData> degreeDatas;
    private List<PopData> sexDatas;

    /**
     * Filter choices keyed by a group prefix and tag index, such as "degree_2", or by "zhaopian"
     * and "fengcai" for the check boxes. Values are the tag titles, or "check" for a ticked box.
     */
    private Map<String,String> mMapRequest;


    @Override
    protected void initView() {
        setContentView(R.layout.layout_searchresultlist_fragment);
        ButterKnife.inject(this);
        initUI();
    }

    /**
     * Builds the popup from activity_pop_request once; its inner views are looked up later, in
     * initPopup, each time the popup is opened.
     */
    private void initUI() {
        popupWindowUtilRequest=new PopupWindowUtil(mContext, R.layout.activity_pop_request);
        popupWindowUtilRequest.setAnimation(R.style.popupAnimation);
    }

    /**
     * Runs on each tap of the experience text, so listeners and adapters are set again every time
     * and initPopData appends five items to each list. The dismiss listener set in onClick empties
     * the lists, so the next open starts again from five.
     */
    private void initPopup(){

        mRbPwAge= (RangeBar) popupWindowUtilRequest.getView().findViewById(R.id.rb_pop_age);
        mTvPwAgeMin= (TextView) popupWindowUtilRequest.getView().findViewById(R.id.tv_pop_age_min);
        mTvPwAgeMax= (TextView) popupWindowUtilRequest.getView().findViewById(R.id.tv_pop_age_max);

        mCheckBoxZhaopian= (CheckBox) popupWindowUtilRequest.getView().findViewById(R.id.cb_pop_zhaopian);
        mCheckBoxFengcai= (CheckBox) popupWindowUtilRequest.getView().findViewById(R.id.cb_pop_fengcai);

        // The photo box adds or removes the "zhaopian" key, and the fengcai box the "fengcai" key.
        mCheckBoxZhaopian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Returning right after remove stops the for-each loop before it steps again over
                // a map it has just changed, which would throw ConcurrentModificationException.
                if(!isChecked){
                    for (Map.Entry<String,String> entry:mMapRequest.entrySet()){
                        if(entry.getKey().contains("zhaopian")){
                            mMapRequest.remove(entry.getKey());
                            return;
                        }
                    }
                }else{
                    mMapRequest.put("zhaopian","check");
                }
            }
        });

        mCheckBoxFengcai.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    for (Map.Entry<String,String> entry:mMapRequest.entrySet()){
                        if(entry.getKey().contains("fengcai")){
                            mMapRequest.remove(entry.getKey());
                            return;
                        }
                    }
                }else{
                    mMapRequest.put("fengcai","check");
                }
            }
        });

        mRbPwAge.setLeft(18);
        mRbPwAge.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                mTvPwAgeMin.setText(""+(leftThumbIndex+18));
                mTvPwAgeMax.setText(""+(rightThumbIndex+18));
            }
        });

        mPwDegreeGrildview= (TagFlowLayout) popupWindowUtilRequest.getView().findViewById(R.id.gv_pop_degree);
        mDegreeAdapter=new PopAdapter(degreeDatas);
        mPwDegreeGrildview.setAdapter(mDegreeAdapter);
        mPwDegreeGrildview.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                // A tap flips the tag's select flag and background. A selected tag is cleared and
                // its key removed; an unselected one is marked and put under "degree_" plus its
                // position with its title, so a tap on position 1 puts key "degree_1".
                if(degreeDatas.get(position).isSelect()){
                    view.setBackgroundResource(R.drawable.shape_search_stroke);
                    degreeDatas.get(position).setSelect(false);
                    for (Map.Entry<String,String> entry:mMapRequest.entrySet()){
                        if(entry.getKey().contains("degree_"+position)){
                            mMapRequest.remove(entry.getKey());
                            return true;
                        }
                    }
                    // The tag was selected but had no key in the map, so only its flag and
                    // background change.
                    return true;
                }
                view.setBackgroundResource(R.drawable.shape_search_stroke_select);
                degreeDatas.get(position).setSelect(true);
                mMapRequest.put("degree_"+position,degreeDatas.get(position).getTitle());
                return true;
            }
        });

        mPwWorkExpGrildview= (TagFlowLayout) popupWindowUtilRequest.getView().findViewById(R.id.gv_pop_work_exp);
        mWorkExpAdapter=new PopAdapter(workExpDatas);
        mPwWorkExpGrildview.setAdapter(mWorkExpAdapter);
        mPwWorkExpGrildview.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                // Same toggle as the degree group, keyed "work_" plus the position.
                if(workExpDatas.get(position).isSelect()){
                    view.setBackgroundResource(R.drawable.shape_search_stroke);
                    workExpDatas.get(position).setSelect(false);
                    for (Map.Entry<String,String> entry:mMapRequest.entrySet()){
                        if(entry.getKey().contains("work_"+position)){
                            mMapRequest.remove(entry.getKey());
                            return true;
                        }
                    }
                    return true;
                }
                view.setBackgroundResource(R.drawable.shape_search_stroke_select);
                workExpDatas.get(position).setSelect(true);
                mMapRequest.put("work_"+position,workExpDatas.get(position).getTitle());
                return true;
            }
        });

        mPwEnglishGrildview= (TagFlowLayout) popupWindowUtilRequest.getView().findViewById(R.id.gv_pop_english);
        mEnglishAdapter=new PopAdapter(englishDatas);
        mPwEnglishGrildview.setAdapter(mEnglishAdapter);
        mPwEnglishGrildview.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                // Same toggle as the degree group, keyed "english_" plus the position.
                if(englishDatas.get(position).isSelect()){
                    view.setBackgroundResource(R.drawable.shape_search_stroke);
                    englishDatas.get(position).setSelect(false);
                    for (Map.Entry<String,String> entry:mMapRequest.entrySet()){
                        if(entry.getKey().contains("english_"+position)){
                            mMapRequest.remove(entry.getKey());
                            return true;
                        }
                    }
                    return true;
                }
                view.setBackgroundResource(R.drawable.shape_search_stroke_select);
                englishDatas.get(position).setSelect(true);
                mMapRequest.put("english_"+position,englishDatas.get(position).getTitle());
                return true;
            }
        });

        mPwSexGrildview= (TagFlowLayout) popupWindowUtilRequest.getView().findViewById(R.id.gv_pop_sex);
        mSexAdapter=new PopAdapter(sexDatas);
        mPwSexGrildview.setAdapter(mSexAdapter);
        mPwSexGrildview.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                // Same toggle as the degree group, keyed "sex_" plus the position.
                if(sexDatas.get(position).isSelect()){
                    view.setBackgroundResource(R.drawable.shape_search_stroke);
                    sexDatas.get(position).setSelect(false);
                    for (Map.Entry<String,String> entry:mMapRequest.entrySet()){
                        if(entry.getKey().contains("sex_"+position)){
                            mMapRequest.remove(entry.getKey());
                            return true;
                        }
                    }
                    return true;
                }
                view.setBackgroundResource(R.drawable.shape_search_stroke_select);
                sexDatas.get(position).setSelect(true);
                mMapRequest.put("sex_"+position,sexDatas.get(position).getTitle());
                return true;
            }
        });

        // The confirm button only dismisses the popup, which then runs the dismiss listener set in
        // onClick.
        popupWindowUtilRequest.getView().findViewById(R.id.tv_sub_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowUtilRequest.dismiss();
            }
        });

        // Runs after each adapter is set on its view, so it fills the lists the adapters were
        // built with and then tells each adapter to redraw.
        initPopData();
    }

    /**
     * The four groups start with the same five titles and flags; each group holds its own PopData
     * objects, so a select flag set in one group stays in that group.
     */
    private void initPopData(){
         PopData popData1=new PopData("四级",true);
         PopData popData2=new PopData("5级",false);
         PopData popData3=new PopData("6级",false);
         PopData popData4=new PopData("7级",true);
         PopData popData5=new PopData("8级",true);
        englishDatas.add(popData1);
        englishDatas.add(popData2);
        englishDatas.add(popData3);
        englishDatas.add(popData4);
        englishDatas.add(popData5);

        degreeDatas.add(new PopData(popData1.getTitle(), popData1.isSelect()));
        degreeDatas.add(new PopData(popData2.getTitle(), popData2.isSelect()));
        degreeDatas.add(new PopData(popData3.getTitle(), popData3.isSelect()));
        degreeDatas.add(new PopData(popData4.getTitle(), popData4.isSelect()));
        degreeDatas.add(new PopData(popData5.getTitle(), popData5.isSelect()));

        workExpDatas.add(new PopData(popData1.getTitle(), popData1.isSelect()));
        workExpDatas.add(new PopData(popData2.getTitle(), popData2.isSelect()));
        workExpDatas.add(new PopData(popData3.getTitle(), popData3.isSelect()));
        workExpDatas.add(new PopData(popData4.getTitle(), popData4.isSelect()));
        workExpDatas.add(new PopData(popData5.getTitle(), popData5.isSelect()));

        sexDatas.add(new PopData(popData1.getTitle(), popData1.isSelect()));
        sexDatas.add(new PopData(popData2.getTitle(), popData2.isSelect()));
        sexDatas.add(new PopData(popData3.getTitle(), popData3.isSelect()));
        sexDatas.add(new PopData(popData4.getTitle(), popData4.isSelect()));
        sexDatas.add(new PopData(popData5.getTitle(), popData5.isSelect()));

        // An item preset as selected goes into the map under its key, as a tap on it would put it.
        for (int i = 0; i < englishDatas.size(); i++) {
            // Only the English flags are read; because all four groups copy those flags, index i
            // is preset in every group and gets all four keys. Items 0, 3 and 4 start selected, so
            // the map gains twelve entries, from english_0 to sex_4.
            if (englishDatas.get(i).isSelect()) {
                mMapRequest.put("english_"+i,englishDatas.get(i).getTitle());
                mMapRequest.put("degree_"+i,degreeDatas.get(i).getTitle());
                mMapRequest.put("work_"+i,workExpDatas.get(i).getTitle());
                mMapRequest.put("sex_"+i,sexDatas.get(i).getTitle());
            }
        }

        // Each TagFlowLayout rebuilds its tags from the filled lists, so the preset items show as
        // selected.
        mDegreeAdapter.notifyDataChanged();
        mWorkExpAdapter.notifyDataChanged();
        mEnglishAdapter.notifyDataChanged();
        mSexAdapter.notifyDataChanged();


    }



    @Override
    protected void initData() {
        // The four lists and the map are created here; initPopup and the tag listeners read them,
        // so this must run before the experience text is tapped.
        englishDatas=new ArrayList<>();
        workExpDatas=new ArrayList<>();
        degreeDatas=new ArrayList<>();
        sexDatas=new ArrayList<>();

        mMapRequest=new LinkedHashMap<>();

    }

    @Override
    public void onLoadMore() {
        // Marks the load as a next-page request and moves to the following page before fetching,
        // so from page 1 a load-more asks for page 2.
        mFaltloaddatas = true;
        pageNo++;
        initNetworkData();
    }

    private void initNetworkData() {

    }

    @Override
    public void onRefresh() {
        // Marks the load as a refresh and starts again from page 1.
        mFaltrefresh = true;
        pageNo = 1;
        initNetworkData();
    }

    @OnClick({R.id.experience_text,R.id.salary_text})
    public void onClick(View view) {
        // Only experience_text has a case, so a tap on salary_text reaches the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.experience_text:
                // initPopup must run before the popup is shown, since it fills the tag lists and
                // the map the popup displays.
                initPopup();
                popupWindowUtilRequest.showAsDropDown(pos_name_view, R.id.lv_list, new PopupWindowUtil.TouchViewBackInterface() {
                    @Override
                    public void TouchViewBack() {
                    }
                });
                // Clearing the four lists on dismiss lets the next initPopup start them empty
                // before adding five items each. mMapRequest is not cleared, so keys put again on
                // the next open replace their old values.
                popupWindowUtilRequest.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        englishDatas.clear();
                        workExpDatas.clear();
                        degreeDatas.clear();
                        sexDatas.clear();
                    }
                });
                break;
        }
    }
}
