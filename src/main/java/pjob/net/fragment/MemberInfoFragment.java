/*
 * Shows one member's introduction. onCreateView inflates the layout and binds the text views, then
 * loadMemberInfo reads memId and memName from the arguments and looks up a cached JSON string in
 * UserPrefs. If a cached string is found, showInfo renders it at once. Otherwise fetchMemberInfo
 * shows a loading dialog and starts a UserInfoThread, and MemberInfoHandler later re-reads the
 * cache and calls showInfo. The package-private fields are shared with that handler, and onAttach
 * must set activity before onCreateView runs.
 */
package pjob.net.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.search.LocationActivity;
import pjob.net.util.UserPrefs;

/**
 * 
 *         用来展现某个商家的介绍。本地没有缓存时，由<code>UserInfoThread</code>
 *         请求远程数据来获取商家的详细介绍。
 * 
 */
public class MemberInfoFragment extends Fragment {
    private View rootView;

    Activity activity;

    /**
     * 和用户行为相关的成员
     */
    String memId = "wu";

    private String memName = "wu";

    /**
     * Raw JSON for this member as read from UserPrefs; both the fragment and MemberInfoHandler
     * assign it before calling showInfo.
     */
    String cachedInfo;

    private String manage;

    private String mangage2 = "wu";

    MessageDialog loadingDialog;

    /**
     * 获得一个handler实例，这个实例是和MemberInfoFragment相关的。
     */
    Handler handler = new MemberInfoHandler(this);

    TextView titleView, addressView, introView;

    RelativeLayout mapLayout;

    private TextView propertyView, manageView, callingView;;

    /**
     * 
     * <p>
     * 初始化<code>MemberInfoFragment</code>中所有的视图。
     */
    private void bindViews() {
        titleView = (TextView) rootView.findViewById(R.id.mberinfo_title);
        propertyView = (TextView) rootView.findViewById(R.id.mbtext1);//* 物业公司
        manageView = (TextView) rootView.findViewById(R.id.mbtext2);
        callingView = (TextView) rootView.findViewById(R.id.mbtext3);
        addressView = (TextView) rootView.findViewById(R.id.text_wz);
        introView = (TextView) rootView.findViewById(R.id.text_call);

    }

    private String propertyName, callingName;

    /**
     * <p>
     * 
     * @param info
     *            解析返回的json字符串。
     */
    final void showInfo(String info) {
        try {
            // Parses the cachedInfo field; the info argument is not read.
            JSONObject json = new JSONObject(cachedInfo);

            // A missing key makes getString throw, which skips every later field, including the
            // map click listener.
            propertyName = json.getString("properityName");

            if (propertyName != null && propertyView != null) {
                propertyView.setText(propertyName);
            }

            manage = json.getString("memgm");
            if (manage != null && manageView != null) {
                manageView.setText(manage);
            }

            callingName = json.getString("callingName");
            if (callingName != null && callingView != null) {
                callingView.setText(callingName);
            }

            addressView.setText(json.getString("address"));
            introView.setText(json.getString("memIntroduction"));
            Double latitude = json.getDouble("latitude");
            Double longitude = json.getDouble("longitude");

            // For example, latitude 31.2 and longitude 121.4 hide the has_location image, while
            // either value at 0 or below leaves it visible; the click listener is attached in both
            // cases.
            if (latitude > 0 && longitude > 0) {
                ImageView hasLocation =
                        (ImageView) mapLayout.findViewById(R.id.has_location);
                hasLocation.setVisibility(View.GONE);
            }
            mapLayout.setOnClickListener(new LocationClickListener(this,
                    latitude, longitude));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * 先在本地获取数据看看有没有缓存的数据，如果没有数据在指向获取远程信息的方法。
     */
    private void loadMemberInfo() {
        try {
            Bundle bundle = getArguments();
            // With no arguments the bundle is null; the exception is swallowed and memId and
            // memName keep "wu".
            memId = bundle.getString("memId");

            memName = bundle.getString("memName");
        } catch (Exception e) {
        }
        // titleView is only set after bindViews runs, so bindViews must be called first.
        titleView.setText(memName);

        // mapLayout is bound here rather than in bindViews, so showInfo can only run after this
        // step.
        mapLayout =
                (RelativeLayout) rootView.findViewById(R.id.member_maplayout);

        cachedInfo = UserPrefs.getCompanyIntroduce(activity, memId);

        // Both a null and an empty cached string lead to a remote fetch.
        if (null == cachedInfo || (cachedInfo != null && cachedInfo.equals(""))) {
            fetchMemberInfo();
        } else {
            showInfo(cachedInfo);
        }
    }

    /**
     * 启动一个<code>pjob.net.fragment.UserInfoThread</code>
     * 来获取商家的详细信息。在获取数据之前还需要一个进度条来提示用户的操作，这是需要启动
     * <code>pjob.net.dialog.MessageDialog</code> 来提示操作的进度。
     * 
     */
    private void fetchMemberInfo() {
        // The dialog is kept in a field so that MemberInfoHandler can cancel it once the thread
        // reports back.
        loadingDialog =
                new MessageDialog(activity, 180, 180, R.layout.loading_process,
                        R.style.loading_dialog);

        loadingDialog.show();

        TextView txtTemp =
                (TextView) loadingDialog
                        .findViewById(R.id.littileNoticeTextview);
        txtTemp.setText(R.string.loadingTips);

        /**
         * 启动获取数据的线程。
         */
        new UserInfoThread(this).start();
    }

    public void openLocation(double latitude, double longitude) {
        // Passes the coordinates as Bundle extras under "latitude" and "longitude" to
        // LocationActivity.
        Intent intent = new Intent(activity, LocationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The layout is inflated with no parent, so layout parameters on its root element are not
        // applied.
        rootView = inflater.inflate(R.layout.v4_fragment_memberinfo, null);

        bindViews();
        loadMemberInfo();

        return rootView;
    }

}
