/*
 * Shows the full text of one interview invitation in a toolbar activity. The text arrives as the
 * memMemo intent extra, and the back navigation simply finishes the activity.
 */
package pjob.net.message.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.utils.Util;

public class AnAuditionRequestContentAcivity extends ToolBarActivity {
    @InjectView(R.id.tv_anauditioncontent)
    TextView mTvcontent;
    private String strContent;
    @Override
    protected void initView() {
        setContentView(R.layout.layout_anauditionrequestcontent_activity);
        // Injection must follow setContentView, because the views are looked up in the content
        // that call just set.
        ButterKnife.inject(this);
        setContentTitleViewText("面试邀请");
        // The list fragment fills this extra from the clicked item; when the value fails the
        // Util.StringisNull check, the text view keeps its layout default.
        strContent=getIntent().getStringExtra("memMemo");
        if (!Util.StringisNull(strContent)){
            mTvcontent.setText(strContent);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
