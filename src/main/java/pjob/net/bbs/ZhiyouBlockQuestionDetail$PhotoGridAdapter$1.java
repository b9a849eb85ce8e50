package pjob.net.bbs;

import android.view.View;

/**
 * Click handler for one photo tile; it keeps the position the tile was built for.
 */
class ZhiyouBlockQuestionDetail$PhotoGridAdapter$1 implements View.OnClickListener {
    final ZhiyouBlockQuestionDetail$PhotoGridAdapter adapter;
    private final int pos;

    ZhiyouBlockQuestionDetail$PhotoGridAdapter$1(ZhiyouBlockQuestionDetail$PhotoGridAdapter photoGridAdapter, int position) {
        this.adapter = photoGridAdapter;
        this.pos = position;
    }

    @Override
    public void onClick(View view) {
        // Opens the preview with the whole url list and this index, so the preview can page
        // through all the photos.
        this.adapter.outer.gotoPhotoPreview(this.adapter.urls, this.pos);
    }
}
