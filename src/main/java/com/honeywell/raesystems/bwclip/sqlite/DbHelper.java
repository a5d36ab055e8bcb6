/*
 * Manages the app's local SQLite store of four tables: feedback JSON, glossary items, policy text
 * and a pair of dates. Each table has an insert, a row count, a reader and a delete-all. Every
 * reader except getAllGlossaryItems walks all rows and returns the value from the last one, so
 * deleting all rows before inserting keeps that result tied to the newest write. createDataBase
 * can instead seed the store by copying a prebuilt file from assets. It relies on the DB_PATH that
 * the constructor sets.
 */
package com.honeywell.raesystems.bwclip.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.honeywell.raesystems.bwclip.bean.DescriptionBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "bwclip4.db";
	/**
	 * Static, but overwritten by every constructor call with the database directory plus a
	 * trailing slash; checkDataBase and copyDataBase join it with DB_NAME.
	 */
	private static String DB_PATH = "";
	/**
	 * Raising this makes onUpgrade drop and recreate all four tables, discarding their rows.
	 */
	private static final int DB_VERSION = 2;

	private final Context mContext;

	private static final String TABLE_feedback = "feedback_sign_up";
	private static final String TABLE_glossary = "glossary";
	private static final String TABLE_policy = "policy";
	private static final String TABLE_date = "currentDate";

	private static final String CREATE_TABLE_FEEDBACK = "CREATE TABLE "
			+ TABLE_feedback
			+ " (id integer primary key autoincrement, json text)";

	private static final String CREATE_TABLE_GLOSSARY = "CREATE TABLE "
			+ TABLE_glossary
			+ " (id integer primary key autoincrement,item_id text, "
			+ "item text,description text)";
	private static final String CREATE_TABLE_POLICY = "CREATE TABLE "
			+ TABLE_policy
			+ " (id integer primary key autoincrement, policytxt text)";

	private static final String CREATE_TABLE_CURRENT_DATE = "CREATE TABLE "
			+ TABLE_date + " (id integer primary key autoincrement, "
			+ "date text, afterfifteen text)";

	public DbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		// Uses the same location SQLiteOpenHelper opens, so a copied asset replaces the file the
		// helper will read.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		this.mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// One failing statement aborts the rest. If the date table fails, the other three are
		// never created, and the exception is only printed.
		try {
			db.execSQL(CREATE_TABLE_CURRENT_DATE);

			db.execSQL(CREATE_TABLE_FEEDBACK);

			db.execSQL(CREATE_TABLE_GLOSSARY);

			db.execSQL(CREATE_TABLE_POLICY);
		} catch (SQLException se) {
			se.printStackTrace();

		}

	}

	public void createDataBase() throws IOException {

		boolean mDataBaseExist = checkDataBase();
		// The copy runs only when no database file exists yet, so an existing store is never
		// overwritten here.
		if (!mDataBaseExist) {
			// Opening creates the database directory and an empty database through onCreate;
			// closing releases the file before the copy overwrites it.
			this.getReadableDatabase();
			this.close();
			try {
				// Copy the database from assets
				copyDataBase();
			} catch (IOException mIOException) {
				// The IOException becomes an Error, which callers catching IOException will not
				// intercept.
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	private boolean checkDataBase() {
		File dbFile = new File(DB_PATH + DB_NAME);
		return dbFile.exists();
	}

	// Copy the database from assets
	private void copyDataBase() throws IOException {
		InputStream mInput = mContext.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream mOutput = new FileOutputStream(outFileName);
		byte[] mBuffer = new byte[1024];
		int mLength;
		// Copies in 1024-byte chunks until read returns -1 at end of stream.
		while ((mLength = mInput.read(mBuffer)) > 0)
			mOutput.write(mBuffer, 0, mLength);
		mOutput.flush();
		mOutput.close();
		mInput.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		try {
			// Every upgrade drops all tables whatever oldVersion is, so no stored data survives.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_feedback);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_glossary);

			db.execSQL("DROP TABLE IF EXISTS " + TABLE_policy);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_date);
			// create new tables
			onCreate(db);
		} catch (SQLException se) {
			se.printStackTrace();
		}

	}

	/**
	 * The argument is stored in the json column, and each call adds another row.
	 */
	public void insertFeedbackQuestions(String server_ts) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("json", server_ts);// json

		// insert row
		db.insert(TABLE_feedback, null, values);

	}

	public int getFeedbackRows() {
		String selectQuery = "SELECT  * FROM " + TABLE_feedback;

		// getWritableDatabase is used even for reads, and it opens or creates the database on
		// first use.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// The count comes from loading every row of the table.
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	public String getAllFeedbackQuestions() {
		String json = "";
		String selectQuery = "SELECT  * FROM " + TABLE_feedback;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// Each pass overwrites json, so the final value is the last row in cursor order. An empty
		// table yields "".
		if (cursor.moveToFirst()) {
			do {

				// keeps the json of the last row
				json = cursor.getString(1);
				Log.i("MY", "sssss" + json);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return json;
	}

	public void deleteAllFeedbackRows() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + TABLE_feedback);

	}

	/**
	 * item_id is not unique, so repeated inserts create duplicate rows; getdescription then
	 * returns the last match.
	 */
	public void insertGlossaryItems(String item_id1, String item1,
			String description) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("item_id", item_id1);// item_id
		values.put("item", item1);// item
		values.put("description", description);// description

		// insert row
		db.insert(TABLE_glossary, null, values);

	}

	public int getGlossaryRows() {
		String selectQuery = "SELECT  * FROM " + TABLE_glossary;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	public ArrayList<DescriptionBean> getAllGlossaryItems() {
		ArrayList<DescriptionBean> desc = new ArrayList<DescriptionBean>();

		String selectQuery = "SELECT  * FROM " + TABLE_glossary;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				DescriptionBean desc_bean = new DescriptionBean();

				// These column indexes rely on the column order from CREATE_TABLE_GLOSSARY: 0 id,
				// 1 item_id, 2 item, 3 description.
				String _id = cursor.getString(1);// item id

				desc_bean.setId(_id);
				String name = cursor.getString(2);// item Name

				desc_bean.setName(name);
				String description_str = cursor.getString(3);
				desc_bean.setDescription(description_str);
				desc.add(desc_bean);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return desc;
	}

	public void deleteAllGlossaryRows() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + TABLE_glossary);

	}

	/**
	 * The argument is matched against item_id, not item, and is bound through the placeholder. A
	 * null argument returns "" before the database is opened.
	 */
	public String getdescription(String item) {
		String text = "";
		String selectQuery = "SELECT  description FROM " + TABLE_glossary
				+ " where item_id = ?";
		// The query is logged before the null check, so it appears even when no lookup happens.
		Log.i("BWClip4", "text1" + selectQuery);
		if (item == null) {
			return text;
		}
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { item });

		if (cursor.moveToFirst()) {
			do {
				text = cursor.getString(0);
				Log.i("BWClip4", "text" + text);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return text;
	}

	public void insertPolicyData(String policy_txt) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// Each line break becomes the literal marker WRAP. CRLF is tried first, so "a\r\nb\nc"
		// becomes "aWRAPbWRAPc" with one marker per break. A null argument throws a
		// NullPointerException here.
		String policy_txt_nl = policy_txt.replaceAll("\r\n|[\n\r]", "WRAP");
		values.put("policytxt", policy_txt_nl);// policy text

		// insert row
		db.insert(TABLE_policy, null, values);

	}

	public int getPolicyRows() {
		String selectQuery = "SELECT  * FROM " + TABLE_policy;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Returns the stored text with its WRAP markers still in place, so readers must turn them back
	 * into line breaks.
	 */
	public String getPolicyText() {
		String policy_txt = "";
		String selectQuery = "SELECT  * FROM " + TABLE_policy;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				policy_txt = cursor.getString(1);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return policy_txt;
	}

	public void deleteAllPolicyRows() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + TABLE_policy);

	}

	/**
	 * Both values are stored as given with no format check, so reads return exactly what was
	 * inserted.
	 */
	public void insertDate(String date_today, String date_after_fifteen) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("date", date_today);// current date
		values.put("afterfifteen", date_after_fifteen);// date after
														// fifteen days

		// insert row
		db.insert(TABLE_date, null, values);

	}

	public String getDate() {
		String date = "";
		String selectQuery = "SELECT  * FROM " + TABLE_date;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				// Column 1 is date and column 2 is afterfifteen, and the last row wins, as in the
				// other readers.
				date = cursor.getString(1);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return date;
	}

	public String getAfterFifteenDate() {
		String date = "";
		String selectQuery = "SELECT  * FROM " + TABLE_date;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				date = cursor.getString(2);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return date;
	}

	/**
	 * Clears both stored dates at once, since each row holds the pair.
	 */
	public void deleteAllDate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + TABLE_date);

	}
}
