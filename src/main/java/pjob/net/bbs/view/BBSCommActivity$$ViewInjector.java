/*
 * Binds the views of the BBSCommActivity layout to its annotated fields and routes the toolbar's
 * right button to its click method, while reset clears those same fields again.
 */
package pjob.net.bbs.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class BBSCommActivity$$ViewInjector<T extends BBSCommActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target,
			Object source) {
		// One local view is reused for each lookup; findRequiredView fails when the id is absent
		// from source, and the quoted string names the field or method for that failure.
		View view;
		view = (View) finder.findRequiredView(source, R.id.edittext_layout,
						"field 'mOperateWrapper'");
		target.mOperateWrapper = (RelativeLayout) finder.castView(view,
				R.id.edittext_layout, "field 'mOperateWrapper'");
		view = (View) finder.findRequiredView(source, R.id.et_content,
				"field 'etContent'");
		target.etContent = (EditText) finder.castView(view, R.id.et_content,
				"field 'etContent'");
		view = (View) finder.findRequiredView(source, R.id.iv_emoji,
				"field 'ivEmoji'");
		target.ivEmoji = (ImageView) finder.castView(view, R.id.iv_emoji,
				"field 'ivEmoji'");
		view = (View) finder.findRequiredView(source, R.id.ll_emoji,
				"field 'llEmoji'");
		target.llEmoji = (LinearLayout) finder.castView(view, R.id.ll_emoji, "field 'llEmoji'");
		view = (View) finder
				.findRequiredView(source, R.id.common_toolbar_title,
						"field 'mTvTitle'");
		target.mTvTitle = (TextView) finder.castView(view,
				R.id.common_toolbar_title, "field 'mTvTitle'");
		// The right toolbar button has no field; it is looked up only to attach a listener, so
		// reset has nothing to clear for it.
		view = (View) finder.findRequiredView(source,
				R.id.common_toolbarright_btn1, "method 'click'");
		// DebouncingOnClickListener filters rapid repeat clicks before forwarding to target.click,
		// so a double tap on send does not start two requests at once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
	}

	@Override
	public void reset(T target) {
		// Nulls exactly the five fields inject assigned, so the activity keeps no view references
		// after reset.
		target.mOperateWrapper = null;
		target.etContent = null;
		target.ivEmoji = null;
		target.llEmoji = null;
		target.mTvTitle = null;
	}
}
