/*
 * Fetches the answer options belonging to one problem from the bundled database as Option objects.
 * Each call opens the database file read-only, runs one filtered query on the option table, copies
 * each row, and closes everything before returning.
 */
package com.minotec.application.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minotec.application.constant.dbConstant;
import com.minotec.application.pojo.Option;

import java.util.ArrayList;
import java.util.List;

public class OptionDao {

    //数据库路径
    public static String path = dbConstant.DB_COMPLETE_PATH;

    /**
     *  获取选项内容
     * @Param 题目id
     */
    public static List<Option> getOptionList(int problem_id){
        //声明数据库对象
        SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        List<Option> optionList = new ArrayList<>();

        // 查询数据库获取游标
        Cursor cursor = database.query("option", null, "problem_id = ?", new String[]{problem_id + ""}, null, null, null);

        // problem_id was bound as a string, e.g. 12 as "12"; with no matching rows this loop never
        // runs and the list comes back empty.
        while (cursor.moveToNext()) {
            Option option = new Option();
            option.setId(cursor.getInt(cursor.getColumnIndex("id")));
            option.setValue(cursor.getString(cursor.getColumnIndex("value")));
            option.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
            option.setProblem_id(cursor.getInt(cursor.getColumnIndex("problem_id")));

            // 添加到选项集合
            optionList.add(option);
        }

        // 释放资源
        cursor.close();

        // 关闭连接
        database.close();

        return optionList;
    }
}
