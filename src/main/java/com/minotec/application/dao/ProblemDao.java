/*
 * Loads all problems of one exam from the bundled database as Problem objects, each carrying its
 * title, position, type, correct answer, knowledge point and explanation. It opens the file
 * read-only per call, walks a single query on the problem table and closes cursor and database
 * before handing back the list.
 */
package com.minotec.application.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minotec.application.constant.dbConstant;
import com.minotec.application.pojo.Problem;

import java.util.ArrayList;
import java.util.List;

public class ProblemDao {

    //数据库路径
    public static String path = dbConstant.DB_COMPLETE_PATH;

    /**
     * 获取测试题目
     * @Param 测试id
     */
    public static List<Problem> getExamList(int exam_id){
        //声明数据库对象
        SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        List<Problem> problemList = new ArrayList<>();

        // 查询数据库获取游标
        Cursor cursor = database.query("problem", null, "exam_id = ?", new String[]{exam_id + ""}, null, null, null);

        // Columns are looked up by name on each row, so their order in the table does not matter;
        // exam_id was bound as its decimal string, e.g. 7 as "7".
        while (cursor.moveToNext()) {
            Problem problem = new Problem();
            problem.setId(cursor.getInt(cursor.getColumnIndex("id")));
            problem.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            problem.setIndex(cursor.getInt(cursor.getColumnIndex("index")));
            problem.setType(cursor.getString(cursor.getColumnIndex("type")));
            problem.setRight_answer(cursor.getString(cursor.getColumnIndex("right_answer")));
            problem.setKnowledge_point(cursor.getString(cursor.getColumnIndex("knowledge_point")));
            problem.setExplain(cursor.getString(cursor.getColumnIndex("explain")));
            problem.setExam_id(cursor.getInt(cursor.getColumnIndex("exam_id")));

            // 添加到题目集合
            problemList.add(problem);
        }

        // 释放资源
        cursor.close();

        // 关闭连接
        database.close();

        return problemList;
    }
}
