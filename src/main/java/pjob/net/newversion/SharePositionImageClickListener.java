/*
 * Forwards a tap on a share image thumbnail to the activity's previewImage, passing the position
 * captured when the thumbnail was built.
 */
package pjob.net.newversion;

import android.view.View;

/*预览图片的点击事件*/
class SharePositionImageClickListener implements View.OnClickListener {
    final SharePositionImageAdapter adapter;
    private final int position;

    SharePositionImageClickListener(SharePositionImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.previewImage(position);
    }
}
