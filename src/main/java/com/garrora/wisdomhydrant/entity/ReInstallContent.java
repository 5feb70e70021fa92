/*
 * A plain data holder for one hydrant record: location (address, area, path, pointX/pointY),
 * device model and serial fields, a manager, a company, a remark and five picture strings, each
 * reached through its own getter and setter. Most String getters turn a null field into an empty
 * string and store that back, so after the first read those fields stay non-null. The getters for
 * hydrantModle, pathID, pathName, areaName and manager have no such guard and can still return
 * null. The int and double fields start at 0 until a setter runs.
 */
package com.garrora.wisdomhydrant.entity;

public class ReInstallContent {
    private String addr;
    private String areaID;
    private String areaName;

    private String company;
    private String coverModel;
    private String coverNo;
    /**
     * Starts at 0, so a record that was never given an ID reads as ID 0 rather than as absent.
     */
    private int firehydrantID;
    private String firehydrantNo;
    private String firehydrantType;
    private String firehydrantTypeValue;
    private String hydrantModle;
    private String hydraulicModel;
    private String hydraulicNo;
    private String manager;
    private int managerID;
    private String pathID;
    private String pathName;
    private String picture0;
    private String picture1;
    private String picture2;
    private String picture3;
    private String picture4;

    /**
     * Coordinates start at 0.0 when unset, so a missing location cannot be told apart from a real
     * 0.0 value.
     */
    private double pointX;
    private double pointY;

    private String remark;

    /**
     * Returns the raw field with no null guard, unlike most String getters here, so callers must
     * handle null.
     */
    public String getHydrantModle() {
        return hydrantModle;
    }

    public void setHydrantModle(String hydrantModle) {
        this.hydrantModle = hydrantModle;
    }

    public String getFirehydrantNo() {
        // The guard assigns "" to the field itself, so the getter changes state: a later read sees
        // "" even though the setter was never called.
        if (firehydrantNo==null){
            firehydrantNo="";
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
        if (firehydrantType==null){
            firehydrantType="";
        }
        return firehydrantType;
    }

    public void setFirehydrantType(String firehydrantType) {
        this.firehydrantType = firehydrantType;
    }

    public String getFirehydrantTypeValue() {
        if (firehydrantTypeValue==null){
            firehydrantTypeValue="";
        }
        return firehydrantTypeValue;
    }

    public void setFirehydrantTypeValue(String firehydrantTypeValue) {
        this.firehydrantTypeValue = firehydrantTypeValue;
    }

    public String getPathName() {
        // Like getPathID, getAreaName and getManager, this can return null.
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getPathID() {
        return pathID;
    }

    public void setPathID(String pathID) {
        this.pathID = pathID;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaID() {
        // areaID is a String here, and null reads back as "".
        if (areaID==null){
            areaID="";
        }
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getAddr() {
        if (addr==null){
            addr="";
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

    /**
     * Reads 0 when no manager ID was ever set.
     */
    public int getManagerID() {
        return managerID;
    }

    public void setManagerID(int managerID) {
        this.managerID = managerID;
    }
    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getRemark() {
        // An unset remark comes back as "", which callers can append or show without a null check.
        if (remark==null){
            remark="";
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCoverModel() {
        if (coverModel==null){
            coverModel="";
        }
        return coverModel;
    }

    public void setCoverModel(String coverModel) {
        this.coverModel = coverModel;
    }

    public String getCoverNo() {
        if (coverNo==null){
            coverNo="";
        }
        return coverNo;
    }

    public void setCoverNo(String coverNo) {
        this.coverNo = coverNo;
    }

    public String getHydraulicModel() {
        if (hydraulicModel==null){
            hydraulicModel="";
        }
        return hydraulicModel;
    }

    public void setHydraulicModel(String hydraulicModel) {
        this.hydraulicModel = hydraulicModel;
    }

    public String getHydraulicNo() {
        if (hydraulicNo==null){
            hydraulicNo="";
        }
        return hydraulicNo;
    }

    public void setHydraulicNo(String hydraulicNo) {
        this.hydraulicNo = hydraulicNo;
    }

    public String getPicture0() {
        // The five picture slots are independent fields, and each one defaults to "" on read when
        // unset.
        if (picture0==null){
            picture0="";
        }
        return picture0;
    }

    public void setPicture0(String picture0) {
        this.picture0 = picture0;
    }

    public String getPicture1() {
        if (picture1 ==null){
            picture1="";
        }
        return picture1;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public String getPicture2() {
        if (picture2==null){
            picture2="";
        }
        return picture2;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public String getPicture3() {
        if (picture3==null){
            picture3="";
        }
        return picture3;
    }

    public void setPicture3(String picture3) {
        this.picture3 = picture3;
    }

    public String getPicture4() {
        if (picture4==null){
            picture4="";
        }
        return picture4;
    }

    public void setPicture4(String picture4) {
        this.picture4 = picture4;
    }

    /**
     * Same lazy null-to-empty rule as the other guarded getters.
     */
    public String getCompany() {
        if (company==null){
            company="";
        }
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
