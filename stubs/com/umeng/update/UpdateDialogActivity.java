package com.umeng.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the Umeng update SDK's UpdateDialogActivity: offers the newer version (its name and
 * update log). 立即更新 opens the download address and tells the dialog listener 5, 以后再说 tells
 * it 6; either closes the offer.
 */
public class UpdateDialogActivity extends Activity implements DialogInterface.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this).setTitle("发现新版本 " + getIntent().getStringExtra("version"))
                .setMessage(getIntent().getStringExtra("updateLog")).setPositiveButton("立即更新", this)
                .setNegativeButton("以后再说", this).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                }).show();
    }

    /**
     * The SDK's dialog also offers to ignore this version (status 7) and downloads the package
     * itself; here only 5 or 6 is told, and the address is handed to a viewer.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean update = which == DialogInterface.BUTTON_POSITIVE;
        if (update) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("path"))));
        }
        if (UmengUpdateAgent.dialogListener != null) {
            UmengUpdateAgent.dialogListener.onClick(update ? 5 : 6);
        }
        finish();
    }
}
