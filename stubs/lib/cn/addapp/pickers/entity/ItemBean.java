// Stand-in for the android-pickers library (not served by any registry): only the members this app calls.
// Bean shape of the area entries read from city.json with fastjson (ids in the file are not used).
package cn.addapp.pickers.entity;

public abstract class ItemBean {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
