package app.core.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * One table in a database file; the version of each table is kept in table_version.
 */
public abstract class BaseTable {

    public abstract String getDatabaseFilePath();

    public abstract void createTable(SQLiteDatabase database);

    public abstract void upgradeTable(SQLiteDatabase database, int oldVersion, int newVersion);

    public abstract String getTableName();

    public abstract int getTableVersion();

    public void init() {
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(getDatabaseFilePath(), null);
        try {
            // createTable runs on every init, before the version check, so it must work when the
            // table already exists.
            createTable(database);
            database.execSQL("CREATE TABLE IF NOT EXISTS table_version (name TEXT PRIMARY KEY, version INTEGER)");
            int stored = 0;
            Cursor cursor = database.rawQuery("SELECT version FROM table_version WHERE name = ?", new String[]{getTableName()});
            if (cursor.moveToFirst()) {
                stored = cursor.getInt(0);
            }
            cursor.close();
            if (stored < getTableVersion()) {
                // A stored 0 means there is no row, so the table is new: it is recorded at the
                // current version without an upgrade. For example, stored 2 with table version 3
                // runs upgradeTable(db, 2, 3).
                if (stored > 0) {
                    upgradeTable(database, stored, getTableVersion());
                }
                database.execSQL("INSERT OR REPLACE INTO table_version (name, version) VALUES (?, ?)",
                        new Object[]{getTableName(), getTableVersion()});
            }
        } finally {
            database.close();
        }
    }
}
