/*
 * Scans every extra of a received broadcast for ComponentName values; for each one it logs the
 * target app's label and sets the static shareDone flag.
 */
package com.aldavex.stormradar.bd;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class ShareDoneReceiver extends BroadcastReceiver {

    /**
     * Static and never reset in this class, so once true it stays true for the life of the process
     * unless other code clears it.
     */
    public static boolean shareDone=false;

    @Override
    public void onReceive(Context context, Intent intent) {
        for (String key : intent.getExtras().keySet()) {
            Object obj = intent.getExtras().get(key);
            if (obj instanceof ComponentName) {
                try{
                    ComponentName componentName = (ComponentName) intent.getExtras().get(key);
                    PackageManager packageManager = context.getPackageManager();
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(componentName.getPackageName(), PackageManager.GET_META_DATA);
                    String appName = packageManager.getApplicationLabel(applicationInfo).toString();
                    Log.i("Selected", appName);

                    // Set only after the label lookup succeeds; a failed lookup leaves the flag
                    // unchanged.
                    shareDone=true;
                } catch (Exception e){}
            }
        }
    }


}
