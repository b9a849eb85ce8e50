/*
 * Opens basic.db at schema version 2. When the file is new, it creates the region, hy and zw
 * tables, which share one layout: an integer id plus text columns parentId, selfId, selfName,
 * expand and level.
 */
package pjob.net.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BasicDbHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database.
	 */
	private final static int VERSION_1=2;
	public final static String DBNAME="basic.db";//基本信息库
	public BasicDbHelper(Context context){
		super(context, DBNAME, null, VERSION_1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table region (id integer primary key,parentId varchar(20),selfId varchar(20),selfName varchar(20),expand varchar(20),level varchar(20))");
		db.execSQL("create table hy (id integer primary key,parentId varchar(20),selfId varchar(20),selfName varchar(20),expand varchar(20),level varchar(20))");
		db.execSQL("create table zw (id integer primary key,parentId varchar(20),selfId varchar(20),selfName varchar(20),expand varchar(20),level varchar(20))");
	}

	/**
	 * onUpgrade is empty, so an existing database keeps its tables and rows when the version
	 * rises.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
