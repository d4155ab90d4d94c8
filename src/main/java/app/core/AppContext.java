/*
 * Holds one process-wide AppContext carrying the Application reference; BaseActivity fills it on
 * first onCreate and ActivityStack reads it to get the package name and to launch screens.
 */
package app.core;

import android.app.Application;

public class AppContext {
   public static AppContext instance = new AppContext();
   public Application application;

   public static synchronized AppContext getInstance() {
      return instance;
   }

   public AppContext setApplication(Application application) {
      this.application = application;
      return this;
   }
}
