/*
 * Opens the detail screen for one adapter row, passing that row's item as the "block" extra. The
 * position is fixed when the listener is built, so the adapter must create a new listener on each
 * bind. The cast requires the items to be Serializable.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class BlockItemClickListener implements View.OnClickListener {
    final AttentionBlockAdapter adapter;
    private final int position;

    BlockItemClickListener(AttentionBlockAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, ZhiyouBlockDetail.class);
        intent.putExtra("block", (Serializable)this.adapter.items.get(this.position));
        this.adapter.activity.startActivity(intent);
    }
}
