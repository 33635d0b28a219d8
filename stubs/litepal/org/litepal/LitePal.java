/*
 * Stand-in for LitePal (org.litepal), which no registry here serves: a small working
 * replacement written from this app's calls, not the library's code. Each model class is kept in
 * a table of Android's SQLite named after the class, with a TEXT or INTEGER column per field.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /** Opens (creating if need be) the database that holds the model tables. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) was not called");
            }
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        Cursor cursor = table(modelClass).query(tableName(modelClass), null, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields(modelClass)) {
                    int column = cursor.getColumnIndex(field.getName());
                    Class<?> type = field.getType();
                    field.set(model, type == String.class ? cursor.getString(column)
                            : type == int.class ? (Object) cursor.getInt(column) : cursor.getLong(column));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return models;
    }

    /** conditions: a where clause, then its arguments. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = new String[Math.max(conditions.length - 1, 0)];
        System.arraycopy(conditions, Math.min(1, conditions.length), args, 0, args.length);
        return table(modelClass).delete(tableName(modelClass), where, args);
    }

    /** Adds the model as a new row; LitePalSupport.save() calls it. */
    public static long insert(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return table(model.getClass()).insert(tableName(model.getClass()), null, values);
    }

    /** The database, with the model's table made from its fields if it is not there yet. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        StringBuilder columns = new StringBuilder("id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            columns.append(", ").append(field.getName())
                    .append(field.getType() == String.class ? " TEXT" : " INTEGER");
        }
        SQLiteDatabase db = getDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName(modelClass) + " (" + columns + ")");
        return db;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
