/*
 * Describes the frequent table to BaseTable: getInstance lazily creates one shared instance,
 * createTable issues its DDL, and the name and version 1 identify it inside the shared calorie
 * database file.
 */
package app.calorie.database;

import android.database.sqlite.SQLiteDatabase;

import app.core.db.BaseTable;

import util.AppUtils;

public class FrequentTable extends BaseTable {
   public static FrequentTable __instance;

   public static FrequentTable getInstance() {
      if(__instance == null) {
         synchronized(app.calorie.database.FoodsTable.class) {
            if(__instance == null) {
               __instance = new FrequentTable();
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
      // order is quoted because it is an SQL keyword, and it is NOT NULL, so every insert must
      // supply it; id carries no key constraint.
      database.execSQL("CREATE TABLE IF NOT EXISTS \"frequent\" (\n  \"id\" INTEGER,\n  \"order\" integer NOT NULL,\n  \"type\" integer\n);");
      // Indexing type then order lets one type's entries be read back in their stored order.
      database.execSQL("CREATE INDEX IF NOT EXISTS \"idx_frequent\"\nON \"frequent\" (\n  \"type\" ASC,\n  \"order\" ASC\n);");
   }

   @Override
   public void upgradeTable(SQLiteDatabase database, int oldVersion, int newVersion) {
   }

   @Override
   public String getTableName() {
      return "frequent";
   }

   @Override
   public int getTableVersion() {
      return 1;
   }
}
