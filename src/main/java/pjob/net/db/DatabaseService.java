/*
 * Runs reads and writes for the region, hy and zw lookup tables and for the search-history table
 * record, all through one DBOpenHelper. Each method asks the helper for a readable or writable
 * database on every call, and closeDatabase closes whatever the helper has open. Tree lookups
 * filter on parentId, selfId, selfName or expand, then return either one string or a BasicInfoBean
 * for each matching row. record, install and smslist are not created by DBOpenHelper.onCreate;
 * install and smslist are created here on demand.
 */
package pjob.net.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

import pjob.net.bean.BasicInfoBean;
import pjob.net.bean.zhiweiBean;
import pjob.net.myresume.RecordEntity;

public class DatabaseService {

	private DBOpenHelper dbOpenHelper;
	Context context;

	public DatabaseService(Context context) {
		this.dbOpenHelper = new DBOpenHelper(context);
		this.context = context;
	}

	public void dropTable(String taleName) {
		// The table name is joined into the SQL text because identifiers cannot be bound as ?
		// arguments; IF EXISTS makes a missing table a no-op.
		dbOpenHelper.getWritableDatabase().execSQL(
				"DROP TABLE IF EXISTS " + taleName);
	}

	public void DeleteTablezw() {
		// A null where clause deletes every row but keeps the table.
		dbOpenHelper.getWritableDatabase().delete("zw", null, null);
	}	

	public void add2(zhiweiBean flag) {

		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// id is left out so SQLite assigns the next integer primary key.
		db.execSQL("insert into zw (parentId,selfId,selfName,expand,level) values (?,?,?,?,?)",
				new Object[] { flag.getParentId(), flag.getSelfId(),	
					flag.getSelfName(), flag.getExpand(),
						flag.getLevel() });
		System.out.println("添加成功");
	}

	public String search_hy_id(String parentId) {

		// With id desc, the row with the highest id wins when several share the parentId; returns
		// null when none match.
		Cursor cursor = dbOpenHelper.getReadableDatabase().query("hy", null,
				"parentId=?", new String[] { parentId }, null, null, "id desc");
		String id = null;
		if (cursor.moveToNext()) {
			id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
		}
		cursor.close();
		return id;
	}

	// 查询地市名称
	public String searchCityName(String CityId) {
		// The same highest-id rule applies; returns null when no region has this selfId.
		Cursor cursor = dbOpenHelper.getReadableDatabase().query("region", null,
				"selfId=?", new String[] { CityId }, null, null, "id desc");
		String name = null;
		if (cursor.moveToNext()) {
			name = cursor
					.getString(cursor.getColumnIndexOrThrow("selfName"));
		}
		cursor.close();
		return name;
	}

	// 查询地市id
	public String searchCityselfid(String Cityname) {
		// Matches on the display name; when names repeat, the highest id wins.
		Cursor cursor = dbOpenHelper.getReadableDatabase().query("region", null,
				"selfName=?", new String[] { Cityname }, null, null, "id desc");
		String id = null;
		if (cursor.moveToNext()) {
			id = cursor.getString(cursor.getColumnIndexOrThrow("selfId"));
		}
		cursor.close();
		return id;
	}

	public ArrayList<BasicInfoBean> getInfoList() {
		// 查询出来的记录放在Cursor里面
		Cursor cursor = this.dbOpenHelper.getReadableDatabase().query(
				"region", null, "parentId=?", new String[] { "0" }, null, null,
				null);
		// getReadableDatabase()方法返回一个SQLiteDatabase对象
		// query()方法： table:表名 columns：要查询的列名数组
		// selection:查询条件子句，参数为null的话，将返回所有行
		// selectionArgs：对于selection中，用？占位符表示的值
		// groupBy：分组 having：分组条件 orderBy：排序
		ArrayList<BasicInfoBean> infoList = null;

		// Returns null rather than an empty list when no row matches, so callers must check for
		// null.
		if (cursor.moveToFirst()) {
			infoList = new ArrayList<BasicInfoBean>();
			do {
				BasicInfoBean info = new BasicInfoBean();
				info.setParentId(cursor
						.getString(cursor.getColumnIndex("parentId")));
				info.setSelfId(cursor.getString(cursor
						.getColumnIndex("selfId")));
				info.setSelfName(cursor.getString(cursor
						.getColumnIndex("selfName")));
				info.setLevel(cursor.getString(cursor
						.getColumnIndex("level")));
				info.setExpand(cursor.getString(cursor
						.getColumnIndex("expand")));
				infoList.add(info);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return infoList;
	}

	public ArrayList<BasicInfoBean> getInfoList2(String parentId) {

		Cursor cursor = this.dbOpenHelper.getReadableDatabase().query(
				"region", null, "parentId=?", new String[] { parentId }, null,
				null, null);
		ArrayList<BasicInfoBean> infoList = null;
		// Returns null when the parent has no children, as getInfoList does.
		if (cursor.moveToFirst()) {
			infoList = new ArrayList<BasicInfoBean>();
			do {
				BasicInfoBean info = new BasicInfoBean();
				info.setParentId(cursor
						.getString(cursor.getColumnIndex("parentId")));
				info.setSelfId(cursor.getString(cursor
						.getColumnIndex("selfId")));
				info.setSelfName(cursor.getString(cursor
						.getColumnIndex("selfName")));
				info.setLevel(cursor.getString(cursor
						.getColumnIndex("level")));
				info.setExpand(cursor.getString(cursor
						.getColumnIndex("expand")));
				infoList.add(info);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return infoList;
	}

	public ArrayList<BasicInfoBean> getInfozhiweiList(String expand) {
		// Top-level rows (parentId "0") within one expand value; returns null on no match.
		Cursor cursor = this.dbOpenHelper.getReadableDatabase().query(
				"zw", null, "expand=? and parentId=?",
				new String[] { expand, "0" }, null, null, null);
		ArrayList<BasicInfoBean> infoList = null;

		if (cursor.moveToFirst()) {
			infoList = new ArrayList<BasicInfoBean>();
			do {
				BasicInfoBean info = new BasicInfoBean();
				info.setParentId(cursor
						.getString(cursor.getColumnIndex("parentId")));
				info.setSelfId(cursor.getString(cursor
						.getColumnIndex("selfId")));
				info.setSelfName(cursor.getString(cursor
						.getColumnIndex("selfName")));
				info.setLevel(cursor.getString(cursor
						.getColumnIndex("level")));
				info.setExpand(cursor.getString(cursor
						.getColumnIndex("expand")));
				infoList.add(info);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return infoList;
	}

	public ArrayList<BasicInfoBean> getInfozhiweiList2(String parentId,String expand) {
		// Children of parentId limited to the same expand value; returns null on no match.
		Cursor cursor = this.dbOpenHelper.getReadableDatabase().query(
				"zw", null, "parentId=? and expand=?", new String[] { parentId,expand }, null, null,
				null);
		ArrayList<BasicInfoBean> infoList = null;
		if (cursor.moveToFirst()) {
			infoList = new ArrayList<BasicInfoBean>();
			do {
				BasicInfoBean info = new BasicInfoBean();
				info.setParentId(cursor
						.getString(cursor.getColumnIndex("parentId")));
				info.setSelfId(cursor.getString(cursor
						.getColumnIndex("selfId")));
				info.setSelfName(cursor.getString(cursor
						.getColumnIndex("selfName")));
				info.setLevel(cursor.getString(cursor
						.getColumnIndex("level")));
				info.setExpand(cursor.getString(cursor
						.getColumnIndex("expand")));
				infoList.add(info);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return infoList;
	}

	public String searchjobName(String id, String expand) {
		String jobName = null;
		// Any exception, a missing table included, is printed and yields null.
		try {
			Cursor cursor = dbOpenHelper.getReadableDatabase().query(
					"zw",
					null,
					"selfId=? and expand=?",
					new String[] {id, expand },
					null, null, null);
			if (cursor.moveToNext()) {
				jobName = cursor.getString(cursor
						.getColumnIndexOrThrow("selfName"));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jobName;
	}

	public long getRecordCount() {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// count(*) always yields exactly one row, so moveToFirst succeeds even when record is
		// empty; the query throws if record does not exist.
		Cursor cursor = db.query("record", new String[] { "count(*)" }, null,
				null, null, null, null);
		cursor.moveToFirst();
		long result = cursor.getLong(0);
		cursor.close();
		return result;
	}

	public void save(RecordEntity recordentity) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Positional insert: the nine values must follow the record table's column order, keyword
		// first and result count last.
		db.execSQL(
						"insert into record values(?,?,?,?,?,?,?,?,?)",
						new Object[] { recordentity.getKeyword(),
								recordentity.getRegion(),
								recordentity.getRegion_tag(),
								recordentity.getHy(), recordentity.getHy_tag(),
								recordentity.getZw(), recordentity.getZw_tag(),
								recordentity.getUpdatetime(),
								recordentity.getResult_num() });
	}

	// 删除最早的记录
	public void deleteLatestRecord() {
		// Removes the rows with the smallest updatetime, i.e. the oldest, and all rows tied at
		// that time; an empty table makes min NULL, so nothing is deleted.
		dbOpenHelper.getWritableDatabase().execSQL(
				"delete from record where updatetime=(select min(updatetime) from record)");
	}

	// 删除所有记录
	public void deleteAllRecord() {
		dbOpenHelper.getWritableDatabase().execSQL("delete from record");
	}

	public List<RecordEntity> getAllRecords() {
		List<RecordEntity> records = new ArrayList<RecordEntity>();
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		
		//Query all records, newest first (descending updatetime)
		Cursor cursor = db.query("record", null, null, null,null, null, "updatetime desc");
		
		while (cursor.moveToNext()) {
			RecordEntity re = new RecordEntity();
			re.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
			re.setRegion(cursor.getString(cursor.getColumnIndex("region")));
			re.setRegion_tag(cursor.getString(cursor
					.getColumnIndex("region_tag")));
			re.setHy(cursor.getString(cursor.getColumnIndex("hy")));
			re.setHy_tag(cursor.getString(cursor.getColumnIndex("hy_tag")));
			re.setZw(cursor.getString(cursor.getColumnIndex("zw")));
			re.setZw_tag(cursor.getString(cursor.getColumnIndex("zw_tag")));
			// updatetime is read as an int, and the result count comes from the column named
			// count.
			re.setUpdatetime(cursor.getInt(cursor.getColumnIndex("updatetime")));
			re.setResult_num(cursor.getInt(cursor.getColumnIndex("count")));
			records.add(re);
		}
		cursor.close();
		return records;
	}

	public void closeDatabase(String DatabaseName) {
		try {
			// Closes the database the helper opened; a later getReadableDatabase or
			// getWritableDatabase call reopens it.
			this.dbOpenHelper.close();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	public void createTableInstall() {

		// IF NOT EXISTS lets repeated calls pass without error, and createTableSmslist uses the
		// same pattern.
		String sql = "CREATE TABLE IF NOT EXISTS install (id integer primary key autoincrement, na varchar(60), it varchar(60),d varchar(60))";
		dbOpenHelper.getWritableDatabase().execSQL(sql);
	}

	public void createTableSmslist() {

		String sql = "CREATE TABLE IF NOT EXISTS smslist (id integer primary key autoincrement, t varchar(60), st varchar(60),n1 varchar(60),n2 varchar(60),n varchar(60),m varchar(60),a varchar(60))";
		dbOpenHelper.getWritableDatabase().execSQL(sql);
	}
}
