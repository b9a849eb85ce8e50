/*
 * Toolbar screen that shows the registration agreement. It inflates a layout holding a WebView,
 * sets the toolbar title, and loads the agreement page named in Constants into the WebView. The
 * toolbar's back arrow closes the screen.
 */
package pjob.net.my.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.utils.Constants;

public class ResAgreement extends ToolBarActivity {

    @InjectView(R.id.wv_register_agreement)
    WebView wvRegisterAgreement;

    @Override
    protected void initListener() {
        // The navigation back arrow only finishes this activity.
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResAgreement.this.finish();
            }
        });
    }

    @Override
    protected void initView() {
        // setContentView comes before ButterKnife.inject so that the WebView can be found.
        setContentView(R.layout.activity_register_agreement);
        ButterKnife.inject(this);
        setContentTitleViewText("注册协议");// 设置ToolBar标题
    }

    @Override
    protected void initData() {
        // 加载url
        wvRegisterAgreement.loadUrl(Constants.User.REGISTER_AGREEMENT_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
