/*
 * Describes the activities table, kept in the shared calorie database file, to the BaseTable
 * machinery: getInstance lazily builds one shared instance, createTable runs the table and index
 * DDL, and getTableName and getTableVersion tell the base class which table this is and at which
 * schema level.
 */
package app.calorie.database;

import android.database.sqlite.SQLiteDatabase;

import app.core.db.BaseTable;

import util.AppUtils;

public class ActivitiesTable extends BaseTable {
   public static ActivitiesTable __instance;

   public static ActivitiesTable getInstance() {
      if(__instance == null) {
         synchronized(app.calorie.database.FoodsTable.class) {
            if(__instance == null) {
               __instance = new ActivitiesTable();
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
      // Both statements use IF NOT EXISTS, so running createTable against a database that already
      // holds the table or the title index changes nothing; calories is a TEXT column.
      database.execSQL("CREATE TABLE IF NOT EXISTS \"activities\" (\n  \"id\" INTEGER NOT NULL,\n  \"title\" TEXT,\n  \"desc\" TEXT,\n  \"calories\" TEXT,\n  \"img\" TEXT,\n  PRIMARY KEY (\"id\")\n);");
      database.execSQL("CREATE INDEX IF NOT EXISTS \"idx_activities_title\"\nON \"activities\" (\n  \"title\" ASC\n);");
   }

   @Override
   public void upgradeTable(SQLiteDatabase database, int oldVersion, int newVersion) {
   }

   @Override
   public String getTableName() {
      return "activities";
   }

   @Override
   public int getTableVersion() {
      return 1;
   }
}
