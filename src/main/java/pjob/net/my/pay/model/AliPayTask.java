/*
 * Runs an Alipay SDK payment and reports its outcome in the UI. startAliPay calls the blocking
 * PayTask.pay on a new thread, then passes the raw result string to mHandler. mHandler shows a
 * toast for the result status and, on success, a confirm dialog. A listener registered through
 * setOnPaySuccess is called from that dialog's confirm button.
 */
package pjob.net.my.pay.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import pjob.net.crypto.PayResult;
import pjob.net.my.pay.view.PaySuccessDialog;

public class AliPayTask {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private String orderInfo;
    private Activity activity;
    private String orderType;
    private OnPaySuccessListener onPaySuccessListener;

    public AliPayTask(Activity activity, String orderInfo,String orderType){
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.orderType = orderType;
    }
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs AliPayTask; create the task on the main thread so toasts and dialogs appear
     * there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw result string from PayTask.pay; PayResult pulls resultStatus
                    // out of it.
                    PayResult resultObj = new PayResult((String) msg.obj);
                    String resultStatus = resultObj.resultStatus;

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        String showMsg;
                        // Only an empty orderType gets the generic text; any other label is
                        // inserted between 您购买的 and 服务已生效, e.g. a label X reads 您购买的X服务已生效.
                        if("".equals(orderType)){
                            showMsg = "    您购买的服务已生效！";
                        }else{
                            showMsg = "    您购买的"+orderType + "服务已生效！请记得将隐私设置为公开简历哦！";
                        }
                        PaySuccessDialog paySuccessDialog = new PaySuccessDialog(activity, showMsg);
                        paySuccessDialog.setClickListenerInterface(new PaySuccessDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                paySuccessDialog.dismiss();
                                // The listener is optional on this path; without one, confirming
                                // just closes the dialog.
                                if(onPaySuccessListener != null){
                                    onPaySuccessListener.success();
                                }
                            }
                        });
                        paySuccessDialog.show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void startAliPay() {
        // pay blocks until the user finishes or leaves the SDK screen, so it stays off the main
        // thread; only the result string crosses back through the message.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(orderInfo);

                // SDK_PAY_FLAG routes the message to the parsing case; any other what value falls
                // to default and is ignored.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Confirming closes the dialog and, when isSuccess is true, calls the listener, which must
     * already be set because it is not null-checked here.
     */
    private void showPayDialog(String msg,final boolean isSuccess){
        final PaySuccessDialog paySuccessDialog = new PaySuccessDialog(activity, msg);
        paySuccessDialog.setClickListenerInterface(new PaySuccessDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                paySuccessDialog.dismiss();
                if(isSuccess){
                    onPaySuccessListener.success();
                }
            }


        });
        paySuccessDialog.show();
    }
    /**
     * Replaces any earlier listener; the last call wins.
     */
    public void setOnPaySuccess(OnPaySuccessListener listener){
        onPaySuccessListener = listener;
    }
    public interface OnPaySuccessListener{
        public void success();
    }
}
