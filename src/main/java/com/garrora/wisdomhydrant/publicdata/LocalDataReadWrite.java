/*
 * Reads and writes the app's local records through the two SQLite helpers. Login name, password
 * and session, the remember-password flag and cached feedback go to the settings database, while
 * the user profile and alarm-handling records go to the device database. Insert methods delete old
 * rows first, so accountInfo, UserInfo and app_cache hold at most one row each and DeviceProcess
 * holds at most one row per warning id. Getters read the first matching row and fall back to a
 * fixed default when none exists.
 */
package com.garrora.wisdomhydrant.publicdata;

import android.content.Context;
import android.database.Cursor;

import com.garrora.wisdomhydrant.entity.UserItem;

/**
 * 描述:保存数据库信息
 */
public class LocalDataReadWrite {
    Context mContext;
    AppSettingSQLite appSettingSQLite;
    DeviceListSQLite deviceListSQLite;

    /**
     * Building the helpers does not open either database; that happens on the first
     * getReadableDatabase call, which also runs onCreate or onUpgrade when needed.
     */
    public LocalDataReadWrite(Context context) {
        mContext = context;
        appSettingSQLite =  new AppSettingSQLite(mContext);
        deviceListSQLite = new DeviceListSQLite(context);
    }

    /**
     * ACCOUNT
     * 将用户名和密码写入本地数据库
     */
    public void WriteUidPwdToDB(String name,String password){
            //清除账号数据
            String sql = "delete from accountInfo";
             // Clearing first keeps accountInfo at one row, which getUserName and getUserPwd read
             // as the first row.
             appSettingSQLite.getReadableDatabase().execSQL(sql);
                sql = "insert into accountInfo(name,password) values(?,?)";

            // String.valueOf turns a null argument into the text null rather than SQL NULL.
            appSettingSQLite.getReadableDatabase().execSQL(sql, new Object[]{String.valueOf(name), String.valueOf(password)});
    }

    public void WriteSessionToDB(String name,String session){
        String sql = "update accountInfo set session=? where name=?";
        // Matches by name, so it changes only a row saved by WriteUidPwdToDB under the same name;
        // with no match nothing is updated.
        appSettingSQLite.getReadableDatabase().execSQL(sql, new Object[]{String.valueOf(session), String.valueOf(name)});
    }

    //数据库写入用户信息
    public void WriteUserInfoToDB(UserItem userItem)
    {
        String sql = "delete from UserInfo";
        deviceListSQLite.getReadableDatabase().execSQL(sql);
        // Every link in these getter chains must be non-null; string concatenation turns each
        // value into text, so a null field is stored as the text null.
        int id = userItem.getData().getUser().getUserID();
        String userName  = userItem.getData().getUser().getUserName() + "";
        String tel = userItem.getData().getUser().getPhone() + "";
        String nickName = userItem.getData().getUser().getNickName() + "";
        String roleId = userItem.getData().getUser().getRoleID() + "";
        String DepartId = userItem.getData().getUser().getDepID() + "";
        // The integer id is placed straight into the statement, while the other five values are
        // bound as parameters in column order.
        sql= "insert into UserInfo(id,userName,tel,nickName,roleId,departId) values(" + id + ",?,?,?,?,?)";
        deviceListSQLite.getReadableDatabase().execSQL(sql, new Object[]{userName, tel, nickName, roleId, DepartId});
    }

    /**
     * 是否记住密码
     * @param isRememberPwd
     */
    public void WriteRememberPwd(int isRememberPwd){

        // Updates only seeded row 1; getRememberPwd treats only 1 as true, so any other value
        // reads back as false.
        String sql = "update app_setting set isRememberPwd="+isRememberPwd+" where id=1";
        appSettingSQLite.getReadableDatabase().execSQL(sql);
    }

    /**
     * 报警处理处理
     * @param
     */
    public void WriteArmProcessToDB(String WarningID,String processWay,String pic1,String pic2,String remarks){
        //DeviceProcess,warningID text,processWay text,picture1 text,picture2 text,others text)
        String sql = "delete from DeviceProcess where warningID=?";
        // Deleting by warningID first keeps one record per warning, so saving the same warning
        // again replaces the earlier handling.
        deviceListSQLite.getReadableDatabase().execSQL(sql, new Object[]{String.valueOf(WarningID)});
        sql = "insert into DeviceProcess(warningID,processWay,picture1,picture2,others) values(?,?,?,?,?)";
        deviceListSQLite.getReadableDatabase().execSQL(sql, new Object[]{String.valueOf(WarningID), String.valueOf(processWay),
                String.valueOf(pic1), String.valueOf(pic2), String.valueOf(remarks)});
    }

    /**
     * 是否记住密码
     */
    public boolean getRememberPwd(){
        boolean result;
        // Reads settings row 1; returns true only when isRememberPwd is exactly 1, and false for
        // any other value or a missing row, closing the cursor on every path.
        Cursor cursor = appSettingSQLite.getReadableDatabase().query("app_setting", null, "id=1", null, null, null, null,null);
        if (cursor.moveToFirst()){
            if (cursor.getInt(cursor.getColumnIndex("isRememberPwd"))==1)
            {
                result = true;
                cursor.close();
            }
            else
            {
                result = false;
                cursor.close();
            }
        }
        else
        {
            result = false;
            cursor.close();
        }
        return result;
    }

    /**
     * 获取用户名
     */
    public String getUserName(){
        String result = "";
        // Returns the name from the first accountInfo row, or the initial default when the table
        // has no rows.
        Cursor cursor = appSettingSQLite.getReadableDatabase().query("accountInfo", null, null, null, null, null, null,null);
        if (cursor.moveToFirst()){

            result = cursor.getString(cursor.getColumnIndex("name"));
            cursor.close();

        }
        else
        {

            cursor.close();
        }
        return result;
    }

    /**
     * 获取用户名密码
     */
    public String getUserPwd(){
        String result = "";
        // Same lookup as getUserName but returns the password column of the first row.
        Cursor cursor = appSettingSQLite.getReadableDatabase().query("accountInfo", null, null, null, null, null, null,null);
        if (cursor.moveToFirst()){

            result = cursor.getString(cursor.getColumnIndex("password"));
            cursor.close();

        }
        else
        {

            cursor.close();
        }
        return result;
    }


    /**
     * 是否第一次使用APP
     */
    public boolean getIsFirstUse(){
        boolean result;
        // Returns false only when the column holds 0; any other value, or a missing row 1, gives
        // true.
        Cursor cursor = appSettingSQLite.getReadableDatabase().query("app_setting", null, "id=1", null, null, null, null,null);
        if (cursor.moveToFirst()){
            if (cursor.getInt(cursor.getColumnIndex("isFirstUse"))==0)
            {
                result = false;
                cursor.close();

            }
            else
            {
                result = true;
                cursor.close();

            }
        }
        else
        {
            result = true;
            cursor.close();

        }
        return result;
    }

    //反馈内容缓存
    public void setFeedBack(String content){
        String sql = "delete from app_cache";
        // Clearing first keeps at most one cached feedback text.
        appSettingSQLite.getReadableDatabase().execSQL(sql);
        sql = "insert into app_cache(feedback_content) values (?)";
        appSettingSQLite.getReadableDatabase().execSQL(sql, new Object[]{String.valueOf(content)});
    }
    public String getFeedBackContent(){
        String content = "";
        Cursor cursor = appSettingSQLite.getReadableDatabase().query("app_cache", null, null, null, null, null, null,null);
        // With no cached row the initial value is returned; the cursor is closed on both paths.
        if (cursor.moveToFirst()){
         content = cursor.getString(cursor.getColumnIndex("feedback_content"));
        }
        cursor.close();
        return content;
    }

    /**
     * Clears the device-side tables and cached feedback and resets remember-password to 0, but
     * leaves accountInfo rows in place.
     */
    public void cleanAllData(){
        String sql;
        sql = "delete from DeviceInstall";
        deviceListSQLite.getReadableDatabase().execSQL(sql);
        sql = "delete from DeviceEdit";
        deviceListSQLite.getReadableDatabase().execSQL(sql);
        sql = "delete from UserInfo";
        deviceListSQLite.getReadableDatabase().execSQL(sql);
        sql = "delete from DeviceProcess";
        deviceListSQLite.getReadableDatabase().execSQL(sql);
        sql = "update app_setting set isRememberPwd = 0 where id=1";
        appSettingSQLite.getReadableDatabase().execSQL(sql);
        sql = "delete from app_cache";
        appSettingSQLite.getReadableDatabase().execSQL(sql);
    }
    /**
     * Clears only install and alarm-handling records, keeping UserInfo and all settings.
     */
    public void cleanDeviceData(){
        String sql;
        sql = "delete from DeviceInstall";
        deviceListSQLite.getReadableDatabase().execSQL(sql);
        sql = "delete from DeviceProcess";
        deviceListSQLite.getReadableDatabase().execSQL(sql);
    }
}
