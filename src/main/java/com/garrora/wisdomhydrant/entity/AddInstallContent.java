/*
 * Holds one flat set of text, ID, model/number, picture and point values as a mutable bean, with
 * no checks and no links between fields. Most String getters turn a null field into the empty
 * string and write that back. pathName, areaName and manager skip that step and can return null.
 * The numeric fields are primitives, so an unset ID or point reads as 0 or 0.0.
 */
package com.garrora.wisdomhydrant.entity;

/**
 * There is no declared constructor, so the default one leaves every String null and every number
 * zero until a setter runs. Unlike the DeviceDetail beans, this class does not implement
 * Serializable.
 */
public class AddInstallContent {
    private String firehydrantNo;
    /**
     * Because this is an int, 0 is both the unset value and a value a setter can store, and the
     * class cannot tell them apart. managerID behaves the same way.
     */
    private int firehydrantID;
    private String firehydrantType;
    private String firehydrantTypeValue;
    private String pathName;
    private String areaName;
    private String areaID;
    private String addr;
    /**
     * pointY and pointX are doubles with no range check. Any value, including NaN or 0.0 for
     * "never set", is stored and returned exactly as given.
     */
    private double pointY;
    private double pointX;
    private int managerID;
    private String manager;
    private String remark;
    private String coverModel;
    private String coverNo;
    private String hydraulicModel;
    private String hydraulicNo;
    /**
     * These are five separate picture fields, not an array. Each getter null-guards its own slot,
     * so reading all five gives "" for every slot left unset.
     */
    private String picture0;
    private String picture1;
    private String picture2;
    private String picture3;
    private String picture4;
    private String company;

    public String getFirehydrantNo() {
        // The guard has a side effect: it writes "" back into the field. For example,
        // setFirehydrantNo(null) followed by getFirehydrantNo() returns "", and the field stays ""
        // after that.
        if (firehydrantNo == null) {
            firehydrantNo = "";
        }
        return firehydrantNo;
    }

    public void setFirehydrantNo(String firehydrantNo) {
        this.firehydrantNo = firehydrantNo;
    }

    public int getFirehydrantID() {
        return firehydrantID;
    }

    public void setFirehydrantID(int firehydrantID) {
        this.firehydrantID = firehydrantID;
    }

    public String getFirehydrantType() {
        if (firehydrantType == null) {
            firehydrantType = "";
        }
        return firehydrantType;
    }

    public void setFirehydrantType(String firehydrantType) {
        this.firehydrantType = firehydrantType;
    }

    public String getFirehydrantTypeValue() {
        if (firehydrantTypeValue == null) {
            firehydrantTypeValue = "";
        }
        return firehydrantTypeValue;
    }

    public void setFirehydrantTypeValue(String firehydrantTypeValue) {
        this.firehydrantTypeValue = firehydrantTypeValue;
    }

    public String getPathName() {
        // This getter has no null guard, so it returns null when setPathName was never called or
        // was given null, and callers must handle that.
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getAreaName() {
        // This getter has no null guard either, so null passes straight through to the caller.
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaID() {
        // areaID is held as a String, while firehydrantID and managerID are ints. Only this one
        // gets the empty-string default when unset.
        if (areaID == null) {
            areaID = "";
        }
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getAddr() {
        if (addr == null) {
            addr = "";
        }
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getPointY() {
        return pointY;
    }

    public void setPointY(double pointY) {
        this.pointY = pointY;
    }

    public double getPointX() {
        return pointX;
    }

    public void setPointX(double pointX) {
        this.pointX = pointX;
    }

    public int getManagerID() {
        return managerID;
    }

    public void setManagerID(int managerID) {
        this.managerID = managerID;
    }

    public String getManager() {
        // This getter has no null guard, so an unset manager name comes back as null rather than
        // "".
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getRemark() {
        if (remark == null) {
            remark = "";
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCoverModel() {
        if (coverModel == null) {
            coverModel = "";
        }
        return coverModel;
    }

    public void setCoverModel(String coverModel) {
        this.coverModel = coverModel;
    }

    public String getCoverNo() {
        if (coverNo == null) {
            coverNo = "";
        }
        return coverNo;
    }

    public void setCoverNo(String coverNo) {
        this.coverNo = coverNo;
    }

    public String getHydraulicModel() {
        if (hydraulicModel == null) {
            hydraulicModel = "";
        }
        return hydraulicModel;
    }

    public void setHydraulicModel(String hydraulicModel) {
        this.hydraulicModel = hydraulicModel;
    }

    public String getHydraulicNo() {
        if (hydraulicNo == null) {
            hydraulicNo = "";
        }
        return hydraulicNo;
    }

    public void setHydraulicNo(String hydraulicNo) {
        this.hydraulicNo = hydraulicNo;
    }

    public String getPicture0() {
        if (picture0 == null) {
            picture0 = "";
        }
        return picture0;
    }

    public void setPicture0(String picture0) {
        this.picture0 = picture0;
    }

    public String getPicture1() {
        if (picture1 == null) {
            picture1 = "";
        }
        return picture1;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public String getPicture2() {
        if (picture2 == null) {
            picture2 = "";
        }
        return picture2;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public String getPicture3() {
        if (picture3 == null) {
            picture3 = "";
        }
        return picture3;
    }

    public void setPicture3(String picture3) {
        this.picture3 = picture3;
    }

    public String getPicture4() {
        if (picture4 == null) {
            picture4 = "";
        }
        return picture4;
    }

    public void setPicture4(String picture4) {
        this.picture4 = picture4;
    }

    public String getCompany() {
        // A later setCompany(null) puts null back into the field until the next read replaces it
        // with "" again.
        if (company == null) {
            company = "";
        }
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
