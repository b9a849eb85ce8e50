/*
 * Second step of company registration. It receives the RegisterModel from the sticky RegisterEvent
 * once initData registers with EventBus. On toolbar back or the hardware back key it posts that
 * model again as a plain RegisterEvent and finishes, so a registered subscriber such as the first
 * step gets it back.
 */
package pjob.net.company;

import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.my.event.RegisterEvent;
import pjob.net.company.my.model.RegisterModel;

public class CompanyRegister2Activity extends ToolBarActivity {
    private RegisterModel mRegisterModel;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_company_register_stap2);
        isEnterprise(true);
        setContentTitleViewText("企业帐号注册 (2/2)");
        ButterKnife.inject(this);

    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }



    /**
     * Sticky, so an event posted before this screen existed is delivered on registration; events
     * without a model are ignored.
     */
    @Subscribe(sticky = true)
    public void getRegister(RegisterEvent event) {
        if (event == null) return;
        if (event.registerModel != null) {
            mRegisterModel = event.registerModel;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyDownEvent();
            }
        });
    }



    private void onKeyDownEvent() {
        // mRegisterModel is still null here if no event with a model arrived, and the first step's
        // subscriber ignores a null model.
        EventBus.getDefault().post(new RegisterEvent(mRegisterModel));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts the model and finishes before super handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onKeyDownEvent();
        }
        return super.onKeyDown(keyCode, event);
    }
}
