package pjob.net.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.utils.SpUtil;
import pjob.net.view.CommonLoadingDialog;

/**
 *         This is the base class of all other fragments.
 * 
 */
public class BaseFragment extends Fragment {
    /**
     * The activity it dependence on.
     */
    protected Activity mActivity;

    protected SpUtil mSpUtil = SpUtil.getInstance();

    /**
     * The loading dialog of showAlertDialog.
     */
    private CommonLoadingDialog mLoadingDialog;

    /**
     * The progress dialog show the user a loading bar.
     */
    private MessageDialog mDialog;

    /**
     * stop the showing progress dialog, if it existed.
     */
    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showProgressDialog starts
        // fresh.
        mDialog = null;
    }

    /**
     * get the string from the system resource
     * 
     * @param resId
     *            the resource id
     * @return the resource of the string
     */
    public String getTheString(int resId) {
        // getString needs an attached fragment; when detached a single space is returned instead
        // of throwing.
        if (isAdded()) {
            return getString(resId);
        } else {
            return " ";
        }
    }

    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	this.mActivity=activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    /**
     * The view comes from initView; data and listeners are set up on it right away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = initView();
        initData();
        initListener();
        initListenerAfterLoadData();
        return view;
    }

    protected void init(Bundle savedInstanceState) {
    }

    /**
     * 初始化组件
     */
    protected View initView() {
        return null;
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 添加监听器
     */
    protected void initListener() {
    }

    protected void initListenerAfterLoadData() {
    }

    /**
     * 列表底部“加载中”的视图
     */
    protected View generateLoadingView() {
        View view = View.inflate(mActivity, R.layout.common_loading_view, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * 列表底部“没有更多”的视图
     */
    protected View generateLoadEndView() {
        View view = View.inflate(mActivity, R.layout.common_loading_end_view, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * 请稍后
     */
    public void showAlertDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new CommonLoadingDialog(mActivity);
        }
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog.show();
    }

    public void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * show the progress dialog.
     * 
     * @param message
     *            it will show user the tips as the message
     */
    public void showProgressDialog(String message) {
        // Nothing is shown before onAttach has stored the activity.
        if (mActivity != null) {
            // Any previous dialog is overwritten without being dismissed; call
            // dismissProgressDialog first.
            mDialog = new MessageDialog(mActivity, 180, 180,
                    R.layout.loading_process, R.style.loading_dialog);
            mDialog.show();
            TextView messageView = (TextView) mDialog
                    .findViewById(R.id.littileNoticeTextview);
            messageView.setText(message);
        }
    }
}
