/* Stand-in for AndroidPicker's (1.4-style) entity.City: an area holding its counties (AddressPicker's second
 * wheel). */
package cn.qqtheme.framework.entity;

import java.util.ArrayList;

public class City extends Area {

    private ArrayList<County> counties = new ArrayList<>();

    public ArrayList<County> getCounties() {
        return counties;
    }

    public void setCounties(ArrayList<County> counties) {
        this.counties = counties;
    }
}
