/*
 * Process-wide SQLite helper for the cart table that creates and owns one CartHandler, reached
 * through getInstance(context).getCartHandler().
 */
package com.ellaza.cxgc.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**本地数据库：购物车表 cart(pid, num)*/
public class DBManager extends SQLiteOpenHelper {
	private static DBManager instance;
	private final CartHandler cartHandler;

	private DBManager(Context context) {
		super(context, "cxgc.db", null, 1);
		cartHandler = new CartHandler(this);
	}

	public static synchronized DBManager getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context, so the singleton does not hold on to the Activity
			// that first asked for it.
			instance = new DBManager(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created; pid as PRIMARY KEY is what lets
		// CartHandler.add use INSERT OR REPLACE.
		db.execSQL("CREATE TABLE cart (pid INTEGER PRIMARY KEY, num INTEGER NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public CartHandler getCartHandler() {
		return cartHandler;
	}
}
