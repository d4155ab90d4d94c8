/*
 * Turns a running Android service into a steady feed of the device's position for the app's main
 * screen and event bus. onCreate registers with EventBus and builds the fused location client. On
 * Android O and later it also moves itself to the foreground. Each onStartCommand checks
 * fine-location permission and stops the service without it. Otherwise it asks for high-accuracy
 * updates through the shared callback and also fetches the last known fix. Both paths send each
 * non-null Location through forwardLocation into publishLocation, which wraps it in a UserLocation
 * and hands it on; onDestroy unregisters and removes the callback.
 */
package com.aldavex.stormradar.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.aldavex.stormradar.activity.main.MainActivity;
import com.aldavex.stormradar.app.AppApplication;
import app.model.user.User;
import app.model.user.UserLocation;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.GeoPoint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationService extends Service {

    public FusedLocationProviderClient fusedLocationClient;
    /**
     * publishLocation clears this list before adding, so after each publish it holds just the
     * newest position, which is passed whole to MainActivity.
     */
    public ArrayList<UserLocation> locationList = new ArrayList<>();
    /**
     * The one callback that every start command asks updates for; it is removed at destroy.
     */
    public LocationCallback locationCallback = new LocationUpdateCallback(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Matched by unregister in onDestroy. EventBus rejects registering a class with no
        // @Subscribe methods, which receiveCurrentUserLocation supplies.
        EventBus.getDefault().register(this);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(LocationService.this);
        // From Android O a foreground service needs a notification on a registered channel. Below
        // O the service starts no foreground notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "my_channel_01";
            String channelName = "My Channel";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder.setContentTitle("").setContentText("").build();
            // startForeground needs a non-zero id; the notification here has empty title and text.
            startForeground(1, notification);
        }
    }

    /**
     * Receives any String posted to the default bus, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCurrentUserLocation(String location) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Every start command registers this same callback object, so this single removal ends all
        // updates the service asked for.
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("LocationService", "onStartCommand: called.");
        // Updates are wanted about every 4000 ms. Faster fixes produced for other clients arrive
        // no more often than every 2000 ms.
        LocationRequest request = new LocationRequest()
                .setInterval(4000)
                .setFastestInterval(2000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Requesting updates without ACCESS_FINE_LOCATION would throw a SecurityException. The
        // service ends itself, and START_NOT_STICKY keeps the system from recreating it.
        if (ContextCompat.checkSelfPermission(LocationService.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                Log.d("LocationService", "getLocation: stopping the location service.");
                stopSelf();
                return START_NOT_STICKY;
            }
        ArrayList<LocationRequest> arrayList = new ArrayList<>();
        arrayList.add(request);
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        // The settings check is built from the same LocationRequest, so it tests the exact
        // accuracy and interval being asked for.
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).build();
        settingsClient.checkLocationSettings(settingsRequest).addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task)
            {
                // Location updates are requested regardless of the settings result.
            }
        });
        // onStartCommand runs on the main thread, so this looper delivers callbacks there. A later
        // start command replaces this request.
        fusedLocationClient.requestLocationUpdates(request,
                locationCallback,
                Looper.myLooper());
        // The last known location can be null when the device has no cached fix. The success
        // listener drops null, and a failure is only logged. Both listeners run on the main thread
        // because no executor is given.
        fusedLocationClient.getLastLocation().addOnFailureListener(new LastLocationFailureListener(LocationService.this)).addOnSuccessListener(new LastLocationSuccessListener(LocationService.this));
        Log.d("LocationService", "getLocation: getting location information.");
        // If the process is killed, the service stays stopped until something starts it again.
        return Service.START_NOT_STICKY;

    }


    private static class LocationUpdateCallback extends LocationCallback
        {

        /**
         * A weak reference, so the callback held by the location client does not keep a destroyed
         * service in memory. Once the service is collected, results are ignored.
         */
        private final WeakReference<LocationService> locationServiceWeakReference;

        LocationUpdateCallback(LocationService locationService)
        {
            locationServiceWeakReference = new WeakReference<>(locationService);
        }

        @Override
        public void onLocationResult(LocationResult locationResult)
        {
            super.onLocationResult(locationResult);
            LocationService service = locationServiceWeakReference.get();
            if (service != null)
            {
                // One LocationResult may batch several fixes. They are published in order, so only
                // the last one stays in locationList.
                for (Location location : locationResult.getLocations())
                {
                    if (location != null)
                    {
                        LocationService.forwardLocation(service, location);
                    }
                }
            }
        }
    }
    private static class LastLocationSuccessListener implements OnSuccessListener<Location>
        {
        private final WeakReference<LocationService> serviceWeakReference;

        LastLocationSuccessListener(LocationService locationService)
        {
            serviceWeakReference = new WeakReference<>(locationService);
        }

        @Override
        public void onSuccess(Location location)
        {
            LocationService service = serviceWeakReference.get();
            if (service != null)
            {
                if (location != null)
                {
                    forwardLocation(service, location);
                }
            }
        }
    }
    private static class LastLocationFailureListener implements OnFailureListener
        {
        private final WeakReference<LocationService> serviceWeakReference;

        LastLocationFailureListener(LocationService locationService)
        {
            serviceWeakReference = new WeakReference<>(locationService);
        }

        @Override
        public void onFailure(Exception e)
        {
            LocationService service = serviceWeakReference.get();
            if (service != null){
                // String.valueOf turns a null message into the text "null", since Log.e does not
                // accept a null message.
                Log.e("LocationService", String.valueOf(e.getMessage()));
            }
        }
    }
    /**
     * Gives the static nested listeners one entry point into the instance method publishLocation.
     */
    public static void forwardLocation(LocationService locationService, Location location)
    {
        locationService.publishLocation(location);
    }
    /**
     * Does nothing while MainActivity.shouldRefreshLocation is false. When tracking is on,
     * MainActivity.userLocationListener must be set, or this throws.
     */
    public final void publishLocation(Location location)
    {
        if (MainActivity.shouldRefreshLocation)
        {
            if (location != null)
            {
                User user = new User();
                GeoPoint geoPoint = new GeoPoint(location.getLatitude(), location.getLongitude());
                user.userId = "-1";
                // A fresh User with the fixed id "-1" is built for every fix, and the third
                // UserLocation argument is left null.
                UserLocation userLocation = new UserLocation(user, geoPoint, null);
                AppApplication.instance.setCachedConfig(user);
                // The size check only skips clearing an empty list; the outcome is one element
                // either way.
                if (locationList.size() > 0)
                {
                    locationList.clear();
                }
                locationList.add(userLocation);
                // MainActivity.instance is used without a null check, so that instance must be set
                // whenever publishing is on. This call runs on the main thread, since both update
                // paths deliver there.
                MainActivity.instance.updateUserList(locationList);
                // Bus subscribers get the same UserLocation object just handed to MainActivity,
                // and only after that update returns.
                EventBus.getDefault().post(userLocation);
            }
        }
    }


}
