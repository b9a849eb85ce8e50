/*
 * Forwards a row click to the adapter's IndexCallback with the row position fixed at creation; the
 * callback is read at click time, and a null one means the click is ignored.
 */
package pjob.net.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final ResumeCenterPosAdapter adapter;
    private final int position;

    PositionClickListener(ResumeCenterPosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onIndex(position);
    }
}
