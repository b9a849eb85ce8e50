/*
 * Starts a job search with a keyword taken from the search box, a hot-keyword tag or the saved
 * history list. It opens SearchJobResultActivity with that keyword, plus the chosen city when one
 * is known. The city comes from the device location, after a run-time permission check on API 23
 * and above, or from a city picker started for a result. History is kept newest-first in a list
 * mirrored to SpUtil as a JSON string under "history". Hot keywords are fetched from the server
 * and drawn as tags in the wrap layout. jobLocation is written by the picker and location
 * callbacks and read when leaving the screen.
 */
package pjob.net.my.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.HistoryAdapter;
import pjob.net.my.user.dao.GetCodeDao;
import pjob.net.my.user.model.SearchKeyModle;
import pjob.net.utils.DbUtil;
import pjob.net.utils.JsonUitl;
import pjob.net.utils.LocationUtils;
import pjob.net.utils.MyLocationModel;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.view.AutomaticWrapLayout;
import pjob.net.view.NonScrollListView;

public class NewSearchJobActivity extends BaseActivity implements AdapterView.OnItemClickListener, LocationUtils.OnLocationListener {
    /**
     * Request code for the location permission request; onRequestPermissionsResult matches it to
     * know the answer is for this request.
     */
    private static final int CODE_FOR_WRITE_PERMISSION = 2;
    @InjectView(R.id.tv_city)
    TextView tvCity;
    @InjectView(R.id.rt_search)
    EditText etSearch;
    @InjectView(R.id.wel)
    AutomaticWrapLayout welView;
    @InjectView(R.id.list_history)
    NonScrollListView listView;
    @InjectView(R.id.tv_clear)
    TextView tvClear;
    @InjectView(R.id.tv_history_title)
    TextView tvHistoryTitle;
    @InjectView(R.id.top_background)
    View mTopBackground;
    /**
     * City id for the search. It stays null until the picker or a location fix sets it, and
     * goToResult adds location extras only when it is non-empty.
     */
    private String jobLocation;
    private List<SearchKeyModle> hotList = new ArrayList<>();
    /**
     * Newest keyword first. The same list instance backs historyAdapter, so edits here show once
     * the adapter is notified.
     */
    private List<String> historyList = new ArrayList<>();
    private HistoryAdapter historyAdapter;
    private LocationUtils mLocationUtils;

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_new_search_job);
        ButterKnife.inject(this);
        // The top spacer is shown only on API 19 and above.
        mTopBackground.setVisibility(Build.VERSION.SDK_INT < 19 ? View.GONE : View.VISIBLE);
    }

    /**
     * A keyword already in the list is skipped entirely, so it is neither saved again nor moved to
     * the front. A new keyword goes to index 0, and the whole list is re-serialized and saved. For
     * example, [a, b] plus c becomes [c, a, b].
     */
    private void savaHistory(String keyWord) {
        if (!historyList.contains(keyWord)) {
            historyList.add(0, keyWord);
            String history = JsonUitl.objectToString(historyList);
            SpUtil.getInstance().put("history", history);
        }
    }

    @Override
    protected void initData() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it even
                // when the keyword was blank, and returning false leaves other actions to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWord)) {
                        ToastDialog.showToast(mContext, "请输入关键字");
                    } else {
                        savaHistory(keyWord);
                        goToResult(keyWord);
                    }
                    return true;
                }
                return false;
            }
        });
        loadHotKey();
        String history = (String) SpUtil.getInstance().get("history", "");
        // Clearing the history stores an empty string, which this check treats as no history, so
        // the title and clear button stay hidden.
        if (!TextUtils.isEmpty(history)) {
            tvClear.setVisibility(View.VISIBLE);
            tvHistoryTitle.setVisibility(View.VISIBLE);
            List<String> strings = JsonUitl.stringToList(history, String.class);
            historyList.addAll(strings);
            historyAdapter = new HistoryAdapter(mContext, historyList);
            listView.setAdapter(historyAdapter);
            listView.setOnItemClickListener(this);
        } else {
            tvClear.setVisibility(View.GONE);
            tvHistoryTitle.setVisibility(View.GONE);
        }
        mLocationUtils = new LocationUtils(mContext);
        // From API 23 the location permission is checked at run time. If it is missing, location
        // starts only after the user grants it in onRequestPermissionsResult; below API 23
        // location starts straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, CODE_FOR_WRITE_PERMISSION);
            } else {
                mLocationUtils.doLocation(this);
            }
        } else {
            mLocationUtils.doLocation(this);
        }
    }


    private void loadHotKey() {
        HashMap<String, String> pamars = new HashMap<>();
        // The saved device token is sent as deviceToken; when none is stored, the default is sent
        // instead.
        pamars.put("deviceToken", SpUtil.getInstance().get("device_token", "").toString());
        GetCodeDao.getCode(HttpNet.POST, "http://app.jobportal.example/user/search/hotkeyword", pamars, new BaseCallBack() {


            @Override
            public void success(Object data) {
                try {
                    // Expects a body whose data object holds a hotKeyWord array of strings. A
                    // missing key or wrong type throws JSONException, which is only logged, so no
                    // tags are drawn.
                    JSONObject reply = new JSONObject(data.toString());

                    JSONObject item = reply.getJSONObject("data");

                    JSONArray hotKeyWord = item.getJSONArray("hotKeyWord");
                    List<SearchKeyModle> searchKeyModles = new ArrayList<>();
                    for (int i = 0; i < hotKeyWord.length(); i++) {
                        // Only the name is filled from the response.
                        SearchKeyModle modle = new SearchKeyModle();
                        String keyword = hotKeyWord.getString(i);
                        modle.setName(keyword);
                        searchKeyModles.add(modle);
                    }
                    // hotList accumulates the keywords, and initHotPost redraws the tags from it
                    // after removing the old tag views.
                    hotList.addAll(searchKeyModles);
                    initHotPost(hotList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Object data) {

            }
        });
    }

    /**
     * Removing all views first makes the layout show exactly the passed list. Each tag's click
     * saves its own text to history and searches with it.
     */
    private void initHotPost(final List<SearchKeyModle> hotPOstlist) {
        welView.removeAllViews();
        for (int i = 0; i < hotPOstlist.size(); i++) {
            View wel_item1 = View.inflate(mContext, R.layout.item_wels, null);
            final TextView textView1 = (TextView) wel_item1
                    .findViewById(R.id.text_left_title);
            textView1.setText(hotPOstlist.get(i).getName());
            textView1.setTag(hotPOstlist.get(i).getId());
            textView1.setTextColor(getResources().getColor(R.color.text_gray_6d));
            textView1.setBackgroundResource(R.drawable.item_tag_white);
            welView.addView(wel_item1);
            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keyword is read from the tag's text rather than the list, so it matches
                    // what the user saw.
                    savaHistory(textView1.getText().toString());
                    goToResult(textView1.getText().toString());
                }
            });
        }
    }

    private void goToResult(String keyword) {
        // This activity finishes before the result screen starts, so pressing back from the
        // results does not return here.
        finish();
        Intent intent = new Intent(mContext, SearchJobResultActivity.class);
        intent.putExtra("keyword", keyword);
        // Both location extras are added together, and only when a city id is known. The name is
        // read from the label at this moment.
        if (!TextUtils.isEmpty(jobLocation)) {
            intent.putExtra("jobLocation", jobLocation);
            intent.putExtra("jobLocationName", tvCity.getText().toString());
        }
        startActivity(intent);
    }

    @OnClick({R.id.tv_city, R.id.tv_clear, R.id.tv_cancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                Intent intent = new Intent(this, PickCityListActivity.class);
                intent.putExtra("modle", "1");
                // Request code 100 is matched in onActivityResult to read the picked city.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_clear:
                // Clears both the stored string and the in-memory list, so the saved history and
                // the list on screen agree.
                SpUtil.getInstance().put("history", "");
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                tvClear.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the city picker request sent from the tv_city click.
        if (resultCode == RESULT_OK && requestCode == 100) {
            // The picker returns id and name extras. The id becomes the search location and the
            // name is shown on tvCity.
            jobLocation = data.getStringExtra("id");
            tvCity.setText(data.getStringExtra("name"));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes historyList, which is the adapter's own list. Opening an entry
        // from history does not change its order.
        goToResult(historyList.get(position));
    }
    @Override
    public void onReceiveLocation(MyLocationModel myLocationModel) {
        // A null model is ignored, which keeps any city already set. The search id is looked up
        // from the city name through DbUtil.
        if (myLocationModel != null) {
            tvCity.setText(myLocationModel.getCityName());
            jobLocation = DbUtil.getsearchcityId(myLocationModel.getCityName());
        }
    }

    @Override
    public void onLocationFail() {
        Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_FOR_WRITE_PERMISSION) {

            // the arrays are empty when the permission request was cancelled
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Location starts only when the first result is a grant of fine location; any
                // other answer shows the failure toast.
                mLocationUtils.doLocation(this);
            } else {
                Toast.makeText(this, "定位失败，请开启手机定位权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
