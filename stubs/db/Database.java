package db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

/** Stand-in for Room's database: a wrapper over an SQLiteDatabase. */
public class Database {
    public final SQLiteDatabase db;
    public Database(SQLiteDatabase db) { this.db = db; }
    public void assertNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) throw new IllegalStateException("Cannot access database on the main thread");
    }
    public void beginTransaction() { db.beginTransaction(); }
    public void setTransactionSuccessful() { db.setTransactionSuccessful(); }
    public void endTransaction() { db.endTransaction(); }
    /**
     * Unlike Room, query and the transaction calls here skip the main-thread check; only
     * assertNotMainThread makes it.
     */
    public Cursor query(BoundQuery q) {
        return db.rawQueryWithFactory((d, driver, table, query) -> {
            for (int i = 0; i < q.args.length; i++) {
                if (q.args[i] == null) query.bindNull(i + 1); else query.bindString(i + 1, q.args[i]);
            }
            return new SQLiteCursor(driver, table, query);
        }, q.sql, null, null);
    }
}
