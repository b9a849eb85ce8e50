/*
 * Reads and writes basic.db through BasicDbHelper. It looks up and bulk-reloads the region and zw
 * tables, whose rows point to their parent by parentId, with top-level rows under parentId "0". It
 * also keeps search history rows in a record table. Reads open the helper's readable database on
 * each call. The replace methods clear a table, insert every bean in one transaction and close the
 * database. The list queries return null, not an empty list, when nothing matches; getRecords
 * returns an empty list.
 */
package pjob.net.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import pjob.net.bean.BasicInfoBean;
import pjob.net.myresume.SearchHistoryItem;
import pjob.net.util.NetLogger;

public class BasicDao {
	private BasicDbHelper helper=null;
	Context context;
	/**
	 * Every method reaches the database through this helper.
	 */
	public BasicDao(Context c){
		helper=new BasicDbHelper(c);
		context = c;
	}

	public void closeDatabase(String dbname) {
		try {
			// Closes whatever database the helper has open; a SQLiteException is only printed.
			helper.close();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取区域中某个名称对应的parentId和selfId
	 */
	public String[] getParentAndIdByName(String realName) {
		Cursor cursor = null;
		String[] parentAndId = { "", "" };
		try {
			// LIKE takes the caller's string as the pattern, so any wildcards must already be in
			// realName; rows come in descending id order.
			cursor = helper.getReadableDatabase().query("region", null, "selfName like ?",
					new String[] { realName }, null, null, "id desc");
			while (cursor.moveToNext()) {
				parentAndId[0] = cursor.getString(cursor.getColumnIndexOrThrow("parentId"));
				parentAndId[1] = cursor.getString(cursor.getColumnIndexOrThrow("selfId"));
				// Only the first row, the one with the highest id, is used.
				break;
			}
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// Both entries stay empty strings when nothing matches or the query fails; failures are
		// logged, not thrown.
		return parentAndId;
	}
	/*通过selfName获取selfId*/
	public String getIdByName(String selfName) {
		String id=null;
		// Exact match. Unlike getParentAndIdByName, errors propagate here, and the result is null
		// when no row matches.
		Cursor cursor = helper.getReadableDatabase().query("region", null, "selfName=?", new String[] { selfName }, null, null, "id desc");
		while (cursor.moveToNext()) {
			id = cursor.getString(cursor.getColumnIndexOrThrow("selfId"));
			break;
		}
		cursor.close();
		return id;
	}
	
	/*通过selfId获取selfName*/
	public String getNameById(String selfId) {
		String name=null;
		// Same lookup keyed by selfId; the result is null when the id is not found.
		Cursor cursor = helper.getReadableDatabase().query("region", null, "selfId=?", new String[] { selfId }, null, null, "id desc");
		while (cursor.moveToNext()) {
			name = cursor.getString(cursor.getColumnIndexOrThrow("selfName"));
			break;
		}
		cursor.close();
		return name;
	}
	
	public ArrayList getChildRegions(String parentId){
		ArrayList list = null;
		BasicInfoBean bean;
		Cursor cursor = helper.getReadableDatabase().query("region", null, "parentId=?", new String[] { parentId }, null, null, null);
		// The list is created only on the first row, so a parent with no children yields null.
		if(cursor.moveToFirst()){
			list = new ArrayList();
			do{
				bean = new BasicInfoBean();
				bean.setParentId(cursor.getString(cursor.getColumnIndex("parentId")));
				bean.setSelfId(cursor.getString(cursor.getColumnIndex("selfId")));
				bean.setSelfName(cursor.getString(cursor.getColumnIndex("selfName")));
				bean.setLevel(cursor.getString(cursor.getColumnIndex("level")));
				bean.setExpand(cursor.getString(cursor.getColumnIndex("expand")));
				list.add(bean);
			}while(cursor.moveToNext());
		}
		cursor.close();
		return list;
	}
	public ArrayList getTopPositions(String expand)
	{
		ArrayList list = null;
		BasicInfoBean bean;
		// Top-level positions are zw rows under parentId "0" with the given expand value.
		Cursor cursor = helper.getReadableDatabase().query("zw", null, "expand=? and parentId=?", new String[] { expand, "0" }, null, null, null);
		if(cursor.moveToFirst()){
			list = new ArrayList();
			do{
				bean = new BasicInfoBean();
				bean.setParentId(cursor.getString(cursor.getColumnIndex("parentId")));
				bean.setSelfId(cursor.getString(cursor.getColumnIndex("selfId")));
				bean.setSelfName(cursor.getString(cursor.getColumnIndex("selfName")));
				bean.setLevel(cursor.getString(cursor.getColumnIndex("level")));
				bean.setExpand(cursor.getString(cursor.getColumnIndex("expand")));
				list.add(bean);
			}while(cursor.moveToNext());
		}
		cursor.close();
		return list;
	}
	public ArrayList getRootRegions(){
		ArrayList list = null;
		BasicInfoBean bean;
		// Top-level regions are the rows whose parentId is "0".
		Cursor cursor = helper.getReadableDatabase().query("region", null, "parentId=?", new String[] { "0" }, null, null, null);
		if(cursor.moveToFirst()){
			list = new ArrayList();
			do{
				bean = new BasicInfoBean();
				bean.setParentId(cursor.getString(cursor.getColumnIndex("parentId")));
				bean.setSelfId(cursor.getString(cursor.getColumnIndex("selfId")));
				bean.setSelfName(cursor.getString(cursor.getColumnIndex("selfName")));
				bean.setLevel(cursor.getString(cursor.getColumnIndex("level")));
				bean.setExpand(cursor.getString(cursor.getColumnIndex("expand")));
				list.add(bean);
			}while(cursor.moveToNext());
		}
		cursor.close();
		return list;
	}
	public ArrayList getPositions(String parentId,String expand)
	{
		ArrayList list = null;
		BasicInfoBean bean;
		Cursor cursor = helper.getReadableDatabase().query("zw", null, "parentId=? and expand=?", new String[] { parentId, expand }, null, null, null);
		if(cursor.moveToFirst()){
			list = new ArrayList();
			do{
				bean = new BasicInfoBean();
				bean.setParentId(cursor.getString(cursor.getColumnIndex("parentId")));
				bean.setSelfId(cursor.getString(cursor.getColumnIndex("selfId")));
				bean.setSelfName(cursor.getString(cursor.getColumnIndex("selfName")));
				bean.setLevel(cursor.getString(cursor.getColumnIndex("level")));
				bean.setExpand(cursor.getString(cursor.getColumnIndex("expand")));
				list.add(bean);
			}while(cursor.moveToNext());
		}
		cursor.close();
		return list;
	}
	
	public void replaceRegions(List list) {
		// Copied into a typed array so the loop can call BasicInfoBean getters; a list holding
		// other types throws ArrayStoreException here.
		BasicInfoBean[] beans = new BasicInfoBean[list.size()];
		list.toArray(beans);
		SQLiteDatabase db = helper.getWritableDatabase();
		// All existing rows are removed first, so the table ends up holding exactly the given
		// list.
		db.delete("region", null, null);
		// One compiled statement is rebound and run for each bean, so the SQL is compiled only
		// once.
		SQLiteStatement statement = db.compileStatement("insert into region(parentId,selfId,selfName,expand,level) values(?,?,?,?,?)");
		db.beginTransaction();
		for (BasicInfoBean bean : beans) {
			// bindString rejects null, so every bean field must be set.
			statement.bindString(1, bean.getParentId());
			statement.bindString(2, bean.getSelfId());
			statement.bindString(3, bean.getSelfName());
			statement.bindString(4, bean.getExpand());
			statement.bindString(5, bean.getLevel());
			statement.executeInsert();
		}
		// Marking success before endTransaction commits the inserts; without it they would be
		// rolled back.
		db.setTransactionSuccessful();
		db.endTransaction();
		// Closes the database after the batch; later calls get it from the helper again.
		db.close();
	}
	/**
	 * Same steps as replaceRegions, applied to the zw table.
	 */
	public void replacePositions(List list) {
		BasicInfoBean[] beans = new BasicInfoBean[list.size()];
		list.toArray(beans);
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete("zw", null, null);
		SQLiteStatement statement = db.compileStatement("insert into zw(parentId,selfId,selfName,expand,level) values(?,?,?,?,?)");
		db.beginTransaction();
		for (BasicInfoBean bean : beans) {
			statement.bindString(1, bean.getParentId());
			statement.bindString(2, bean.getSelfId());
			statement.bindString(3, bean.getSelfName());
			statement.bindString(4, bean.getExpand());
			statement.bindString(5, bean.getLevel());
			statement.executeInsert();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	
	/*插入一条点击后的记录*/
	public void insertRecord(SearchHistoryItem bean){
		SQLiteDatabase db = helper.getWritableDatabase();
		// Values are positional, so their order must match the record table's column order.
		// getRecords reads them back as keyword, region, region_tag, hy, hy_tag, zw, zw_tag,
		// updatetime and count.
		db.execSQL("insert into record values(?,?,?,?,?,?,?,?,?)",
				new Object[]{bean.getViewerId(),bean.getViewerName(),bean.getViewerAvatar(),bean.getViewerPosition(),bean.getViewerCompany(),bean.getViewerCity(),bean.getViewerDesc(),bean.getUpdateTime(),bean.getIndex()});
		
	}
	
	/*查询条目的数量*/
	public long countRecords(){
		SQLiteDatabase db = helper.getReadableDatabase();
		// count(*) returns exactly one row even for an empty table, so moveToFirst has a row to
		// read.
		Cursor cursor=db.query("record", new String[]{"count(*)"}, null, null, null, null, null);
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();
		return count;
	}
	
	public void deleteOldestRecord(){
		SQLiteDatabase db = helper.getWritableDatabase();
		// Removes every row sharing the smallest updatetime, which can be more than one row if
		// times tie.
		db.execSQL("delete from record where updatetime=(select min(updatetime) from record)");
	}
	
	public void clearRecords(){
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("delete from record");
	}
	
	public List getRecords(){
		List list = new ArrayList();
		SQLiteDatabase db = helper.getReadableDatabase();
		// Newest first by updatetime.
		Cursor cursor=db.query("record", null, null, null, null, null,"updatetime desc");
		while(cursor.moveToNext()){
			SearchHistoryItem bean = new SearchHistoryItem();
			// The viewer-named bean fields carry the search columns in order: keyword goes into
			// the id, region into the name, and so on.
			bean.setViewerId(cursor.getString(cursor.getColumnIndex("keyword")));
			bean.setViewerName(cursor.getString(cursor.getColumnIndex("region")));
			bean.setViewerAvatar(cursor.getString(cursor.getColumnIndex("region_tag")));
			bean.setViewerPosition(cursor.getString(cursor.getColumnIndex("hy")));
			bean.setViewerCompany(cursor.getString(cursor.getColumnIndex("hy_tag")));
			bean.setViewerCity(cursor.getString(cursor.getColumnIndex("zw")));
			bean.setViewerDesc(cursor.getString(cursor.getColumnIndex("zw_tag")));
			// updatetime is read as an int and widened to long.
			bean.setUpdateTime((long)cursor.getInt(cursor.getColumnIndex("updatetime")));
			bean.setIndex(cursor.getInt(cursor.getColumnIndex("count")));
			list.add(bean);
		}
		cursor.close();
		return list;
	}
}
