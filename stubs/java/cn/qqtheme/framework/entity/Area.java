/* Stand-in for AndroidPicker's (1.4-style) entity base of Province, City and County: an area id and name. */
package cn.qqtheme.framework.entity;

public abstract class Area {

    private String areaId = "";
    private String areaName = "";

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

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
