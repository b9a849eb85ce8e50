/*
 * Wraps greenDAO access to three tables (cities, hot cities and search records) through the static
 * daoSession held by PrintApplication, so that session must be set before any method here runs.
 * The DAO is fetched again on every call rather than cached. Read methods build a query, run it,
 * and turn any exception into a null result, so callers must check for null. The province methods
 * read the whole city table ordered by CityEnName and group rows in memory by IGrade and SupId,
 * treating id "3600" apart from other grade-"1" rows.
 */
package pjob.net.utils;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pjob.net.base.PrintApplication;
import pjob.net.db.greendao.City;
import pjob.net.db.greendao.CityDao;
import pjob.net.db.greendao.Hotcity;
import pjob.net.db.greendao.HotcityDao;
import pjob.net.db.greendao.SearchRecord;
import pjob.net.db.greendao.SearchRecordDao;

public class DbUtil {

    /**
     * Eight fixed labels in a public, non-final array, so any caller can reassign it or change its
     * entries.
     */
    public static String[] hot_post = { "客服", "售后管理", "平面设计", "高级管理", "设备工程师", "市场营销", "推广/策划", "物料管理" };

    /**
     * @Description add a city
     */
    public static void addCity(Object mcity) {
        // Dispatches on the runtime type: a City goes to the city table, and anything else is cast
        // to Hotcity. A row is inserted only when loading by its city id finds nothing, so a
        // second add with the same id is silently dropped. A null argument or an object of another
        // type throws inside the try and is only printed.
        try {
            if (City.class.isInstance(mcity)) {
                City bufferCity = getCityDao().load(((City) mcity).getCityId());
                if (bufferCity == null) {
                    getCityDao().insert((City) mcity);
                }
            } else {
                Hotcity bufferCity = getHotCityDao().load(((Hotcity) mcity).getCityId());
                if (bufferCity == null) {
                    getHotCityDao().insert((Hotcity) mcity);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description add a search record.
     */
    public static void addSearchRecode(Object object) {
        // Unlike addCity there is no catch here, so a failed cast or an insert error reaches the
        // caller.
        getSearchRecordDao().insert((SearchRecord) object);
    }

    private static SearchRecordDao getSearchRecordDao() {
        // Reads the static session on each call; if it is still null this throws a
        // NullPointerException.
        return PrintApplication.daoSession.getSearchRecordDao();
    }

    private static CityDao getCityDao() {
        return PrintApplication.daoSession.getCityDao();
    }

    private static HotcityDao getHotCityDao() {
        return PrintApplication.daoSession.getHotcityDao();
    }

    public static String getsearchcityId(String cityname) {
        // These four names lose their last character, so the prefix match below uses only the
        // rest; for "天津市" (three characters), substring(0, 2) keeps the first two.
        if ("上海市".equals(cityname) || "北京市".equals(cityname) || "天津市".equals(cityname)
                || "重庆市".equals(cityname)) {
            cityname = cityname.substring(0, cityname.length() - 1);
        }
        // LIKE with a trailing % matches any CityName that starts with the given text, so several
        // rows can match; only the first one returned is used, and no order is set here. A null
        // cityname is concatenated as "null%".
        Query<City> query = getCityDao().queryBuilder().where(CityDao.Properties.CityName.like(cityname + "%")).build();
        String mcityid = null;
        try {
            // get(0) on an empty result throws IndexOutOfBoundsException, which the empty catch
            // turns into a null return.
            City mcity = query.list().get(0);
            mcityid = mcity.getCityId();
        } catch (Exception e) {
        }
        return mcityid;
    }

    public static String getsearchcityName(String cityId) {
        // Exact match on CityId; returns the first row's name, or null when none match or the
        // query fails.
        Query<City> query = getCityDao().queryBuilder().where(CityDao.Properties.CityId.eq(cityId)).build();
        String cityname = null;
        try {
            City mcity = query.list().get(0);
            cityname = mcity.getCityName();
        } catch (Exception e) {
        }
        return cityname;
    }

    public static City getCityByCityId(String cityid) {
        City city = null;
        try {
            // load looks up by primary key, so the returned City is null when no row has this key.
            city = getCityDao().load(cityid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }

    public static List<City> getAllcity() {
        // Sorted ascending by CityEnName; null if the query throws.
        Query<City> query = getCityDao().queryBuilder().orderAsc(CityDao.Properties.CityEnName).build();
        List<City> listcity = null;
        try {
            listcity = query.list();
        } catch (Exception e) {
        }
        return listcity;
    }

    public static ArrayList<String> getAllProvince() {
        // Collects the names of rows whose IGrade is "1", leaving out id "3600", in CityEnName
        // order. Returns an empty list when no row qualifies and null if anything throws,
        // including a row whose IGrade or CityId is null.
        Query<City> query = getCityDao().queryBuilder().orderAsc(CityDao.Properties.CityEnName).build();
        ArrayList<String> allProvince = new ArrayList<String>();
        try {
            List<City> listcity = query.list();
            if (listcity != null) {
                for (City mcity : listcity) {
                    // 1代表省级单位
                    if (mcity.getIGrade().equals("1") && !mcity.getCityId().equals("3600")) {
                        allProvince.add(mcity.getCityName());
                    }
                }
            }
        } catch (Exception e) {
            allProvince = null;
        }
        return allProvince;
    }

    public static ArrayList<ArrayList<String>> getAllProvinceToCity() {
        // Builds one inner list per province, using the same filter and order as getAllProvince.
        // With an unchanged table, index i here holds the names of the cities whose SupId equals
        // the id of the i-th province there. A province with no children gets an empty list, and
        // the nested loop scans the whole table once per province.
        Query<City> query = getCityDao().queryBuilder().orderAsc(CityDao.Properties.CityEnName).build();
        ArrayList<ArrayList<String>> provinceCities = new ArrayList<ArrayList<String>>();
        try {
            List<City> province = new ArrayList<City>();
            List<City> listcity = query.list();
            if (listcity != null) {
                for (City mcity : listcity) {
                    // 1代表省级单位
                    if (mcity.getIGrade().equals("1") && !mcity.getCityId().equals("3600")) {
                        province.add(mcity);
                    }
                }
                // 从省找到市的循环
                for (City mPcity : province) {
                    ArrayList<String> allcity = new ArrayList<String>();
                    for (City mCcity : listcity) {
                        if (mPcity.getCityId().equals(mCcity.getSupId())) {
                            allcity.add(mCcity.getCityName());
                        }
                    }
                    provinceCities.add(allcity);
                }
            }
        } catch (Exception e) {
            provinceCities = null;
        }
        return provinceCities;
    }

    public static Map<City, List<City>> getAllProvincesAndCities() {
        // Maps each province City to its cities in one pass. A grade-"1" row other than "3600"
        // gets an empty list unless one already exists; the containsKey check keeps children added
        // earlier, since a child can sort before its province by CityEnName. Other rows are filed
        // under the City loaded by their SupId, which must equal the key put from the query list
        // for the lists to merge. Id "3600" gets a list holding just itself. Any exception gives
        // null.
        Query<City> query = getCityDao().queryBuilder().orderAsc(CityDao.Properties.CityEnName).build();
        Map<City, List<City>> map = new HashMap<>();
        try {
            List<City> listcity = query.list();
            if (listcity != null) {
                for (City city : listcity) {
                    if (city.getIGrade().equals("1") && !city.getCityId().equals("3600")) {
                        // 省
                        if (!map.containsKey(city)) {
                            List<City> cities = new ArrayList<>();
                            map.put(city, cities);
                        }
                    } else if (!city.getIGrade().equals("1") && !city.getCityId().equals("3600")) {
                        // 市
                        City provinceCity = getCityByCityId(city.getSupId());
                        // If the supId loads nothing, the city is skipped so no null key enters the map.
                        if (provinceCity == null) {
                            continue;
                        }
                        List<City> cities = map.get(provinceCity);
                        if (provinceCity != null) {
                            // The child is also appended to the loaded province entity's own
                            // childCity list, created on first use, so that entity carries its
                            // children alongside the map.
                            List<City> childCity = provinceCity.getChildCity();
                            if (childCity == null) {
                                childCity = new ArrayList<>();
                                provinceCity.setChildCity(childCity);
                                childCity.add(city);
                            } else {
                                provinceCity.getChildCity().add(city);
                            }
                        }
                        if (cities == null) {
                            cities = new ArrayList<>();
                            cities.add(city);
                            map.put(provinceCity, cities);
                        } else {
                            cities.add(city);
                            map.put(provinceCity, cities);
                        }
                    } else if (city.getCityId().equals("3600")) {
                        // 也是省 一行一列
                        List<City> cities = new ArrayList<>();
                        cities.add(city);
                        map.put(city, cities);
                    }
                }
                if (map != null) {
                    for (City city : map.keySet()) {
                        if (city.getIGrade().equals("1") && !city.getCityId().equals("3600")) {
                            // Each ordinary province is then put at index 0 of its own list; a
                            // province with two cities ends with three entries: the province, then
                            // its cities in CityEnName order. The "3600" entry already holds
                            // itself and is skipped.
                            map.get(city).add(0, city);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            map = null;
        }
        return map;
    }

    public static String getsearchhotcityId(String key) {
        // Exact match on the hot-city name; null when nothing matches or the query fails.
        Query<Hotcity> query = getHotCityDao().queryBuilder().where(HotcityDao.Properties.CityName.eq(key)).build();
        String mcityid = null;
        try {
            Hotcity mhotcity = query.list().get(0);
            mcityid = mhotcity.getCityId();
        } catch (Exception e) {
        }
        return mcityid;
    }

    public static Hotcity getsearchHotcityByCityId(String cityid) {
        Hotcity hotcity = null;
        try {
            // Primary-key lookup; null when absent or on any exception.
            hotcity = getHotCityDao().load(cityid);
        } catch (Exception e) {
        }
        return hotcity;
    }

    public static String getsearchhotcityName(String key) {
        Query<Hotcity> query = getHotCityDao().queryBuilder().where(HotcityDao.Properties.CityId.eq(key)).build();
        String cityName = null;
        try {
            Hotcity mhotcity = query.list().get(0);
            cityName = mhotcity.getCityName();
        } catch (Exception e) {
        }
        return cityName;
    }

    public static List<Hotcity> getAllhotcity() {
        // Hot cities sorted ascending by CityId; null if the query throws.
        Query<Hotcity> query = getHotCityDao().queryBuilder().orderAsc(HotcityDao.Properties.CityId).build();
        List<Hotcity> listhotcity = null;
        try {
            listhotcity = query.list();
        } catch (Exception e) {
        }
        return listhotcity;
    }

    public static List<SearchRecord> getAllSearchRecode() {
        // Highest Id first; null if the query throws.
        Query<SearchRecord> query = getSearchRecordDao().queryBuilder().orderDesc(SearchRecordDao.Properties.Id)
                .build();
        List<SearchRecord> records = null;
        try {
            records = query.list();
        } catch (Exception e) {
        }
        return records;
    }

    public static boolean deleteSearchRecode() {
        boolean flag = false;
        try {
            // Success is judged by re-reading the table: true when the re-read is empty or null,
            // so a failed re-read also counts as true. An exception from deleteAll leaves the
            // result false.
            getSearchRecordDao().deleteAll();

            List<SearchRecord> temp = getAllSearchRecode();
            if (temp == null || temp.size() <= 0) {
                flag = true;
            }

        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 城市
     */
    public static List<City> getAllCityData() {
        // Same rows as getAllcity, but ordered by Id descending instead of by CityEnName.
        Query<City> query = getCityDao().queryBuilder().orderDesc(CityDao.Properties.Id).build();
        List<City> cities = null;
        try {
            cities = query.list();
        } catch (Exception e) {
        }
        return cities;
    }

    public static boolean deleteCityData() {
        boolean flag = false;
        try {
            // Same delete-then-recheck pattern as deleteSearchRecode, applied to the city table.
            getCityDao().deleteAll();

            List<City> temp = getAllCityData();
            if (temp == null || temp.size() <= 0) {
                flag = true;
            }

        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 热门城市
     */
    public static List<Hotcity> getAllHotCityData() {
        // Ordered by Id descending; null if the query throws.
        Query<Hotcity> query = getHotCityDao().queryBuilder().orderDesc(HotcityDao.Properties.Id).build();
        List<Hotcity> hotCities = null;
        try {
            hotCities = query.list();
        } catch (Exception e) {
        }
        return hotCities;
    }

    public static boolean deleteHotCityData() {
        boolean flag = false;
        try {
            // Clears the hot-city table and reports success the same way as deleteCityData.
            getHotCityDao().deleteAll();

            List<Hotcity> temp = getAllHotCityData();
            if (temp == null || temp.size() <= 0) {
                flag = true;
            }

        } catch (Exception e) {
        }
        return flag;
    }

}
