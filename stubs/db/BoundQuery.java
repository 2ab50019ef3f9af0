package db;

/** Stand-in for Room's RoomSQLiteQuery: SQL with its bound string arguments (1-based). */
public class BoundQuery {
    public final String sql;
    public final String[] args;
    private BoundQuery(String sql, int count) { this.sql = sql; args = new String[count]; }
    public static BoundQuery acquire(String sql, int count) { return new BoundQuery(sql, count); }
    public void bindString(String value, int index) { args[index - 1] = value; }
    public void bindNull(int index) { args[index - 1] = null; }
    /**
     * Does nothing here, whereas Room puts the query back in its pool.
     */
    public void release() {}
}
