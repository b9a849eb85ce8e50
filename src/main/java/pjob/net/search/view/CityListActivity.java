/*
 * Shows a city picker. All cities from the local database, plus the hot cities, are grouped by
 * initial, sorted and listed in a ListView. A side letter bar jumps to a group and briefly shows
 * the letter in a floating overlay. The selection lives in mSelectedTags, is shown as tags with an
 * n/3 counter, and is kept in step with the list adapter in both directions. initData needs the
 * views injected in initView; it loads the data, builds the adapters and starts location once
 * permitted, and a located city is inserted as a first group. The toolbar button posts the list
 * adapter's selection and closes.
 */
package pjob.net.search.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.db.greendao.City;
import pjob.net.db.greendao.Hotcity;
import pjob.net.search.adapter.CityListAdapter;
import pjob.net.search.adapter.CityListSelectedTagAdapter;
import pjob.net.search.event.CityListSelectedResultEvent;
import pjob.net.utils.DbUtil;
import pjob.net.utils.LocationUtils;
import pjob.net.utils.MyLocationModel;
import pjob.net.utils.UIUtils;

public class CityListActivity extends ToolBarActivity implements TagFlowLayout.OnTagClickListener, LocationUtils.OnLocationListener {
    /**
     * Intent extra with a custom title; when it is empty the default title string is used.
     */
    public static final String CITY_LIST_ACTIVITY_NAME = "city_list_activity_name";
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int CODE_FOR_LOCATION_PERMISSION = 2;
    /**
     * Intent extra carrying an ArrayList of City parcelables to preselect.
     */
    public static final String CITY_TAG_SELECT_LIST = "city_tag_select_list";
    public static final int RESULT_LOCATION = 1;
    @InjectView(R.id.city_list_listview)
    ListView mCityListView;
    @InjectView(R.id.city_list_city_letter_listview)
    MyLetterListView mCityLetterListView;
    @InjectView(R.id.city_list_select_tag)
    TagFlowLayout mTagFlowLayout;
    @InjectView(R.id.city_list_select_tv_count)
    TextView mTagSelecteCount;
    @InjectView(R.id.city_list_selected_tag_container)
    RelativeLayout mSelectedTagContainer;
    /**
     * Current selection. It is the list handed to the tag adapter, and it is only changed in place
     * by clear, addAll and remove, never reassigned.
     */
    private List<City> mSelectedTags = new ArrayList<>();
    /**
     * Groups keyed by initial in ascending key order; built once in initData and used by the
     * letter bar to find group positions.
     */
    private Map<String, List<City>> mSortedCitys;

    private OverlayThread overlayThread;
    private WindowManager mWindowManager;
    /**
     * True when the "from" extra is non-empty; getHotcity then leaves out the hot city named 全国.
     */
    private boolean mTag;
    private CityListSelectedTagAdapter mTagAdapter;
    /**
     * Main-looper handler used to hide the overlay after a delay.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private TextView overlay;
    /**
     * Intent extra key; a non-empty value leads to isEnterprise(true).
     */
    public static final String WAY = "personal";

    private LocationUtils mLocationUtils;
    /**
     * One inner list per adapter group in display order: any location groups at the front, then
     * the groups of mSortedCitys in key order.
     */
    private List<List<City>> mDatas;
    private CityListAdapter mCityAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_citylist);
        // Injection must come after setContentView so the ids exist, and before any use of the
        // bound views, including those in initData.
        ButterKnife.inject(this);
        setContentTitleViewText(getString(R.string.activity_title_city_list_activity_title));
        setmTvRight1ViewText(UIUtils.getString(R.string.toolbar_right_button_text1));
        String way = getIntent().getStringExtra(WAY);

        if (!TextUtils.isEmpty(way)) {
            isEnterprise(true);
        }

        // The overlay is attached here, before any letter touch can show it.
        initOverlay();

        //1/2的高度
        mCityLetterListView.getLayoutParams().height = UIUtils.getWindowHeight() / 2;
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        try {
            mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            mLocationUtils = new LocationUtils(mContext);

            Intent intent = getIntent();

            // mTag has to be set before getHotcity runs below, because it filters the hot list.
            if (getIntent().getStringExtra("from") != null && !"".equals(getIntent().getStringExtra("from"))) {
                mTag = true;
            } else {
                mTag = false;
            }
            String cityListActivtiyName = getIntent().getStringExtra(CITY_LIST_ACTIVITY_NAME);
            if (TextUtils.isEmpty(cityListActivtiyName)) {
                setContentTitleViewText(getString(R.string.activity_title_city_list_activity_title));
            } else {
                setContentTitleViewText(cityListActivtiyName);
            }

            ArrayList<City> selectCityTags = intent.getParcelableArrayListExtra(CITY_TAG_SELECT_LIST);
            if (selectCityTags != null) {
                mSelectedTags.clear();
                mSelectedTags.addAll(selectCityTags);
                // Refreshes the n/3 counter from the preselected list.
                updateSelectCount();
            }

            // Normal cities are keyed by the upper-case first letter of their English name, and
            // hot cities all by 9热门. After merging and sorting, the hot group comes first because
            // the digit 9 sorts before A-Z, giving an order such as 9热门, A, B.
            Map<String, List<City>> normalCitySortByInitialLetter = sortAllCitysByInitialLetter(getAllCitys());
            Map<String, List<City>> hotCitySortByInitialLetter = sortAllCitysByInitialLetter(getHotcity());
            normalCitySortByInitialLetter.putAll(hotCitySortByInitialLetter);
            mSortedCitys = sortMapByKey(normalCitySortByInitialLetter);
            mDatas = mapToList(mSortedCitys);

            mCityAdapter = new CityListAdapter(mContext, R.layout.layout_city_list_item, mDatas);
            mCityListView.setAdapter(mCityAdapter);
            if (mSelectedTags != null && mSelectedTags.size() > 0)
                mCityAdapter.setSelectedCity(mSelectedTags);

            // The tag adapter receives the same list object and the counter view.
            mTagAdapter = new CityListSelectedTagAdapter(mContext, mSelectedTags, mTagFlowLayout, mTagSelecteCount);
            mTagFlowLayout.setAdapter(mTagAdapter);

            mCityAdapter.setOnTagClickListener(new CityListAdapter.OnTagClickListener() {
                @Override
                public void click(List<City> selectedCityList) {
                    // The list adapter's selection replaces mSelectedTags wholesale; an empty
                    // result hides the tag container.
                    if (selectedCityList != null) {
                        mSelectedTags.clear();
                        mSelectedTags.addAll(selectedCityList);
                        mTagAdapter.notifyDataChanged();

                        if (mSelectedTags.size() == 0) {
                            setSelectedTagContainerHight(0);
                        }
                        updateSelectCount();

                    }
                }
            });

            overlayThread = new OverlayThread();

            // Runtime permission checks apply from Android 6.0 (API 23); on earlier versions the
            // permission is granted at install, so location starts directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int locationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                    // In this branch location starts only from onRequestPermissionsResult, and
                    // only if the user grants it.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            CODE_FOR_LOCATION_PERMISSION);
                } else {
                    mLocationUtils.doLocation(this);
                }
            } else {
                mLocationUtils.doLocation(this);
            }
        } catch (Exception e) {
            // Any failure while loading leaves the screen with whatever was set up so far; the
            // exception is only printed.
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CODE_FOR_LOCATION_PERMISSION) {
            // Only the first entry is checked, matching the single permission that was requested.
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                mLocationUtils.doLocation(this);
            else {
                Toast.makeText(this, "定位失败，请开启手机定位权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 按照所有城市的首字母 分类
     */
    private Map<String, List<City>> sortAllCitysByInitialLetter(List<City> allCitys) {
        // Cities keep their input order within each initial. getInitials is the key, so initials
        // must already be set, as getAllCitys and getHotcity do.
        Map<String, List<City>> map = new HashMap<>();
        for (int i = 0; i < allCitys.size(); i++) {
            City city = allCitys.get(i);
            if (map.containsKey(city.getInitials())) {
                map.get(city.getInitials()).add(city);
            } else {
                List<City> citys = new ArrayList<>();
                citys.add(city);
                map.put(city.getInitials(), citys);
            }
        }

        return map;
    }

    /**
     * 将map转成list
     */
    private List<List<City>> mapToList(Map<String, List<City>> sortedCitys) {
        // Iterates in the map's own order, so the TreeMap from sortMapByKey yields groups sorted
        // by key.
        Set<Map.Entry<String, List<City>>> entries = sortedCitys.entrySet();

        List<List<City>> citys = new ArrayList<>();
        // 遍历输出结果
        for (Map.Entry<String, List<City>> entry : entries) {
            List<City> cityList = entry.getValue();
            citys.add(cityList);
        }

        return citys;
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The letter bar and tag taps are wired here; the per-city selection listener is set in
        // initData.
        mCityLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        mTagFlowLayout.setOnTagClickListener(this);
    }

    /**
     * 得到所有的城市
     */
    private List<City> getAllCitys() {
        List<City> allcity = DbUtil.getAllcity();
        for (City mcity : allcity) {
            // Requires a non-empty English name. The initial is its first character, upper-cased
            // below, so a name starting with "b" gets "B".
            String initial = mcity.getCityEnName().substring(0, 1);
            // 强制转换大写
            initial = initial.toUpperCase();
            mcity.setInitials(initial);
        }
        return allcity;
    }

    /**
     * 得到热门城市
     */
    private List<City> getHotcity() {
        List<City> allhotcity = new ArrayList<>();
        List<Hotcity> hotcitylist = DbUtil.getAllhotcity();
        if (hotcitylist != null) {
            for (Hotcity mhotcity : hotcitylist) {
                // Hot cities are converted into City objects so they share the adapter's element
                // type. Each is marked hot and given the key 9热门, which puts them all into one
                // section.
                City city = new City(mhotcity.getId(), mhotcity.getCityId(), mhotcity.getSupId(), mhotcity.getCityName(),
                        mhotcity.getCityAllEnName(), mhotcity.getCityEnName(), mhotcity.getIGrade(), mhotcity.getSupCityName());
                city.setInitials("9热门");
                city.setIsHot(1);
                if (mTag) {
                    if ("全国".equals(mhotcity.getCityName())) {
                        continue;
                    } else {
                        allhotcity.add(city);
                    }
                } else {
                    allhotcity.add(city);
                }
            }
        }
        return allhotcity;
    }

    /**
     * map 排序
     */
    public static Map<String, List<City>> sortMapByKey(Map<String, List<City>> map) {
        // Returns null, not an empty map, for null or empty input.
        if (map == null || map.isEmpty()) {
            return null;
        }
        // Keys are compared as plain Strings by UTF-16 char values, so a digit-prefixed key like
        // 9热门 comes before A-Z.
        Map<String, List<City>> sortMap = new TreeMap<>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * key排序
     */
    static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Each tag view carries its City as the view tag. contains and remove find it in
        // mSelectedTags through City.equals.
        City city = (City) view.getTag();
        if (mSelectedTags.contains(city)) {
            mSelectedTags.remove(city);
        }
        mTagAdapter.notifyDataChanged();
        // The list adapter is given the new selection so its checked state follows the removed
        // tag.
        mCityAdapter.setSelectedCity(mSelectedTags);
        updateSelectCount();
        return true;
    }

    /**
     * Not a thread: a Runnable posted to the main handler that hides the overlay.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }

    /**
     * 显示右侧的 提示 指示条
     */
    private void initOverlay() {
        // Inflated without a parent because it is attached straight to the WindowManager below,
        // floating above the activity.
        overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // Not focusable and not touchable, so the overlay never takes key input or blocks touches
        // to the list beneath it; TRANSLUCENT allows a see-through background.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            try {
                // Scrolls to the group whose key matches the letter. The index counts entries in
                // mSortedCitys order, but mDatas also holds location groups inserted at 0, so
                // the count starts after them.
                if (mSortedCitys != null && s != null && s.length() > 0 && mSortedCitys.containsKey(s)) {
                    // For example, with one location group added, mDatas has 24 groups and
                    // mSortedCitys 23, so index starts at 1. Touching B when the keys are 9热门, A,
                    // B then gives 1 + 2 = 3.
                    int index = mDatas.size() - mSortedCitys.size();
                    for (Map.Entry<String, List<City>> entry : mSortedCitys.entrySet()
                            ) {
                        // Keys are compared ignoring case, although containsKey above already
                        // required an exact match.
                        if (s.equalsIgnoreCase(entry.getKey())) break;
                        index++;
                    }
                    mCityListView.setSelection(index);
                    overlay.setText(s);
                    overlay.setVisibility(View.VISIBLE);
                    // Removing the pending hide first restarts the timer on every letter change,
                    // so the overlay stays visible while the finger moves.
                    handler.removeCallbacks(overlayThread);
                    // 延迟1.5秒后执行，让overlay为不可见
                    handler.postDelayed(overlayThread, 1500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * A height of 0 hides the container without touching its params; any other value sets that
     * height and shows it.
     */
    public void setSelectedTagContainerHight(int height) {
        ViewGroup.LayoutParams params = mSelectedTagContainer.getLayoutParams();
        if (height == 0) {
            mSelectedTagContainer.setVisibility(View.GONE);
        } else {
            params.height = height;
            mSelectedTagContainer.setVisibility(View.VISIBLE);
            mSelectedTagContainer.setLayoutParams(params);
        }


    }

    private void updateSelectCount() {
        // Text is count/3; two selected cities give "2/3".
        String selectCount = mSelectedTags.size() + "/3";
        mTagSelecteCount.setText(getFormatStr(selectCount));
        if (mSelectedTags.size() == 0) {
            setSelectedTagContainerHight(0);
        }

    }

    private SpannableString getFormatStr(String needFormatStr) {
        SpannableString spannableString = new SpannableString(needFormatStr);

        // Only the first character is coloured, so a count of 10 or more would colour just its
        // first digit.
        spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.new_topic_color)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @OnClick({R.id.common_toolbarright_btn1})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.common_toolbarright_btn1:
                // The result comes from the list adapter's selection, not from mSelectedTags, and
                // the cast requires the adapter to return an ArrayList.
                List<City> selectedCities = mCityAdapter.getSelectedCitys();
                if (selectedCities != null)
                    EventBus.getDefault().post(new CityListSelectedResultEvent((ArrayList<City>) selectedCities));
                // Finishes whether or not an event was posted.
                finish();
                break;
        }
    }

    @Override
    public void onReceiveLocation(MyLocationModel myLocationModel) {
        // A null location model passes the 定位失败 text as the name to look up.
        addLocationCityToDatas(true, myLocationModel != null ? myLocationModel.getCityName() : "定位失败");
    }

    @Override
    public void onLocationFail() {
        Toast.makeText(this, "定位失败，请开启手机定位权限", Toast.LENGTH_SHORT).show();
    }

    private void addLocationCityToDatas(boolean locationSuccess, String locationMsg) {

        // If the first group already holds a city of type 2, its contents are cleared before a new
        // location group is put in front.
        if (mDatas.size() > 0 && mDatas.get(0) != null && mDatas.get(0).size() > 0 && mDatas.get(0).get(0).getCityType() == 2)
            mDatas.get(0).clear();

        List<City> locationCity = new ArrayList();

        City city;

        // The located name is resolved to a city id, and then to the stored City for that id.
        String cityId = DbUtil.getsearchcityId(locationMsg);

        DbUtil.getCityByCityId(cityId);
        if (locationSuccess) {
            city = DbUtil.getCityByCityId(cityId);
        } else {
            city = new City();
        }
        // The key 8当前定位 labels the location group. That group is not in mSortedCitys, which is why
        // the letter-bar offset counts groups added here.
        city.setInitials("8当前定位");
        locationCity.add(city);

        // Inserting at 0 shifts every other group down by one; LetterListViewListener's offset
        // accounts for this.
        mDatas.add(0, locationCity);
        mCityAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData failed before creating LocationUtils.
        if (mLocationUtils != null)
            mLocationUtils.stopLocation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
