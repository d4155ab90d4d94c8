/*
 * Describes the calories log table to BaseTable: a lazily created single instance supplies the DDL
 * in createTable, the table name and schema version 1, all stored in the same calorie database
 * file.
 */
package app.calorie.database;

import android.database.sqlite.SQLiteDatabase;

import app.core.db.BaseTable;

import util.AppUtils;

public class CaloriesTable extends BaseTable {
   public static CaloriesTable __instance;

   public static CaloriesTable getInstance() {
      if(__instance == null) {
         synchronized(app.calorie.database.CaloriesTable.class) {
            if(__instance == null) {
               __instance = new CaloriesTable();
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
      // No primary key or uniqueness is declared, so several rows may share an id; timestamp is
      // TEXT while amount and calorie are REAL.
      database.execSQL("CREATE TABLE IF NOT EXISTS \"calories\" (\n  \"id\" integer,\n  \"timestamp\" text,\n  \"type\" text,\n  \"amount\" real,\n  \"calorie\" real\n);");
      // The composite index orders by newest timestamp first, then type, matching queries that
      // filter or sort by time and type; the main prefix names SQLite's primary schema.
      database.execSQL("CREATE INDEX IF NOT EXISTS \"main\".\"idx_calories\"\nON \"calories\" (\n  \"timestamp\" DESC,\n  \"type\" ASC\n)");
   }

   @Override
   public void upgradeTable(SQLiteDatabase database, int oldVersion, int newVersion) {
   }

   @Override
   public String getTableName() {
      return "calories";
   }

   @Override
   public int getTableVersion() {
      return 1;
   }
}
