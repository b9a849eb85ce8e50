/*
 * Tells SQLiteOpenHelper to use basic.db, the same file name DBManager copies, at schema version
 * 2. When it builds a new database, it creates three tables with identical columns.
 */
package pjob.net.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number calls onUpgrade, which leaves the tables as they are.
	 */
	private static final int VERSION = 2;
	public static final String DBNAME = "basic.db";

	public DBOpenHelper(Context context) {
		// context,数据库名字，游标工厂，版本号
		super(context, DBNAME, null, VERSION); //注意这里调用超类的有参构造函数
	}

	// 运行程序时，如果数据库不存在调用
	@Override
	public void onCreate(SQLiteDatabase db) {
		// parentId points to a parent row's selfId, forming a tree; DatabaseService treats
		// parentId "0" as the top level.
		db.execSQL("create table region (id integer primary key,"
				+ "parentId varchar(20)," + "selfId varchar(20),"
				+ "selfName varchar(20)," + "expand varchar(20),"
				+ "level varchar(20))");
		db.execSQL("create table hy (id integer primary key,"
				+ "parentId varchar(20)," + "selfId varchar(20),"
				+ "selfName varchar(20)," + "expand varchar(20),"
				+ "level varchar(20))");
		db.execSQL("create table zw (id integer primary key,"
				+ "parentId varchar(20)," + "selfId varchar(20),"
				+ "selfName varchar(20)," + "expand varchar(20),"
				+ "level varchar(20))");

	}

	// 调用getReadableDatabase或者getWritableDatabase获取数据库时，如果newVersion值高于当前版本则会调用onUpgrade
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
