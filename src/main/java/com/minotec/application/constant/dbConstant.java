/*
 * Holds the location of the app's SQLite file; DB_COMPLETE_PATH joins DB_PATH and "/qh.db", ending
 * in "databases/qh.db".
 */
package com.minotec.application.constant;

public class dbConstant {

    public static final String DB_PATH = "data/data/com.minotec.application/databases";
    public static final String DB_COMPLETE_PATH = DB_PATH + "/qh.db";

    // 设置LitePal默认数据库存放路径
    public static final String DB_LitePal = "/data/data/com.minotec.application/databases";
    public static final String DB_NAME = "qh.db";
}
