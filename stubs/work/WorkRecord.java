package work;

import android.content.ContentValues;

/** Stand-in for a work database row: its table and column values. */
public class WorkRecord {
    public final String table;
    public final ContentValues values;
    public WorkRecord(String table, ContentValues values) { this.table = table; this.values = values; }
}
