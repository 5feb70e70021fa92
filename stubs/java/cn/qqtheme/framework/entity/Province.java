/* Stand-in for AndroidPicker's (1.4-style) entity.Province: an area holding its cities (AddressPicker's first
 * wheel). */
package cn.qqtheme.framework.entity;

import java.util.ArrayList;

public class Province extends Area {

    private ArrayList<City> cities = new ArrayList<>();

    public ArrayList<City> getCities() {
        return cities;
    }

    public void setCities(ArrayList<City> cities) {
        this.cities = cities;
    }
}
