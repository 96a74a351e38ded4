/*
 * Manages the app's local SQLite file. On first run it is copied from the bundled assets. When a
 * stored version number is lower than VERSION, three tables are added to it. After that it is used
 * through one shared handle for saved news, saved videos, saved Facebook posts, followed Facebook
 * pages, reading history and favorite codes. Callers construct the helper and call createDataBase,
 * then openDataBase (the update path also opens it itself), before using the feature methods. Most
 * items are kept as Gson JSON text keyed by an id column; the int-returning add methods give 0 for
 * an existing id, 1 after inserting and -1 on error, and the list readers swallow errors and
 * return what they built so far.
 */
package com.calmeren.baoviet.sql;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alnolor.base.utils.Log;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.DAOVideo;
import com.calmeren.baoviet.dao.FacebookPageItem;
import com.calmeren.baoviet.dao.FacebookPageSearch;
import com.calmeren.baoviet.dao.FacebookPostItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Compared with the "version" value kept in the app's SharedPreferences to decide whether
	 * createDataBase adds the newer tables; the base helper itself is given VERSION-1.
	 */
	private static final int VERSION = 12;
	private static String DB_NAME = "baoviet.db";
	/**
	 * The handle every query method uses. It stays null until openDataBase succeeds; while it is
	 * null, methods either show a Toast, return null or -1, or fall into their catch block.
	 */
	private SQLiteDatabase myDataBase;
	private String DB_PATH = "";
	private final Context myContext;
	private MainApplication application;
	// table save news
	String SAVE_TABLE_NAME = "save_tin";
	String SAVE_TABLE_ID_NEW = "_id";
	String SAVE_TABLE_CONTENT = "content";

	// table save video
	String SAVE_VIDEO_TABLE_NAME = "save_video";
	String SAVE_VIDEO_TABLE_VIDEOID = "video_id";
	String SAVE_VIDEO_TABLE_CONTENT = "content";

	// table favorite
	String FAVORITE_TABLE_NAME = "favorite";
	String FAVORITE_TABLE_ID = "id";
	String FAVORITE_TABLE_CODE_PAPER = "code_paper";
	String FAVORITE_TABLE_COUNT = "count_view";
	String FAVORITE_TABLE_STATUS = "status";

	// table facebook page search
	private final String FACEBOOK_PAGE_TABLE_NAME = "facebookpage";
	private final String FACEBOOK_PAGE_ID = "id";
	private final String FACEBOOK_PAGE_NAME = "name";
	private final String FACEBOOK_PAGE_ICON = "icon";
	private final String FACEBOOK_PAGE_LIKE = "number_like";
	
	// table save facebook post
	private final String SAVE_FACEBOOK_TABLE_NAME = "save_facebook_post";
	private final String SAVE_FACEBOOK_ID = "id";
	private final String SAVE_FACEBOOK_CONTENT = "content";
	
	// table history new
	private final String HISTORY_NEW_TABLE_NAME = "history_new";
	private final String HISTORY_NEW_ID = "id";
	private final String HISTORY_NEW_CONTENT = "content";
	private final String HISTORY_NEW_CATEGORY = "category";
	
	/**
	 * Set only in the constructor when the stored version is below VERSION, and read once in
	 * createDataBase.
	 */
	private boolean needUpdate;
	private SharedPreferences sharedPreferences;
	
	/**
	 * Used both as the id of the item built by getPageAdd and as the last argument of each child
	 * it holds.
	 */
	private final String cat_id_favorite = "1234";

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DBHelper(Context context) {

		super(context, DB_NAME, null, VERSION-1);
		// The parent folder of the helper's own database file plus a trailing slash, so DB_PATH +
		// DB_NAME names the same file the helper manages.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		this.myContext = context;
		this.application = (MainApplication) context.getApplicationContext();
		this.sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// The new version is written back as soon as it is found lower, before createDataBase
		// runs, so only this instance sees needUpdate true. For example, a stored 11 becomes 12
		// here, and later instances start with needUpdate false. A fresh install reads the default
		// 0 and is flagged as well.
		if (sharedPreferences.getInt("version", 0) < VERSION) {
			needUpdate = true;
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("version", VERSION);
			editor.commit();
		}
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (dbExist) {
			// On a first run the file is only copied, so the CREATE statements below run only when
			// a file already existed and the stored version was lower.
			if (needUpdate) {
				Log.d("UPDATE DATABASE");
				// The helper opens the file first; openDataBase then fills myDataBase, which the
				// CREATE statements need because they run through that handle.
				this.getReadableDatabase();
				openDataBase();
				// add the tables introduced in the new database version
				myDataBase.execSQL(""
						+ "CREATE TABLE '"+FACEBOOK_PAGE_TABLE_NAME+"' ("
						+ "'"+FACEBOOK_PAGE_ID+"' TEXT, "
						+ "'"+FACEBOOK_PAGE_NAME+"' TEXT NOT NULL, "
						+ "'"+FACEBOOK_PAGE_ICON+"' TEXT NOT NULL, "
						+ "'"+FACEBOOK_PAGE_LIKE+"' TEXT NOT NULL, "
						+ "PRIMARY KEY('"+FACEBOOK_PAGE_ID+"') "
						+ ");"
							);
				myDataBase.execSQL(""
						+ "CREATE TABLE '"+SAVE_FACEBOOK_TABLE_NAME+"' ("
						+ "'"+SAVE_FACEBOOK_ID+"' TEXT NOT NULL, "
						+ "'"+SAVE_FACEBOOK_CONTENT+"' TEXT NOT NULL, "
						+ "PRIMARY KEY('"+SAVE_FACEBOOK_ID+"') "
						+ ");"
							);
				myDataBase.execSQL(""
						+ "CREATE TABLE '"+HISTORY_NEW_TABLE_NAME+"' ("
						+ "'"+HISTORY_NEW_ID+"' TEXT NOT NULL, "
						+ "'"+HISTORY_NEW_CONTENT+"' TEXT NOT NULL, "
						+ "'"+HISTORY_NEW_CATEGORY+"' TEXT NOT NULL, "
						+ "PRIMARY KEY('"+HISTORY_NEW_ID+"') "
						+ ");"
							);

			}
		} else {
			// By calling this method an empty database will be created into
			// the default system path of your application so we are gonna be
			// able to overwrite that database with our database.
			this.getReadableDatabase();
			// After the copy, myDataBase is still null on this path, so the caller has to call
			// openDataBase before any query.
			copyDataBase();
		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;
		try {

			// An open failure, such as a missing file, arrives as SQLException and leaves checkDB
			// null, so the result is false and createDataBase copies the asset.
			checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);

		} catch (SQLException e) {
			e.printStackTrace();

		}

		if (checkDB != null) {

			// The probe handle is closed at once; only whether the open worked matters here.
			checkDB.close();

		}

		return checkDB != null;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase() {

		// Any failure, including a missing asset, is reported only by a Toast, and the partial file
		// is deleted so that the next start copies again. createDataBase still returns normally.
		try {

			// Open your local db as the input stream
			InputStream myInput = myContext.getAssets().open(DB_NAME);

			// Path to the just created empty db
			String outFileName = DB_PATH + DB_NAME;

			// Open the empty db as the output stream
			File root = new File(DB_PATH);
			// Makes the folder if it is not there yet, so FileOutputStream can create the file
			// inside it.
			if (!root.exists()) {
				root.mkdirs();
			}
			OutputStream myOutput = new FileOutputStream(outFileName);

			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at the end of the stream, which ends the loop; each pass writes only
			// the bytes actually read, at most 1024.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();

		} catch (Exception e) {

			Toast.makeText(myContext, "Có lỗi copy dữ liệu!",
					Toast.LENGTH_SHORT).show();
			new File(DB_PATH + DB_NAME).delete();

		}

	}

	public void openDataBase() {

		// Open the database
		try {
			// Opens a connection separate from the one the base helper manages, and close() shuts
			// both. A failure only prints the trace and leaves myDataBase as it was, which is null
			// on a first call.
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	/**
	 * Nothing is created here; the tables come from the copied asset file and from createDataBase.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * No migration is done here; newer tables are added through needUpdate in createDataBase.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * where is raw SQL with no bound arguments. null comes back when the database is not open, so
	 * callers must check before touching the cursor.
	 */
	public Cursor getData(String tableName, String[] column, String where) {
		if (myDataBase != null)
			return myDataBase.query(tableName, column, where, null, null, null,
					null);
		return null;
	}

	/**
	 * Runs the SQL string as given, with the same null result when the database is not open.
	 */
	public Cursor getData(String query) {
		if (myDataBase != null)
			return myDataBase.rawQuery(query, null);
		return null;
	}

	/**
	 * A failed insert never reaches the caller, so methods such as addSaveTin still return 1 after
	 * calling this.
	 */
	public void insertData(String tableName, ContentValues cv) {
		try {
			if (myDataBase != null)
				myDataBase.insert(tableName, null, cv);
			else
				Toast.makeText(myContext, "Lỗi thêm dữ liệu",
						Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Log.e("error insert data sql: " + e.getMessage());
		}
	}

	/**
	 * where is raw SQL with no bound arguments; errors are only logged.
	 */
	public void updateData(String tableName, ContentValues cv, String where) {
		try {
			if (myDataBase != null)
				myDataBase.update(tableName, cv, where, null);
			else
				Toast.makeText(myContext, "Lỗi cập nhật dữ liệu",
						Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Log.e("error update data sql: " + e.getMessage());
		}
	}

	/**
	 * where is raw SQL; a null where passed to SQLiteDatabase.delete removes every row of the
	 * table.
	 */
	public void deleteData(String tableName, String where) {
		try {
			if (myDataBase != null)
				myDataBase.delete(tableName, where, null);
			else
				Toast.makeText(myContext, "Lỗi xóa dữ liệu", Toast.LENGTH_SHORT)
						.show();
		} catch (Exception e) {
			Log.e("error delete data sql: " + e.getMessage());
		}
	}

	// FACEBOOK POST
	public int addSaveFacebook(FacebookPostItem item) {
		// Looks up the post id first. If a row exists it returns 0 without writing; otherwise it
		// stores the whole item as application.gson JSON under its id and returns 1. A closed
		// database throws inside the try, which gives -1.
		try {
			String selectQuery = "SELECT * FROM "
					+ SAVE_FACEBOOK_TABLE_NAME
					+ " WHERE "
					+ SAVE_FACEBOOK_ID
					+ " = ?";
			Cursor cursor = myDataBase.rawQuery(selectQuery, new String[] { String.valueOf(item.getId()) });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					Log.d("da ton tai trong db facebook: " + application.gson.toJson(item));
					cursor.close();
					return 0;
				} else {
					ContentValues cv = new ContentValues();
					cv.put(SAVE_FACEBOOK_ID, item.getId());
					cv.put(SAVE_FACEBOOK_CONTENT, application.gson.toJson(item));
					insertData(SAVE_FACEBOOK_TABLE_NAME, cv);
					Log.d("ad facebook detail: " + application.gson.toJson(item));
					cursor.close();
					return 1;
				}
			}
		} catch (Exception e) {
			Log.e("error addSaveTin: " + e.getMessage());
		}
		return -1;
	}
	
	/**
	 * Deletes by id with a bound argument; when no row matches nothing happens and no message is
	 * shown.
	 */
	public void deleteSaveFacebook(String id) {
		try {
			if (myDataBase != null)
				myDataBase.delete(SAVE_FACEBOOK_TABLE_NAME, SAVE_FACEBOOK_ID + " = ?" , new String[] { id });
			else
				Toast.makeText(myContext, "Lỗi xóa dữ liệu", Toast.LENGTH_SHORT)
						.show();
		} catch (Exception e) {
			Log.e("error delete data sql: " + e.getMessage());
		}
	}
	
	public ArrayList<FacebookPostItem> getListSaveFacebook() {
		ArrayList<FacebookPostItem> results = new ArrayList<FacebookPostItem>();
		try {
			String selectQuery = "SELECT * FROM " + SAVE_FACEBOOK_TABLE_NAME;
			Cursor cursor = myDataBase.rawQuery(selectQuery, null);
			if (cursor == null) {
				Toast.makeText(myContext, "Lỗi đọc dữ liệu",
						Toast.LENGTH_SHORT).show();
			} else {
				// Rows are walked from last to first, so the list is the reverse of the query's
				// row order. A JSON parse error ends the walk and keeps the items parsed so far.
				if (cursor.moveToLast()) {
					// Index 1 is the content column, following the id, content order of the CREATE
					// statement in createDataBase.
					String json = cursor.getString(1);
					Log.v("content facebook db get ra: " + json);
					FacebookPostItem facebookPostItem = application.gson.fromJson(json, FacebookPostItem.class);
					results.add(facebookPostItem);
					while (cursor.moveToPrevious()) {
						json = cursor.getString(1);
						facebookPostItem = application.gson.fromJson(json, FacebookPostItem.class);
						results.add(facebookPostItem);
					}
				}
				cursor.close();
			}
		} catch (Exception e) {

		}
		return results;
	}
	//END FACEBOOK POST

	// NEWS
	public int addSaveTin(String fullJson, String id) {
		// Same pattern as addSaveFacebook, but the caller supplies the JSON and the id: 0 for an
		// existing id, 1 after insert, -1 on error.
		try {
			String selectQuery = "SELECT * FROM " + SAVE_TABLE_NAME + " WHERE "
					+ SAVE_TABLE_ID_NEW + " = ?";
			Cursor cursor = myDataBase.rawQuery(selectQuery, new String[] { String.valueOf(id) });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					cursor.close();
					return 0;
				} else {
					ContentValues cv = new ContentValues();
					cv.put(SAVE_TABLE_CONTENT, fullJson);
					cv.put(SAVE_TABLE_ID_NEW, id);
					insertData(SAVE_TABLE_NAME, cv);
					cursor.close();
					return 1;
				}
			}
		} catch (Exception e) {
			Log.e("error addSaveTin: " + e.getMessage());
		}
		return -1;
	}
	
	public int addHistory(String fullJson, String id) {
		try {
			String selectQuery = "SELECT * FROM " + HISTORY_NEW_TABLE_NAME + " WHERE "
					+ HISTORY_NEW_ID + " = ?";
			Cursor cursor = myDataBase.rawQuery(selectQuery, new String[] { String.valueOf(id) });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					cursor.close();
					return 0;
				} 
				else {
					ContentValues cv = new ContentValues();
					cv.put(HISTORY_NEW_CONTENT, fullJson);
					cv.put(HISTORY_NEW_ID, id);
					// Category "1" marks news JSON, which getListHistory and getListHistoryNew
					// parse back as DAONew.
					cv.put(HISTORY_NEW_CATEGORY, "1");
					insertData(HISTORY_NEW_TABLE_NAME, cv);
					cursor.close();
					return 1;
				}
			}
		} catch (Exception e) {
			Log.e("error add history: " + e.getMessage());
		}
		return -1;
	}
	
	public int addHistory(FacebookPostItem item) {
		try {
			String selectQuery = "SELECT * FROM " + HISTORY_NEW_TABLE_NAME + " WHERE "
					+ HISTORY_NEW_ID + " = ?";
			Cursor cursor = myDataBase.rawQuery(selectQuery, new String[] { String.valueOf(item.getId()) });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					cursor.close();
					return 0;
				} else {
					ContentValues cv = new ContentValues();
					cv.put(HISTORY_NEW_CONTENT, application.gson.toJson(item));
					cv.put(HISTORY_NEW_ID, item.getId());
					// Posts share the history table's single primary key column with news ids.
					// Because of that, a post whose id equals a stored news id is reported as
					// existing and gets 0.
					cv.put(HISTORY_NEW_CATEGORY, "2");
					insertData(HISTORY_NEW_TABLE_NAME, cv);
					cursor.close();
					return 1;
				}
			}
		} catch (Exception e) {
			Log.e("error add history: " + e.getMessage());
		}
		return -1;
	}
	
	
	public void deleteSaveTin(DAONew item) {
		try {
			if (myDataBase != null)
				myDataBase.delete(SAVE_TABLE_NAME, 
						SAVE_TABLE_ID_NEW + " = ?" , 
						new String[] { item.getNews_id() });
			else
				Toast.makeText(myContext, "Lỗi xóa dữ liệu", Toast.LENGTH_SHORT)
						.show();
		} catch (Exception e) {
			Log.e("error delete data sql: " + e.getMessage());
		}
	}
	
	
	public void deleteHistory(Object item) {
		try {
			if (myDataBase != null) {
				// The id is chosen by runtime type; an object of any other type deletes nothing
				// and shows no message.
				if (item instanceof DAONew)
					myDataBase.delete(HISTORY_NEW_TABLE_NAME, 
							HISTORY_NEW_ID + " = ?" , 
							new String[] { ((DAONew)item).getNews_id() });
				else if (item instanceof FacebookPostItem)
					myDataBase.delete(HISTORY_NEW_TABLE_NAME, 
							HISTORY_NEW_ID + " = ?" , 
							new String[] { ((FacebookPostItem)item).getId() });
			}
			else
				Toast.makeText(myContext, "Lỗi xóa dữ liệu", Toast.LENGTH_SHORT)
						.show();
		} catch (Exception e) {
			Log.e("error delete data sql: " + e.getMessage());
		}
	}
	
	public void deleteAllHistory() {
		try {
			// Removes every history row; unlike the other delete methods it shows no Toast when
			// the database is not open.
			if (myDataBase != null)
				myDataBase.execSQL("delete from "+ HISTORY_NEW_TABLE_NAME); 
		} catch (Exception e) {
			Log.e("error delete all history: " + e.getMessage());
		}
	}

	public ArrayList<DAONew> getListSaveTin() {
		ArrayList<DAONew> results = new ArrayList<DAONew>();
		try {
			String selectQuery = "SELECT * FROM " + SAVE_TABLE_NAME;
			Cursor cursor = myDataBase.rawQuery(selectQuery, null);
			if (cursor == null) {
				Toast.makeText(myContext, "Lỗi đọc dữ liệu",
						Toast.LENGTH_SHORT).show();
			} else {
				// Walks from the last row to the first and reads index 1 as the JSON. A new Gson
				// is built here rather than using application.gson.
				if (cursor.moveToLast()) {
					Gson gson = new Gson();
					String json = cursor.getString(1);
					Log.v("content db get ra: " + json);
					DAONew daoNew = gson.fromJson(json, DAONew.class);
					results.add(daoNew);
					while (cursor.moveToPrevious()) {
						json = cursor.getString(1);
						daoNew = gson.fromJson(json, DAONew.class);
						results.add(daoNew);
					}
				}
				cursor.close();
			}
		} catch (Exception e) {

		}
		return results;
	}
	
	public ArrayList<Object> getListHistoryNew(){
		ArrayList<Object> results = new ArrayList<Object>();
		try {
			String selectQuery = "SELECT * FROM " + HISTORY_NEW_TABLE_NAME;
			Cursor cursor = myDataBase.rawQuery(selectQuery, null);
			if (cursor == null) {
				Toast.makeText(myContext, "Lỗi đọc dữ liệu",
						Toast.LENGTH_SHORT).show();
			} else {
				if (cursor.moveToLast()) {
					String json = cursor.getString(1);
					// Index 1 is the content and index 2 the category, following the CREATE order
					// in createDataBase. "1" is parsed as DAONew; any other value is parsed as
					// FacebookPostItem, which gives one mixed list.
					if (cursor.getString(2).equals("1")) {
						DAONew daoNew = application.gson.fromJson(json, DAONew.class);
						results.add(daoNew);
					} else {
						FacebookPostItem item = application.gson.fromJson(json, FacebookPostItem.class);
						results.add(item);
					}
					while (cursor.moveToPrevious()) {
						json = cursor.getString(1);
						if (cursor.getString(2).equals("1")) {
							DAONew daoNew = application.gson.fromJson(json, DAONew.class);
							results.add(daoNew);
						} else {
							FacebookPostItem item = application.gson.fromJson(json, FacebookPostItem.class);
							results.add(item);
						}
					}
				}
				cursor.close();
			}
		} catch (Exception e) {

		}
		return results;	
	}
	
	public ArrayList<DAONew> getListHistory() {
		ArrayList<DAONew> results = new ArrayList<DAONew>();
		try {
			String selectQuery = "SELECT * FROM " + HISTORY_NEW_TABLE_NAME;
			Cursor cursor = myDataBase.rawQuery(selectQuery, null);
			if (cursor == null) {
				Toast.makeText(myContext, "Lỗi đọc dữ liệu",
						Toast.LENGTH_SHORT).show();
			} else {
				if (cursor.moveToLast()) {
					String json = cursor.getString(1);
					// Rows whose category is not "1" are skipped, so only news items come back,
					// last row first.
					if (cursor.getString(2).equals("1")) {
						DAONew daoNew = application.gson.fromJson(json, DAONew.class);
						results.add(daoNew);
					}
					while (cursor.moveToPrevious()) {
						json = cursor.getString(1);
						if (cursor.getString(2).equals("1")) {
							DAONew daoNew = application.gson.fromJson(json, DAONew.class);
							results.add(daoNew);
						}
					}
				}
				cursor.close();
			}
		} catch (Exception e) {

		}
		return results;
	}
	//END NEWS
	
	// FACEBOOK PAGE
	public boolean checkPageInDb(String id) {
		try {
			String selectQuery = "SELECT * FROM "
					+ FACEBOOK_PAGE_TABLE_NAME
					+ " WHERE "
					+ FACEBOOK_PAGE_ID
					+ " = ?";
			Cursor cursor = myDataBase.rawQuery(selectQuery, new String[] { String.valueOf(id) });
			if (cursor != null) {
				// Returns true only when a row with this id exists. No match, a null cursor or an
				// exception all give false.
				if (cursor.moveToFirst()) {
					Log.d("page da ton tai trong db " + id);
					cursor.close();
					return true;
				} 
			}
		} catch (Exception e) {
			Log.e("error add page facebook sql: " + e.getMessage());
		}
		return false;
	}
	
	public int addPage(FacebookPageSearch item) {
		try {
			String selectQuery = "SELECT * FROM "
					+ FACEBOOK_PAGE_TABLE_NAME
					+ " WHERE "
					+ FACEBOOK_PAGE_ID
					+ " = ?";
			Cursor cursor = myDataBase.rawQuery(selectQuery, new String[] { String.valueOf(item.getId()) });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					Log.d("page da ton tai trong db. khong add " + item.getName());
					cursor.close();
					return 0;
				} else {
					// The page is stored as four separate columns rather than JSON. getPageSearch
					// and getPageAdd rebuild it from those columns by position.
					ContentValues cv = new ContentValues();
					cv.put(FACEBOOK_PAGE_ID, item.getId());
					cv.put(FACEBOOK_PAGE_NAME, item.getName());
					cv.put(FACEBOOK_PAGE_ICON, item.getUrlIcon());
					cv.put(FACEBOOK_PAGE_LIKE, item.getFan_count());
					insertData(FACEBOOK_PAGE_TABLE_NAME, cv);
					Log.d("add page vao db: " + cv.toString());
					
					cursor.close();
					return 1;
				}
			}
		} catch (Exception e) {
			Log.e("error add page facebook sql: " + e.getMessage());
		}
		return -1;
	}
	
	public int deletePage(String id) {
		try {
			if (myDataBase != null) {
				myDataBase.delete(FACEBOOK_PAGE_TABLE_NAME, 
						FACEBOOK_PAGE_ID + " = ?" , 
						new String[] { id });
				Log.d("xoa page db: " + id);
				// Returns 1 whenever the database is open, whether or not a row matched; -1 means
				// it was closed or the delete threw.
				return 1;
			}
		} catch (Exception e) {
			Log.e("error delete data sql: " + e.getMessage());
		}
		return -1;
	}
	
	public ArrayList<FacebookPageSearch> getPageSearch() {
		ArrayList<FacebookPageSearch> results = new ArrayList<FacebookPageSearch>();
		try {
			String selectQuery = "SELECT * FROM " + FACEBOOK_PAGE_TABLE_NAME;
			Cursor cursor = myDataBase.rawQuery(selectQuery, null);
			if (cursor == null) {
				Toast.makeText(myContext, "Lỗi đọc dữ liệu",
						Toast.LENGTH_SHORT).show();
			} else {
				if (cursor.moveToLast()) {
					// Column indexes 0 to 3 are id, name, icon and number_like from
					// createDataBase. The constructor therefore receives an empty string, then
					// name, id, like count and icon, in that order.
					results.add(new FacebookPageSearch(
							"", 
							cursor.getString(1), 
							cursor.getString(0), 
							cursor.getString(3), 
							cursor.getString(2)
							)
						);
					
					while (cursor.moveToPrevious()) {
						results.add(new FacebookPageSearch(
								"", 
								cursor.getString(1), 
								cursor.getString(0), 
								cursor.getString(3), 
								cursor.getString(2)
								)
							);
					}
				}
				cursor.close();
			}
		} catch (Exception e) {

		}
		return results;
	}
	
	public FacebookPageItem getPageAdd() {
		// All stored pages are wrapped as children of one item built from cat_id_favorite and a
		// fixed title, walked from last row to first.
		FacebookPageItem item = new FacebookPageItem(cat_id_favorite,"Yêu Thích");
		ArrayList<FacebookPageItem.Child> results = new ArrayList<FacebookPageItem.Child>();
		try {
			String selectQuery = "SELECT * FROM " + FACEBOOK_PAGE_TABLE_NAME;
			Cursor cursor = myDataBase.rawQuery(selectQuery, null);
			if (cursor == null) {
				Toast.makeText(myContext, "Lỗi đọc dữ liệu",
						Toast.LENGTH_SHORT).show();
			} else {
				if (cursor.moveToLast()) {
					// Arguments by column index: id, name, icon, id again, like count, an empty
					// string, then cat_id_favorite.
					results.add(new FacebookPageItem.Child(
								cursor.getString(0), 
								cursor.getString(1), 
								cursor.getString(2),
								cursor.getString(0), 
								cursor.getString(3), 
								"", 
								cat_id_favorite) 
						);
					
					while (cursor.moveToPrevious()) {
						results.add(new FacebookPageItem.Child(
								cursor.getString(0), 
								cursor.getString(1), 
								cursor.getString(2),
								cursor.getString(0), 
								cursor.getString(3), 
								"", 
								cat_id_favorite) 
						);
					}
				}
				cursor.close();
			}
		} catch (Exception e) {

		}
		// The child list is replaced even after a failure, so it then holds only the rows read
		// before the error, or none.
		item.getChild().clear();
		item.getChild().addAll(results);
		return item;
	}
	// END FACEBOOK PAGE
	
	// VIDEO
	public void addSaveVideo(String fullJson, String vid) {
		// No lookup happens first, unlike the other add methods, so the outcome of a repeated id
		// depends only on the table's own constraints and is not reported.
		ContentValues cv = new ContentValues();
		cv.put(SAVE_VIDEO_TABLE_CONTENT, fullJson);
		cv.put(SAVE_VIDEO_TABLE_VIDEOID, vid);
		insertData(SAVE_VIDEO_TABLE_NAME, cv);
	}

	public int deleteSaveVideo(DAOVideo item) {
		try {
			if (myDataBase != null) {
				myDataBase.delete(SAVE_VIDEO_TABLE_NAME, SAVE_VIDEO_TABLE_VIDEOID
						+ " = ?", new String[] { item.getVod_id() });
				// Returns 1 whenever the database is open, even if no row had this video id.
				return 1;
			}
		} catch (Exception e) {
			Log.e("error delete data sql: " + e.getMessage());
		}
		return -1;
	}

	public ArrayList<DAOVideo> getListSaveVideo() {
		ArrayList<DAOVideo> results = new ArrayList<DAOVideo>();
		try {
			String selectQuery = "SELECT * FROM " + SAVE_VIDEO_TABLE_NAME;
			Cursor cursor = myDataBase.rawQuery(selectQuery, null);
			if (cursor == null) {
				Toast.makeText(myContext, "Lỗi đọc dữ liệu",
						Toast.LENGTH_SHORT).show();
			} else {
				if (cursor.moveToLast()) {
					Gson gson = new Gson();
					String json = cursor.getString(1);
					DAOVideo daoVideo = gson.fromJson(json, DAOVideo.class);
					// A stored video whose file at getPath no longer exists is deleted from the
					// table while the cursor is still open and left out of the result. Surviving
					// videos come back last row first.
					if (new File(daoVideo.getPath()).exists())
						results.add(daoVideo);
					else
						deleteSaveVideo(daoVideo);
					while (cursor.moveToPrevious()) {
						json = cursor.getString(1);
						daoVideo = gson.fromJson(json, DAOVideo.class);
						if (new File(daoVideo.getPath()).exists())
							results.add(daoVideo);
						else
							deleteSaveVideo(daoVideo);
					}
				}
				cursor.close();
			}
		} catch (Exception e) {

		}
		return results;
	}

	// END VIDEO

	// FAVORITE

	public void addFavorite(String code_paper) {
		// An empty code is ignored. An existing row has its count read from index 2 and written
		// back plus one, so 4 becomes 5. A new code starts with count 1 and status 0.
		if (!code_paper.equals("")) {
			try {
				String selectQuery = "SELECT * FROM " + FAVORITE_TABLE_NAME
						+ " WHERE " + FAVORITE_TABLE_CODE_PAPER + " = ?";
				Cursor cursor = myDataBase.rawQuery(selectQuery, new String[] { code_paper });
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						ContentValues values = new ContentValues();
						int count_view = cursor.getInt(2) + 1;
						values.put(FAVORITE_TABLE_COUNT, count_view);
						myDataBase.update(FAVORITE_TABLE_NAME, values,
								FAVORITE_TABLE_CODE_PAPER + "= ?", new String[] { code_paper });
					} else {
						ContentValues cv = new ContentValues();
						cv.put(this.FAVORITE_TABLE_CODE_PAPER, code_paper);
						cv.put(this.FAVORITE_TABLE_COUNT, 1);
						cv.put(this.FAVORITE_TABLE_STATUS, 0);
						insertData(FAVORITE_TABLE_NAME, cv);
					}
				}
				cursor.close();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Sets the status on an existing code, or inserts the code with count 1 and the given status.
	 * getListFavorite returns the codes whose status is 1.
	 */
	public void changeStatusFavorite(String code_paper, int status) {
		if (!code_paper.equals("")) {
			try {
				String selectQuery = "SELECT * FROM " + FAVORITE_TABLE_NAME
						+ " WHERE " + FAVORITE_TABLE_CODE_PAPER + " = ?";
				Cursor cursor = myDataBase.rawQuery(selectQuery, new String[] { code_paper });
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						ContentValues values = new ContentValues();
						values.put(FAVORITE_TABLE_STATUS, status);
						myDataBase.update(FAVORITE_TABLE_NAME, values,
								FAVORITE_TABLE_CODE_PAPER + "= ?", new String[] { code_paper });
					} else {
						ContentValues cv = new ContentValues();
						cv.put(this.FAVORITE_TABLE_CODE_PAPER, code_paper);
						cv.put(this.FAVORITE_TABLE_COUNT, 1);
						cv.put(this.FAVORITE_TABLE_STATUS, status);
						insertData(FAVORITE_TABLE_NAME, cv);
					}
				}
				cursor.close();
			} catch (Exception e) {

			}
		}
	}

	public ArrayList<String> getListFavorite() {
		ArrayList<String> results = new ArrayList<String>();
		try {
			String selectQuery = "SELECT * FROM " + FAVORITE_TABLE_NAME
					+ " WHERE " + FAVORITE_TABLE_STATUS + " = 1";
			Cursor cursor = myDataBase.rawQuery(selectQuery, null);
			if (cursor == null) {
				Toast.makeText(myContext, "Lỗi đọc dữ liệu",
						Toast.LENGTH_SHORT).show();
			} else {
				// If any row has status 1, index 1 of each of those rows is returned in query
				// order, and nothing else is added.
				if (cursor.moveToFirst()) {
					results.add(cursor.getString(1));
					while (cursor.moveToNext()) {
						results.add(cursor.getString(1));
					}
				} else {
					String selectQuery1 = "SELECT * FROM " + FAVORITE_TABLE_NAME
							+ " WHERE " + FAVORITE_TABLE_STATUS + " = 0 order by " + FAVORITE_TABLE_COUNT;
					cursor.close();
					cursor = myDataBase.rawQuery(selectQuery1, null);
					if (cursor.moveToLast()) {
						results.add(cursor.getString(1));
						int temp_count = 1;
						// moveToPrevious runs before the limit check. With eight rows, the last is
						// added with temp_count 1 and five more follow as temp_count rises to 6,
						// which gives six codes at most.
						while (cursor.moveToPrevious() && temp_count < 6) {
							results.add(cursor.getString(1));
							temp_count++;
						}
					}
				}
				cursor.close();
			}
		} catch (Exception e) {

		}
		return results;
	}

	/**
	 * Returns only the codes whose status is 1, with no fallback to the most-viewed codes when
	 * none are marked.
	 */
	public ArrayList<String> getListFavorite(boolean hasold) {
		ArrayList<String> results = new ArrayList<String>();
		try {
			String selectQuery = "SELECT * FROM " + FAVORITE_TABLE_NAME
					+ " WHERE " + FAVORITE_TABLE_STATUS + " = 1";
			Cursor cursor = myDataBase.rawQuery(selectQuery, null);
			if (cursor == null) {
				Toast.makeText(myContext, "Lỗi đọc dữ liệu",
						Toast.LENGTH_SHORT).show();
			} else {
				if (cursor.moveToFirst()) {
					results.add(cursor.getString(1));
					while (cursor.moveToNext()) {
						results.add(cursor.getString(1));
					}
				}
				cursor.close();
			}
		} catch (Exception e) {

		}
		return results;
	}

	// END FAVORITE

}
