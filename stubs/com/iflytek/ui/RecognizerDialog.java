package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.iflytek.speech.SpeechError;

/**
 * Stand-in for the iFlytek speech SDK's RecognizerDialog, which records speech and has iFlytek's
 * cloud turn it into text. Neither a microphone nor that service is here: the dialog says so, and
 * when it is closed the listener hears that recognition ended with no text.
 */
public class RecognizerDialog extends Dialog {

    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, String initParams) {
        super(context);
        setTitle("语音识别");
        TextView message = new TextView(context);
        message.setPadding(40, 40, 40, 40);
        message.setText("语音识别不可用");
        setContentView(message);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onEnd(new SpeechError("语音识别不可用"));
                }
            }
        });
    }

    /**
     * Ignored here; the SDK takes its recognition engine and grammar from these.
     */
    public void setEngine(String engine, String params, String grammar) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }
}
