/* Stand-in for AndroidPicker's (1.4-style) AddressPicker: province → city → county wheels over the given tree
 * (the county wheel is left out with setHideCounty(true)); confirm reports the chosen Province, City and County
 * (county null when hidden or missing, city null when the province has none). */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;

public class AddressPicker extends LinkagePicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final ArrayList<Province> provinces;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
        for (Province province : provinces) {
            firstList.add(province.getAreaName());
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> countyNames = new ArrayList<>();
            for (City city : province.getCities()) {
                cityNames.add(city.getAreaName());
                ArrayList<String> names = new ArrayList<>();
                for (County county : city.getCounties()) {
                    names.add(county.getAreaName());
                }
                countyNames.add(names);
            }
            secondList.add(cityNames);
            thirdList.add(countyNames);
        }
    }

    public void setHideCounty(boolean hideCounty) {
        onlyTwo = hideCounty;
    }

    /** Starts the wheels on the items with these names (the first item where a name is not found). */
    public void setSelectedItem(String province, String city, String county) {
        selectedFirstIndex = Math.max(0, firstList.indexOf(province));
        selectedSecondIndex = 0;
        selectedThirdIndex = 0;
        if (selectedFirstIndex < secondList.size()) {
            selectedSecondIndex = Math.max(0, secondList.get(selectedFirstIndex).indexOf(city));
            ArrayList<ArrayList<String>> thirds = thirdList.get(selectedFirstIndex);
            if (selectedSecondIndex < thirds.size()) {
                selectedThirdIndex = Math.max(0, thirds.get(selectedSecondIndex).indexOf(county));
            }
        }
    }

    public void setOnAddressPickListener(OnAddressPickListener onAddressPickListener) {
        this.onAddressPickListener = onAddressPickListener;
    }

    @Override
    public void onSubmit() {
        if (onAddressPickListener == null || provinces.isEmpty()) {
            return;
        }
        Province province = provinces.get(selectedFirstIndex);
        City city = selectedSecondIndex < province.getCities().size()
                ? province.getCities().get(selectedSecondIndex) : null;
        County county = null;
        if (!onlyTwo && city != null && selectedThirdIndex < city.getCounties().size()) {
            county = city.getCounties().get(selectedThirdIndex);
        }
        onAddressPickListener.onAddressPicked(province, city, county);
    }
}
