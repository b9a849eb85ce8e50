/*
 * Lists the company's departments and lets the user open, add or delete them. The screen has two
 * modes, held in type. In normal mode, tapping a row opens DepartDetailActivity for that
 * department, and the bottom button adds a department. In manage mode, tapping a row toggles its
 * checkbox and records its id in ids, and the bottom button deletes the checked ids. loadDept
 * appends the server's list to mDeptModels, so each reload path (pull-to-refresh, delete, and a
 * DepartEvent from the detail screen) first clears the list, the selected ids and the mode.
 */
package pjob.net.company.my.view;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.my.adapter.DepartAdapter;
import pjob.net.company.my.dao.MineDao;
import pjob.net.company.my.event.DepartEvent;
import pjob.net.company.my.model.DeptModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.my.user.dao.GetCodeDao;
import pjob.net.utils.Constants;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;

/**
 * <p>Title:部门管理</p>
 */
public class DepartmentManageActivity extends ToolBarActivity implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Row data in list order. ListView positions index into this list, and ids stores values of
     * its id field.
     */
    private List<DeptModel> mDeptModels=new ArrayList<>();
    @InjectView(R.id.lv_contact)
    ListView mlv_contact;
    private DepartAdapter adapter;
    @InjectView(R.id.tv_bottom)
    TextView tvBottom;
    @InjectView(R.id.linea_empty)
    LinearLayout lineaEmpty;
    @InjectView(R.id.ll_data)
    LinearLayout llData;
    @InjectView(R.id.srl_contact)
    SwipeRefreshLayout srlContent;
    private int MANAGE_TYPE = 1;//管理
    private int NORMAL_TYPE = 0;//一般
    /**
     * Ids of the rows checked in manage mode, joined by delete. Unchecking a row removes the first
     * equal entry.
     */
    private List<String> ids=new ArrayList<>();
    /**
     * Current mode, NORMAL_TYPE (0) or MANAGE_TYPE (1). It starts at 0 as the default value of an
     * int field.
     */
    private int type;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_departmen);
        ButterKnife.inject(this);
        setContentTitleViewText("部门管理");
        setmTvRight1ViewText("管理");
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // The adapter is created with the mode at this moment; later mode changes reach it through
        // adapter.refresh in setModel.
        adapter = new DepartAdapter( mDeptModels,mContext, type);
        mlv_contact.setAdapter(adapter);  //item点击事件
        mlv_contact.setOnItemClickListener(this);
        //添加监听
        srlContent.setOnRefreshListener(this);
        // The list sits in a FrameLayout, so the layout asks the list whether it can still scroll up.
        srlContent.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Passing -1 asks whether the list can still scroll toward its top. While it can,
                // pulling down scrolls the list instead of starting a refresh.
                return mlv_contact.canScrollVertically(-1);
            }
        });
        srlContent.setColorSchemeColors(
                UIUtils.getColor(R.color.new_topic_color),
                UIUtils.getColor(R.color.blue),
                UIUtils.getColor(R.color.gray_color),
                UIUtils.getColor(R.color.yellow));
        loadDept();
    }

    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick({R.id.publish_btn,R.id.tv_bottom,R.id.common_toolbarright_btn1})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.publish_btn:
                startActivity(new Intent(mContext, DepartDetailActivity.class));
                break;
            case R.id.tv_bottom:
                if(type==NORMAL_TYPE){//新增部门
                    startActivity(new Intent(mContext, DepartDetailActivity.class));
                }else {//删除
                    delete();
                }

                break;
            case R.id.common_toolbarright_btn1://管理
                // Mode switches are ignored while the list is empty, so manage mode is never
                // entered with no rows to select.
                if(mDeptModels.size()>0) {
                    if (type == NORMAL_TYPE) {
                        type = MANAGE_TYPE;
                    } else {
                        type = NORMAL_TYPE;
                    }
                    setModel(type);//类型
                }
                break;
        }
    }

    //设置类型
    private void setModel(int type) {
        // Each mode replaces the list's item listener. The activity's own onItemClick therefore
        // applies only until the first mode switch; after that, the normal-mode listener here does
        // the same job.
        if (type ==MANAGE_TYPE){
            tvBottom.setText("删除");
            setmTvRight1ViewText("取消");
            mlv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row tap itself toggles the checkbox. Its new state decides whether the
                    // row's id is added to or removed from ids, and it is copied to the model's
                    // isSelected.
                    CheckBox checkBox= (CheckBox) view.findViewById(R.id.checkbox);
                    checkBox.setChecked(!checkBox.isChecked());
                    if(checkBox.isChecked()){
                        ids.add(mDeptModels.get(position).id);
                    }else {
                        ids.remove(mDeptModels.get(position).id);
                    }
                    mDeptModels.get(position).isSelected=checkBox.isChecked();
                }
            });
        }else {
            tvBottom.setText("新增部门");
            setmTvRight1ViewText("管理");
            mlv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, DepartDetailActivity.class);
                    intent.putExtra("Id",mDeptModels.get(position).id);
                    intent.putExtra("Name",mDeptModels.get(position).deptName);
                    startActivity(intent);
                }
            });
        }
        // The adapter receives the mode after the listener has been swapped, so the rows and the
        // tap behaviour change together.
        adapter.refresh(type,mDeptModels);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, DepartDetailActivity.class);
        intent.putExtra("Id",mDeptModels.get(position).id);
        intent.putExtra("Name",mDeptModels.get(position).deptName);
        startActivity(intent);
    }

    private void loadDept() {
        // The member id read from the stored "companyuserid" falls back to "0" when nothing is
        // stored, and it is appended as the memId query value.
        String url = "http://app.example/mem/department/list?memId="+(String) SpUtil.getInstance().get("companyuserid", "0");

        // 0 = GET
        MineDao.fetchDeptInfo(0, url, new HashMap<String, String>(), new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    Response<List<DeptModel>> response = ((Response<List<DeptModel>>) data);
                    // The reply code is compared as text. Only "500" is shown as an error with the
                    // server's msg; any other code is treated as data.
                    if ("500".equals(response.code)) {
                        ToastDialog.showToast(mContext, response.msg);
                    } else {
                        List<DeptModel> models=response.data;
                        // Models are appended rather than replaced, which is why callers clear
                        // mDeptModels first. A non-empty list hides the empty view, shows the data
                        // layout and notifies the adapter.
                        mDeptModels.addAll(models);
                        if (mDeptModels == null || mDeptModels.size() == 0) {
                            lineaEmpty.setVisibility(View.VISIBLE);
                            llData.setVisibility(View.GONE);
                        } else {
                            lineaEmpty.setVisibility(View.GONE);
                            llData.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Any exception in this block, such as a failed cast of data or a null list
                    // passed to addAll, shows the connection-failure message.
                    e.printStackTrace();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            }

            @Override
            public void failed(Object data) {
                dismissDialog();
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
            }
        });
    }

    //删除
    private void delete() {
        // Joins ids with a leading comma and then drops the first comma. For example, ids "3" and
        // "7" give ",3,7" and then "3,7"; no ids give an empty deptId.
        StringBuilder joinedIds = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            joinedIds.append(",").append(ids.get(i));
        }
        String deptIds = joinedIds.toString().replaceFirst(",", "").trim();
        HashMap<String, String> params = new HashMap<>();
        params.put("deptId", deptIds);
        // 1 = POST
        GetCodeDao.getCode(1, Constants.CompanyMine.COMPANY_DEPT_DEL, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    ToastDialog.showToast(mContext, jsonObject.getString("msg"));
                    // After any reply that parses, whatever its msg, the screen returns to normal
                    // mode with no selections and reloads the list from scratch.
                    type = NORMAL_TYPE;
                    mDeptModels.clear();
                    ids.clear();
                    loadDept();
                    setModel(type);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Object data) {

            }
        });

    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // The refresh spinner is stopped at once, not when loading finishes.
        mDeptModels.clear();
        ids.clear();
        type=NORMAL_TYPE;
        srlContent.setRefreshing(false);
        loadDept();
        setModel(type);
    }
    @Subscribe
    public void getRefresh(DepartEvent event){
        // Handles the DepartEvent that DepartDetailActivity posts after a save. A null event, or
        // one whose isRefresh is false, is ignored.
        if(event !=null&&event.isRefresh()){
            mDeptModels.clear();
            ids.clear();
            type=NORMAL_TYPE;
            srlContent.setRefreshing(false);
            loadDept();
            setModel(type);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber that initData registered, so the bus stops delivering
        // DepartEvent to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
