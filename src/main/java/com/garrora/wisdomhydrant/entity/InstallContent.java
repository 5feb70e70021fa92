/*
 * A plain data holder, not stored by Realm, for one hydrant installation: numbers, types, area and
 * address, company, coordinates, remark and five picture slots. Most String getters turn a null
 * field into "" and store it back, so callers get an empty string rather than null.
 * getHydrantModle and the numeric getters skip this step. Nothing is validated, and no setter
 * checks its input.
 */
package com.garrora.wisdomhydrant.entity;

import android.util.Log;

public class InstallContent {

    private String firehydrantNo;
    private String firehydrantType;
    private String hydrantModle;
    private String firehydrantTypeValue;
    private String areaID;
    private String area;
    private String areaDetailID;
    private String areaDetail;
    private String addr;
    private String company;
    /**
     * pointX and pointY start at 0.0 until set, and no range is enforced, so an unset location
     * reads as 0.0, 0.0.
     */
    private double pointX;
    private double pointY;
    /**
     * coID is a primitive, so an unset value reads as 0, not as missing.
     */
    private int coID;
    private String manage;
    private String remark;
    private String picture0;
    private String picture1;
    private String picture2;
    private String picture3;
    private String picture4;
    private String hydraulicNo;
    private String hydraulicModel;

    /**
     * Like most String getters here, it returns "" when the field is null, and the "" stays in the
     * field from then on.
     */
    public String getFirehydrantNo() {
        // Writing "" back means a null passed to the setter is replaced on the first read, not
        // only masked in the return value.
        if (firehydrantNo == null) {
            firehydrantNo = "";
        }
        // Logs the current number at info level under tag "HDG" on every read, so it fires even
        // when other code reads the value only to check it.
        Log.i("HDG", "read" + firehydrantNo);
        return firehydrantNo;
    }

    public void setFirehydrantNo(String firehydrantNo) {
        this.firehydrantNo = firehydrantNo;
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

    /**
     * Unlike its neighbours, this getter returns the field unchanged, so it returns null until
     * setHydrantModle is called with a value.
     */
    public String getHydrantModle() {
        return hydrantModle;
    }

    public void setHydrantModle(String hydrantModle) {
        this.hydrantModle = hydrantModle;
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

    public String getAreaID() {
        if (areaID == null) {
            areaID = "";
        }
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getArea() {
        if (area == null) {
            area = "";
        }
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaDetailID() {
        if (areaDetailID == null) {
            areaDetailID = "";
        }
        return areaDetailID;
    }

    public void setAreaDetailID(String areaDetailID) {
        this.areaDetailID = areaDetailID;
    }

    public String getAreaDetail() {
        if (areaDetail == null) {
            areaDetail = "";
        }
        return areaDetail;
    }

    public void setAreaDetail(String areaDetail) {
        this.areaDetail = areaDetail;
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

    /**
     * The getters for doubles and ints need no null handling; their fields default to zero.
     */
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

    public int getCoID() {
        return coID;
    }

    public void setCoID(int coID) {
        this.coID = coID;
    }

    public String getManage() {
        if (manage == null) {
            manage = "";
        }
        return manage;
    }

    public void setManage(String manage) {
        this.manage = manage;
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


    /**
     * coverModel and coverNo are declared further down; Java lets accessors refer to fields
     * declared later in the class.
     */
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

    /**
     * Like the fields declared above, these start as null, and their getters replace that with "".
     */
    private String coverModel;
    private String coverNo;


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

    /**
     * picture0 to picture4 are five independent slots with the same null-to-"" rule, so an empty
     * slot and a slot set to "" read the same.
     */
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


    /**
     * company also has the null-to-"" rule, although its field is declared near the top of the
     * class.
     */
    public String getCompany() {
        if (company == null) {
            company = "";
        }
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
