/*
 * Shows a company's introduction text, which the host activity passes in through setData once the
 * detail request returns. Long-pressing the text opens a CopyToastDialog. Choosing copy there puts
 * the whole text on the system clipboard and closes the dialog. initView inflates the layout and
 * binds mTvCompanyResume, which both setData and the long-click listener use, so setData works
 * only after the view exists.
 */
package pjob.net.home.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.view.CopyToastDialog;

public class CompanyIntroduceFragment extends BaseFragment {
    @InjectView(R.id.tv_company_resume)
    TextView mTvCompanyResume;
    /**
     * Fetched lazily on the first copy and reused after that.
     */
    private ClipboardManager myClipboard;

    private View mView;
    @Override
    protected View initView() {
        mView = View.inflate(mActivity, R.layout.layout_company_introduce, null);
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    protected void initListener() {
        mTvCompanyResume.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The text is read at press time, so whatever setData last stored is what gets
                // copied.
                showDialog(mTvCompanyResume.getText().toString());
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The dialog is shown first and the copy listener is attached afterwards; msg is captured for
     * the copy.
     */
    private void showDialog(final String msg){
        final CopyToastDialog dialog=new CopyToastDialog(mActivity);
        if(dialog!=null){
            dialog.show();
        }
        dialog.setClickListenerInterface(new CopyToastDialog.ClickListenerInterface() {
            @Override
            public void doCopy() {
                // Copies only while the dialog is still showing. The clip is plain text labelled
                // "text", and the dialog closes after copying.
                if(dialog!=null&&dialog.isShowing()){
                    if(myClipboard == null) {
                        myClipboard = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    }
                    ClipData myClip = ClipData.newPlainText("text", msg);
                    myClipboard.setPrimaryClip(myClip);
                    dialog.dismiss();
                }
            }
        });
    }

    public void setData(String memIntroduction) {
        // mTvCompanyResume is null until initView has run, so this must not be called earlier.
        mTvCompanyResume.setText(memIntroduction);
    }
}
