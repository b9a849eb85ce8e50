/*
 * A row view inflated from layout_item_right_click with a label, a second value and a right-hand
 * result text, each set from CommonItemRightClick XML attributes. The second value shows either as
 * editable text or as plain text. The constructor reads the attributes and picks which
 * second-value view is visible. setDatas then fills the views and attaches optional drawables. The
 * setters change only view text, while the getters return the values read from XML, so the getters
 * don't follow later edits.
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

public class CommonItemClickView extends RelativeLayout {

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
    /**
     * Defaults to true when the attribute is absent, making the EditText the visible second value.
     */
    private boolean mIsDescText2HasFocus;
    private boolean mIsShowDescText2 = false;
    /**
     * Drawable resource ids; -1 means the attribute was not set, and then no drawable is attached.
     */
    private int mDescLeftDrawable;
    private int mDescResultRightDrawable;

    private Context mContext;
    private View mView;


    @SuppressLint("NewApi")
    public CommonItemClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;


        // Inflating with this as root adds the children to this view and returns this. Injecting
        // into mView therefore binds this object's fields, and it must run before anything touches
        // them.
        mView = View.inflate(mContext, R.layout.layout_item_right_click, this);
        ButterKnife.inject(mView);
        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CommonItemRightClick);
        mDescLeftDrawable = mTypedArray.getResourceId(R.styleable.CommonItemRightClick_descLeftDrawable, -1);
        mDescResultRightDrawable = mTypedArray.getResourceId(R.styleable.CommonItemRightClick_descResultRightDrawable, -1);

        mDescText = mTypedArray.getString(R.styleable.CommonItemRightClick_descText);
        mDescResultText = mTypedArray.getString(R.styleable.CommonItemRightClick_descResultText);
        mDescText2 = mTypedArray.getString(R.styleable.CommonItemRightClick_descText2);
        mIsShowDescText2 = mTypedArray.getBoolean(R.styleable.CommonItemRightClick_isShowDescText2, false);
        mIsDescText2HasFocus = mTypedArray.getBoolean(R.styleable.CommonItemRightClick_isDescText2HasFocus, true);
        mTypedArray.recycle();

        // On gaining focus with more than 1 character of text, it passes the text length to
        // UIUtils.setEditTextSelectPosition.
        mEtItemDesc.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mEtItemDesc.getText() != null && mEtItemDesc.getText().toString().length() > 1) {
                        UIUtils.setEditTextSelectPosition(mEtItemDesc, mEtItemDesc.getText().toString().length());
                    }
                }
            }
        });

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
     * With null attrs every attribute falls back to its default, so the row shows the EditText
     * with no text.
     */
    public CommonItemClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemClickView(Context context) {
        this(context, null);
    }


    public String getDescText() {
        return mDescText;
    }

    /**
     * Returns the XML descText2 value, not what the user typed; read getEditTextView for that.
     */
    public String getDescTextValue() {
        return mDescText2;
    }

    public String getDescTextResult() {
        return mDescResultText;
    }

    public void setDescText(String text) {
        mTvItemDesc.setText(text);
    }
    public void setDescText2(String text) {
        mTvItemDesc2.setText(text);
    }
    public void setDescText3(String text) {
        mEtItemDesc.setText(text);
    }
    public void setDescTextResult(String text) {
        mTvItemDescResult.setText(text);
    }

    /**
     * A read-only row with empty descText2 hides both second-value views. An editable row keeps
     * its EditText visible even when it is empty.
     */
    private void setDatas() {
        if (mTvItemDesc != null) {
            mTvItemDesc.setText(mDescText);
            if (mDescLeftDrawable != -1) {
                // Bounds are set to the minimum size because setCompoundDrawables, unlike its
                // WithIntrinsicBounds variant, draws nothing without bounds.
                Drawable mDrawable = getResources().getDrawable(mDescLeftDrawable);
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),
                        mDrawable.getMinimumHeight());
                mTvItemDesc.setCompoundDrawables(mDrawable, null, null, null);
            }
        }

        if (mIsDescText2HasFocus) {
            mEtItemDesc.setText(mDescText2);
        } else {
            mTvItemDesc2.setText(mDescText2);
        }
        if (TextUtils.isEmpty(mDescText2) && !mIsDescText2HasFocus) {
            mEtItemDesc.setVisibility(View.GONE);
            mTvItemDesc2.setVisibility(View.GONE);
        }

        if (mTvItemDescResult != null) {
            mTvItemDescResult.setText(mDescResultText);
            if (mDescResultRightDrawable != -1) {
                Drawable mDrawable = getResources().getDrawable(mDescResultRightDrawable);
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),
                        mDrawable.getMinimumHeight());
                mTvItemDescResult.setCompoundDrawables(null, null, mDrawable, null);
            }
        }
    }
    /**
     * Returns the read-only second-value TextView, not the leading label mTvItemDesc.
     */
    public TextView getDescTextView() {
        return mTvItemDesc2;
    }

    public TextView getEditTextView() {
        return mEtItemDesc;
    }

    /** 设置EditText的最大长度 */
    public void setMaxLength(int maxLength) {

        // Replaces any filters already on the EditText with this single length filter.
        mEtItemDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** 设置EditText的输入类型 */
    public void setInputType(int type) {
        mEtItemDesc.setInputType(type);
    }
}
