/*
 * Edits a company's region and detailed street address. Current values arrive as a sticky
 * LocationEvent2.Location2 once initData registers the activity. The region is picked in
 * PickCityListActivity through request code 100 and written back in onActivityResult, while the
 * detail is typed directly. Saving checks that both are present, looks up a city id for the region
 * name through DbUtil, posts LocationEvent.Location and finishes. isChange decides whether back
 * opens the save/discard dialog or closes the screen at once.
 */
package pjob.net.company.my.view;

import adrian.util.pickerview.test.ADPickre;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.my.event.LocationEvent;
import pjob.net.company.my.event.LocationEvent2;
import pjob.net.my.user.PickCityListActivity;
import pjob.net.utils.DbUtil;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.ToastDialog;
import pjob.net.view.ResumeToastDialog;

public class CompanyInfoLocation extends ToolBarActivity {


    @InjectView(R.id.tv_company_location)
    TextView tvCompanyLocation;
    @InjectView(R.id.tv_company_location_detail)
    EditText tvCompanyLocationDetail;

    /**
     * Shared picker instance, hidden when the back key is pressed so it does not stay on screen.
     */
    private ADPickre mADPickre  = ADPickre.getInstance();
    private boolean isChange = false;

    /**
     * Filled from DbUtil in initData; addAll appends, so loading twice would duplicate the
     * entries.
     */
    private ArrayList<String> province = new ArrayList<>();
    private ArrayList<ArrayList<String>> citylist = new ArrayList<ArrayList<String>>();
    @Override
    protected void initView() {
        setContentView(R.layout.activity_company_info_location);
        setmTvRight1ViewText("保存");
        ButterKnife.inject(this);
        isEnterprise(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * location1 fills the region view and location2 the detail field; a null event leaves both
     * untouched.
     */
    @Subscribe(sticky = true)
    public void getLocationEvent2(LocationEvent2.Location2 locationEvent){
        if (locationEvent!=null){
            tvCompanyLocation.setText(locationEvent.location1);
            tvCompanyLocationDetail.setText(locationEvent.location2);
        }
    }

    @Override
    protected void initData() {
        // Registration comes first, so a sticky Location2 that was already posted fills the views
        // during this call.
        EventBus.getDefault().register(this);
        province.addAll(DbUtil.getAllProvince());
        citylist.addAll(DbUtil.getAllProvinceToCity());
    }

    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChange){
                    showDialog();
                }else {
                    finish();
                }
            }
        });
        setContentTitleViewText("通讯地址");
    }
    /**
     * Confirm runs savaInfo, which keeps the screen open if validation fails. Cancel hides the
     * keyboard and finishes without posting anything.
     */
    private void showDialog() {
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您的信息未被保存,是否保存?", "保存", "不保存");
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // 确定按钮回调
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    savaInfo();
                }
            }

            @Override
            public void doCancel() {
                // 取消按钮回调
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    KeyBoardTool.HideKeyboard(tvCompanyLocationDetail);
                    finish();
                }
            }
        });
    }
    private void savaInfo() {
        if (isValid()) {
            String location1 = tvCompanyLocation.getText().toString().trim();
            String location2 = tvCompanyLocationDetail.getText().toString().trim();
            // The id is looked up from the displayed region name, so the text set from the picker
            // result or the sticky event has to match what DbUtil can resolve.
            String locationId=DbUtil.getsearchcityId(tvCompanyLocation.getText().toString().trim());
            EventBus.getDefault().post(new LocationEvent.Location(location1, location2,locationId));
            finish();
        }
    }
    /**
     * The region is checked before the detail, so only the first missing field's toast is shown.
     * Empty text or the placeholder "请输入" both count as missing.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(tvCompanyLocation.getText().toString().trim()) || "请输入".equals(tvCompanyLocation.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "所在地区不能为空");
            return false;
        }
        if (TextUtils.isEmpty(tvCompanyLocationDetail.getText().toString().trim()) || "请输入".equals(tvCompanyLocationDetail.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "详细地址不能为空");
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The picker is hidden before the dialog decision, so it never stays visible behind
            // the dialog or after finishing.
            if (mADPickre!=null){
                mADPickre.hide();
            }
            if (isChange){
                showDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @OnClick({R.id.rl_company_location, R.id.common_toolbarright_btn1})
    public void onClick(View view) {
        KeyBoardTool.HideKeyboard(tvCompanyLocationDetail);
        switch (view.getId()) {
            case R.id.rl_company_location:
                KeyBoardTool.HideKeyboard(tvCompanyLocationDetail);
                // The extra "modle" = "1" is passed to the picker screen, and request code 100 is
                // the only code onActivityResult handles.
                startActivityForResult(new Intent(CompanyInfoLocation.this, PickCityListActivity.class).putExtra("modle", "1"), 100);
                // Clearing focus keeps the detail field from pulling the keyboard back up when
                // this screen resumes.
                tvCompanyLocationDetail.clearFocus();
                break;
            case R.id.common_toolbarright_btn1:
                savaInfo();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or any result other than RESULT_OK, leaves the current region
        // unchanged.
        if (resultCode==RESULT_OK) {
            switch (requestCode) {
                case 100:
                    String region=data.getStringExtra("name");
                    tvCompanyLocation.setText(region);
                    break;
                default:
                    break;
            }
        }
    }
}
