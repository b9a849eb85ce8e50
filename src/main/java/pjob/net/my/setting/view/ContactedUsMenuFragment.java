/*
 * Menu of seven fixed office names shown in a ListView. Tapping a row marks it as selected in the
 * adapter, redraws the list and posts a SettingEvent.ContactEvent with the tapped name on the
 * default EventBus, for any subscriber that shows the matching content.
 */
package pjob.net.my.setting.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.my.setting.SettingEvent;
import pjob.net.my.setting.adapter.ContactedUsMenuAdapter;

/**
 * 联系我们的菜单列表
 */

public class ContactedUsMenuFragment extends BaseFragment {

    private List<String> datas;
    private ContactedUsMenuAdapter adapater;
    private View mView;
    @InjectView(R.id.lt_contactedus_menu)
    ListView mContactedUsMenu;

    @Override
    protected View initView() {
        mView = View.inflate(mActivity, R.layout.layout_contactedusmenu_fragment, null);
        // Injection uses the inflated mView as its source, so it must run before initUI touches
        // mContactedUsMenu.
        ButterKnife.inject(this, mView);
        initUI();
        return mView;
    }

    private void initUI() {
        datas = new ArrayList<>();
        datas.add("全国客服服务");
        datas.add("深圳总部");
        datas.add("北京客服");
        datas.add("上海办事处");
        datas.add("武汉分部");
        datas.add("广州中部");
        datas.add("梧州总部");
        // The adapter shares the datas list, and the list view has no header rows, so click
        // positions index straight into datas.
        adapater = new ContactedUsMenuAdapter(mActivity, R.layout.layout_contactedusmenu_item, datas);
        mContactedUsMenu.setAdapter(adapater);
    }

    @Override
    protected void initListener() {
        mContactedUsMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every position, including the first entry, is highlighted and posted.
                if(i>=0){
                    //2.1 更新UI
                    adapater.setSelectposition(i);
                    adapater.notifyDataSetChanged();
                    //2.2 通知内容Fragment
                    //使用EventBus
                    EventBus.getDefault().post(new SettingEvent.ContactEvent(datas.get(i)));
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

}
