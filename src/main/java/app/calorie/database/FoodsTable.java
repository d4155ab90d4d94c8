/*
 * Describes the foods table to BaseTable: getInstance hands out one lazily built instance,
 * createTable issues the table and title index DDL, and the name and version 1 identify it within
 * the shared calorie database file.
 */
package app.calorie.database;

import android.database.sqlite.SQLiteDatabase;

import app.core.db.BaseTable;

import util.AppUtils;

public class FoodsTable extends BaseTable {
   public static FoodsTable __instance;

   public static FoodsTable getInstance() {
      if(__instance == null) {
         synchronized(app.calorie.database.FoodsTable.class) {
            if(__instance == null) {
               __instance = new FoodsTable();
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
      // Declaring id as INTEGER primary key makes it SQLite's rowid alias, so an insert that omits
      // id receives the next free integer.
      database.execSQL("CREATE TABLE IF NOT EXISTS \"foods\" (\n  \"id\" INTEGER primary key,\n  \"title\" TEXT,\n  \"desc\" TEXT,\n  \"calories\" text,\n  \"img\" TEXT\n);");
      // The ascending title index serves lookups and sorting of foods by title.
      database.execSQL("CREATE INDEX IF NOT EXISTS \"idx_foods_title\"\nON \"foods\" (\n  \"title\" ASC\n);");
   }

   @Override
   public void upgradeTable(SQLiteDatabase database, int oldVersion, int newVersion) {
   }

   @Override
   public String getTableName() {
      return "foods";
   }

   @Override
   public int getTableVersion() {
      return 1;
   }
}
