/*
 * Carries the cities chosen in CityListActivity when it posts its result over EventBus.
 */
package pjob.net.search.event;

import java.util.ArrayList;

import pjob.net.db.greendao.City;

public class CityListSelectedResultEvent {

    public ArrayList<City> cityList;

    public CityListSelectedResultEvent(ArrayList<City> cityList) {
        this.cityList = cityList;
    }
}
