/*
 * Runs app startup work off the main thread and then marks the application as started. In the main
 * process only, it loads the settings. It then copies the bundled calorie database from the assets
 * into a writable db folder if no copy exists yet, and initialises the five calorie tables. In
 * every process it records the process name as a tag, waits one second, and passes the application
 * on to onPostExecute.
 */
package app.startup;

import android.text.TextUtils;
import android.util.Log;

import util.AppUtils;

import com.aldavex.stormradar.app.AppApplication;

import app.calorie.database.ActivitiesTable;
import app.calorie.database.CaloriesTable;
import app.calorie.database.FoodsTable;
import app.calorie.database.FrequentTable;
import app.calorie.database.RecentTable;
import app.core.AppContext;
import app.core.data.BackgroundTask;
import app.monitor.ProcessNameHelper;
import app.settings.AppSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppInitTask extends BackgroundTask {

    @Override
    public Object doInBackground(Object arg) {

        AppApplication application = (AppApplication) arg;

        if(application.isMainProcess()) {

            AppSettings.getInstance().load();

            String writablePath = AppUtils.getWritableDir() + "db";
            AppUtils.makeDirs(writablePath);

            String dbPath = writablePath + "/calorie.db";
            // The copy runs only when the file is missing, so an existing database and its data
            // are never overwritten.
            if (TextUtils.isEmpty(dbPath) ? true : !new File(dbPath).exists()) {

                if(!TextUtils.isEmpty("calorie.db") && !TextUtils.isEmpty(dbPath)) {
                    File file = new File(dbPath);
                    if (!file.isDirectory()) {
                        AppUtils.makeDirs(file.getParent());

                        InputStream localInputStream = null;
                        FileOutputStream localFileOutputStream = null;

                        // Copy the bundled database from the assets on first start
                        try {
                            localInputStream = AppContext.getInstance().application.getAssets().open("calorie.db");
                            localFileOutputStream = new FileOutputStream(file);
                            // Copies in 10 KB chunks until read reports the end of the asset with
                            // -1; a read of 0 also ends the loop.
                            byte[] arrayOfByte = new byte[10240];
                            while (true) {
                                int len = localInputStream.read(arrayOfByte);
                                if (len <= 0)
                                    break;
                                localFileOutputStream.write(arrayOfByte, 0, len);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A partial copy is removed, so the next start copies it again.
                            file.delete();
                        } finally {
                            AppUtils.closeQuietly(localInputStream);
                            AppUtils.closeQuietly(localFileOutputStream);
                        }
                    }
                }
            }


            // These run after the copy step, so on first start the database file exists before any
            // table is set up.
            FoodsTable.getInstance().init();
            ActivitiesTable.getInstance().init();
            FrequentTable.getInstance().init();
            RecentTable.getInstance().init();
            CaloriesTable.getInstance().init();

        }

        try {
            // Failing to look up the process name is only logged, so startup still reaches
            // onPostExecute.
            String proccessName = ProcessNameHelper.getProcessName();
            application.setProcessTag(proccessName);
            Log.d("APPAsync: ", proccessName);
        } catch (Exception t) {
            t.printStackTrace();
        }
        try {
            // Delays the result by one second; an interrupt only cuts the wait short.
            Thread.sleep(1000);
        } catch (Exception ignore) {
        }
        return application;

    }

    /**
     * Receives the application returned by doInBackground and marks it started.
     */
    @Override
    public void onPostExecute(Object result) {
        ((AppApplication) result).markStarted();
    }

}
