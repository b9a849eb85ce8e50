/*
 * Shows cities in rows. Each row is a list of City objects, with a header taken from its first
 * city and a grid of city buttons drawn by a fresh inner CitysAdapter. All row grids read and
 * change one shared selection list, mSelectedCitys, through addCity. addCity caps the selection at
 * three and keeps a 全国 entry, a parent city and that city's own child cities from being selected
 * together. Each tap redraws every row and hands the selection to the listener.
 */
package pjob.net.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import pjob.net.R;
import pjob.net.db.greendao.City;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.ViewHolder;
import pjob.net.view.MyGridView;

/**
 * 城市列表适配器.
 */



public class CityListAdapter extends CommonAdapter<List<City>> {


    private OnTagClickListener mSelectedCityListener;
    /**
     * Shared by all row adapters; setSelectedCity refills it in place, and getSelectedCitys
     * returns this same list.
     */
    private List<City> mSelectedCitys = new ArrayList<City>();


    public CityListAdapter(Context context, int layoutId, List<List<City>> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder viewHolder, List<City> data) {

        // 显示每一行最前面的字母
        final TextView tvCityInitailLetterText = (TextView) viewHolder.getView(R.id.city_lisy_tv_initial_letter);
        // Every row list must be non-empty, since get(0) throws on an empty list.
        City firstCity = data.get(0);

        if (firstCity != null) {

            // A hot-city row and a current-location row both show the initials without their first
            // character; other rows show the initials unchanged.
            if (firstCity.getIsHot() == 1) {
                // 当这个集合是热门城市集合的时候
                String initialLetter = String.valueOf(firstCity.getInitials());

                // Only the first character is dropped: initials of five characters leave a header
                // of four.
                String splitResult = initialLetter.substring(1, initialLetter.length());
                tvCityInitailLetterText.setText(splitResult);

            } else if (firstCity.getInitials().contains("当前定位")) {
                tvCityInitailLetterText.setText(firstCity.getInitials().substring(1));
            } else {
                tvCityInitailLetterText.setText("" + firstCity.getInitials());
            }

        } else {
            tvCityInitailLetterText.setText("");
        }

        // 找到网格布局
        MyGridView gvCitys = (MyGridView) viewHolder.getView(R.id.city_lisy_gv);

        // 每一行的城市集合，传递每一个集合的城市适配器
        CitysAdapter citysAdapter = new CitysAdapter(mContext, R.layout.city_list_item, data);
        // A new grid adapter is made on each bind, and all of them share mSelectedCitys.
        gvCitys.setAdapter(citysAdapter);


    }

    /**
     * 设置控件状态.
     * @param v       view
     * @param isCheck 是不是被选中
     */
    private void setViewState(View v, boolean isCheck) {
        if (v != null) {

            if (isCheck) {
                // 如果被选中
                v.setBackgroundResource(R.drawable.city_list_shape_tag_check);
            } else {
                v.setBackgroundResource(R.drawable.city_list_shape_tag);
            }
        }
    }


    public void setSelectedCity(List<City> selectedCitys) {
        if (mSelectedCitys != null) {
            mSelectedCitys.clear();
            // Copies into the existing list, so later changes to the argument are not seen here; a
            // null argument throws in addAll.
            mSelectedCitys.addAll(selectedCitys);
        } else {
            mSelectedCitys = selectedCitys;
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes the caller makes alter the selection shown.
     */
    public List<City> getSelectedCitys() {
        return mSelectedCitys;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {

        this.mSelectedCityListener = listener;
    }


    /**
     * 选中城市集合的监听接口.
     */
    public interface OnTagClickListener {
        void click(List<City> selectedCitys);

    }



    private class CitysAdapter extends CommonAdapter<City> implements View.OnClickListener {


        public CitysAdapter(Context context, int layoutId, List<City> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder viewHolder, City data) {

            TextView tvCity = (TextView) viewHolder.getView(R.id.city_list_item_tv_text);

            tvCity.setText(data.getCityName());
            tvCity.setOnClickListener(this);
            // The City is stored as the view's tag so onClick can tell which city was tapped.
            tvCity.setTag(data);

            // 如果选择了城市集合包含此city，
            if (mSelectedCitys.contains(data)) {
                setViewState(tvCity, true);
            } else {
                setViewState(tvCity, false);
            }


        }

        @Override
        public void onClick(View v) {
            City cityTag = (City) v.getTag();

            // 最多选择三个城市
            if (addCity(cityTag)) {
                // The background is set at once, then the whole outer list is redrawn, so every
                // grid also shows removals made by addCity.
                setViewState(v, true);
            } else {
                setViewState(v, false);
            }

            CityListAdapter.this.notifyDataSetChanged();

            if (mSelectedCityListener != null) {
                // The listener gets the live selection list, not a copy.
                mSelectedCityListener.click(mSelectedCitys);
            }
        }

        /**
         * 添加城市到集合.
         * @param cityTag city
         * @return boolean
         */
        public boolean addCity(City cityTag) {
            // 是否选中了这个城市
            boolean flag = false;

            // Returns true only when the tapped city ends up selected; tapping a selected city
            // deselects it.
            if (mSelectedCitys.contains(cityTag)) {
                mSelectedCitys.remove(cityTag);
                flag = false;
            } else {

                // A name containing 全国 replaces the whole selection, whatever its size.
                if (cityTag.getCityName().contains("全国")) {
                    mSelectedCitys.clear();
                    mSelectedCitys.add(cityTag);

                    flag = true;

                } else if (mSelectedCitys.size() >= 3) {
                    // 已选满3个时，只有全国可以替换之前的所有城市

                    if (cityTag.getCityName().contains("全国")) {
                        mSelectedCitys.clear();
                        mSelectedCitys.add(cityTag);

                        flag = true;
                    } else {
                        // With three cities already chosen, any other city is refused with a toast
                        // and the method returns false.
                        ToastDialog.showToast(mContext, "城市选择不能超过3个！");
                    }

                } else {
                    // 父id
                    String superId = cityTag.getSupId();
                    if (mSelectedCitys.size() == 0) {
                        mSelectedCitys.add(cityTag);
                        flag = true;
                    } else if (TextUtils.isEmpty(superId)) {
                        // 选中地级市时，移除全国和它下属的县级市
                        ListIterator<City> cityListIterator = mSelectedCitys.listIterator();
                        // An empty supId marks a top-level city. 全国 and every selected city whose
                        // supId equals this city's id are removed before it is added. Example:
                        // with [c1, c2] both under p, choosing p leaves [p].
                        while (cityListIterator.hasNext()) {
                            City city = cityListIterator.next();

                            if (city.getCityName().contains("全国") || cityTag.getCityId().equals(city.getSupId())) {
                                cityListIterator.remove();
                            }
                        }

                        mSelectedCitys.add(cityTag);

                        flag = true;
                    } else {
                        // 选中县级市时，移除全国和它所属的地级市
                        ListIterator<City> cityListIterator = mSelectedCitys.listIterator();

                        // Otherwise the tapped city has a parent, and 全国 and that parent are
                        // removed first. Example: with [p, q], choosing c1 under p leaves [q, c1].
                        while (cityListIterator.hasNext()) {
                            City city = cityListIterator.next();

                            if (city.getCityName().contains("全国") || superId.equals(city.getCityId())) {
                                cityListIterator.remove();
                            }
                        }

                        // The size was under three before any removal, so this add never takes the
                        // selection past three.
                        mSelectedCitys.add(cityTag);

                        flag = true;
                    }
                }
            }

            return flag;
        }


    }
}
