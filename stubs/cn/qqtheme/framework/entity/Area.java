// Stand-in for AndroidPicker's address entity base (cn.qqtheme.framework, not served): an area's id and name.
package cn.qqtheme.framework.entity;

public abstract class Area {

    private String areaId;
    private String areaName;

    public Area() {
    }

    public Area(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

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

    /** The name shown in the picker. */
    public String getName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
