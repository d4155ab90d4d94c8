/*
 * Application class for the app. The constructor publishes the instance statically; onCreate
 * registers it with AppContext, initialises Branch only in the main process, queues AppInitTask on
 * TaskExecutor and creates the OpenWeatherMap helper. It also holds a cached User and a started
 * flag that markStarted sets.
 */
package com.aldavex.stormradar.app;

import androidx.multidex.MultiDexApplication;

import app.model.user.User;
import app.core.AppContext;
import app.core.task.TaskExecutor;
import app.startup.AppInitTask;
import app.startup.ApplicationTask;
import app.monitor.ProcessNameHelper;
import com.kwabenaberko.openweathermaplib.implementation.OpenWeatherMapHelper;

import io.branch.referral.Branch;

import org.greenrobot.eventbus.EventBus;

public class AppApplication extends MultiDexApplication {
    public static AppApplication instance;

    public OpenWeatherMapHelper weatherHelper;
    public OpenWeatherMapHelper getWeatherHelper() {
        return weatherHelper;
    }

    public boolean started = false;
    public User cachedConfig = null;

    public void setCachedConfig(User config) {
        cachedConfig = config; }

    public void setProcessTag(String tag) {
    }

    public AppApplication() {
        super();
        // Set in the constructor, so instance is reachable before onCreate runs, though the fields
        // filled in onCreate are still empty then.
        instance = this;
    }

    public User getCachedConfig() { return cachedConfig; }

    public void markStarted() {
        started = true;
        // Posts a sticky ApplicationTask on the default EventBus every time this is called.
        EventBus.getDefault().postSticky(new ApplicationTask());
    }

    public boolean isStarted() { return started; }

    public boolean isMainProcess() {
        // An Android app's secondary processes use the package name plus a suffix as their process
        // name, so only the main process matches exactly.
        return getApplicationInfo().packageName.equals(ProcessNameHelper.getProcessName());
    }

    public final void initLibraries() {
        Branch.getAutoInstance(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The application is handed to AppContext before AppInitTask is queued.
        AppContext.getInstance().setApplication(this);

        // Branch setup runs only in the main process, while AppInitTask runs in every process.
        if (isMainProcess()) {
            initLibraries();
        }

        TaskExecutor.getInstance().execute(this, new AppInitTask());

        // Assigned last, so getWeatherHelper returns null until onCreate reaches this line.
        weatherHelper = new OpenWeatherMapHelper("YOUR_OPENWEATHERMAP_API_KEY");
    }

}
