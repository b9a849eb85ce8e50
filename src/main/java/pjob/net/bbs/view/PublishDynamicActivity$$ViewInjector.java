/*
 * Binds PublishDynamicActivity's eight view fields to their layout views by id, and sends clicks
 * on four of them (photo button, emoji button, location label, toolbar send button) to the
 * activity's click method. Each field lookup is a required one, so an id missing from the inflated
 * layout fails the whole injection. reset clears the same fields afterwards.
 */
package pjob.net.bbs.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class PublishDynamicActivity$$ViewInjector<T extends PublishDynamicActivity> implements ButterKnife.Injector<T> {
    /**
     * The one local view variable is reused for every lookup, so each setOnClickListener call must
     * come directly after the lookup it belongs to. Otherwise the listener lands on the wrong
     * view.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_publish_photo_container, "field 'mPhotoContainer'");
        target.mPhotoContainer = finder.castView(view, R.id.layout_publish_photo_container, "field 'mPhotoContainer'");
        view = finder.findRequiredView(source, R.id.iv_publish_photo, "field 'mIvPublishPhoto' and method 'click'");
        target.mIvPublishPhoto = finder.castView(view, R.id.iv_publish_photo, "field 'mIvPublishPhoto'");
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding them. All four
        // listeners forward to target.click, which tells them apart by view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.click(p0);
                    }
                });
        // The picture grid, the text field and the emoji panel only get a field. Their listeners
        // and adapter are set by the activity itself.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.et_text, "field 'mEtText'");
        target.mEtText = finder.castView(view, R.id.et_text, "field 'mEtText'");
        view = finder.findRequiredView(source, R.id.iv_emoji, "field 'mIvEmoji' and method 'click'");
        target.mIvEmoji = finder.castView(view, R.id.iv_emoji, "field 'mIvEmoji'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_emoji, "field 'llEmoji'");
        target.llEmoji = finder.castView(view, R.id.ll_emoji, "field 'llEmoji'");
        view = finder.findRequiredView(source, R.id.tv_loc, "field 'mTvLoc' and method 'click'");
        target.mTvLoc = finder.castView(view, R.id.tv_loc, "field 'mTvLoc'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.click(p0);
                    }
                });
        // The send button uses the toolbar's shared right-button id, so that toolbar view must be
        // inside the activity's hierarchy when inject runs.
        view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "field 'mTvSend' and method 'click'");
        target.mTvSend = finder.castView(view, R.id.common_toolbarright_btn1, "field 'mTvSend'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.click(p0);
                    }
                });
    }

    /**
     * Only the field references are nulled. The click listeners set in inject stay on the views.
     */
    @Override public void reset(T target) {
        target.mPhotoContainer = null;
        target.mIvPublishPhoto = null;
        target.recyclerview = null;
        target.mEtText = null;
        target.mIvEmoji = null;
        target.llEmoji = null;
        target.mTvLoc = null;
        target.mTvSend = null;
    }
}
