/*
 * Blocking wait dialog that shows the loading_process layout in the loading_dialog style; touches
 * outside it don't close it.
 */
package pjob.net.view;

import android.app.Dialog;
import android.content.Context;

import pjob.net.R;

/**
 * 请稍候的加载框
 */
public class CommonLoadingDialog extends Dialog {

    public CommonLoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.loading_process);
        setCanceledOnTouchOutside(false);
    }
}
