/*
 * Builds a one-row profile item that inflates its layout into this RelativeLayout, binds a
 * caption, a result text, a read-only second value and an editable second value through
 * ButterKnife, and fills them from CommonItemRightClick attributes. The constructor must read the
 * attributes before choosing the second value's view, and that choice must come before setDatas,
 * whose empty-value rule may hide both views. After construction, callers can change view text
 * through the setters, and they can limit or retype the edit field with setMaxLength and
 * setInputType. The String getters keep returning the construction-time values.
 */
package pjob.net.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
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

public class CommonItemMineView extends RelativeLayout {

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
	public CommonItemMineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		// Returns this, because this is passed as root, so ButterKnife.inject below fills this
		// instance's fields.
		mView = View.inflate(context, R.layout.layout_item_mine_click, this);
		// Fields stay null until this call; every view access below depends on it running first.
		ButterKnife.inject(mView);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonItemRightClick);
		// -1 marks an absent drawable. Missing strings come back as null, not "".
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
				// Only acts on focus gain when the text has at least two characters, sending its
				// length, such as 4 for "1234", to UIUtils.setEditTextSelectPosition.
				if (hasFocus&&mEtItemDesc.getText()!=null) {
					if (mEtItemDesc.getText().toString().length()>1) {
						UIUtils.setEditTextSelectPosition(mEtItemDesc, mEtItemDesc.getText().toString().length());
					}
				}
			}
		});

		// Chooses which one view shows the second value; setDatas later hides both if that value
		// is empty and not editable.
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

	public CommonItemMineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommonItemMineView(Context context) {
		this(context, null);
	}

	/**
	 * May be null when descText was not set; view setters leave it unchanged.
	 */
	public String getDescText() {
		return mDescText;
	}

	/**
	 * Holds the attribute value only; typed input lives in getEditTextView().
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
	 * Has no visible effect in edit mode or after both views were hidden for an empty value, since
	 * it does not change visibility.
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
	 * Sets the caption and result text with optional side drawables, rewrites the second value
	 * into whichever view the flag selected, and hides both second-value views when that value is
	 * empty in read-only mode.
	 */
	private void setDatas() {
		if (mTvItemDesc != null) {
			mTvItemDesc.setText(mDescText);
			if (mDescLeftDrawable != -1) {
				// Bounds are set to the minimum size because setCompoundDrawables uses them as
				// given and would draw nothing with empty bounds.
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
		
		// Example: isDescText2HasFocus false and descText2 "" gives both GONE; descText2 "abc"
		// keeps the TextView visible.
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
	public TextView getEditTextView() {
		return mEtItemDesc;
	}
	
	/**
	 * Replaces every existing input filter with one LengthFilter; maxLen 11 drops input beyond 11
	 * characters.
	 */
	public void setMaxLength(int maxLen){
		mEtItemDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
	}
	
	/**
	 * Passes the type straight to the EditText, for example InputType.TYPE_CLASS_NUMBER.
	 */
	public void setInputType(int type){
		mEtItemDesc.setInputType(type);
	}

}
