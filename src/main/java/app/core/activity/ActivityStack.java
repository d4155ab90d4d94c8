/*
 * Tracks live activities in a list so navigation can start screens from the foreground one.
 * BaseActivity appends itself in onCreate, moves itself to the end in onResume and removes itself
 * in onDestroy, so the last element is the most recently resumed screen. startActivity builds the
 * target class name, then launches through that top activity, or through the Application with a
 * new-task flag when the list is empty.
 */
package app.core.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.core.AppContext;

import java.util.LinkedList;

public class ActivityStack {
   public static ActivityStack instance;
   public final LinkedList<Activity> activities = new LinkedList<>();
   public Activity currentActivity;
   public String packageName;

   /**
    * The package name is read only if the Application was already registered in AppContext;
    * otherwise the field stays null.
    */
   public ActivityStack() {
      if(AppContext.getInstance().application != null) {
         this.packageName = AppContext.getInstance().application.getPackageName();
      }

   }

   /**
    * Returns false only when the system finds no matching activity. Example: with package app.pkg,
    * the name ".main.Home" becomes class app.pkg.main.HomeActivity, while "a.b.Home" becomes
    * a.b.HomeActivity; a null or empty name leaves the given intent untouched. requestCode only
    * takes effect when a top activity exists, since the Application path uses plain startActivity.
    */
   public boolean startActivity(String activityName, Intent intent, int requestCode) {
      Activity topActivity = this.getTopActivity();
      if(intent == null) {
         intent = new Intent();
      }

      if(activityName != null && !"".equals(activityName)) {
         StringBuilder className = new StringBuilder();
         String targetPackage;
         if(topActivity != null) {
            targetPackage = topActivity.getApplicationContext().getPackageName();
         } else {
            targetPackage = AppContext.getInstance().application.getPackageName();
         }

         // a leading dot makes the name relative to the application package
         if(activityName.startsWith(".")) {
            className.append(targetPackage);
         }

         className.append(activityName);
         className.append("Activity");
         intent.setClassName(targetPackage, className.toString());
      }

      boolean started;
      try {
         if(topActivity != null) {
            topActivity.startActivityForResult(intent, requestCode);
         } else {
            // FLAG_ACTIVITY_NEW_TASK is required when starting from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getInstance().application.startActivity(intent);
         }

         started = true;
      } catch (ActivityNotFoundException e) {
         e.printStackTrace();
         started = false;
      }

      return started;
   }

   public static ActivityStack getInstance() {
      if(instance == null) {
         synchronized(ActivityStack.class) {
            if(instance == null) {
               instance = new ActivityStack();
            }
         }
      }

      return instance;
   }

   public void handlePause() {
   }

   public void handleSaveState() {
   }

   public void handleStart() {
   }

   public void handleStop() {
   }

   public Activity getTopActivity() {
      // peekLast yields null on an empty list, which startActivity treats as having no foreground
      // activity.
      return this.activities.peekLast();
   }
}
