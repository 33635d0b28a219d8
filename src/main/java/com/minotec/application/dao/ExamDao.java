/*
 * Loads the exam rows of one type from the bundled database into Exam objects. The file is opened
 * read-only for this single query and closed before returning, so callers get a plain list with no
 * open resources.
 */
package com.minotec.application.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minotec.application.constant.dbConstant;
import com.minotec.application.pojo.Exam;

import java.util.ArrayList;
import java.util.List;

public class ExamDao {

    //数据库路径
    public static String path = dbConstant.DB_COMPLETE_PATH;

    /**
     *  获取综合测试
     * @Param 测试类型
     */
    public static List<Exam> getExamListByType(String type){
        //声明数据库对象
        SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        List<Exam> examList = new ArrayList<>();

        // 查询数据库获取游标
        Cursor cursor = database.query("exam", null, "type = ?", new String[]{type}, null, null, null);

        // The type is bound as a ? argument, so it is matched as a literal string; a type with no
        // rows yields an empty list.
        while (cursor.moveToNext()) {
            Exam exam = new Exam();
            exam.setId(cursor.getInt(cursor.getColumnIndex("id")));
            exam.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            exam.setType(cursor.getString(cursor.getColumnIndex("type")));

            // 添加到测试集合
            examList.add(exam);
        }

        // 释放资源
        cursor.close();

        // 关闭连接
        database.close();

        return examList;
    }
}
