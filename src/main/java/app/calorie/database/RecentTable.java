/*
 * Describes the recent table to BaseTable: getInstance lazily creates one shared instance,
 * createTable issues its DDL, and the name and version 1 identify it in the shared calorie
 * database file.
 */
package app.calorie.database;

import android.database.sqlite.SQLiteDatabase;

import app.core.db.BaseTable;

import util.AppUtils;

public class RecentTable extends BaseTable {
   public static RecentTable __instance;

   public static RecentTable getInstance() {
      if(__instance == null) {
         synchronized(app.calorie.database.FoodsTable.class) {
            if(__instance == null) {
               __instance = new RecentTable();
            }
         }
      }

      return __instance;
   }

   @Override
   public String getDatabaseFilePath() {
      return AppUtils.getWritableDir() + "db/calorie.db";
   }

   @Override
   public void createTable(SQLiteDatabase database) {
      // timestamp is stored as an INTEGER here and no key is declared, so repeated ids are
      // accepted.
      database.execSQL("CREATE TABLE IF NOT EXISTS \"recent\" (\n  \"id\" INTEGER,\n  \"timestamp\" INTEGER,\n  \"type\" INTEGER\n);");
      // The descending timestamp index serves newest-first listings.
      database.execSQL("CREATE INDEX IF NOT EXISTS \"idx_recent_timestamp\"\nON \"recent\" (\n  \"timestamp\" DESC\n);");
   }

   @Override
   public void upgradeTable(SQLiteDatabase database, int oldVersion, int newVersion) {
   }

   @Override
   public String getTableName() {
      return "recent";
   }

   @Override
   public int getTableVersion() {
      return 1;
   }
}
