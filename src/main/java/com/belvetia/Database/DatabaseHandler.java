/*
 * Keeps the app's hymn data in one local SQLite database of seven tables: downloaded hymnals,
 * index names, content pages, about-us and history texts, saved topical indexes and saved offline
 * hymnals. onCreate builds the tables on first open, and onUpgrade drops and rebuilds them all, so
 * any version bump wipes stored data. The add methods copy an entity's getters into ContentValues
 * and insert one row; the update and delete methods match a row by its text id column. The read
 * methods run a query, copy each cursor row into a new entity and return a filled list or a single
 * entity. Every public method opens the database through the helper itself, and most close it
 * before returning, so results never depend on an open cursor.
 */
package com.belvetia.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belvetia.Entity.DatabaseAboutUs;
import com.belvetia.Entity.DatabaseContentEntity;
import com.belvetia.Entity.DatabaseHistory;
import com.belvetia.Entity.DatabaseHymnals;
import com.belvetia.Entity.DatabaseHymnalsEntity;
import com.belvetia.Entity.DatabaseHymnalsIndex;
import com.belvetia.Entity.DatabaseSaveTopicalIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * As a SQLiteOpenHelper it opens the database file lazily, on the first getWritableDatabase or
 * getReadableDatabase call, running onCreate when the file is new and onUpgrade when
 * DATABASE_VERSION is higher than the stored version.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "Hymnals";

	// Hymnals table name
	private static final String TABLE_Hymnals = "offlinehymnals";

	// HymnalsIndex table name
	private static final String TABLE_HymnalsIndex = "offlinehymnalsindex";

	// Contents table name
	private static final String TABLE_contents = "offlinecontents";

	// About us table name
	private static final String TABLE_aboutus = "offlineaboutus";

	// History table name
	private static final String TABLE_history = "offlinehistory";

	// Saved topical index table name
	private static final String TABLE_SaveTopicalIndex = "offlinesavetopicalindex";

	// Saved offline hymnals table name
	private static final String TABLE_SaveOfflineHymnals = "offlineaveOfflinehymnals";

	// Table column names
	private static final String KEY_ID_abtus = "id";
	/**
	 * Like KEY_ID_abtus, KEY_ID_history and the other id constants, this is "id", the INTEGER
	 * PRIMARY KEY column; it is only used as the first projection column in the single-hymnal
	 * lookups, which is why their cursor reads start at position 1.
	 */
	private static final String KEY_ID_hymnal = "id";
	private static final String KEY_ID_history = "id";

	/**
	 * Columns of the plain hymnals table. Several readers fetch them by position (title 1, artist
	 * 2, file name 3, lyrics 4, category name 5, category id 6, url name 7, hymnal number 8), so
	 * their order in CREATE_HYMNALS_TABLE must stay in step with those cursor.getString indexes.
	 */
	private static final String KEY_TITLE = "title";
	private static final String KEY_ARTIST = "artist";
	private static final String KEY_FILENAME = "hymnal_file_name";
	private static final String KEY_LYRICS = "lyrics";
	private static final String KEY_CATEGORYNAME = "category_name";
	private static final String KEY_CATEGORYID = "category_id";
	private static final String KEY_URLNAME = "urlname";
	/**
	 * Holds the same text as KEY_index_name, so queries built with either constant address the
	 * same "indexname" column of the index table.
	 */
	private static final String KEY_INDEX = "indexname";

	/**
	 * Columns of the saved offline hymnals table; its readers look them up by name with
	 * getColumnIndex, so their position in the CREATE statement does not matter there.
	 */
	private static final String KEY_hymnal_id = "hymnalid";
	private static final String KEY_hymnal_title = "hymnaltitle";
	private static final String KEY_hymnal_artist = "hymnalartist";
	private static final String KEY_hymnal_file_name = "hymnalfilename";
	private static final String KEY_hymnal_lyrics = "hymnallyrics";
	private static final String KEY_hymnal_type = "hymnaltype";
	private static final String KEY_hymnal_last_modified = "hymnallastmodified";
	private static final String KEY_hymnal_hymn_no = "hymnalhymnno";
	private static final String KEY_hymnal_category_name = "hymnalcategoryname";
	private static final String KEY_hymnal_category_id = "hymnalcategoryid";
	/**
	 * Declared INTEGER in onCreate, so a numeric string such as "7" from the entity is stored as
	 * the number 7 by SQLite's type affinity.
	 */
	private static final String KEY_hymnal_order_no = "hymnalorder_no";

	/**
	 * About-us columns; getAllAboutus reads title and description by position 2 and 3, right after
	 * "id" and abtusid, so inserting a column before them would shift those reads.
	 */
	private static final String KEY_abtus_id = "abtusid";
	private static final String KEY_abtus_title = "abtustitle";
	private static final String KEY_abtus_description = "abtusdescription";
	private static final String KEY_abtus_type = "abtustype";
	private static final String KEY_abtus_lastmodified = "abtuslastmodified";

	/**
	 * History columns, laid out like the about-us ones; getAllHistory likewise reads positions 2
	 * and 3.
	 */
	private static final String KEY_history_id = "historyid";
	private static final String KEY_history_title = "historytitle";
	private static final String KEY_history_description = "historydescription";
	private static final String KEY_history_type = "historytype";
	private static final String KEY_history_lastmodified = "historylastmodified";

	/**
	 * Content columns; contentsid is the UNIQUE text key that updateContent and deleteContent
	 * match on, while "id" is SQLite's own row key.
	 */
	private static final String KEY_ID_CONTENT = "id";
	private static final String KEY_ID_CONTENTid = "contentsid";
	private static final String KEY_Contenttitle = "contenttitle";
	private static final String KEY_Contentdec = "contentdec";
	private static final String KEY_Contenttype = "contenttype";
	private static final String KEY_CONTENTlastdate = "contentslastdate";
	private static final String KEY_CONTENTorder_no = "contentsorder_no";

	/**
	 * Saved topical index columns; KEY_index_id and KEY_INDEXID both hold "indexid", and
	 * KEY_index_name matches KEY_INDEX.
	 */
	private static final String KEY_index_id = "indexid";
	private static final String KEY_index_name = "indexname";
	private static final String KEY_index_type = "indextype";
	private static final String KEY_index_status = "indexstatus";
	private static final String KEY_index_lastmodified = "indexlastmodified";
	private static final String KEY_index_hymnal_count = "indexhymnal_count";
	private static final String KEY_index_order_no = "indexorder_no";

	/**
	 * Primary key column of the saved topical index table.
	 */
	private static final String KEY_ID_INDEX = "id";
	/**
	 * Used both as the UNIQUE key of the saved topical index table and as a plain TEXT column of
	 * the index table.
	 */
	private static final String KEY_INDEXID = "indexid";

	/**
	 * Primary key column of the saved offline hymnals table.
	 */
	private static final String KEY_ID_index = "id";

	/**
	 * Primary key column of the hymnals and index tables; no insert here puts a value into it, so
	 * SQLite assigns the next row id.
	 */
	private static final String KEY_ID = "id";
	/**
	 * Hymnal number column, the one the hymn-number prefix search matches on.
	 */
	private static final String KEY_hymnalno = "hymnalno";


	public DatabaseHandler(Context context) {
		// A null cursor factory makes SQLite return its default cursors.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Hymnals have no UNIQUE column, so the same hymnal can be inserted twice; title and url
		// name lookups then see several rows.
		String CREATE_HYMNALS_TABLE = "CREATE TABLE " + TABLE_Hymnals + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_TITLE + " TEXT,"
				+ KEY_ARTIST + " TEXT," + KEY_FILENAME + " TEXT," + KEY_LYRICS
				+ " TEXT," + KEY_CATEGORYNAME + " TEXT," + KEY_CATEGORYID
				+ " TEXT," + KEY_URLNAME + " TEXT," + KEY_hymnalno + " TEXT" + ")";
		// onCreate runs once, when the database file does not exist yet; editing these statements
		// alone does not change tables on devices that already have the file.
		db.execSQL(CREATE_HYMNALS_TABLE);

		// No UNIQUE constraint either; repeated addHymnalsIndex calls with one name each add a
		// row.
		String CREATE_HYMNALSINDEX_TABLE = "CREATE TABLE " + TABLE_HymnalsIndex
				+ "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_INDEX
				+ " TEXT," + KEY_INDEXID + " TEXT" + ")";
		db.execSQL(CREATE_HYMNALSINDEX_TABLE);

		// contentsid is UNIQUE, so insert rejects a second row with the same id and keeps the
		// first; SQLite still lets several rows have a NULL id, since NULLs never collide under
		// UNIQUE.
		String CREATE_CONTENT_TABLE = "CREATE TABLE " + TABLE_contents + "("
				+ KEY_ID_CONTENT + " INTEGER PRIMARY KEY," + KEY_ID_CONTENTid
				+ " TEXT UNIQUE," + KEY_Contenttitle + " TEXT,"
				+ KEY_Contentdec + " TEXT," + KEY_Contenttype + " TEXT,"
				+ KEY_CONTENTlastdate + " TEXT," + KEY_CONTENTorder_no
				+ " INTEGER" + ")";
		db.execSQL(CREATE_CONTENT_TABLE);

		// abtusid is UNIQUE. A second addAboutus with the same id is dropped by insert, and the
		// stored row stays as it was.
		String CREATE_ABOUTUS_TABLE = "CREATE TABLE " + TABLE_aboutus + "("
				+ KEY_ID_abtus + " INTEGER PRIMARY KEY," + KEY_abtus_id
				+ " TEXT UNIQUE," + KEY_abtus_title + " TEXT,"
				+ KEY_abtus_description + " TEXT," + KEY_abtus_type + " TEXT,"
				+ KEY_abtus_lastmodified + " TEXT" + ")";
		db.execSQL(CREATE_ABOUTUS_TABLE);

		// historyid is UNIQUE, which gives addHistory the same keep-first behavior as addAboutus.
		String CREATE_HISTORY_TABLE = "CREATE TABLE " + TABLE_history + "("
				+ KEY_ID_history + " INTEGER PRIMARY KEY," + KEY_history_id
				+ " TEXT UNIQUE," + KEY_history_title + " TEXT,"
				+ KEY_history_description + " TEXT," + KEY_history_type + " TEXT,"
				+ KEY_history_lastmodified + " TEXT" + ")";
		db.execSQL(CREATE_HISTORY_TABLE);


		// indexid is UNIQUE and the order number is INTEGER, which lets getAllSaveTopicalIndex
		// sort numerically.
		String CREATE_SAVEINDEX_TABLE = "CREATE TABLE " + TABLE_SaveTopicalIndex + "("
				+ KEY_ID_INDEX + " INTEGER PRIMARY KEY," + KEY_INDEXID + " TEXT UNIQUE,"
				+ KEY_index_name + " TEXT," + KEY_index_type + " TEXT,"
				+ KEY_index_status + " TEXT," + KEY_index_lastmodified + " TEXT,"
				+ KEY_index_hymnal_count + " TEXT," + KEY_index_order_no + " INTEGER"
				+ ")";
		db.execSQL(CREATE_SAVEINDEX_TABLE);


		// hymnalid is UNIQUE; the hymn number is TEXT, so callers that need numeric order must
		// CAST it, as getsaveofflinehymnalsforINDEXid does.
		String CREATE_SAVEOFFLINEHYMNALS_TABLE = "CREATE TABLE " + TABLE_SaveOfflineHymnals + "("
				+ KEY_ID_index + " INTEGER PRIMARY KEY," + KEY_hymnal_id + " TEXT UNIQUE,"
				+ KEY_hymnal_title + " TEXT," + KEY_hymnal_artist + " TEXT,"
				+ KEY_hymnal_file_name + " TEXT," + KEY_hymnal_lyrics + " TEXT,"
				+ KEY_hymnal_type + " TEXT," + KEY_hymnal_last_modified + " TEXT,"
				+ KEY_hymnal_hymn_no + " TEXT," + KEY_hymnal_category_name + " TEXT,"
				+ KEY_hymnal_category_id + " TEXT,"+ KEY_hymnal_order_no + " INTEGER" + ")";
		db.execSQL(CREATE_SAVEOFFLINEHYMNALS_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping older tables if they exist
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_Hymnals);
		// Every table onCreate makes has to be dropped here first, because its plain CREATE TABLE
		// statements fail when the table already exists.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_HymnalsIndex);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_contents);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_aboutus);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_history);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SaveTopicalIndex);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SaveOfflineHymnals);

		// Creating tables again
		onCreate(db);
	}

	// Adding new hymnals
	public void addHymnals(DatabaseHymnalsEntity hymnalsEntity) {
		// The "id" column is left out, so SQLite assigns a fresh row id to each call;
		// SQLiteDatabase.insert returns -1 on a failed insert rather than throwing, and that
		// result is ignored.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, hymnalsEntity.getTitle());
		values.put(KEY_ARTIST, hymnalsEntity.getArtist());
		values.put(KEY_FILENAME, hymnalsEntity.getHymnal_file_name());
		values.put(KEY_LYRICS, hymnalsEntity.getLyrics());
		values.put(KEY_CATEGORYNAME, hymnalsEntity.getCategory_name());
		values.put(KEY_CATEGORYID, hymnalsEntity.getCategory_id());
		values.put(KEY_URLNAME, hymnalsEntity.getUrlname());
		values.put(KEY_hymnalno, hymnalsEntity.getHymnalno());

		// Inserting Row
		db.insert(TABLE_Hymnals, null, values);
		// Closing here means the next method call reopens the database through the helper; no
		// cursor or connection is kept between calls.
		db.close(); // Closing database connection
	}

	/**
	 * Inserts one saved topical index; a second call with an indexid already stored is rejected by
	 * the UNIQUE key and leaves the stored row unchanged, so changes go through
	 * updatesaveofflineindex.
	 */
	public void addSaveTopicalIndex(DatabaseSaveTopicalIndex saveindexEntity) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_INDEXID, saveindexEntity.getIndexid());
		values.put(KEY_index_name, saveindexEntity.getIndexname());
		values.put(KEY_index_type, saveindexEntity.getIndextype());
		values.put(KEY_index_status, saveindexEntity.getIndexstatus());
		values.put(KEY_index_lastmodified, saveindexEntity.getIndexlastmodified());
		values.put(KEY_index_hymnal_count, saveindexEntity.getIndexhymnalscount());
		values.put(KEY_index_order_no, saveindexEntity.getIndexorderno());

		// Inserting Row
		db.insert(TABLE_SaveTopicalIndex, null, values);
		db.close(); // Closing database connection
	}

	// Adding new content
	public void addContents(DatabaseContentEntity contentEntity) {
		// contentsid is UNIQUE, so adding a content id that is already stored keeps the old row;
		// updateContent is the way to change it.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_ID_CONTENTid, contentEntity.getContentid());
		values.put(KEY_Contenttitle, contentEntity.getContenttitle());
		values.put(KEY_Contentdec, contentEntity.getContentdec());
		values.put(KEY_Contenttype, contentEntity.getContenttype());
		values.put(KEY_CONTENTlastdate, contentEntity.getContentlastmodifieddate());
		values.put(KEY_CONTENTorder_no, contentEntity.getContentorderno());

		// Inserting Row
		db.insert(TABLE_contents, null, values);
		db.close(); // Closing database connection
	}

	// Adding new about us entry
	public void addAboutus(DatabaseAboutUs aboutusEntity) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_abtus_id, aboutusEntity.getAbtusid());
		values.put(KEY_abtus_title, aboutusEntity.getAbtustitle());
		values.put(KEY_abtus_description, aboutusEntity.getAbtusdescription());
		values.put(KEY_abtus_type, aboutusEntity.getAbtustype());
		values.put(KEY_abtus_lastmodified, aboutusEntity.getAbtuslastmodified());

		// Inserting Row
		db.insert(TABLE_aboutus, null, values);
		db.close(); // Closing database connection
	}

	// Adding new history
	public void addHistory(DatabaseHistory historyEntity) {
		// Inserts one history row; a repeated historyid is rejected by the UNIQUE key and the
		// stored row stays.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_history_id, historyEntity.getHistoryid());
		values.put(KEY_history_title, historyEntity.getHistorytitle());
		values.put(KEY_history_description, historyEntity.getHistorydescription());
		values.put(KEY_history_type, historyEntity.getHistorytype());
		values.put(KEY_history_lastmodified, historyEntity.getHistorylastmodified());

		// Inserting Row
		db.insert(TABLE_history, null, values);
		db.close(); // Closing database connection
	}

	public void addSaveOfflineHymnals(DatabaseHymnals hymnalsEntity) {
		// Stores one saved offline hymnal keyed by its UNIQUE hymnalid; a duplicate id is rejected
		// by insert and the existing row stays.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_hymnal_id, hymnalsEntity.getHymnalid());
		values.put(KEY_hymnal_title, hymnalsEntity.getHymnaltitle());
		values.put(KEY_hymnal_artist, hymnalsEntity.getHymnalartist());
		values.put(KEY_hymnal_file_name, hymnalsEntity.getHymnalfilename());
		values.put(KEY_hymnal_lyrics, hymnalsEntity.getHymnallyrics());
		values.put(KEY_hymnal_type, hymnalsEntity.getHymnaltype());
		values.put(KEY_hymnal_last_modified, hymnalsEntity.getHymnallastmodified());
		values.put(KEY_hymnal_hymn_no, hymnalsEntity.getHymnalhymnno());
		values.put(KEY_hymnal_category_name, hymnalsEntity.getHymnalcategoryname());
		values.put(KEY_hymnal_category_id, hymnalsEntity.getHymnalcatid());
		values.put(KEY_hymnal_order_no, hymnalsEntity.getHymnalorderno());

		// Inserting Row
		db.insert(TABLE_SaveOfflineHymnals, null, values);
		db.close(); // Closing database connection
	}

	// Adding new hymnal index
	public void addHymnalsIndex(DatabaseHymnalsIndex hymnalsEntity) {
		// Nothing here checks for duplicates; CheckIsDataAlreadyInDBorNotIndex can test an index
		// name before adding it.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_INDEX, hymnalsEntity.getIndex());
		values.put(KEY_INDEXID, hymnalsEntity.getIndexid());

		// Inserting Row
		db.insert(TABLE_HymnalsIndex, null, values);
		db.close(); // Closing database connection
	}

	public List<DatabaseHymnalsIndex> getAllHymnalsIndex() {
		List<DatabaseHymnalsIndex> hymnalsList = new ArrayList<DatabaseHymnalsIndex>();
		// With no ORDER BY, SQLite promises no row order.
		String selectQuery = "SELECT  * FROM " + TABLE_HymnalsIndex;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// On an empty table moveToFirst returns false, and the method returns an empty list, never
		// null.
		if (cursor.moveToFirst()) {
			do {
				DatabaseHymnalsIndex hymnalsEntity = new DatabaseHymnalsIndex();

				// Positions follow the CREATE statement: 1 is the index name, 2 the index id.
				hymnalsEntity.setIndex(cursor.getString(1));
				hymnalsEntity.setIndexid(cursor.getString(2));
				hymnalsList.add(hymnalsEntity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		return hymnalsList;
	}

	public List<DatabaseHymnals> getsaveofflinehymnals() {
		List<DatabaseHymnals> hymnalsList = new ArrayList<DatabaseHymnals>();
		// Reads every saved offline hymnal with no filter and no ORDER BY.
		String selectQuery = "SELECT  * FROM " + TABLE_SaveOfflineHymnals;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				DatabaseHymnals hymnalsEntity = new DatabaseHymnals();
				// Columns are found by name here, so this reader keeps working if the table's
				// column order changes.
				hymnalsEntity.setHymnalid(cursor.getString(cursor.getColumnIndex(KEY_hymnal_id)));
				hymnalsEntity.setHymnaltitle(cursor.getString(cursor.getColumnIndex(KEY_hymnal_title)));
				hymnalsEntity.setHymnalartist(cursor.getString(cursor.getColumnIndex(KEY_hymnal_artist)));
				hymnalsEntity.setHymnalfilename(cursor.getString(cursor.getColumnIndex(KEY_hymnal_file_name)));
				hymnalsEntity.setHymnallyrics(cursor.getString(cursor.getColumnIndex(KEY_hymnal_lyrics)));
				hymnalsEntity.setHymnaltype(cursor.getString(cursor.getColumnIndex(KEY_hymnal_type)));
				hymnalsEntity.setHymnallastmodified(cursor.getString(cursor.getColumnIndex(KEY_hymnal_last_modified)));
				hymnalsEntity.setHymnalhymnno(cursor.getString(cursor.getColumnIndex(KEY_hymnal_hymn_no)));
				hymnalsEntity.setHymnalcategoryname(cursor.getString(cursor.getColumnIndex(KEY_hymnal_category_name)));
				hymnalsEntity.setHymnalcatid(cursor.getString(cursor.getColumnIndex(KEY_hymnal_category_id)));
				hymnalsList.add(hymnalsEntity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		return hymnalsList;
	}

	public List<DatabaseHymnals> getsaveofflinehymnalsforINDEXid(String Indexid) {
		List<DatabaseHymnals> hymnalsList = new ArrayList<DatabaseHymnals>();
		// Rows are filtered by exact category id and sorted by the hymn number cast to an integer,
		// so "2", "10" and "12a" come out as 2, 10, 12 instead of the text order "10", "12a", "2";
		// a number with no leading digits casts to 0 and sorts first.
		String selectQuery = "SELECT * FROM " + TABLE_SaveOfflineHymnals
				+ " WHERE "
				+ KEY_hymnal_category_id + "=? "
				+ " Order by CAST(" + KEY_hymnal_hymn_no + " as integer)"  + " ASC" ;
		SQLiteDatabase db = this.getWritableDatabase();
		// String.valueOf on a null String gives the text "null", so a null id matches only rows
		// whose category id holds that text and raises no exception.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Indexid) });

		if (cursor.moveToFirst()) {
			do {
				DatabaseHymnals hymnalsEntity = new DatabaseHymnals();
				hymnalsEntity.setHymnalid(cursor.getString(cursor.getColumnIndex(KEY_hymnal_id)));
				hymnalsEntity.setHymnaltitle(cursor.getString(cursor.getColumnIndex(KEY_hymnal_title)));
				hymnalsEntity.setHymnalartist(cursor.getString(cursor.getColumnIndex(KEY_hymnal_artist)));
				hymnalsEntity.setHymnalfilename(cursor.getString(cursor.getColumnIndex(KEY_hymnal_file_name)));
				hymnalsEntity.setHymnallyrics(cursor.getString(cursor.getColumnIndex(KEY_hymnal_lyrics)));
				hymnalsEntity.setHymnaltype(cursor.getString(cursor.getColumnIndex(KEY_hymnal_type)));
				hymnalsEntity.setHymnallastmodified(cursor.getString(cursor.getColumnIndex(KEY_hymnal_last_modified)));
				hymnalsEntity.setHymnalhymnno(cursor.getString(cursor.getColumnIndex(KEY_hymnal_hymn_no)));
				hymnalsEntity.setHymnalcategoryname(cursor.getString(cursor.getColumnIndex(KEY_hymnal_category_name)));
				hymnalsEntity.setHymnalcatid(cursor.getString(cursor.getColumnIndex(KEY_hymnal_category_id)));
				hymnalsEntity.setHymnalorderno(cursor.getString(cursor.getColumnIndex(KEY_hymnal_order_no)));
				hymnalsList.add(hymnalsEntity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		return hymnalsList;
	}

	public List<DatabaseSaveTopicalIndex> getAllSaveTopicalIndex() {
		List<DatabaseSaveTopicalIndex> hymnalsList = new ArrayList<DatabaseSaveTopicalIndex>();
		// The order number column has INTEGER affinity, so "2" sorts before "10" here.
		String selectQuery = "SELECT * FROM "
				+ TABLE_SaveTopicalIndex
				+ " Order by " + KEY_index_order_no + " ASC";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				DatabaseSaveTopicalIndex hymnalsEntity = new DatabaseSaveTopicalIndex();

				// Only the id, name and hymnal count are copied; the entity's other fields keep
				// their defaults.
				hymnalsEntity.setIndexid(cursor.getString(cursor.getColumnIndex(KEY_INDEXID)));
				hymnalsEntity.setIndexname(cursor.getString(cursor.getColumnIndex(KEY_index_name)));
				hymnalsEntity.setIndexhymnalscount(cursor.getString(cursor.getColumnIndex(KEY_index_hymnal_count)));
				hymnalsList.add(hymnalsEntity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		return hymnalsList;
	}

	public List<DatabaseContentEntity> getAllContenttitle() {
		List<DatabaseContentEntity> contentList = new ArrayList<DatabaseContentEntity>();
		// Sorted by the INTEGER order number; rows with a NULL order number come first in SQLite's
		// ascending order.
		String selectQuery = "SELECT * FROM "
				+ TABLE_contents
				+ " Order by " + KEY_CONTENTorder_no + " ASC";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				DatabaseContentEntity contentEntity = new DatabaseContentEntity();
				contentEntity.setContentid(cursor.getString(cursor.getColumnIndex(KEY_ID_CONTENTid)));
				contentEntity.setContenttitle(cursor.getString(cursor.getColumnIndex(KEY_Contenttitle)));
				contentEntity.setContentdec(cursor.getString(cursor.getColumnIndex(KEY_Contentdec)));
				contentEntity.setContentorderno(cursor.getString(cursor.getColumnIndex(KEY_CONTENTorder_no)));
				contentList.add(contentEntity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		return contentList;
	}

	public List<DatabaseAboutUs> getAllAboutus() {
		List<DatabaseAboutUs> aboutUsList = new ArrayList<DatabaseAboutUs>();
		// Returns about-us rows in SQLite's own order, copying only title (position 2) and
		// description (position 3).
		String selectQuery = "SELECT  * FROM " + TABLE_aboutus;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				DatabaseAboutUs aboutUsEntity = new DatabaseAboutUs();

				aboutUsEntity.setAbtustitle(cursor.getString(2));
				aboutUsEntity.setAbtusdescription(cursor.getString(3));
				aboutUsList.add(aboutUsEntity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		return aboutUsList;
	}

	public List<DatabaseHistory> getAllHistory() {
		List<DatabaseHistory> historyList = new ArrayList<DatabaseHistory>();
		// Same shape as getAllAboutus, for the history table.
		String selectQuery = "SELECT  * FROM " + TABLE_history;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				DatabaseHistory historyEntity = new DatabaseHistory();

				historyEntity.setHistorytitle(cursor.getString(2));
				historyEntity.setHistorydescription(cursor.getString(3));
				historyList.add(historyEntity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		return historyList;
	}

	// Getting all hymnals of an index
	public List<DatabaseHymnalsEntity> getDataForIndex(String indexname) {
		List<DatabaseHymnalsEntity> hymnalsList = new ArrayList<DatabaseHymnalsEntity>();
		// Exact "=" match on the category name, which is case-sensitive, so "Praise" does not
		// match "praise".
		String selectQuery = "SELECT * FROM " + TABLE_Hymnals + " WHERE "
				+ KEY_CATEGORYNAME + "=?";
		Log.d("getDataForIndex", "selectQuery1 " + selectQuery);
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(indexname) });

		if (cursor.moveToFirst()) {
			do {
				DatabaseHymnalsEntity hymnalsEntity = new DatabaseHymnalsEntity();
				hymnalsEntity.setTitle(cursor.getString(1));
				hymnalsEntity.setArtist(cursor.getString(2));
				hymnalsEntity.setHymnal_file_name(cursor.getString(3));
				hymnalsEntity.setLyrics(cursor.getString(4));
				hymnalsEntity.setCategory_name(cursor.getString(5));
				hymnalsEntity.setCategory_id(cursor.getString(6));
				// The hymnal number at position 8 is not copied into these entities.
				hymnalsEntity.setUrlname(cursor.getString(7));

				hymnalsList.add(hymnalsEntity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		Log.d("getDataForIndex", "selectQuery2 " + selectQuery);
		return hymnalsList;
	}

	// Getting all hymnals with the given title
	public List<DatabaseHymnalsEntity> getDownloadfileForTitle(String title) {
		List<DatabaseHymnalsEntity> hymnalsList = new ArrayList<DatabaseHymnalsEntity>();
		// Title is not unique, so every hymnal with exactly this title is returned.
		String selectQuery = "SELECT * FROM " + TABLE_Hymnals + " WHERE "
				+ KEY_TITLE + "=?";
		Log.d("getDataForIndex", "selectQuery1 " + selectQuery);
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(title) });

		if (cursor.moveToFirst()) {
			do {
				DatabaseHymnalsEntity hymnalsEntity = new DatabaseHymnalsEntity();
				hymnalsEntity.setTitle(cursor.getString(1));
				hymnalsEntity.setArtist(cursor.getString(2));
				hymnalsEntity.setHymnal_file_name(cursor.getString(3));
				hymnalsEntity.setLyrics(cursor.getString(4));
				hymnalsEntity.setCategory_name(cursor.getString(5));
				hymnalsEntity.setCategory_id(cursor.getString(6));
				hymnalsEntity.setUrlname(cursor.getString(7));

				hymnalsList.add(hymnalsEntity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		Log.d("getDataForIndex", "selectQuery2 " + selectQuery);
		return hymnalsList;
	}

	public List<DatabaseHymnals> getDataForIndexhymnno(String hymnno) {
		List<DatabaseHymnals> hymnalsList = new ArrayList<DatabaseHymnals>();
		// The argument is passed with no wildcard added, so it matches whole hymn numbers unless
		// the caller adds % or _; SQLite's LIKE ignores ASCII case by default, so both conditions
		// test the same thing, e.g. "12" matches "12" but not "120".
		String selectQuery = "SELECT * FROM "
				+ TABLE_SaveOfflineHymnals
				+ " WHERE "
				+ KEY_hymnal_hymn_no
				+ " LIKE ?"
				+ " AND "
				+ " UPPER ("
				+ KEY_hymnal_hymn_no
				+ ") LIKE ?";
		Log.d("getDataForIndex", "selectQuery1 " + selectQuery);
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(hymnno), String.valueOf(hymnno) });

		if (cursor.moveToFirst()) {
			do {
				DatabaseHymnals hymnalsEntity = new DatabaseHymnals();
				hymnalsEntity.setHymnalid(cursor.getString(cursor.getColumnIndex(KEY_hymnal_id)));
				hymnalsEntity.setHymnaltitle(cursor.getString(cursor.getColumnIndex(KEY_hymnal_title)));
				hymnalsEntity.setHymnalartist(cursor.getString(cursor.getColumnIndex(KEY_hymnal_artist)));
				hymnalsEntity.setHymnalfilename(cursor.getString(cursor.getColumnIndex(KEY_hymnal_file_name)));
				hymnalsEntity.setHymnallyrics(cursor.getString(cursor.getColumnIndex(KEY_hymnal_lyrics)));
				hymnalsEntity.setHymnaltype(cursor.getString(cursor.getColumnIndex(KEY_hymnal_type)));
				hymnalsEntity.setHymnallastmodified(cursor.getString(cursor.getColumnIndex(KEY_hymnal_last_modified)));
				hymnalsEntity.setHymnalcategoryname(cursor.getString(cursor.getColumnIndex(KEY_hymnal_category_name)));
				hymnalsEntity.setHymnalcatid(cursor.getString(cursor.getColumnIndex(KEY_hymnal_category_id)));
				hymnalsList.add(hymnalsEntity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		Log.d("getDataForIndex", "selectQuery2 " + selectQuery);
		return hymnalsList;
	}

	// Getting single hymnal by title
	public DatabaseHymnalsEntity getSingleHymnal(String name) {
		// The title must exist: when no row matches, moveToFirst leaves the cursor before the
		// first row and getString throws a CursorIndexOutOfBoundsException.
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_Hymnals, new String[] { KEY_ID_hymnal,
						KEY_TITLE, KEY_ARTIST, KEY_FILENAME, KEY_LYRICS,
						KEY_CATEGORYNAME, KEY_CATEGORYID, KEY_URLNAME,KEY_hymnalno }, KEY_TITLE + "=?",
				new String[] { String.valueOf(name) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();

		// Positions 1 to 8 follow the projection above, from title through hymnal number; with
		// several rows of the same title the first returned row is used.
		DatabaseHymnalsEntity hymnalsEntity = new DatabaseHymnalsEntity(
				cursor.getString(1), cursor.getString(2),
				cursor.getString(3), cursor.getString(4),
				cursor.getString(5), cursor.getString(6),
				cursor.getString(7),cursor.getString(8));
		cursor.close();
		return hymnalsEntity;
	}

	// Getting the hymnal following the given url name within an index
	public DatabaseHymnalsEntity getnextHymnal(String urlname, String indexname) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Stays null when the query returns no row.
		DatabaseHymnalsEntity hymnalsEntity = null;
		// Url names compare as text, not numbers. Within one index, "10" comes before "9", so the
		// row after "1" is "10", not "2". The result is null when urlname is already the last url
		// name in the index, or when the index is unknown.
		String selectQuery = "SELECT * FROM " + TABLE_Hymnals + " WHERE "
				+ KEY_URLNAME + " > ?" + " AND "
				+ KEY_CATEGORYNAME + "=?" + " ORDER BY "
				+ KEY_URLNAME + " LIMIT 1";
		Log.d("getDataForIndex", "selectQuery1 " + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(urlname), String.valueOf(indexname) });
		try {
			// With LIMIT 1 the loop runs at most once: after the single row, moveToFirst puts the
			// cursor back on row 0, and the next moveToNext moves past the end and returns false.
			while (cursor.moveToNext()) {
				hymnalsEntity = (new DatabaseHymnalsEntity(
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getString(6),
						cursor.getString(7),cursor.getString(8)));
				if(cursor.isLast()){
					cursor.moveToFirst();
				}
			}
		} finally {
			cursor.close();
			db.close(); // Closing database connection
		}
		return hymnalsEntity;
	}

	// Getting the hymnal preceding the given url name within an index
	public DatabaseHymnalsEntity getpreviousHymnal(String urlname,
												   String indexname) {
		SQLiteDatabase db = this.getReadableDatabase();
		DatabaseHymnalsEntity hymnalsEntity = null;

		// Picks the largest url name below urlname in text order, e.g. "10" precedes "2". The result
		// is null when urlname is the first url name in the index.
		String selectQuery = "SELECT * FROM " + TABLE_Hymnals + " WHERE "
				+ KEY_URLNAME + " < ?" + " AND "
				+ KEY_CATEGORYNAME + "=?" + " ORDER BY "
				+ KEY_URLNAME + " DESC LIMIT 1";
		Log.d("getpreviousHymnal", "selectQuery1 " + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(urlname), String.valueOf(indexname) });
		// Unlike getnextHymnal, this loop needs no isLast step; with LIMIT 1 it reads the one row
		// and stops.
		if (cursor != null) {

			try {
				while (cursor.moveToNext()) {
					hymnalsEntity = (new DatabaseHymnalsEntity(
							cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4),
							cursor.getString(5), cursor.getString(6),
							cursor.getString(7),cursor.getString(8)));
				}

			} finally {
				cursor.close();
				db.close();
			}
		}
		return hymnalsEntity;
	}


	// Searching hymnals by hymn number prefix
	public List<DatabaseHymnalsEntity> getsearchofflinedatafromdb(
			String hymnalno) {
		List<DatabaseHymnalsEntity> hymnalsList = new ArrayList<DatabaseHymnalsEntity>();
		// A prefix search on hymnal number: both bound values get a trailing %, so "12" matches
		// "12", "120" and "12b".
		String selectQuery = "SELECT * FROM " + TABLE_Hymnals + " WHERE "
				+ KEY_hymnalno + " LIKE ?" + " AND "
				+ " UPPER (" + KEY_hymnalno + ") LIKE ?";

		Log.d("getsearchfromdb", "selectQuery1 " + selectQuery);
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(hymnalno) + "%", String.valueOf(hymnalno) + "%" });

		if (cursor.moveToFirst()) {
			do {
				DatabaseHymnalsEntity hymnalsEntity = new DatabaseHymnalsEntity();
				hymnalsEntity.setTitle(cursor.getString(1));
				hymnalsEntity.setArtist(cursor.getString(2));
				hymnalsEntity.setHymnal_file_name(cursor.getString(3));
				hymnalsEntity.setLyrics(cursor.getString(4));
				hymnalsEntity.setCategory_name(cursor.getString(5));
				hymnalsEntity.setCategory_id(cursor.getString(6));
				hymnalsEntity.setUrlname(cursor.getString(7));
				hymnalsEntity.setHymnalno(cursor.getString(8));

				hymnalsList.add(hymnalsEntity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		Log.d("getsearchfromdb", "selectQuery2 " + selectQuery);
		return hymnalsList;
	}


	// Searching offline indexes by name prefix
	public List<DatabaseHymnalsIndex> getsearchofflineindexfromdb(String searchtext) {
		List<DatabaseHymnalsIndex> hymnalsList = new ArrayList<DatabaseHymnalsIndex>();
		// Prefix search on the index name; SQLite's LIKE ignores ASCII case by default, so "gr"
		// matches "Grace".
		String selectQuery = "SELECT * FROM " + TABLE_HymnalsIndex + " WHERE "
				+ KEY_index_name + " LIKE  ?";

		Log.d("getsearchfromdb", "selectQuery1 " + selectQuery);
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(searchtext) + "%" });

		if (cursor.moveToFirst()) {
			do {
				DatabaseHymnalsIndex hymnalsEntity = new DatabaseHymnalsIndex();
				// Only the name is filled in; the index id field of these entities stays at its
				// default.
				hymnalsEntity.setIndex(cursor.getString(1));
				hymnalsList.add(hymnalsEntity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		Log.d("getsearchfromdb", "selectQuery2 " + selectQuery);
		return hymnalsList;
	}

	// Getting last hymnal of an index
	public DatabaseHymnalsEntity getlastHymfromdb(String indexname) {
		SQLiteDatabase db = this.getReadableDatabase();

		// Url names sort as text, so for url names "1", "2" and "10" the last one is "2"; an index
		// with no rows makes getString below throw.
		String selectQuery = "SELECT * FROM " + TABLE_Hymnals + "  WHERE "
				+ KEY_CATEGORYNAME + "=? " + "ORDER BY "
				+ KEY_URLNAME + " DESC LIMIT 1;";
		Log.d("getDataForIndex", "selectQuery1 " + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(indexname) });
		if (cursor != null)
			cursor.moveToFirst();

		DatabaseHymnalsEntity hymnalsEntity = new DatabaseHymnalsEntity(
				cursor.getString(1), cursor.getString(2),
				cursor.getString(3), cursor.getString(4),
				cursor.getString(5), cursor.getString(6),
				cursor.getString(7),cursor.getString(8));
		cursor.close();
		db.close(); // Closing database connection
		return hymnalsEntity;
	}

	// Getting first hymnal of an index
	public DatabaseHymnalsEntity getFirstHymfromdb(String indexname) {
		SQLiteDatabase db = this.getReadableDatabase();

		// Text order again: for "1", "2" and "10" the first is "1", then "10"; the index must hold
		// at least one row.
		String selectQuery = "SELECT * FROM " + TABLE_Hymnals + "  WHERE "
				+ KEY_CATEGORYNAME + "=? " + "ORDER BY "
				+ KEY_URLNAME + " ASC LIMIT 1;";
		Log.d("getDataForIndex", "selectQuery1 " + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(indexname) });
		if (cursor != null)
			cursor.moveToFirst();

		DatabaseHymnalsEntity hymnalsEntity = new DatabaseHymnalsEntity(
				cursor.getString(1), cursor.getString(2),
				cursor.getString(3), cursor.getString(4),
				cursor.getString(5), cursor.getString(6),
				cursor.getString(7),cursor.getString(8));
		cursor.close();
		db.close(); // Closing database connection
		return hymnalsEntity;
	}

	// Getting single hymnal by url name
	public DatabaseHymnalsEntity getSingleHymnalOffline(String name) {
		SQLiteDatabase db = this.getReadableDatabase();

		// The url name must exist; it is not unique across indexes, so when two indexes share one,
		// whichever row SQLite returns first is used.
		Cursor cursor = db.query(TABLE_Hymnals, new String[] { KEY_ID_hymnal,
						KEY_TITLE, KEY_ARTIST, KEY_FILENAME, KEY_LYRICS,
						KEY_CATEGORYNAME, KEY_CATEGORYID, KEY_URLNAME, KEY_hymnalno },
				KEY_URLNAME + "=?", new String[] { String.valueOf(name) }, null,
				null, null, null);
		if (cursor != null)
			cursor.moveToFirst();
		DatabaseHymnalsEntity hymnalsEntity = new DatabaseHymnalsEntity(
				cursor.getString(1), cursor.getString(2),
				cursor.getString(3), cursor.getString(4),
				cursor.getString(5), cursor.getString(6),
				cursor.getString(7),cursor.getString(8));
		cursor.close();
		db.close(); // Closing database connection
		return hymnalsEntity;
	}

	// Deleting hymnals by url name
	public void deletehymnals(String urlname) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every hymnal with this url name, in any index.
		db.delete(TABLE_Hymnals, KEY_URLNAME + " = ?",
				new String[] { String.valueOf(urlname) });
		Log.d("deletehymnals", "deletehymnals");
		db.close();
	}

	// Checking whether a hymnal is already stored for the index
	public boolean CheckIsDataAlreadyInDBorNot(String urlname, String indexname) {
		SQLiteDatabase db = this.getReadableDatabase();
		// True when at least one hymnal has both this url name and this category name; both must
		// match exactly.
		String Query = "Select " + KEY_URLNAME + " from " + TABLE_Hymnals
				+ " WHERE " + KEY_URLNAME + "=?" + " AND "
				+ KEY_CATEGORYNAME + "=?";
		Cursor cursor = db.rawQuery(Query,
				new String[] { String.valueOf(urlname), String.valueOf(indexname) });
		// getCount is the number of matching rows, 0 when none match.
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		db.close();
		return true;
	}

	// Checking whether an index name is already stored
	public boolean CheckIsDataAlreadyInDBorNotIndex(String index) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Matches the index table's "indexname" column exactly.
		String Query = "Select " + KEY_index_name + " from " + TABLE_HymnalsIndex
				+ " WHERE " + KEY_index_name + "=?";
		Cursor cursor = db.rawQuery(Query, new String[] { String.valueOf(index) });
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		db.close();
		return true;
	}

	// Checking whether any hymnal is stored for the index
	public boolean CheckIsDataAlreadyInDBorNotHymnalIndex(String index) {
		SQLiteDatabase db = this.getReadableDatabase();
		// True when any hymnal belongs to this category name.
		String Query = "Select " + KEY_CATEGORYNAME + " from " + TABLE_Hymnals
				+ " WHERE " + KEY_CATEGORYNAME + "=?";
		Cursor cursor = db.rawQuery(Query, new String[] { String.valueOf(index) });
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		db.close();
		return true;
	}

	// Deleting hymnal index by name
	public void deletehymnalsindex(String indexname) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes every index row with this name; hymnals in the hymnals table under the same
		// category name remain.
		db.delete(TABLE_HymnalsIndex, KEY_index_name + " = ?",
				new String[] { String.valueOf(indexname) });
		Log.d("deletehymnals", "deletehymnals");
		db.close();
	}

	// Getting hymnals count of an index
	public int getHymnalscount(String index) {
		// Counts matching rows by loading them through getCount; 0 for an unknown index.
		String countQuery = "SELECT  * FROM " + TABLE_Hymnals + " WHERE "
				+ KEY_CATEGORYNAME + "=?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(index) });
		int cnt = cursor.getCount();
		cursor.close();
		db.close();
		return cnt;
	}

	// Getting contents Count
	public int getContentscount() {
		// Number of rows in the content table, 0 when it is empty.
		String countQuery = "SELECT  * FROM " + TABLE_contents;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int cnt = cursor.getCount();
		cursor.close();
		db.close();
		// Return count
		return cnt;
	}

	// Updating single content
	public void updateContent(String contentid, String contenttitle,
							  String contentdesc, String contenttype, String contentlastdate,String contentorder_no) {

		// Updates the row whose contentsid matches; when none does, nothing changes and no row is
		// inserted, so a new content must go through addContents; the order number string is
		// stored as an integer by the column's affinity.
		SQLiteDatabase database = this.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_Contenttitle, contenttitle);
		values.put(KEY_Contentdec, contentdesc);
		values.put(KEY_Contenttype, contenttype);
		values.put(KEY_CONTENTlastdate, contentlastdate);
		values.put(KEY_CONTENTorder_no, contentorder_no);
		database.update(TABLE_contents, values, KEY_ID_CONTENTid + "=?",
				new String[] { String.valueOf(contentid) });
		database.close(); // Closing database connection
	}

	// Updating single saved index
	public void updatesaveofflineindex(String indexid, String indexname,
							  String indextype, String indexstatus, String indexlastdate,String hymnalcounts,String orderno) {

		// Rewrites every column except indexid for the matching saved index; an unknown id changes
		// nothing.
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_index_name, indexname);
		values.put(KEY_index_type, indextype);
		values.put(KEY_index_status, indexstatus);
		values.put(KEY_index_lastmodified, indexlastdate);
		values.put(KEY_index_hymnal_count, hymnalcounts);
		values.put(KEY_index_order_no, orderno);
		database.update(TABLE_SaveTopicalIndex, values, KEY_INDEXID + "=?",
				new String[] { String.valueOf(indexid) });
		database.close(); // Closing database connection
	}

	// Updating single saved hymnal
	public void updatesaveofflinehymnals(String hymnalid, String hymnaltitle,
							  String hymnalartist, String hymnalfilename, String hymnallyrics,String hymnaltype,String hymnallastmodified,
							  String hymnalno,String hymnalcatname,String hymnalcatid,String hymnalorderno) {

		// The hymnalid key is only used to find the row, not rewritten; an unknown id updates no
		// row.
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_hymnal_title, hymnaltitle);
		values.put(KEY_hymnal_artist, hymnalartist);
		values.put(KEY_hymnal_file_name, hymnalfilename);
		values.put(KEY_hymnal_lyrics, hymnallyrics);
		values.put(KEY_hymnal_type, hymnaltype);
		values.put(KEY_hymnal_last_modified, hymnallastmodified);
		values.put(KEY_hymnal_hymn_no, hymnalno);
		values.put(KEY_hymnal_category_name, hymnalcatname);
		values.put(KEY_hymnal_category_id, hymnalcatid);
		values.put(KEY_hymnal_order_no, hymnalorderno);
		database.update(TABLE_SaveOfflineHymnals, values, KEY_hymnal_id + "=?",
				new String[] { String.valueOf(hymnalid) });
		database.close(); // Closing database connection
	}

	//Delete contents
	public void deleteContent(String contentid) {
		SQLiteDatabase database = this.getWritableDatabase();
		// The id goes in as a bound argument instead of being spliced into the SQL text; an
		// unknown id deletes nothing.
		database.execSQL("delete from " + TABLE_contents + " where "
				+ KEY_ID_CONTENTid + " =?", new Object[] { String.valueOf(contentid) });
		database.close(); // Closing database connection
	}

	//Delete save offline Index
	public void deleteSaveOfflineIndex(String indexid) {
		SQLiteDatabase database = this.getWritableDatabase();
		// Deletes the saved topical index with this id; saved offline hymnals whose category id
		// matches it are left in place.
		database.execSQL("delete from " + TABLE_SaveTopicalIndex + " where "
				+ KEY_INDEXID + " =?", new Object[] { String.valueOf(indexid) });
		database.close(); // Closing database connection
	}

	//Delete save offline Hymnal
	public void deleteSaveOfflineHymnal(String hymnalid) {
		SQLiteDatabase database = this.getWritableDatabase();
		// Deletes at most one row, since hymnalid is UNIQUE.
		database.execSQL("delete from " + TABLE_SaveOfflineHymnals + " where "
				+ KEY_hymnal_id + " =?", new Object[] { String.valueOf(hymnalid) });
		database.close(); // Closing database connection
	}

	//Delete about us
	public void deleteAboutus(String aboutusid) {
		SQLiteDatabase database = this.getWritableDatabase();
		// Deletes at most one about-us row, since abtusid is UNIQUE.
		database.execSQL("delete from " + TABLE_aboutus + " where "
				+ KEY_abtus_id + " =?", new Object[] { String.valueOf(aboutusid) });
		database.close(); // Closing database connection
	}

	//Delete history
	public void deleteHistory(String historyid) {
		SQLiteDatabase database = this.getWritableDatabase();
		database.execSQL("delete from " + TABLE_history + " where "
				+ KEY_history_id + " =?", new Object[] { String.valueOf(historyid) });
		database.close(); // Closing database connection
	}

	// Updating about us
	public void updateAboutus(String aboutusid, String aboutustitle,
							  String aboutusdesc, String aboutustype, String aboutuslastdate) {

		// Changes the about-us row matched by abtusid; with no match nothing is inserted, so new
		// entries go through addAboutus.
		SQLiteDatabase database = this.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_abtus_title, aboutustitle);
		values.put(KEY_abtus_description, aboutusdesc);
		values.put(KEY_abtus_type, aboutustype);
		values.put(KEY_abtus_lastmodified, aboutuslastdate);
		database.update(TABLE_aboutus, values, KEY_abtus_id + "=?",
				new String[] { String.valueOf(aboutusid) });
		database.close(); // Closing database connection
	}

	// Updating history
	public void updateHistory(String historyid, String historytitle,
							  String historydesc, String historytype, String historylastdate) {

		// Same as updateAboutus, for the history row matched by historyid.
		SQLiteDatabase database = this.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_history_title, historytitle);
		values.put(KEY_history_description, historydesc);
		values.put(KEY_history_type, historytype);
		values.put(KEY_history_lastmodified, historylastdate);
		database.update(TABLE_history, values, KEY_history_id + "=?",
				new String[] { String.valueOf(historyid) });
		database.close(); // Closing database connection
	}


}
