/*
 * Reads every row of the chapter table from the bundled database file into Chapter objects. Each
 * call opens the file read-only, walks the cursor, then closes cursor and database, so nothing
 * stays open between calls; the file must already exist at DB_COMPLETE_PATH.
 */
package com.minotec.application.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minotec.application.constant.dbConstant;
import com.minotec.application.pojo.Chapter;

import java.util.ArrayList;
import java.util.List;

public class ChapterDao {

    //数据库路径
    public static String path = dbConstant.DB_COMPLETE_PATH;

    /**
     * 获取目录
     */
    public static List<Chapter> getChapterList(){
        //声明数据库对象
        SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        List<Chapter> chapterList = new ArrayList<>();

        // 查询数据库获取游标
        Cursor cursor = database.query("chapter", null, null, null, null, null, null);

        // On an empty table moveToNext returns false at once, giving an empty list rather than
        // null.
        while (cursor.moveToNext()) {
            Chapter chapter = new Chapter();
            chapter.setId(cursor.getInt(cursor.getColumnIndex("id")));
            chapter.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            chapter.setIndex(cursor.getInt(cursor.getColumnIndex("index")));

            // 添加到目录集合
            chapterList.add(chapter);
        }

        // 释放资源
        cursor.close();

        // 关闭连接
        database.close();

        return chapterList;
    }
}
