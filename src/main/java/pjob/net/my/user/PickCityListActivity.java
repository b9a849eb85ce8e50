/*
 * Shows a two-level city picker: a list of top-level regions and a wrap layout of city tiles,
 * filled from one GET request whose JSON is split into top-level, child and hot lists. The intent
 * extra MODLE picks the mode. In single mode a tile tap returns its id and name through setResult
 * and closes the screen. Otherwise tiles toggle into checkDatas, capped at three and mirrored by
 * three removable chips, and the toolbar button posts the selection on EventBus. The field index
 * links the list highlight, the adapter and setTop, which redraws from hotDatas when index is -1
 * and from sonCity otherwise.
 */
package pjob.net.my.user;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.db.greendao.City;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.user.dao.GetCodeDao;
import pjob.net.my.user.model.CityPickModle;
import pjob.net.search.event.CityListSelectedResultEvent;
import pjob.net.utils.JsonUitl;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.view.AutomaticWrapLayout;

public class PickCityListActivity extends ToolBarActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.wel)
    AutomaticWrapLayout wel;
    @InjectView(R.id.tv_hot_city)
    TextView tvHotCity;
    @InjectView(R.id.tc_select)
    TextView tvSelect;
    @InjectView(R.id.tc_select2)
    TextView tvSelect2;
    @InjectView(R.id.tc_select3)
    TextView tvSelect3;
    @InjectView(R.id.ll_select)
    LinearLayout llSelect;

    private View headView;
    private TextView textView;
    private CityAdapter adapter;

    /**
     * Filled in success: hotDatas backs the tile panel while the header row is current, oneDatas
     * is the adapter's own list, TwoDatas is searched by getSonCity, and checkDatas holds the
     * multi-select picks in the order they were tapped.
     */
    List<CityPickModle> hotDatas = new ArrayList<CityPickModle>();
    List<CityPickModle> oneDatas = new ArrayList<CityPickModle>();
    List<CityPickModle> TwoDatas = new ArrayList<CityPickModle>();
    List<CityPickModle> checkDatas = new ArrayList<CityPickModle>();
    /**
     * Children of the last tapped list row; setTop redraws from it whenever index is not -1.
     */
    private List<CityPickModle> sonCity;

    /**
     * Position in oneDatas of the highlighted row, or -1 when the header row is current; the
     * adapter highlights the row whose position equals it.
     */
    private int index = -1;
    /**
     * Read from the intent in initView. Any value other than SINGNE_MODLE, null included, gives
     * multi-select behaviour, but the toolbar button text is set only for DOUBLE_MODLE.
     */
    private String selectModle;
    public static final String MODLE = "modle";
    public static final String SINGNE_MODLE = "1";
    public static final String DOUBLE_MODLE = "2";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pickcity);
        // Injection must run after setContentView, because the bound ids are looked up in the
        // inflated layout, and before loadCity, which uses listview.
        ButterKnife.inject(this);
        setContentTitleViewText(UIUtils.getString(R.string.activity_title_city_list_activity_title));
        selectModle = getIntent().getStringExtra(MODLE);
        if (DOUBLE_MODLE.equals(selectModle)) {
            setmTvRight1ViewText(UIUtils.getString(R.string.toolbar_right_button_text1));
        }
        loadCity();
    }

    private void loadCity() {
        // The header row stands for the hot-city group. It is added before setAdapter and shifts
        // every list position by one, which onItemClick undoes with position - 1.
        headView = View.inflate(mContext, R.layout.item_new_city, null);
        textView = (TextView) headView.findViewById(R.id.tv_pos_name);
        listview.addHeaderView(headView);
        // The adapter holds oneDatas itself, so filling that list in success and calling
        // notifyDataSetChanged is enough to show the rows.
        adapter = new CityAdapter(oneDatas);
        listview.setAdapter(adapter);
        // The header starts highlighted because index starts at -1 and the hot tiles are shown
        // first.
        textView.setBackgroundResource(R.color.bg_Gray_light);
        textView.setTextColor(getResources().getColor(R.color.new_topic_color));
        listview.setOnItemClickListener(this);

        BaseCallBack callBack = new BaseCallBack() {
            @Override
            public void success(Object data) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data.toString());
                    // Rows are parsed only when the response code is 200.
                    if (jsonObject.getInt("code") == 200) {
                        List<CityPickModle> list = JsonUitl.stringToList(jsonObject.getString("data"), CityPickModle.class);
                        // The first element of the returned list is dropped before sorting, so it
                        // never reaches any of the lists.
                        list.remove(0);
                        for (int i = 0; i < list.size(); i++) {
                            CityPickModle modle = list.get(i);
                            // Each row goes by grade to exactly one of oneDatas or TwoDatas, and
                            // separately to hotDatas when flagged hot, so a row can be both a
                            // top-level row and a hot tile.
                            if (modle.iGrade == 1) {
                                oneDatas.add(modle);
                            } else {
                                TwoDatas.add(modle);
                            }
                            if (modle.isHot == 1) {
                                hotDatas.add(modle);
                            }

                            //特殊城市单独处理
                            if ("0100".equals(modle.cityId) || "0200".equals(modle.cityId)
                                    || "0500".equals(modle.cityId) || "0600".equals(modle.cityId)) {
                                // These four ids are also added to TwoDatas. Since getSonCity
                                // matches on cityId as well as supId, each of them is listed under
                                // its own row. A grade-1 one ends up in both oneDatas and
                                // TwoDatas.
                                TwoDatas.add(modle);
                            }
                        }
                        // Single mode puts a synthetic tile with the fixed label ahead of the hot
                        // cities; picking it returns that tile's id and label like any other tile.
                        if (SINGNE_MODLE.equals(selectModle)) {
                            CityPickModle modle = new CityPickModle();
                            modle.cityId = "";
                            modle.cityName = "全国";
                            hotDatas.add(0, modle);
                            initWel(hotDatas);
                        } else {
                            initCheckListWel(hotDatas);
                        }

                        adapter.notifyDataSetChanged();
                        dismissDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Object data) {

            }
        };
        // The dialog is shown before the request is sent, and success closes it after a 200
        // response.
        showAlertDialog();
        HashMap<String, String> map = new HashMap<String, String>();
        GetCodeDao.getCode(HttpNet.GET, "http://app.citylist.example/getcity", map, callBack);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickCityListActivity.this.finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row is detected by comparing with headView, not by position 0. Tapping it
        // resets index to -1, restores the header highlight and redraws the hot tiles.
        if (view == headView) {
            tvHotCity.setVisibility(View.VISIBLE);
            index = -1;
            textView.setBackgroundResource(R.color.bg_Gray_light);
            textView.setTextColor(getResources().getColor(R.color.new_topic_color));
            adapter.notifyDataSetChanged();
            if (SINGNE_MODLE.equals(selectModle)){
                initWel(hotDatas);
            }else{
                initCheckListWel(hotDatas);
            }
        } else {
            // Undo the header offset: tapping list position 3 sets index to 2 and loads the
            // children of oneDatas.get(2).
            index = position - 1;
            tvHotCity.setVisibility(View.GONE);
            textView.setBackgroundResource(R.color.white);
            textView.setTextColor(getResources().getColor(R.color.gray));

            // sonCity is kept in the field so setTop can redraw the same panel after a chip is
            // removed.
            sonCity = getSonCity(oneDatas.get(position - 1).cityId);

            if (SINGNE_MODLE.equals(selectModle)){
                initWel(sonCity);
            }else{
                initCheckListWel(sonCity);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the panel for single mode. Each tile carries its cityId as tag; when tapped, it
     * returns that id as "id" and its text as "name" with RESULT_OK and closes the screen.
     */
    private void initWel(List<CityPickModle> list) {
        wel.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View wel_item1 = View.inflate(mContext, R.layout.item_wel_city, null);
            final TextView textView = (TextView) wel_item1.findViewById(R.id.text_left_title);
            textView.setText(list.get(i).cityName);
            textView.setTag(list.get(i).cityId);
            textView.setTextColor(getResources().getColor(R.color.text_gray_new));
            textView.setBackgroundResource(R.drawable.item_tag_white_bg);
            wel.addView(wel_item1);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    String id = textView.getTag().toString();
                    intent.putExtra("id", id);
                    intent.putExtra("name", textView.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Rebuilds the panel for multi-select mode. Tiles are new views on every call, so at the end
     * of each loop pass a tile's checked look is recovered from checkDatas rather than kept across
     * redraws.
     */
    private void initCheckListWel(final List<CityPickModle> list) {
        wel.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View wel_item1 = View.inflate(mContext, R.layout.item_wel_city, null);
            final TextView textView = (TextView) wel_item1.findViewById(R.id.text_left_title);
            textView.setClickable(true);
            final CityPickModle mod = list.get(i);
            textView.setText(list.get(i).cityName);
            textView.setTag(list.get(i).cityId);
            textView.setTextColor(getResources().getColor(R.color.text_gray_new));
            textView.setBackgroundResource(R.drawable.item_tag_white_bg);
            // From here the tag holds the Boolean checked flag that the listener flips, replacing
            // the cityId tag set above.
            textView.setTag(false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped first and then validated; a rejected check flips it back
                    // so the tile stays unchecked.
                    Boolean isChecked = (Boolean) textView.getTag();
                    textView.setTag(!isChecked);
                    isChecked = (Boolean) textView.getTag();
                    //如果button为选中状态
                    if (isChecked) {
                        //且已选择的标签数目大于最大值
                        if (checkDatas.size() > 2) {
                            //将button重置为未选中状态
                            textView.setTag(!isChecked);
                            //弹出提示
                            ToastDialog.showToast(mContext, "最多可选3个城市");
                            // With three cities already picked, size 3 passes the > 2 test, so a
                            // fourth tap is refused here and checkDatas keeps its three entries.
                            return;
                        } else {
                            // A tile whose cityId is already in checkDatas is refused, so one city
                            // cannot be picked twice through two tiles.
                            for (int k = 0; k < checkDatas.size(); k++) {
                                if (mod.cityId.equals(checkDatas.get(k).cityId)) {
                                    //也要重置为未选中状态
                                    textView.setTag(!isChecked);
                                    //弹出提示
                                    ToastDialog.showToast(mContext, "不可重复选择");
                                    return;
                                }
                            }
                        }
                        textView.setBackgroundResource(R.drawable.item_tag_bg);
                        textView.setTextColor(getResources().getColor(R.color.white));
                        // checkDatas keeps tap order, and that order decides which chip shows
                        // which city.
                        checkDatas.add(mod);

                    } else {
                        textView.setBackgroundResource(R.drawable.item_tag_white_bg);
                        textView.setTextColor(getResources().getColor(R.color.text_gray_new));
                        // List.remove(Object) matches by the model's equals.
                        checkDatas.remove(mod);
                    }
                    // Chips mirror checkDatas in order: size 1 shows only tvSelect, size 2 adds
                    // tvSelect2, and size 3 shows all three. The loop body runs once per pick and
                    // each pass sets the same state. llSelect shows whenever the list is
                    // non-empty.
                    for (int j = 0; j < checkDatas.size(); j++) {
                        if (checkDatas.size() == 1) {
                            tvSelect.setVisibility(View.VISIBLE);
                            tvSelect2.setVisibility(View.GONE);
                            tvSelect3.setVisibility(View.GONE);
                            tvSelect.setText(checkDatas.get(0).cityName);
                        } else if (checkDatas.size() == 2) {
                            tvSelect.setVisibility(View.VISIBLE);
                            tvSelect2.setVisibility(View.VISIBLE);
                            tvSelect3.setVisibility(View.GONE);
                            tvSelect.setText(checkDatas.get(0).cityName);
                            tvSelect2.setText(checkDatas.get(1).cityName);

                        } else if (checkDatas.size() == 3) {
                            tvSelect.setVisibility(View.VISIBLE);
                            tvSelect2.setVisibility(View.VISIBLE);
                            tvSelect3.setVisibility(View.VISIBLE);
                            tvSelect.setText(checkDatas.get(0).cityName);
                            tvSelect2.setText(checkDatas.get(1).cityName);
                            tvSelect3.setText(checkDatas.get(2).cityName);
                        }
                        llSelect.setVisibility(View.VISIBLE);
                    }
                    // With no picks the loop above never runs, so the bar is hidden here instead.
                    if (checkDatas.size() == 0) {
                        llSelect.setVisibility(View.GONE);
                    }
                }
            });
            // Re-marks a tile as checked when its model equals one already in checkDatas, so picks
            // survive switching between the hot panel and a region's children.
            for (int j = 0; j < checkDatas.size(); j++) {
                if (mod.equals(checkDatas.get(j))) {
                    textView.setBackgroundResource(R.drawable.item_tag_bg);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setTag(true);
                }
            }
            wel.addView(wel_item1);
        }
    }

    /**
     * Chip taps remove one pick by slot, and the toolbar button sends all picks.
     */
    @OnClick({R.id.tc_select, R.id.tc_select2, R.id.tc_select3, R.id.common_toolbarright_btn1})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tc_select:
                setTop(0);
                break;
            case R.id.tc_select2:
                setTop(1);
                break;
            case R.id.tc_select3:
                setTop(2);
                break;
            case R.id.common_toolbarright_btn1:
                // checkDatas is copied into City entities holding only id and name and posted as
                // one event; the screen then closes without setResult.
                List<City> lists = new ArrayList<>();
                for (int i = 0; i < checkDatas.size(); i++) {
                    City city = new City();
                    city.setCityId(checkDatas.get(i).cityId);
                    city.setCityName(checkDatas.get(i).cityName);
                    lists.add(city);
                }
                EventBus.getDefault().post(new CityListSelectedResultEvent((ArrayList<City>) lists));
                finish();
                break;
        }
    }

    /**
     * Removes the pick at slot i and redraws. With picks [A, B, C], tapping tvSelect2 removes B
     * and leaves [A, C], so tvSelect shows A, tvSelect2 shows C and tvSelect3 is hidden.
     */
    private void setTop(int i) {
        if (i == 0) {
            checkDatas.remove(0);
            tvSelect.setVisibility(View.GONE);
        } else if (i == 1) {
            tvSelect2.setVisibility(View.GONE);
            checkDatas.remove(1);
        } else if (i == 2) {
            tvSelect3.setVisibility(View.GONE);
            checkDatas.remove(2);
        }
        // The panel is rebuilt so the removed city's tile loses its checked look; index -1 means
        // the hot panel is current.
        if (index == -1) {
            initCheckListWel(hotDatas);
        } else {
            initCheckListWel(sonCity);
        }

        for (int j = 0; j < checkDatas.size(); j++) {
            if (checkDatas.size() == 1) {
                tvSelect.setVisibility(View.VISIBLE);
                tvSelect2.setVisibility(View.GONE);
                tvSelect3.setVisibility(View.GONE);
                tvSelect.setText(checkDatas.get(0).cityName);
            } else if (checkDatas.size() == 2) {
                tvSelect.setVisibility(View.VISIBLE);
                tvSelect2.setVisibility(View.VISIBLE);
                tvSelect3.setVisibility(View.GONE);
                tvSelect.setText(checkDatas.get(0).cityName);
                tvSelect2.setText(checkDatas.get(1).cityName);

            } else if (checkDatas.size() == 3) {
                tvSelect.setVisibility(View.VISIBLE);
                tvSelect2.setVisibility(View.VISIBLE);
                tvSelect3.setVisibility(View.VISIBLE);
                tvSelect.setText(checkDatas.get(0).cityName);
                tvSelect2.setText(checkDatas.get(1).cityName);
                tvSelect3.setText(checkDatas.get(2).cityName);
            }
            llSelect.setVisibility(View.VISIBLE);
        }
        if (checkDatas.size() == 0) {
            llSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the name TextView of each recycled row view through the view's tag.
     */
    class PosViewHodler {
        private TextView tvName;
    }

    /**
     * Adapter over oneDatas. Rows are recycled through convertView and the holder, and every bind
     * re-applies both colours so a recycled row never keeps an old highlight.
     */
    private class CityAdapter extends BaseAdapter {
        public List<CityPickModle> list;

        public CityAdapter(List<CityPickModle> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position in the list doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PosViewHodler holder;
            if (convertView == null) {
                holder = new PosViewHodler();
                convertView = View.inflate(mContext, R.layout.item_new_city, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_pos_name);
                convertView.setTag(holder);
            } else {
                holder = (PosViewHodler) convertView.getTag();
            }
            // index and position both count from the first data row, because the header is not
            // part of this adapter's list.
            if (index == position) {
                holder.tvName.setBackgroundColor(getResources().getColor(R.color.bg_Gray_light));
                holder.tvName.setTextColor(getResources().getColor(R.color.new_topic_color));
            } else {
                holder.tvName.setBackgroundColor(getResources().getColor(R.color.white));
                holder.tvName.setTextColor(getResources().getColor(R.color.gray));
            }
            holder.tvName.setText(list.get(position).cityName);
            return convertView;
        }
    }
    /**
     * Collects, in list order, the TwoDatas rows whose supId or own cityId equals id; an unknown
     * id yields an empty list and so an empty panel.
     */
    private List<CityPickModle> getSonCity(String id) {
        List<CityPickModle> entitys = new ArrayList<CityPickModle>();
        for (int i = 0; i < TwoDatas.size(); i++) {
            if (id.equals(TwoDatas.get(i).supId)||id.equals(TwoDatas.get(i).cityId)) {
                entitys.add(TwoDatas.get(i));
            }
        }
        return entitys;
    }

    /*
    * 特殊城市处理
    */
    private List<CityPickModle> speciaCity(String cityid) {
        List<CityPickModle> entitys = new ArrayList<CityPickModle>();
        CityPickModle modle = new CityPickModle();
        switch (cityid) {
            case "0100":
                modle.cityName = "北京市";
                modle.cityId = "0100";
                break;
            case "0200":
                modle.cityName = "上海市";
                modle.cityId = "0200";
                break;
            case "0500":
                modle.cityName = "天津市";
                modle.cityId = "0500";
                break;
            case "0600":
                modle.cityName = "重庆市";
                modle.cityId = "0600";
                modle.iGrade = 1;
                modle.supId = "";
                modle.isHot = 1;
                break;
        }
        entitys.add(modle);
        return entitys;
    }
}
