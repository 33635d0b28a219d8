/*
 * Copies the prebuilt database from the app's assets to DB_COMPLETE_PATH so the DAOs can open it.
 * The copy runs only when no file is there yet, so once it succeeds the file is not refreshed from
 * the asset again.
 */
package com.minotec.application.db;

import android.content.Context;
import android.content.res.AssetManager;

import com.minotec.application.constant.dbConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class initDB {

    public static void initDBFile(Context context, String db_name) {
        // 获取AssetManager对象
        AssetManager assetManager = context.getAssets();

        // 获取应用程序的data/data/xxx/databases/目录
        final String db_path = dbConstant.DB_PATH;
        final String db_complete_path = dbConstant.DB_COMPLETE_PATH;

        // 初始化文件
        File databFile = new File(db_complete_path);
        // The check is on existence alone, not on size or contents.
        if (databFile.exists()) {
            return;
        }

        // 创建目录
        new File(db_path).mkdirs();

        // 读取数据库文件
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            is = assetManager.open(db_name);
            fos = new FileOutputStream(databFile);

            // 每次读取并写入1kb
            byte[] buffer = new byte[1024];
            int count = 0;

            // read returns -1 at end of stream, and only the count bytes actually read are
            // written, so a last chunk of e.g. 300 bytes writes 300, not 1024.
            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 复制未完成：删掉残缺的文件，下次启动重新复制
            databFile.delete();
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
