/*
 * Returns the sections of one chapter from the bundled database as Section objects, each with its
 * title, position, chapter and linked exam id. It uses a raw SQL string with chapter_id bound as a
 * ? argument, then closes cursor and database before returning.
 */
package com.minotec.application.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minotec.application.constant.dbConstant;
import com.minotec.application.pojo.Section;

import java.util.ArrayList;
import java.util.List;

public class SectionDao {

    //数据库路径
    public static String path = dbConstant.DB_COMPLETE_PATH;

    /**
     * 获得每章的小节
     * @Param 章id
     */
    public static List<Section> getSectionList(int chapter_id){
        //声明数据库对象
        SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        List<Section> sectionList = new ArrayList<>();


        // 查询数据库获取游标
        Cursor cursor = database.rawQuery("select * from section where chapter_id = ?", new String[]{chapter_id + ""});

        // The id column is not copied here; only title, index, chapter_id and exam_id are set on
        // each Section.
        while (cursor.moveToNext()) {
            Section section = new Section();
            section.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            section.setIndex(cursor.getInt(cursor.getColumnIndex("index")));
            section.setChapter_id(cursor.getInt(cursor.getColumnIndex("chapter_id")));
            section.setExam_id(cursor.getInt(cursor.getColumnIndex("exam_id")));

            // 添加到小节集合
            sectionList.add(section);
        }

        // 释放资源
        cursor.close();

        // 关闭连接
        database.close();

        return sectionList;
    }
}
