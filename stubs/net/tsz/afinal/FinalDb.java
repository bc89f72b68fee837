/*
 * Stand-in for the afinal library's FinalDb (not served by any registry): a small ORM over
 * Android's SQLiteOpenHelper. One table per entity class, named after the class's full name with
 * dots replaced by underscores, with an "_id" INTEGER PRIMARY KEY AUTOINCREMENT and one column per
 * own non-static field of primitive or String type; the table is created on first use. Only the
 * members the app calls.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {

	/** 数据库版本变化时的回调 */
	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	/** 同一个数据库名只创建一个实例，先创建者的参数生效 */
	private static final Map<String, FinalDb> instances = new HashMap<String, FinalDb>();

	private final SQLiteDatabase db;
	private final boolean debug;
	/** 已确认存在的表 */
	private final Set<String> tables = new HashSet<String>();

	private FinalDb(Context context, String dbName, boolean debug, int dbVersion,
			final DbUpdateListener listener) {
		this.debug = debug;
		this.db = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, dbVersion) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// 表在第一次使用时创建
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// With a null listener this throws on a version change, whereas afinal's own
				// helper drops every table in that case instead.
				listener.onUpgrade(db, oldVersion, newVersion);
			}
		}.getWritableDatabase();
	}

	public static synchronized FinalDb create(Context context, String dbName, boolean isDebug,
			int dbVersion, DbUpdateListener dbUpdateListener) {
		FinalDb finalDb = instances.get(dbName);
		if (finalDb == null) {
			finalDb = new FinalDb(context, dbName, isDebug, dbVersion, dbUpdateListener);
			instances.put(dbName, finalDb);
		}
		return finalDb;
	}

	/** 插入一行，_id 由数据库生成 */
	public void save(Object entity) {
		String table = checkTable(entity.getClass());
		debugSql("INSERT INTO " + table);
		db.insert(table, null, toValues(entity));
	}

	/** 按 where 条件更新，_id 不变 */
	public void update(Object entity, String strWhere) {
		String table = checkTable(entity.getClass());
		debugSql("UPDATE " + table + " WHERE " + strWhere);
		db.update(table, toValues(entity), strWhere, null);
	}

	public void deleteByWhere(Class<?> clazz, String strWhere) {
		String table = checkTable(clazz);
		debugSql("DELETE FROM " + table + " WHERE " + strWhere);
		db.delete(table, strWhere, null);
	}

	/** 查出符合条件的所有行，每行填入一个新的实体 */
	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		String table = checkTable(clazz);
		debugSql("SELECT * FROM " + table + " WHERE " + strWhere);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.query(table, null, strWhere, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.getDeclaredConstructor().newInstance();
				for (Field field : columns(clazz)) {
					int index = cursor.getColumnIndex(field.getName());
					if (index != -1 && !cursor.isNull(index)) {
						field.set(entity, read(cursor, index, field.getType()));
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/** 表名：类的全名，点换成下划线 */
	private String checkTable(Class<?> clazz) {
		String table = clazz.getName().replace('.', '_');
		if (!tables.contains(table)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
					.append(" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : columns(clazz)) {
				if (!field.getName().equals("_id")) {
					sql.append(", \"").append(field.getName()).append("\" ")
							.append(columnType(field.getType()));
				}
			}
			sql.append(")");
			debugSql(sql.toString());
			db.execSQL(sql.toString());
			tables.add(table);
		}
		return table;
	}

	/** 类自己声明的、非静态的基本类型和 String 字段 */
	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			// Only primitive and String fields become columns here, so wrapper fields such as
			// Integer and date fields, which afinal also maps, are neither stored nor read back.
			if (!Modifier.isStatic(field.getModifiers())
					&& (field.getType().isPrimitive() || field.getType() == String.class)) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static String columnType(Class<?> type) {
		if (type == String.class || type == char.class) {
			return "TEXT";
		} else if (type == double.class || type == float.class) {
			return "REAL";
		}
		return "INTEGER";
	}

	private static ContentValues toValues(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(entity.getClass())) {
				if (field.getName().equals("_id")) {
					continue;
				}
				Object value = field.get(entity);
				if (value == null) {
					values.putNull(field.getName());
				} else if (value instanceof Boolean) {
					values.put(field.getName(), (Boolean) value ? 1 : 0);
				} else if (value instanceof Number) {
					if (value instanceof Double || value instanceof Float) {
						values.put(field.getName(), ((Number) value).doubleValue());
					} else {
						values.put(field.getName(), ((Number) value).longValue());
					}
				} else {
					values.put(field.getName(), value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	private static Object read(Cursor cursor, int index, Class<?> type) {
		if (type == String.class) {
			return cursor.getString(index);
		} else if (type == int.class) {
			return cursor.getInt(index);
		} else if (type == long.class) {
			return cursor.getLong(index);
		} else if (type == double.class) {
			return cursor.getDouble(index);
		} else if (type == float.class) {
			return cursor.getFloat(index);
		} else if (type == boolean.class) {
			return cursor.getInt(index) != 0;
		} else if (type == short.class) {
			return cursor.getShort(index);
		} else if (type == byte.class) {
			return (byte) cursor.getInt(index);
		}
		return cursor.getString(index).charAt(0);
	}

	private void debugSql(String sql) {
		if (debug) {
			Log.d("Debug SQL", ">>>>>>  " + sql);
		}
	}
}
