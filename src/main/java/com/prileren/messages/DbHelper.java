/*
 * Reads categories and their messages from the SQLite file hindi.db in the app's private storage.
 * Each query method first calls open(), then runs one query into the shared cursor field. It
 * copies the rows into plain CatData or LoveData objects and calls close(), so callers get
 * detached values and never manage the connection themselves. On SQLException a method closes
 * everything and returns what it had so far: an empty string, or a list holding the rows read
 * before the failure.
 */
package com.prileren.messages;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DbHelper {
	private SQLiteDatabase db;
	private static final String DATABASE_NAME = "hindi.db";
	private static final String MESSAGE_MASTER = "jokes";
	private static final String JOKES_TYPE = "jokes_type";
	private static final String MainId = "main_id";
	private static final String Detail = "detail";
	private static final String Cid = "c_id";
	private static final String TOPIC = "topic";
	private Context objContext;	
	
	
	/**
	 * Shared by all query methods; each query overwrites it, which is why open() closes the
	 * previous cursor first.
	 */
	private Cursor cursor;

	/**
	 * Opens the database file, creating it if absent, and the finally block closes it again, so a
	 * new helper holds no connection.
	 */
	public DbHelper(Context _objContext) {
		try {
			this.objContext = _objContext;		
			
		
			db = objContext.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
		}catch (Exception e) {
			close();
			e.printStackTrace();
		} finally {
			close();
		}

	}

	protected void finalize() throws Throwable {
		super.finalize();
		close();
	}

	public void open() {
		try {
			closeCursor();
			db = objContext.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
		} catch (Exception e) {
			close();
			e.printStackTrace();
		}
	}

	public void close() {
		try {
			closeCursor();
			closeDB();
		} catch (Exception e) {
			close();
			e.printStackTrace();
		}
	}

	public void closeDB() {
		try {
			if (db != null && db.isOpen()) {
				db.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void closeCursor() {
		try {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			closeDB();
			e.printStackTrace();
		}
	}

	/**
	 * Returns the topic of the first category row whose c_id equals cat_id. It returns an empty
	 * string when there is no such row or the query fails, for example when the jokes_type table
	 * does not exist.
	 */
	public String checkDbExist(int cat_id) 
	{
		String strDbStatus = "";
		
		try {
			open();
			cursor = db.query(JOKES_TYPE, new String[] { TOPIC }, Cid + "='"	+ cat_id + "'", null, null, null, null);
			
			int cnt = cursor.getCount();
			
			if (cnt > 0) 
			{
				cursor.moveToFirst();
				strDbStatus = cursor.getString(0);
			}else{
				strDbStatus ="";
			}
		
			close();
			
			} catch (SQLException e) {
			close();
			e.printStackTrace();
			}
		return strDbStatus;
	}
	
	/**
	 * Row of the category table
	 * 
	 */
	public class CatData {
		public int _Id;
		public String ENGLISH_NAME;

	}

	public List<CatData> getCatDetails() {

		List<CatData> looptitles = new ArrayList<CatData>();
		try {

			open();

			cursor = db.query(JOKES_TYPE, new String[] { Cid,TOPIC},null, null, null, null, null);

			int cnt = cursor.getCount();
			// On an empty cursor this move fails, but cnt is 0 so the loop reads nothing.
			cursor.moveToFirst();
			
			for (int i = 0; i < cnt; i++) {

				CatData objtData = new CatData();

				objtData._Id = cursor.getInt(0);
				objtData.ENGLISH_NAME = cursor.getString(1);

				looptitles.add(objtData);
				cursor.moveToNext();
			}

			close();
		} catch (SQLException e) {

			close();
			e.printStackTrace();
		}
		return looptitles;
	}
	
	/**
	 * Row of the message table
	 * 
	 */
	public class LoveData {
		public long _Id;
		public String Detail;
		public String Title;

	}
	
	// Get sms Details
	public List<LoveData> getLoveDetails(int id) {

		
		List<LoveData> looptitles = new ArrayList<LoveData>();
		try {

			open();

			// Selects by main_id, so id is a category id and every row returned carries that same
			// value as its _Id.
			cursor = db.query(MESSAGE_MASTER, new String[] { MainId, Detail},MainId + "='" + id + "'", null, null, null, null);

			int cnt = cursor.getCount();
			cursor.moveToFirst();
			
			for (int i = 0; i < cnt; i++) {

				LoveData objtData = new LoveData();

				objtData._Id = cursor.getInt(0);
				objtData.Detail = cursor.getString(1);

				looptitles.add(objtData);
				cursor.moveToNext();
			}

			close();
		} catch (SQLException e) {

			close();
			e.printStackTrace();
		}
		return looptitles;
	}
}
