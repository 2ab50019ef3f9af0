package work;

import android.database.sqlite.SQLiteDatabase;
import db.Database;

/** Stand-in for Room's insertion adapter: inserts records into the database, replacing on conflict. */
public class InsertAdapter {
    public final Database database;
    public final int kind;
    public InsertAdapter(Database database, int kind) { this.database = database; this.kind = kind; }
    public void insert(WorkRecord r) { database.db.insertWithOnConflict(r.table, null, r.values, SQLiteDatabase.CONFLICT_REPLACE); }
}
