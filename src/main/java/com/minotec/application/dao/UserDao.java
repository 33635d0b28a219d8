/*
 * Wraps LitePal calls that create the user database, add users, list them and delete them by
 * username, behind one lazily created shared instance obtained from getSingleton.
 */
package com.minotec.application.dao;

import com.minotec.application.pojo.User;

import java.util.List;

import org.litepal.LitePal;

/**
 * 封装所有关于user的数据库操作
 */
public class UserDao {
    // 单例设计模式
    private static UserDao userDao;

    private UserDao() {
    }

    public static UserDao getSingleton() {
        if (userDao == null) {

            userDao = new UserDao();
        }

        return userDao;
    }

    /**
     * 创建数据库，和所有表
     */
    public void createDBbyLitePal() {

        LitePal.getDatabase();
    }

    /**
     * 插入用户信息
     * @Param 1.账号 2.密码
     */
    public void insertUserbyLitePal(String username, String password) {
        // Each call builds a new User, so save() inserts a fresh row, and the same username can be
        // stored more than once.
        User user = new User();
        user.setUsername(username);
        user.setPassword(password);

        // 保存或更新
        user.save();
    }

    /**
     * 查询用户
     */
    public List<User> queryUserbyLitePal(){

        return LitePal.findAll(User.class);
    }

    /**
     * 根据用户名删除用户
     */
    public void deleteUserbyLitePal(String username) {
        // Removes every row whose username matches, duplicates included; no match deletes nothing.
        LitePal.deleteAll(User.class, "username = ?", username);
    }

}
