/*
 * Callback pair covering a view's click and its long click.
 */
package pjob.net.listener;

import android.view.View;

public interface ViewClickCallback {
    void onClick(View view);

    void onLongClick(View view);
}
