/*
 * Shows a full-screen popup with an expandable list of groups and their children, read through
 * BasicDao and filtered by an optional keyword. The user picks entries through BasicInfoAdapter.
 * show builds the window, the data and the adapter only while popup is null. dismiss, the dismiss
 * strip and the window's own dismiss listener each reset popup to null, so the next show reloads
 * from the database. PopupClickListener handles confirm and cancel and reads the selection through
 * the package-private fields.
 */
package pjob.net.util;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import pjob.net.R;
import pjob.net.bean.BasicInfoBean;
import pjob.net.database.BasicDao;

public class BasicInfoPopup {
    PopupWindow popup;
    /**
     * Replaced on every rebuild in show; PopupClickListener reads it on confirm.
     */
    BasicInfoAdapter adapter;
    private TextView cancelView;
    private TextView confirmView;

    private String keyword;
    private boolean multiSelect;
    Activity activity;
    /**
     * Set only by the four-argument constructor. When returnToView is true, this view receives the
     * chosen text instead of the activity being finished.
     */
    TextView targetView;
    boolean returnToView = false;

    private ArrayList basicInfos;
    private List groupItems = new ArrayList();
    private List childItems = new ArrayList();
    private List childValues = new ArrayList();


    /**
     * One listener instance serves both the cancel and confirm buttons and tells them apart by
     * view id.
     */
    private View.OnClickListener buttonClickListener = new PopupClickListener(this);

    public BasicInfoPopup(Activity activity, TextView view, boolean multiSelect, boolean returnToView) {
        this();
        this.activity = activity;
        this.targetView = view;
        this.multiSelect = multiSelect;
        this.returnToView = returnToView;
    }

    /**
     * Leaves activity null, so show and loadBasicInfo need one of the other constructors.
     */
    public BasicInfoPopup() {


    }

    public BasicInfoPopup(Activity activity, boolean multiSelect) {
        this();
        this.activity = activity;
        this.multiSelect = multiSelect;

    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;

        }
    }

    /**
     * The lists are cleared and reloaded only when a new window is built, so calling show twice
     * does not add the same rows again.
     */
    public void show(View parent, int layout) {

        // The same list objects are passed to the new adapter. Clearing them before loading keeps
        // the adapter's check arrays sized to the rows actually shown.
        if (null == popup) {
            groupItems.clear();
            childItems.clear();
            childValues.clear();
            loadBasicInfo(keyword);

            LayoutInflater inflater = LayoutInflater.from(activity);
            View contentView = inflater.inflate(layout, null);
            cancelView = (TextView) contentView.findViewById(R.id.btn_cancel);
            confirmView = (TextView) contentView.findViewById(R.id.btn_confirm);
            // A fixed strip 90 pixels wide, pulled up 38 pixels; tapping it closes the popup.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    90, LinearLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = -38;
            LinearLayout view = (LinearLayout) contentView
                    .findViewById(R.id.popwin_btn);
            view.setLayoutParams(params);
            view.setOnClickListener(new PopupDismissClickListener(this));

            cancelView.setOnClickListener(buttonClickListener);
            confirmView.setOnClickListener(buttonClickListener);


            adapter = new BasicInfoAdapter(activity, groupItems, childItems, multiSelect);
            ExpandableListView expandableListView = (ExpandableListView) contentView
                    .findViewById(R.id.myExpandableListView1);
            expandableListView.setAdapter(adapter);
            expandableListView.setGroupIndicator(null);


            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // The window spans the display's full pixel width and height and is placed 50 pixels
            // from the left edge.
            popup = new PopupWindow(contentView, dm.widthPixels, dm.heightPixels);
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setAnimationStyle(R.style.AnimBottom1);
            popup.setFocusable(true);
            // Clears popup however the window closes, not only through dismiss.
            popup.setOnDismissListener(new PopupDismissListener2(this));

            popup.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, 50, 0);
        }
    }

    /**
     * Opens and closes one BasicDao for the top-level query and one more for each group. Each
     * group becomes an (id, name) pair, and its children become a list of (id, name) pairs at the
     * same index in childItems. childValues gets the same children as (name, id) pairs. A null
     * child query still adds an empty list, so groupItems and childItems stay the same length.
     */
    public void loadBasicInfo(final String key) {

        BasicDao basicDao = new BasicDao(activity);
        basicInfos = basicDao.getTopPositions(key);
        basicDao.closeDatabase("basic.db");

        if (basicInfos != null) {
            for (int i = 0; i < basicInfos.size(); i++) {
                groupItems.add(new BasicNameValuePair(((BasicInfoBean) basicInfos.get(i)).getSelfId(),
                        ((BasicInfoBean) basicInfos.get(i)).getSelfName()));
                BasicDao basicDao1 = new BasicDao(activity);
                ArrayList infos = basicDao1.getPositions(((BasicInfoBean) basicInfos.get(i)).getSelfId(), key);
                basicDao1.closeDatabase("basic.db");
                List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
                List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
                if (infos != null) {
                    for (int j = 0; j < infos.size(); j++) {
                        list.add(new BasicNameValuePair(((BasicInfoBean) infos.get(j)).getSelfId(),
                                ((BasicInfoBean) infos.get(j)).getSelfName()));
                        values.add(new BasicNameValuePair(((BasicInfoBean) infos.get(j)).getSelfName(),
                                ((BasicInfoBean) infos.get(j)).getSelfId()));
                    }
                }
                childItems.add(list);
                childValues.add(values);
            }
        }

    }


    /**
     * Takes effect at the next rebuild in show; a popup that is already open keeps its rows.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
