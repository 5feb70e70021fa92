/*
 * Opens app_setting.db at schema version 3 with three tables: app_setting, seeded with one
 * settings row, accountInfo for the saved login, and app_cache for cached feedback text. onCreate
 * and onUpgrade build the same tables, so an older database is rebuilt rather than migrated, and
 * saved account rows do not survive a version change.
 */
package com.garrora.wisdomhydrant.publicdata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库初始化
 */
public class AppSettingSQLite  extends SQLiteOpenHelper{

    // 注意是创建数据库的名称
    public static final String name = "app_setting.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database the next
     * time it is opened.
     */
    private static final int version = 3;


    public AppSettingSQLite(Context context) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table app_setting("
                + "id integer PRIMARY KEY,"
                + "userId integer,"
                + "isRememberPwd integer"
                + ")";
        db.execSQL(sql);	//创建配置表

        //用户名密码表
        sql= "create table accountInfo("
                + "id integer PRIMARY KEY,"
                + "name text,"
                + "password text,"
                + "session text"
                + ")";
        db.execSQL(sql);	//创建账号密码表

        sql = "create table app_cache("
                + "id integer PRIMARY KEY,"
                + "feedback_content text"
                + ")";
        db.execSQL(sql); //反馈内容缓存表

        // Seeds row id 1 with isRememberPwd 0 and no userId; LocalDataReadWrite reads and updates
        // only id=1, so this row has to exist.
        sql="insert into app_setting(id,isRememberPwd) values (1,0)";
        db.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 先删除表格
        String sql = "drop table app_setting";
        db.execSQL(sql);
        sql = "drop table accountInfo";
        db.execSQL(sql);
        //重新初始化
        sql = "create table app_setting("
                + "id integer PRIMARY KEY,"
                + "userId integer,"
                + "isRememberPwd integer"
                + ")";
        db.execSQL(sql);	//创建配置表

        //用户名密码表
        sql= "create table accountInfo("
                + "id integer PRIMARY KEY,"
                + "name text,"
                + "password text,"
                + "session text"
                + ")";
        db.execSQL(sql);	//创建账号密码表

        sql = "create table app_cache("
                + "id integer PRIMARY KEY,"
                + "feedback_content text"
                + ")";
        db.execSQL(sql); //反馈内容缓存表

        // Re-seeding after the drop resets remember-password to 0 on every upgrade.
        sql="insert into app_setting(id,isRememberPwd) values (1,0)";
        db.execSQL(sql);
    }


}
