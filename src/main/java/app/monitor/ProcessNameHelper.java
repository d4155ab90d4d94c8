/*
 * Finds the current process's name by matching its pid against the running app processes reported
 * by ActivityManager. It returns an empty string when no entry matches.
 */
package app.monitor;

import android.app.ActivityManager;
import android.content.Context;

import app.core.AppContext;

public class ProcessNameHelper {

	public static Boolean primaryFlag = null;
	public static Boolean secondaryFlag = null;

	public static String getProcessName() {
		Context context = AppContext.getInstance().application;

		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
			if (info.pid == pid) {
				return info.processName;
			}
		}
		return "";
	}

}
