/*
 * Reads and changes the per-product count in the cart table through the SQLiteOpenHelper that
 * DBManager passes in; add and minus first read the current count, then write the new one.
 */
package com.ellaza.cxgc.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

/**购物车表：每个商品的数量*/
public class CartHandler {
	private final SQLiteOpenHelper helper;

	CartHandler(SQLiteOpenHelper helper) {
		this.helper = helper;
	}

	/**购物车里该商品的数量，没有时为 0*/
	public int getProCount(int pid) {
		Cursor c = helper.getReadableDatabase().rawQuery("SELECT num FROM cart WHERE pid = ?", new String[]{String.valueOf(pid)});
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	/**加一件*/
	public void add(int pid) {
		// With pid as the primary key, REPLACE overwrites the row: a count of 2 becomes 3, and a
		// product not yet in the cart is inserted with 1.
		helper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO cart (pid, num) VALUES (?, ?)", new Object[]{pid, getProCount(pid) + 1});
	}

	/**减一件，减到 0 时移出购物车*/
	public void minus(int pid) {
		int num = getProCount(pid) - 1;
		// A product not in the cart gives -1 here, so the delete finds nothing and no count below
		// 1 is ever written.
		if (num > 0) {
			helper.getWritableDatabase().execSQL("UPDATE cart SET num = ? WHERE pid = ?", new Object[]{num, pid});
		} else {
			helper.getWritableDatabase().execSQL("DELETE FROM cart WHERE pid = ?", new Object[]{pid});
		}
	}
}
