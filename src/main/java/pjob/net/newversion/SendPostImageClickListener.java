/*
 * Forwards a tap on a post image thumbnail to the activity's previewPhoto, passing the position
 * captured when the thumbnail was built.
 */
package pjob.net.newversion;

import android.view.View;

/*预览图片的点击事件*/
class SendPostImageClickListener implements View.OnClickListener {
    final SendPostImageAdapter adapter;
    private final int position;

    SendPostImageClickListener(SendPostImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.previewPhoto(position);
    }
}
