/*
 * Builds a one-row work-history item by inflating its layout into this RelativeLayout, binding
 * four child views through ButterKnife, and filling them from CommonItemRightClick attributes.
 * Construction reads the attributes, installs a focus listener on the edit field, chooses the
 * visible view for the second value, and then runs setDatas for captions, drawables and the
 * empty-value rule. Text set through the public setters goes only to the views, so the String
 * getters still report the construction-time values. Current input is read through
 * getEditTextView.
 */
package pjob.net.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import pjob.net.R;
import pjob.net.utils.UIUtils;

public class CommonWorkClickView extends RelativeLayout {

	@InjectView(R.id.tv_item_desc)
	TextView mTvItemDesc;
	@InjectView(R.id.tv_item_desc_result)
	TextView mTvItemDescResult;

	@InjectView(R.id.tv_item_desc2)
	TextView mTvItemDesc2;

	@InjectView(R.id.et_item_desc)
	EditText mEtItemDesc;

	private String mDescText = "";
	private String mDescResultText = "";
	private String mDescText2 = "";

	private Context mContext;

	private View mView;

	private int mDescLeftDrawable;

	private int mDescResultRightDrawable;

	private boolean mIsShowDescText2 = false;

	private boolean mIsDescText2HasFocus;

	@SuppressLint("NewApi")
	public CommonWorkClickView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		// Inflating with this as root returns this, so ButterKnife.inject binds the fields of this
		// instance.
		mView = View.inflate(context, R.layout.layout_item_work_click, this);
		// Has to precede the listener and visibility code below, which use the injected fields.
		ButterKnife.inject(mView);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonItemRightClick);
		// -1 means no drawable. Missing strings are null.
		mDescLeftDrawable = ta.getResourceId(R.styleable.CommonItemRightClick_descLeftDrawable, -1);
		mDescResultRightDrawable = ta.getResourceId(R.styleable.CommonItemRightClick_descResultRightDrawable, -1);
		mDescText = ta.getString(R.styleable.CommonItemRightClick_descText);
		mDescResultText = ta.getString(R.styleable.CommonItemRightClick_descResultText);
		mDescText2 = ta.getString(R.styleable.CommonItemRightClick_descText2);
		mIsShowDescText2 = ta.getBoolean(R.styleable.CommonItemRightClick_isShowDescText2, false);
		mIsDescText2HasFocus = ta.getBoolean(R.styleable.CommonItemRightClick_isDescText2HasFocus, true);
		ta.recycle();

		mEtItemDesc.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// With focus gained and two or more characters, passes the text length, such as 6
				// for "Sales1", to UIUtils.setEditTextSelectPosition; shorter text is skipped.
				if (hasFocus&&mEtItemDesc.getText()!=null) {
					if (mEtItemDesc.getText().toString().length()>1) {
						UIUtils.setEditTextSelectPosition(mEtItemDesc, mEtItemDesc.getText().toString().length());
					}
				}
			}
		});

		// Exactly one of the EditText or the TextView shows the second value; an empty read-only
		// value later hides both in setDatas.
		if (mIsDescText2HasFocus) {
			mTvItemDesc2.setVisibility(View.GONE);
			mEtItemDesc.setVisibility(View.VISIBLE);
			mEtItemDesc.setText(mDescText2);
		} else {
			mTvItemDesc2.setVisibility(View.VISIBLE);
			mEtItemDesc.setVisibility(View.GONE);
			mTvItemDesc2.setText(mDescText2);
		}

		setDatas();
	}

	/**
	 * Used for XML inflation, with defStyle 0 so no default style attribute applies.
	 */
	public CommonWorkClickView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * With null attrs the second value is editable and empty, and no drawables are set.
	 */
	public CommonWorkClickView(Context context) {
		this(context, null);
	}

	public String getDescText() {
		return mDescText;
	}

	/**
	 * Construction-time value, possibly null, not the user's edits.
	 */
	public String getDescTextValue() {
		return mDescText2;
	}

	public String getDescTextResult() {
		return mDescResultText;
	}

	public void setDescText(String txtDesc) {
		mTvItemDesc.setText(txtDesc);
	}

	/**
	 * Leaves visibility alone, so text set here stays unseen when this view is GONE.
	 */
	public void setDescText2(String txtDesc2) {
		mTvItemDesc2.setText(txtDesc2);
	}

	public void setDescText3(String txtDesc2) {
		mEtItemDesc.setText(txtDesc2);
	}

	public void setDescTextResult(String txtDescResult) {
		mTvItemDescResult.setText(txtDescResult);
	}

	/**
	 * Applies the caption with its optional left drawable and the result text with its optional
	 * right drawable, writes the second value into the view chosen by the flag, and hides both
	 * second-value views for an empty read-only value.
	 */
	private void setDatas() {
		if (mTvItemDesc != null) {
			mTvItemDesc.setText(mDescText);
			if (mDescLeftDrawable != -1) {
				// Bounds must be set before setCompoundDrawables, which draws with the drawable's
				// existing bounds.
				Drawable drawable = getResources().getDrawable(mDescLeftDrawable);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				mTvItemDesc.setCompoundDrawables(drawable, null, null, null);
			}
		}
		if (mIsDescText2HasFocus) {
			mEtItemDesc.setText(mDescText2);
		}else{
			mTvItemDesc2.setText(mDescText2);
		}
		
		// Example: a read-only row whose descText2 is unset gets null, isEmpty returns true, and
		// both views go GONE.
		if (TextUtils.isEmpty(mDescText2) && !mIsDescText2HasFocus) {
			mEtItemDesc.setVisibility(View.GONE);
			mTvItemDesc2.setVisibility(View.GONE);
		}
		if (mTvItemDescResult != null) {
			mTvItemDescResult.setText(mDescResultText);
			if (mDescResultRightDrawable != -1) {
				Drawable drawable = getResources().getDrawable(mDescResultRightDrawable);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				mTvItemDescResult.setCompoundDrawables(null, null, drawable, null);
			}
		}
	}

	public TextView getDescTextView() {
		return mTvItemDesc2;
	}
	/**
	 * Returns the live EditText for reading input or changing its settings.
	 */
	public TextView getEditTextView() {
		return mEtItemDesc;
	}

}
