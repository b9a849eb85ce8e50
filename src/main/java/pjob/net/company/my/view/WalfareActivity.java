/*
 * Lets a company pick its employee benefits from a list of tags and sends the choice back over
 * EventBus. initView builds an adapter over the shared mVals list and calls loadData, which
 * fetches the benefit dictionary and appends the entries to mVals. Once a fetch succeeds, the
 * activity registers with EventBus, so a sticky CompanyTagEvent2 carrying earlier choices can
 * pre-select tags by name. Saving turns the selected indices into comma-joined names and ids,
 * posts a CompanyTagEvent and closes the screen.
 */
package pjob.net.company.my.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.dao.CompanyInfoDao;
import pjob.net.company.my.event.CompanyTagEvent;
import pjob.net.company.my.event.CompanyTagEvent2;
import pjob.net.company.my.model.CompanyBenefitsModel;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;

public class WalfareActivity extends ToolBarActivity {
    /**
     * Filled only by saveInfo with comma-separated ids. It pairs position by position with
     * benefitNames because both are built in the same loop.
     */
    private String benefitIds = "";
    private String benefitNames = "";
    @InjectView(R.id.company_position_walfare)
    TagFlowLayout mTagFlowLayout;
    private CompanyBenefitsModel mCompanyBenefitsModel;
    private MyTagAdapter mTagAdapter;
    /**
     * Backing list that the adapter holds directly. Selection indices from the tag layout are
     * positions in this list.
     */
    private List<CompanyBenefitsModel.DataBean> mVals = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.company_position_walfare);
        ButterKnife.inject(this);
        setContentTitleViewText(UIUtils.getString(R.string.company_walfe));
        isEnterprise(true);
        setmTvRight1ViewText("保存");
        // The adapter wraps mVals itself, so entries appended later by loadData appear after
        // notifyDataChanged without a new adapter.
        mTagAdapter = new MyTagAdapter(mVals);
        mTagFlowLayout.setAdapter(mTagAdapter);
        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens only inside loadData's success callback.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Because the event is sticky, a copy posted before registration is still delivered when
     * loadData registers, by which time mVals already holds the tags. Example: nameStr "A,C" with
     * mVals names [A, B, C] selects indices {0, 2}. idStr must be non-null but is not used for
     * matching.
     */
    @Subscribe(sticky = true)
    public void onTagGetEvent(CompanyTagEvent2 event) {
        if (mVals != null && event.nameStr != null && event != null && event.idStr != null) {
            Set<Integer> selected = new HashSet<>();
            for (int i = 0; i < mVals.size(); i++) {
                // nameStr is split again on each pass, and every tag name is compared with every
                // part, so duplicate names in the list are all selected.
                for (int j = 0; j < event.nameStr.split(",").length; j++) {
                    // String 用equals来判等
                    if (mVals.get(i).getName().equals(event.nameStr.split(",")[j])) {
                        selected.add(i);
                    }
                }
            }
            // An existing selection is left untouched when no name matches, but the layout is
            // redrawn either way.
            if (!selected.isEmpty()) {
                mTagAdapter.setSelectedList(selected);
            }
            mTagAdapter.notifyDataChanged();
        }
    }

    private void loadData() {
        CompanyInfoDao.getFuliInfo(0, "http://api.jobsite.example/dic/benefits",
                new HashMap<String, String>(), new BaseCallBack() {

                    @Override
                    public void success(Object data) {
                        // Registration below runs on every success, even when the data is not the
                        // model or the code is not "200". The code is compared as the string
                        // "200".
                        if (CompanyBenefitsModel.class.isInstance(data)) {
                            mCompanyBenefitsModel = (CompanyBenefitsModel) data;
                            if (mCompanyBenefitsModel != null && mCompanyBenefitsModel.getData() != null) {
                                if ("200".equals(mCompanyBenefitsModel.getCode())) {
                                    for (int i = 0; i < mCompanyBenefitsModel.getData().size(); i++) {
                                        mVals.add(mCompanyBenefitsModel.getData().get(i));
                                    }
                                    mTagAdapter.notifyDataChanged();
                                } else {
                                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                                }
                            }
                        }
                        // 数据加载后再接收已选标签事件
                        EventBus.getDefault().register(WalfareActivity.this);
                    }

                    @Override
                    public void failed(Object data) {
                        // On failure nothing registers, so no sticky preselection is applied on
                        // this screen.
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                    }
                });
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Back navigation finishes without posting, so the caller receives no change.
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.common_toolbarright_btn1})
    public void click(View view) {
        // Only the right toolbar button is bound to this method. Any other id falls through to
        // default and is ignored.
        switch (view.getId()) {
            case R.id.common_toolbarright_btn1:
                //保存数据
                saveInfo();
                break;
            default:
                break;
        }
    }


    private void saveInfo() {
        // 获取已经选择的Tag
        Set<Integer> selectTag = mTagFlowLayout.getSelectedList();
        // An empty selection posts empty strings for both names and ids.
        if (selectTag.size() == 0) {
            benefitNames = "";
            benefitIds = "";
        } else {
            Iterator<Integer> it = selectTag.iterator();
            while (it.hasNext()) {
                int index = it.next();
                // A comma follows every element except the last, which hasNext detects. Example:
                // selected {0, 2} with ids 5 and 9 gives "5,9". The order follows the set's
                // iteration order.
                if (!it.hasNext()) {
                    benefitNames += mVals.get(index).getName();
                    benefitIds += mVals.get(index).getId();
                } else {
                    benefitNames += mVals.get(index).getName();
                    benefitIds += mVals.get(index).getId();
                    benefitNames = benefitNames + ",";
                    benefitIds = benefitIds + ",";
                }
            }
        }
        // The event is posted before finish, so the caller receives it while this screen is
        // closing.
        EventBus.getDefault().post(new CompanyTagEvent(benefitNames, benefitIds));
        finish();
    }


    /**
     * Inflates one TextView per benefit and labels it with the benefit name. Selection state is
     * kept by the TagFlowLayout and not by this adapter.
     */
    class MyTagAdapter extends TagAdapter<CompanyBenefitsModel.DataBean> {

        public MyTagAdapter(List<CompanyBenefitsModel.DataBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, CompanyBenefitsModel.DataBean benefit) {
            TextView tv = (TextView) View.inflate(mContext, R.layout.layout_item_my_tag, null);
            tv.setText(benefit.getName());
            return tv;
        }
    }

}
