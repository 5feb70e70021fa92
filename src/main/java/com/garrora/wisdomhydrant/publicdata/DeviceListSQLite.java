/*
 * Opens a database at schema version 6, named write_cache.db unless another name is passed, with
 * three tables: DeviceInstall for install records with five picture columns, DeviceProcess for
 * alarm-handling records, and UserInfo for one user's profile. On upgrade only UserInfo and
 * DeviceInstall are dropped and recreated, so DeviceProcess rows are kept across version changes
 * while the other two tables lose their contents. LocalDataReadWrite is the reader and writer of
 * these tables.
 */
package com.garrora.wisdomhydrant.publicdata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 描述:先初始化，后字段更改
 */
public class DeviceListSQLite extends SQLiteOpenHelper {
    // 注意是创建数据库的名称
    private static final String name = "write_cache.db";
    /**
     * Raising this number triggers onUpgrade for existing databases under either name.
     */
    private static final int version = 6;


    public DeviceListSQLite(Context context) {
        super(context, name, null, version);
    }

    /**
     * Uses the given file name with the same schema and version, so several separate database
     * files can share this layout.
     */
    public DeviceListSQLite(Context context, String tName) {
        super(context, tName, null, version);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "";

        // AUTOINCREMENT keeps ids rising and stops SQLite from reusing ids of deleted rows;
        // wellLat and wellLng are doubles, while every other column except id is text.
        sql = new StringBuilder("create table DeviceInstall(")
                .append("id integer PRIMARY KEY autoincrement,")
                .append("deviceModel text,")
                .append("deviceMark text,")
                .append("wellName text,")
                .append("wellMark text,")
                .append("wellLat double,")
                .append("wellLng double,")
                .append("location text,")
                .append("wellKind text,")
                .append("coversKind text,")
                .append("area text,")
                .append("areaCode text,")
                .append("areaDetail text,")
                .append("areaDetailCode text,")
                .append("wellManager text,")
                .append("wellManagerCode text,")
                .append("picture0 text,")
                .append("picture1 text,")
                .append("picture2 text,")
                .append("picture3 text,")
                .append("picture4 text,")
                .append("others text)")
                .toString();
        sqLiteDatabase.execSQL(sql);

        //发送的数据
        sql = new StringBuilder("create table DeviceProcess(")
                .append("id integer PRIMARY KEY autoincrement,")
                .append("warningID text,")
                .append("processWay text,")
                .append("picture1 text,")
                .append("picture2 text,")
                .append("others text)")
                .toString();
        // DeviceProcess has picture1 and picture2 but no picture0; LocalDataReadWrite keeps one
        // row per warningID in it.
        sqLiteDatabase.execSQL(sql);

        // UserInfo id is a plain primary key, not autoincrement, so the user's own id is stored as
        // given; roleId is integer while departId is text.
        sql = new StringBuilder("create table UserInfo(")
                .append("id integer PRIMARY KEY,")
                .append("userName text,")
                .append("tel text,")
                .append("userPhoto text,")
                .append("nickName text,")
                .append("roleId integer,")
                .append("departId text)")
                .toString();
        sqLiteDatabase.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // No foreign keys link these tables, so drop order is free; each drop needs its table
        // present, which onCreate ensures.
        String sql=null;
        sql = "drop table UserInfo";
        sqLiteDatabase.execSQL(sql);
        sql = "drop table DeviceInstall";
        sqLiteDatabase.execSQL(sql);

        //除发送外重新初始化
        sql = new StringBuilder("create table UserInfo(")
                .append("id integer PRIMARY KEY,")
                .append("userName text,")
                .append("tel text,")
                .append("userPhoto text,")
                .append("nickName text,")
                .append("roleId integer,")
                .append("departId text)")
                .toString();
        sqLiteDatabase.execSQL(sql);

        // Must match the DeviceInstall definition in onCreate column for column, or fresh and
        // upgraded databases end up with different schemas.
        sql = new StringBuilder("create table DeviceInstall(")
                .append("id integer PRIMARY KEY autoincrement,")
                .append("deviceModel text,")
                .append("deviceMark text,")
                .append("wellName text,")
                .append("wellMark text,")
                .append("wellLat double,")
                .append("wellLng double,")
                .append("location text,")
                .append("wellKind text,")
                .append("coversKind text,")
                .append("area text,")
                .append("areaCode text,")
                .append("areaDetail text,")
                .append("areaDetailCode text,")
                .append("wellManager text,")
                .append("wellManagerCode text,")
                .append("picture0 text,")
                .append("picture1 text,")
                .append("picture2 text,")
                .append("picture3 text,")
                .append("picture4 text,")
                .append("others text)")
                .toString();
        sqLiteDatabase.execSQL(sql);
    }


}
