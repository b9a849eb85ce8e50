/*
 * Edits a company's registered capital amount and its unit. Current values arrive as a sticky
 * MoneyEvent2.Money2 once initData registers the activity. The unit is chosen from a single-column
 * ADPickre list built from CommonArr.getCompanyMoney(). Saving checks that both values are
 * present, posts MoneyEvent.Money with the trimmed texts and finishes. Choosing a unit sets
 * isChange, which makes back open the save/discard dialog instead of closing the screen.
 */
package pjob.net.company.my.view;

import adrian.util.pickerview.test.ADPickre;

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
import pjob.net.company.my.event.MoneyEvent;
import pjob.net.company.my.event.MoneyEvent2;
import pjob.net.utils.CommonArr;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.ToastDialog;
import pjob.net.view.ResumeToastDialog;

public class CompanyInfoMoney extends ToolBarActivity {

    @InjectView(R.id.tv_company_money)
    EditText tvCompanyMoney;
    @InjectView(R.id.tv_company_union)
    TextView tvCompanyUnion;

    /**
     * Shared picker instance that shows the unit list and is hidden when the back key is pressed.
     */
    private ADPickre mADPickre  = ADPickre.getInstance();
    private boolean isChange = false;
    /**
     * Picker options, in the order they appear in CommonArr.getCompanyMoney().
     */
    private ArrayList<String> union = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_company_info_money);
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
     * money fills the amount field and union fills the unit view; a null event leaves both
     * untouched.
     */
    @Subscribe(sticky = true)
    public void getMoneyEvent2(MoneyEvent2.Money2 moneyEvent){
        if (moneyEvent!=null){
            tvCompanyMoney.setText(moneyEvent.money);
            tvCompanyUnion.setText(moneyEvent.union);
        }
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Takes index 1 of each row, so each row must have at least two entries; a row [a, b]
        // contributes b. getCompanyMoney() is called again on every pass and for every element
        // read.
        for (int i=0;i<CommonArr.getCompanyMoney().length;i++){
            union.add(CommonArr.getCompanyMoney()[i][1]);
        }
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
        setContentTitleViewText("注册资金");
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
                    KeyBoardTool.HideKeyboard(tvCompanyMoney);
                    finish();
                }
            }
        });
    }
    private void savaInfo() {
        if (isValid()) {
            String money = tvCompanyMoney.getText().toString().trim();
            // This local string shadows the union list field inside this method.
            String union = tvCompanyUnion.getText().toString().trim();
            EventBus.getDefault().post(new MoneyEvent.Money(money, union));
            finish();
        }
    }
    /**
     * The amount is checked before the unit, so only the first missing field's toast is shown.
     * Empty text or the placeholder "请输入" both count as missing.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(tvCompanyMoney.getText().toString().trim())|| "请输入".equals(tvCompanyMoney.getText().toString().trim())) {
            ToastDialog.showToast(mContext,"注册资金不能为空");
            return false;
        }
        if (TextUtils.isEmpty(tvCompanyUnion.getText().toString().trim())|| "请输入".equals(tvCompanyUnion.getText().toString().trim())) {
            ToastDialog.showToast(mContext,"单位不能为空");
            return false;
        }
        return true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The picker is hidden before the dialog decision, so it does not stay open behind the
            // dialog or after finishing.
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
    @OnClick({R.id.rl_company_union, R.id.common_toolbarright_btn1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_company_union:
                KeyBoardTool.HideKeyboard(tvCompanyMoney);
                // The picker is anchored to the unit view. Its callback writes the chosen text
                // there and marks the screen as changed.
                mADPickre. ADPickreOne(tvCompanyUnion, mContext, union, null, new ADPickre.PickreInterface() {
                    @Override
                    public void getResult(String result) {
                        isChange = true;
                        tvCompanyUnion.setText(result);
                    }
                });
                // Clearing focus keeps the amount field from reopening the keyboard while the
                // picker is up.
                tvCompanyMoney.clearFocus();
                break;
            case R.id.common_toolbarright_btn1:
                savaInfo();
                break;
            default:
                break;
        }
    }

}
