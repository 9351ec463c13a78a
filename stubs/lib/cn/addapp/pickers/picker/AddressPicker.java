// Stand-in for the android-pickers library (not served by any registry): only the members this app calls.
// Linked province / city / county wheels in a dialog; "确定" hands back the picked entries (county null when hidden).
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.ItemBean;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

/**
 * Unlike the library's picker, which draws its own wheel views in a popup at the bottom of the
 * screen, this stub puts plain NumberPicker wheels in an AlertDialog with 取消 and 确定 buttons.
 * Moving the province wheel refills the city and county wheels at index 0, and a name given to
 * setSelectedItem that matches no entry also lands on index 0.
 */
public class AddressPicker {
    private final Activity activity;
    private final ArrayList<Province> provinces;
    private boolean hideProvince, hideCounty;
    private String provinceName, cityName, countyName;
    private OnLinkageListener listener;
    private NumberPicker provinceWheel, cityWheel, countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.listener = listener;
    }

    public void setSelectedItem(String province, String city, String county) {
        provinceName = province;
        cityName = city;
        countyName = county;
    }

    public void show() {
        provinceWheel = new NumberPicker(activity);
        cityWheel = new NumberPicker(activity);
        countyWheel = new NumberPicker(activity);
        Wheels.fill(provinceWheel, provinces, indexOf(provinces, provinceName));
        fillCities(cityName, countyName);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(null);
            }
        });
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        if (!hideProvince) row.addView(provinceWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(cityWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (!hideCounty) row.addView(countyWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Wheels.show(activity, row, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Province province = at(provinces, provinceWheel);
                City city = province == null ? null : at(province.getCities(), cityWheel);
                County county = city == null || hideCounty ? null : at(city.getCounties(), countyWheel);
                if (listener != null && province != null && city != null) listener.onAddressPicked(province, city, county);
            }
        });
    }

    private void fillCities(String city, String county) {
        Province province = at(provinces, provinceWheel);
        List<City> cities = province == null ? Collections.<City>emptyList() : province.getCities();
        Wheels.fill(cityWheel, cities, indexOf(cities, city));
        fillCounties(county);
    }

    private void fillCounties(String county) {
        Province province = at(provinces, provinceWheel);
        City city = province == null ? null : at(province.getCities(), cityWheel);
        List<County> counties = city == null ? Collections.<County>emptyList() : city.getCounties();
        Wheels.fill(countyWheel, counties, indexOf(counties, county));
    }

    private static int indexOf(List<? extends ItemBean> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAreaName() != null && items.get(i).getAreaName().equals(name)) return i;
        }
        return 0;
    }

    private static <E> E at(List<E> items, NumberPicker wheel) {
        return items == null || wheel.getValue() >= items.size() ? null : items.get(wheel.getValue());
    }
}
