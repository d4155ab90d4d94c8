/*
 * Runs the app's main screen: a map area with a scroll-up bottom sheet for user tabs, and a
 * pull-down forecast panel with a looping background video. initViews must run first, because it
 * sets the static instance, resets locationPending, registers with EventBus, builds the lists and
 * adapters, and then starts the permission check. Location flows from checkLocationPermission to
 * requestLocation, then to the fused last-location lookup and a started LocationService. The
 * UserLocation events it sends arrive in receiveCurrentUserLocation, which fires the one-call,
 * current-weather and three-hour requests, each answered by its own handler class. The pull-down
 * panel's height follows targetHeight, which touch, fling, the back key and the back button set;
 * slideRunnable steps showLayoutParams.height toward it.
 */
package com.aldavex.stormradar.activity.main;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.aldavex.stormradar.R;
import com.aldavex.stormradar.activity.adapter.FivethDaysWeatherAdapter;
import com.aldavex.stormradar.activity.adapter.TwentyFourWeatherAdapter;
import com.aldavex.stormradar.activity.settings.SettingsActivity;
import com.aldavex.stormradar.app.AppApplication;
import com.aldavex.stormradar.foundation.utils.OvalImageView;
import com.aldavex.stormradar.services.LocationService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.GeoPoint;
import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;
import com.kwabenaberko.openweathermaplib.model.onecall.OneCallVo;
import com.kwabenaberko.openweathermaplib.model.threehourforecast.ThreeHourWeather;
import com.yinglan.scrolllayout.ScrollLayout;

import app.adapter.SpinnerListAdapter;
import app.main.CurrentWeatherHandler;
import app.main.ForecastHandler;
import app.main.GuideFloatButtonRunnable;
import app.main.LocationPermissionDialog;
import app.main.MainClickListener;
import app.main.MainVideoPreparedListener;
import app.main.OneCallWeatherHandler;
import app.main.RefreshTimeHandler;
import app.main.TileTypeSpinnerListener;
import app.weather.core.feature.main.users.UserListFragment;
import app.model.user.Label;
import app.model.user.User;
import app.model.user.UserLocation;
import app.subscribe.SubscribeDialog;
import app.core.activity.ActivityStack;
import app.core.activity.BaseActivity;
import app.monitor.TickScheduler;
import app.core.data.DataRequest;
import app.core.task.TaskExecutor;
import app.settings.AppSettings;

import com.android.billingclient.api.Purchase;

import util.time.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own touch listener for the drop button and its own gesture listener; of the
 * gesture callbacks only onFling changes anything.
 */
public class MainActivity extends BaseActivity implements View.OnTouchListener, GestureDetector.OnGestureListener {

    private static final String TAG = "MainActivity";
    /**
     * Request code checked in onActivityResult, which then either requests a location again or
     * repeats the permission check.
     */
    private static final int REQUEST_ENABLE_GPS = 9003;
    /**
     * Substrings searched for, in index order, inside a condition text by getWeatherIcon; index 9
     * is tested together with index 3, and "shower rain" (4) is tested before "rain" (5), so a
     * shower condition never reaches the plain rain icon.
     */
    public String[] weatherNames = {"clear sky", "few clouds", "scattered clouds", "broken clouds",
            "shower rain", "rain", "thunderstorm", "snow", "mist","overcast clouds"};
    /**
     * Drawable ids indexed by getWeatherIcon; the indexes do not line up with weatherNames, since
     * several conditions take a day/night pair (for example weatherNames[1] maps to icons 2 and 3)
     * while others use one icon for both.
     */
    public int[] weatherIcons = {
            R.drawable.storm_clear_sky,
            R.drawable.storm_clear_sky_night,
            R.drawable.storm_few_clouds,
            R.drawable.storm_few_clouds_night,
            R.drawable.storm_scattered_cloudss,
            R.drawable.storm_broken_clouds,
            R.drawable.storm_shower_rain,
            R.drawable.storm_rain,
            R.drawable.storm_rain_night,
            R.drawable.storm_thunderstorm,
            R.drawable.storm_snow,
            R.drawable.storm_mist};
    /**
     * Request code handed to the Play Services error dialog that isServicesOk shows for a
     * resolvable error.
     */
    private final int ERROR_DIALOG_REQUEST = 9001;
    /**
     * onRequestPermissionsResult only acts on results carrying this code.
     */
    private final int LOCATION_PERMISSION_REQUEST_CODE = 9002;
    /**
     * Set by checkLocationPermission and onRequestPermissionsResult; read by onResume and
     * onActivityResult, and passed into each new LocationPermissionDialog.
     */
    public boolean locationPermissionGranted = false;
    /**
     * Holds the one permission dialog currently in use; showPermissionDialog and several lifecycle
     * paths dismiss it once it is added.
     */
    public LocationPermissionDialog placeFragment;
    /**
     * The three icon params are cached in initViews and resized in place by applyIconStyles
     * whenever a tab is chosen.
     */
    public LinearLayout.LayoutParams meIconParams;
    public LinearLayout.LayoutParams circleIconParams;
    public FrameLayout.LayoutParams addIconParams;
    /**
     * Its height is the pull-down panel height; slideRunnable and onTouch both mutate it and then
     * reapply it to the show view.
     */
    public RelativeLayout.LayoutParams showLayoutParams;
    /**
     * Assigned in updateUserList; initViews calls that before checkLocationPermission, so the
     * client exists before fetchLastKnownLocation can use it.
     */
    public FusedLocationProviderClient locationClient;
    public UserListFragment userListFragment;
    /**
     * The list handed to the user list fragment; updateUserList replaces this reference with its
     * argument and may append the sample member to it.
     */
    public ArrayList<UserLocation> userLocations = new ArrayList<>();
    public int listType;
    /**
     * Maps the bottom sheet's scroll progress onto the sheet's background alpha and onto the
     * weights of the map area and the button row.
     */
    public ScrollLayout.OnScrollChangedListener onScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollFinished(ScrollLayout.Status status) {
            // The foot text is shown again only when the sheet settles in its EXIT state.
            if (status.equals(ScrollLayout.Status.EXIT)) {
                footText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onScrollProgressChanged(float scrollProgressPercent) {
            // Negative progress skips the alpha and weight changes. At progress 0.5 the alpha is
            // 127.5, so the background gets 255-127=128, the map weight becomes 90 and the button
            // weight 10; at progress 1 the background alpha is 0 and the weights are 80 and 20.
            if (scrollProgressPercent >= 0) {
                float alpha = 255 * scrollProgressPercent;
                // The clamp keeps the value within 0..255 even if the library reports progress
                // above 1.
                alpha = alpha > 255 ? 255 : alpha;
                alpha = alpha < 0 ? 0 : alpha;
                int newAlpha = 255 - (int) (alpha);
                mScrollLayout.getBackground().setAlpha(newAlpha);
                LinearLayout.LayoutParams mapLinearLayout = (LinearLayout.LayoutParams) getParams(ll_content);
                LinearLayout.LayoutParams btnLinearLayout = (LinearLayout.LayoutParams) getParams(ll_sl_btn);
                mapLinearLayout.weight = 100 - 20 * scrollProgressPercent;
                // Changing a weight only edits the params object, so the parent has to be asked to
                // lay out again for the new split to show.
                ll_content.getParent().requestLayout();
                btnLinearLayout.weight = 20 * scrollProgressPercent;
                ll_sl_btn.getParent().requestLayout();
            }
            Log.d(TAG, "currentProgress:" + scrollProgressPercent);
            // The end positions (exactly 1 or -1) switch to the normal arrow and the drop arrow;
            // exactly 0 switches to the selected arrow and the over arrow. Values in between leave
            // the arrows as they were.
            if (scrollProgressPercent == 1 || scrollProgressPercent == -1) {
                footText.setCompoundDrawables(null, normalArrowDrawable, null, null);
                toggleArrow(false, img_add_place_arrow_drop, img_add_place_arrow_over);
            }
            if (scrollProgressPercent == 0) {
                footText.setCompoundDrawables(null, selectedArrowDrawable, null, null);
                toggleArrow(true, img_add_place_arrow_drop, img_add_place_arrow_over);
            }
        }

        @Override
        public void onChildScroll(int top) {

        }
    };

    // Returns the view's layout params, which must belong to a LinearLayout parent
    private ViewGroup.LayoutParams getParams(View view) {
        // Callers cast the result to LinearLayout.LayoutParams; this check turns a wrong parent
        // into an exception with a clear message.
        if (!(view.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view should have LinearLayout as parent");
        }
        return view.getLayoutParams();
    }

    /**
     * Keeps exactly one of the two arrow views visible: the over arrow when showOverArrow is true,
     * otherwise the drop arrow.
     */
    public final void toggleArrow(boolean showOverArrow, ImageView arrowDrop, ImageView arrowOver) {
        if (showOverArrow) {
            arrowDrop.setVisibility(View.GONE);
            arrowOver.setVisibility(View.VISIBLE);
        } else {
            arrowOver.setVisibility(View.GONE);
            arrowDrop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Throttles the location icon. A tap counts only if more than 2000 ms have passed since the
     * last counted tap, and initViews seeds it with the start time, so taps in the first 2 s are
     * not counted.
     */
    public long lastTapTime;
    public DrawerLayout mDrawerLayout;
    public ScrollLayout mScrollLayout;
    public LinearLayout ll_sl_btn;
    public LinearLayout ll_content;
    public LinearLayout btn_add_a_new_member;
    public Button cc_btn_drop_press;
    public TextView btn_setting;// 设置按钮
    public ImageView img_refresh_location;
    public OvalImageView img_icon_me;
    public OvalImageView img_icon_add;
    public Drawable normalArrowDrawable;
    public Drawable selectedArrowDrawable;
    public ImageView img_add_place_arrow_drop;
    public ImageView img_add_place_arrow_over;
    public RelativeLayout relativeLayout;//地图触摸监听的对象
    /**
     * 0 for the "me" tab and 1 for the circle tab; updateUserList appends the sample member only
     * while it is 1.
     */
    public int selectedTab;
    public OvalImageView img_icon_circle;
    public Animation refreshAnimation;
    public ConstraintLayout cl_add_place;
    public LinearLayout ll_refresh_location;
    public ImageView img_add_request_flag;
    public ConstraintLayout cl_user_info;
    public TextView tv_user_title;
    public TextView tv_user_subtitle;
    public ImageView img_unit_ruler;
    public CardView cardView;
    public SharedPreferences prefs;
    /**
     * Static, so the selected map tile type is kept across instances; updateUnitRuler reads it to
     * pick the legend image.
     */
    public static String tileType = "temp";
    /**
     * While false, initViews schedules GuideFloatButtonRunnable 500 ms after start.
     */
    public static boolean dataLoaded;
    public TextView tv_storm_user_info_number;
    public ImageView img_user_head_icon;
    public FivethDaysWeatherAdapter fiveDaysAdapter;

    public TextView tv_storm_ambra_info_number;
    public TwentyFourWeatherAdapter twentyFourAdapter;

    /**
     * Panel openness from 0 to 1, recomputed by each slideRunnable step.
     */
    public float slideProgress;
    /**
     * First location accepted from EventBus. refreshWeather checks it for null, and
     * loadThreeHourForecast dereferences it, so that method may only run after a location has been
     * accepted.
     */
    public UserLocation selfLocation;
    /**
     * Created lazily by requestLocation; fetchLastKnownLocation writes the fetched geoPoint into
     * it.
     */
    public UserLocation currentUser;

    public LinearLayout show;
    public LinearLayout scroll_content_info;
    public ScrollView scroll_content_info_;
    public TextView footText;
    public GestureDetector gestureDetector;
    /**
     * Set in initViews, so it always refers to the most recently created MainActivity;
     * receiveCurrentUserLocation compares against it to ignore events reaching older instances.
     */
    public static MainActivity instance;
    public ImageView img_weather_sun_icon;
    public TextView tv_storm_sun_num;
    public TextView tv_storm_sun_address;
    public TextView tv_storm_sun_weather_content;
    public TextView tv_temp_info;
    public TextView tv_temp_info_date;
    public TextView tv_temp_info_weather;
    public ConstraintLayout cc_btn_drop;
    public TextView tv_main_drop_title;
    public TextView tv_storm_body_info_number;
    public TextView tv_refresh_times;
    public ImageView img_open_graview;
    public Spinner sp_tileType;
    public VideoView videoView;
    /**
     * Set to true whenever the user asks for their own location (the "me" tab or the location
     * icon).
     */
    public static boolean shouldRefreshLocation = true;
    /**
     * Static one-shot gate: initViews sets it and receiveCurrentUserLocation clears it after
     * accepting a location.
     */
    public static boolean locationPending = true;
    public int screenHeight;//屏幕高度
    /**
     * slideRunnable only acts when this equals collapsedHeight or screenHeight; any other value
     * makes each step a no-op.
     */
    public int targetHeight;//目标高度

    public ImageView img_storm_twenty_four_add;
    public RecyclerView rc_fiveth_days_weather,rc_twenty_hours_weather;
    public ImageView img_storm_sun;
    public ImageView img_storm_location_icon;//定位按钮图标
    public ImageView img_subs_enter_bg;

    public List<ThreeHourWeather> threeHourWeathers = new ArrayList<>();
    public List<OneCallVo.HourlyBean> hourlyWeathers = new ArrayList<>();
    public Long refreshTime;

    /**
     * Carries the activity and the list type into the permission dialog as its callback object.
     */
    public static class MainActivityCallback implements LocationPermissionDialog.PermissionDialogCallback {
        public final MainActivity mainActivity;
        public final int type;

        public MainActivityCallback(MainActivity mainActivity, int type) {
            this.mainActivity = mainActivity;
            this.type = type;
        }
    }

    /**
     * currentUser must exist before the lookup, because the completion listener writes the
     * location into it; it is created once with the cached config as its user.
     */
    public final void requestLocation() {
        if (currentUser == null){
            currentUser = new UserLocation();
            currentUser.user = AppApplication.instance.getCachedConfig();
        }
        fetchLastKnownLocation();
    }

    /**
     * Returns true only on ConnectionResult.SUCCESS. A user-resolvable error shows the Play
     * Services dialog and returns false; any other error shows a toast and returns false.
     */
    public boolean isServicesOk() {
        Log.d(TAG, "isServicesOK: checking google services version");
        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MainActivity.this);

        if (available == ConnectionResult.SUCCESS) {
            //everything is fine and the user can make map requests
            Log.d(TAG, "isServicesOK: Google Play Services is working");
            return true;
        } else if (GoogleApiAvailability.getInstance().isUserResolvableError(available)) {
            //an error occured but we can resolve it
            Log.d(TAG, "isServicesOK: an error occured but we can fix it");
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, available, ERROR_DIALOG_REQUEST, null);
            dialog.show();
        } else {
            Toast.makeText(this, "You can't make map requests", Toast.LENGTH_SHORT).show();

        }
        return false;
    }

    public long lastBackTime;

    /**
     * When subscribed and a location is known, posts a task that updates the add button and fires
     * the one-call, current-weather and three-hour requests for selfLocation. The settings
     * background refresh runs in every case, and any exception it throws is printed and ignored.
     */
    public void refreshWeather() {
        if (AppSettings.getInstance().isSubscribed() && selfLocation != null) {
            TaskExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    refreshAddButton(MainActivity.this);
                    MainActivity.this.fetchOneCallWeather(MainActivity.this, selfLocation);
                    MainActivity.this.weatherHelper.getCurrentWeatherByGeoCoordinates(
                            selfLocation.geoPoint.getLatitude(),
                            selfLocation.geoPoint.getLongitude(), new CurrentWeatherHandler(MainActivity.this));
                    loadThreeHourForecast();
                }
            });
        }
        try {
            SettingsActivity.instance.refreshSubsBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remembers listType, replaces any shown dialog with a new one built from the current
     * permission state, and attaches a callback carrying the same type.
     */
    public final void showPermissionDialog(int listType) {
        MainActivity.this.listType = listType;
        // An earlier dialog still shown is dismissed before the new one replaces it.
        if (placeFragment != null && placeFragment.isAdded()) {
            placeFragment.dismiss();
        }
        placeFragment = new LocationPermissionDialog(MainActivity.this, MainActivity.this.listType, locationPermissionGranted);
        placeFragment.callback = new MainActivityCallback(this, listType);
        placeFragment.showIfPossible();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ( (keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
            if (System.currentTimeMillis()- lastBackTime > 2000) {

                mDrawerLayout.closeDrawer(Gravity.END);
                //1.隐藏下滑动画出现的内容
                videoView.setVisibility(View.GONE);
                videoView.setAlpha(0f);
                // Putting the video back into media-overlay Z order keeps the hidden surface below
                // the window content.
                videoView.setZOrderMediaOverlay(true);
                //2.关闭滑动
                targetHeight = collapsedHeight;
                // Setting targetHeight to collapsedHeight and posting slideRunnable starts the
                // step-by-step collapse.
                handler.postDelayed(slideRunnable, 1);
                Toast.makeText(this, R.string.exit_again, Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            } else {
                ActivityStack stack = ActivityStack.getInstance();
                for (int i = 0; i < stack.activities.size(); i++) {
                    stack.activities.get(i).finish();//直接出栈退出app
                }
            }
            // Returning true consumes the back press, so the default handling that would finish
            // this activity does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Any result, including one for another request code, clears the flag first; only a
        // granted location request sets it again.
        locationPermissionGranted = false;
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationPermissionGranted = true;
                if (locationPermissionGranted) {
                    // Once permission is granted the dialog is no longer needed, so it is
                    // dismissed before the location is requested.
                    if (placeFragment != null && placeFragment.isAdded()) {
                        placeFragment.dismiss();
                    }
                    requestLocation();
                } else {
                    checkLocationPermission();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean enable = isServicesOk() && isGpsEnabled();
        if (enable && locationPermissionGranted) {
            if (placeFragment != null && placeFragment.isAdded()) {
                placeFragment.dismiss();
            }
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            criteria.setAltitudeRequired(true);
            criteria.setSpeedRequired(true);
            criteria.setCostAllowed(true);
            criteria.setBearingRequired(true);
            criteria.setHorizontalAccuracy (Criteria.ACCURACY_HIGH);
            criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setBearingAccuracy(Criteria.ACCURACY_FINE);
            criteria.setSpeedAccuracy(Criteria.ACCURACY_HIGH);
            requestLocation();
        }
        // The ADD_FRIENDS preference decides whether the user info card is shown and the user list
        // rebuilt on resume.
        if (prefs.getBoolean("ADD_FRIENDS", false)) {
            cl_user_info.setVisibility(View.VISIBLE);
            img_add_request_flag.setVisibility(View.GONE);
            updateUserList(userLocations);
        }
        // The video stays visible and above the content only while the panel is targeted fully
        // open; otherwise it is made transparent and pushed behind.
        if (targetHeight == screenHeight) {
            videoView.setAlpha(1f);
            videoView.setZOrderMediaOverlay(false);
        } else {
            videoView.setAlpha(0f);
            videoView.setZOrderMediaOverlay(true);
        }
    }

    /**
     * Dispatches clicks by view id. Cases guarded by isFastClick return early on a repeated quick
     * click and do nothing.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_storm_twenty_four_add:
            case R.id.get_detailed_forecast:
            case R.id.img_fiveth_weather_bg:
                if (BaseActivity.isFastClick(view)) {
                    return;
                }
                SubscribeDialog.showSubscribeDialog();
                break;
            case R.id.btn_add_a_new_member:
            case R.id.ll_icon_add:
                //添加新的用户
                ActivityStack.getInstance().startActivity(".activity.guide.Guide", null, -1);
                break;
            case R.id.btn_setting:
                mDrawerLayout.openDrawer(Gravity.END);// 打开右侧设置栏
                break;
            case R.id.img_storm_location_icon:
                // When GPS is off the dialog with list type 0 is shown, but the refresh animation
                // and the throttled reset below still run.
                if (!isGpsEnabled()) {
                    showPermissionDialog(0);
                }
                img_refresh_location.startAnimation(refreshAnimation);

                // Only a tap more than 2000 ms after the last counted one resets the info card to
                // "me" and clears the user selection.
                if (System.currentTimeMillis() - lastTapTime > 2000) {
                    lastTapTime = System.currentTimeMillis();
                    cl_user_info.setVisibility(View.VISIBLE);
                    tv_user_title.setText(R.string.me);
                    shouldRefreshLocation = true;
                    userListFragment.selectUser(null);
                }
                break;

            case R.id.tv_scroll_info_back:
                if (BaseActivity.isFastClick(view)) {
                    return;
                }
                videoView.setVisibility(View.GONE);
                videoView.setAlpha(0f);
                // Same collapse path as the back key: the video is hidden and slideRunnable steps
                // the panel down to collapsedHeight.
                targetHeight = collapsedHeight;
                handler.postDelayed(slideRunnable, 1);
                break;
            case R.id.img_add_place_1:
            case R.id.img_add_place_2:
            case R.id.img_add_place_3:
            case R.id.img_add_place_4:
            case R.id.img_add_place_5:
            case R.id.img_add_place_6:
                ActivityStack.getInstance().startActivity(".activity.addaddress.AddAddress", null, -1);
                break;
            case R.id.img_storm_setting_icon:
                ActivityStack.getInstance().startActivity(".activity.settings.Settings", null, -1);
                break;
            case R.id.img_open_graview:
                if (BaseActivity.isFastClick(view)) {
                    return;
                }
                sp_tileType.performClick();
                break;
            case R.id.ll_icon_me:
                cl_user_info.setVisibility(View.VISIBLE);
                tv_user_title.setText(R.string.me);
                // The first icon and params passed are the selected ones, enlarged and outlined;
                // the other two are shrunk and their outline removed.
                applyIconStyles(img_icon_me, img_icon_add, img_icon_circle, meIconParams, addIconParams, circleIconParams);
                selectedTab = 0;
                ll_refresh_location.setVisibility(View.VISIBLE);
                cl_add_place.setVisibility(View.VISIBLE);
                btn_add_a_new_member.setVisibility(View.GONE);
                shouldRefreshLocation = true;
                userListFragment.selectUser(null);
                break;
            case R.id.ll_icon_circle:
                // The circle tab hides the location refresh and add-place controls and shows the
                // add-member button instead.
                applyIconStyles(img_icon_circle, img_icon_me, img_icon_add, circleIconParams, meIconParams, addIconParams);
                selectedTab = 1;
                ll_refresh_location.setVisibility(View.GONE);
                cl_add_place.setVisibility(View.GONE);
                btn_add_a_new_member.setVisibility(View.VISIBLE);
                // Without the ADD_FRIENDS preference the circle tab shows no user info card.
                if (prefs.getBoolean("ADD_FRIENDS", false)) {
                    cl_user_info.setVisibility(View.VISIBLE);
                    img_add_request_flag.setVisibility(View.GONE);
                    updateUserList(userLocations);
                } else {
                    cl_user_info.setVisibility(View.GONE);
                }
                tv_user_title.setText(R.string.sean);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCurrentUserLocation(UserLocation userLocation) {
        // Only the newest Main uses a location, the first with a geoPoint while locationPending is
        // set; once it is cleared, later events are ignored until a new Main sets it again.
        if (locationPending && this == instance && userLocation != null && userLocation.geoPoint != null) {
            selfLocation = userLocation;
            locationPending = false;
            // Only the three requests are posted to the executor, so the event handler returns
            // immediately on the main thread.
            TaskExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.fetchOneCallWeather(MainActivity.this, userLocation);
                    MainActivity.this.weatherHelper.getCurrentWeatherByGeoCoordinates(
                            userLocation.geoPoint.getLatitude(),
                            userLocation.geoPoint.getLongitude(), new CurrentWeatherHandler(MainActivity.this));
                    loadThreeHourForecast();
                }
            });
        }
    }




    /**
     * Picks an icon by checking the condition text for each weatherNames entry in order and
     * choosing day or night by hour. Text that matches no entry gets icon 5, the same as broken or
     * overcast clouds.
     */
    public final int getWeatherIcon(String condition, CurrentWeather currentWeather) {
        int currentWeatherIcon;
        // The dt value is multiplied by 1000 to turn seconds into the milliseconds the formatter
        // takes.
        String date = TimeFormatter.format(currentWeather.getDt() * 1000, (String) null);

        String parts[] = date.split(" ");
        // Long.valueOf needs the second space-separated token to be a bare integer hour; any other
        // format throws NumberFormatException or ArrayIndexOutOfBoundsException.
        String hour = parts[1];
        boolean isDay;
        // With hour h, isDay is true when h is from 7 to 19; for example h 0, h 5 or h 20 gives
        // night.
        if (Long.valueOf(hour) <= 19 && Long.valueOf(hour) >= 7) {
            isDay = true;
        } else {
            isDay = false;
        }
        Log.d("Twenty", " " + condition);
        // For example "light rain" misses entries 0 to 4, matches "rain" and returns icon 7 by day
        // or 8 by night, while "overcast clouds" matches entry 9 and returns icon 5.
        if (condition.contains(weatherNames[0])) {
            currentWeatherIcon = isDay ? weatherIcons[0] : weatherIcons[1];
        } else if (condition.contains(weatherNames[1])) {
            currentWeatherIcon = isDay ? weatherIcons[2] : weatherIcons[3];
        } else if (condition.contains(weatherNames[2])) {
            currentWeatherIcon = isDay ? weatherIcons[4] : weatherIcons[4];
        } else if (condition.contains(weatherNames[3])||condition.contains(weatherNames[9])) {
            currentWeatherIcon = isDay ? weatherIcons[5] : weatherIcons[5];
        } else if (condition.contains(weatherNames[4])) {
            currentWeatherIcon = isDay ? weatherIcons[6] : weatherIcons[6];
        } else if (condition.contains(weatherNames[5])) {
            currentWeatherIcon = isDay ? weatherIcons[7] : weatherIcons[8];
        } else if (condition.contains(weatherNames[6])) {
            currentWeatherIcon = isDay ? weatherIcons[9] : weatherIcons[9];
        } else if (condition.contains(weatherNames[7])) {
            currentWeatherIcon = isDay ? weatherIcons[10] : weatherIcons[10];
        } else if (condition.contains(weatherNames[8])) {
            currentWeatherIcon = isDay ? weatherIcons[11] : weatherIcons[11];
        } else {
            currentWeatherIcon = isDay ? weatherIcons[5] : weatherIcons[5];
        }

        return currentWeatherIcon;
    }

    /**
     * Rebuilds the user list fragment's data. It stores the list reference (no copy), obtains the
     * fused client, makes sure the shared fragment belongs to this activity, and then either
     * refreshes the attached fragment or attaches it with an animated, back-stacked transaction.
     */
    public void updateUserList(ArrayList<UserLocation> safetyUserList) {
        userLocations = safetyUserList;
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        userListFragment = UserListFragment.instance;
        // UserListFragment.instance is static; if it is still attached to a different activity, a
        // fresh fragment replaces it both here and in the static field.
        if (userListFragment.isAdded() && userListFragment.getActivity() != this) {
            userListFragment = UserListFragment.instance = new UserListFragment();
        }
        Bundle bundle = new Bundle();
        if (selectedTab == 1) {
            User user = new User();
            // On the circle tab an empty list returns before any bundle or transaction, so the
            // fragment keeps whatever it showed before.
            if (safetyUserList.size() == 0) {
                return;
            }
            // Adds a sample member placed slightly off the first location
            GeoPoint realUserLocation = safetyUserList.get(0).geoPoint;
            // The sample member sits 0.03 degrees north and east of the first entry; a refresh
            // with a list that already ends with it adds no other.
            GeoPoint rangeUserLocation = new GeoPoint(realUserLocation.getLatitude() + 0.03, realUserLocation.getLongitude() + 0.03);
            // User id "1" marks the sample entry; the check below looks only at the last element,
            // which the early return guarantees exists.
            user.userId = "1";
            UserLocation userLoc = new UserLocation(user, rangeUserLocation, null);
            // Prevents a second sample entry when the same list is passed in again, as initViews,
            // onResume and the circle tab all do.
            if (!"1".equals(userLocations.get(userLocations.size() - 1).user.userId)) {
                userLocations.add(userLoc);
            }
            userListFragment.setUserLocations(userLocations);

        }
        // The fragment reads its list from this argument key.
        bundle.putParcelableArrayList("intent_user_locations", userLocations);
        if (userListFragment.isAdded()) {
            // An attached fragment keeps its argument bundle, so the new list is merged into it
            // and refresh() redraws it.
            userListFragment.getArguments().putAll(bundle);
            userListFragment.refresh();
        } else {
            // Any exception from setting arguments or committing the transaction is printed, and
            // the fragment is left unattached.
            try {
                userListFragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, 0, 0);

                transaction.add(R.id.user_list_container, userListFragment, "User List");
                transaction.addToBackStack("User List");
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        locationPending = true;
        setContentView(R.layout.activity_main);
        // Register to EventBus
        EventBus.getDefault().register(this);

        // Each arrow view gets an AnimationDrawable background, which is started right away so it
        // loops whenever the view is visible.
        img_add_place_arrow_over.setBackgroundResource(R.drawable.anmi_arrow_drop);
        AnimationDrawable over_drawable = (AnimationDrawable) img_add_place_arrow_over.getBackground();
        over_drawable.start();

        img_add_place_arrow_drop.setBackgroundResource(R.drawable.anmi_arrow_over);
        AnimationDrawable drop_drawable = (AnimationDrawable) img_add_place_arrow_drop.getBackground();
        drop_drawable.start();

        // prefs must be set here because onResume and the circle tab read ADD_FRIENDS from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(AppApplication.instance);

        lastTapTime = System.currentTimeMillis();

        // A TextView must be selected for marquee ellipsizing to scroll its text.
        tv_user_subtitle.setSelected(true);

        // TickScheduler keeps its tracked activity and handler in static fields, overwritten by
        // each new MainActivity; the scheduler itself is created only once.
        RefreshTimeHandler refreshTimeHandler = new RefreshTimeHandler(this);
        TickScheduler.trackedActivity = this;
        TickScheduler.listenerHandler = refreshTimeHandler;
        if (TickScheduler.instance == null) {
            TickScheduler.instance = new TickScheduler();
        }

        // Called before checkLocationPermission so that locationClient is assigned before any
        // location lookup.
        updateUserList(userLocations);

        refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.refresh_location);
        // setFillAfter keeps the refresh icon at the animation's final state instead of snapping
        // back.
        refreshAnimation.setFillAfter(true);

        img_icon_me.setStrokeColot(getResources().getColor(R.color.select_type));
        img_icon_me.setStrokeWidth(5);

        // The casts must match each icon's parent layout: the add icon sits in a FrameLayout, the
        // other two in LinearLayouts.
        addIconParams = (FrameLayout.LayoutParams) img_icon_add.getLayoutParams();
        meIconParams = (LinearLayout.LayoutParams) img_icon_me.getLayoutParams();
        circleIconParams = (LinearLayout.LayoutParams) img_icon_circle.getLayoutParams();

        footText = findViewById(R.id.text_foot);

        // setCompoundDrawables uses each drawable's own bounds, so both arrows get explicit bounds
        // here; without them nothing would be drawn.
        selectedArrowDrawable = getResources().getDrawable(R.drawable.icon_main_extends_sel);
        selectedArrowDrawable.setBounds(0, 0, selectedArrowDrawable.getMinimumWidth(), selectedArrowDrawable.getMinimumHeight());
        normalArrowDrawable = getResources().getDrawable(R.drawable.icon_main_extends_nor);
        normalArrowDrawable.setBounds(0, 0, normalArrowDrawable.getMinimumWidth(), normalArrowDrawable.getMinimumHeight());

        ListView listView = findViewById(R.id.list_view);

        Button mButton = (Button) findViewById(R.id.btn_go_second);

        //初始化mScrollLayout
        mScrollLayout.setMinOffset(0);
        mScrollLayout.setIsSupportExit(true);
        mScrollLayout.setAllowHorizontalScroll(true);
        mScrollLayout.setOnScrollChangedListener(onScrollChangedListener);
        // The sheet starts in its exit state with a transparent background, matching what the
        // scroll listener sets at the ends.
        mScrollLayout.setToExit();
        mScrollLayout.getBackground().setAlpha(0);
        //设置地图监听
        relativeLayout.setOnClickListener(new MainClickListener(this));

        showLayoutParams = (RelativeLayout.LayoutParams) show.getLayoutParams();

        // Touches on the drop button feed onTouch, which forwards them to the gesture detector so
        // flings open or close the panel.
        cc_btn_drop_press.setOnTouchListener(this);
        // Replaces the field's default of 344 with the dimension resource; from here on it is both
        // the panel's starting height and its collapse target.
        collapsedHeight = (int) getResources().getDimension(R.dimen.margin_145);
        //收回状态高度为 collapsedHeight
        showLayoutParams.height = collapsedHeight;
        show.setLayoutParams(showLayoutParams);

        // Built with this activity as listener, so flings detected here arrive in onFling.
        gestureDetector = new GestureDetector(this, this);
        gestureDetector.setIsLongpressEnabled(true);

        Display display = ((WindowManager) getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics includes the system bars, so screenHeight is the full physical height
        // used as the expand target.
        display.getRealMetrics(dm);
        screenHeight = dm.heightPixels;

        // An android.resource URI lets VideoView play the raw resource bundled with the app.
        String path = "android.resource://" + getPackageName() + "/" + R.raw.video_storm_subs_bg;
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(new MainVideoPreparedListener(this));
        // The video stays hidden until a downward fling opens the panel.
        videoView.setVisibility(View.GONE);


        // These names only label the spinner rows; TileTypeSpinnerListener handles what a
        // selection does.
        String[] types = {"Temperature", "Clouds", "Precipitations", "Snow", "Rain", "Wind"};
        List<Label> labels = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            Label label = new Label(types[i], 120d);
            labels.add(label);
        }
        SpinnerListAdapter spinnerAdapter = new SpinnerListAdapter(labels, this);
        sp_tileType.setAdapter(spinnerAdapter);
        sp_tileType.setOnItemSelectedListener(new TileTypeSpinnerListener(this));

        // Shows the 24-hour add button only to users who are not subscribed.
        updateAddButtonVisibility();


        // The 24-hour list scrolls horizontally and the five-day list vertically, each fed by its
        // own field list.
        twentyFourAdapter= new TwentyFourWeatherAdapter(this,hourlyWeathers);
        LinearLayoutManager twentyLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rc_twenty_hours_weather.setLayoutManager(twentyLinearLayoutManager);
        rc_twenty_hours_weather.setAdapter(twentyFourAdapter);
        fiveDaysAdapter = new FivethDaysWeatherAdapter(this, threeHourWeathers);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rc_fiveth_days_weather.setLayoutManager(mLinearLayoutManager);
        rc_fiveth_days_weather.setAdapter(fiveDaysAdapter);


        if (!dataLoaded) {
            TaskExecutor.getInstance().postDelayed(new GuideFloatButtonRunnable(this), 500);
        }
        // Runs last, once every view and the location client exist.
        checkLocationPermission();
    }


    public final void updateAddButtonVisibility() {
        if (AppSettings.getInstance().isSubscribed()) {
            img_storm_twenty_four_add.setVisibility(View.GONE);
        } else {
            img_storm_twenty_four_add.setVisibility(View.VISIBLE);
        }
    }

    // Converts a Kelvin temperature to Fahrenheit
    public final long kelvinToFahrenheit(double kelvin) {
        // Uses 273 rather than 273.15, and the cast truncates: 300 K gives 27 × 1.8 + 32 = 80.6,
        // returned as 80.
        return (long) ((kelvin - 273) * 1.8f + 32);
    }

    /**
     * First maps tileType to an index, then the index to a legend image; "clouds" hides the
     * legend, and an unknown type leaves it as it was.
     */
    public void updateUnitRuler() {
        int ruler;
        switch (tileType) {
            case "temp":
                ruler = 0;
                break;
            case "clouds":
                ruler = 1;
                break;
            case "precipitation":
                ruler = 2;
                break;
            case "snow":
                ruler = 3;
                break;
            case "rain":
                ruler = 4;
                break;
            case "wind":
                ruler = 5;
                break;
            default:
                ruler = -1;
        }
        switch (ruler) {
            case 0:
                img_unit_ruler.setVisibility(View.VISIBLE);
                img_unit_ruler.setImageResource(R.drawable.storm_processing);
                break;
            case 1:
                img_unit_ruler.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
                img_unit_ruler.setVisibility(View.VISIBLE);
                img_unit_ruler.setImageResource(R.drawable.storm_precipition);
                break;
            case 5:
                img_unit_ruler.setVisibility(View.VISIBLE);
                img_unit_ruler.setImageResource(R.drawable.storm_wind);
                break;
            default:
                break;
        }

    }


    public static void openPermissionDialog(MainActivity mainActivity, int listType) {
        mainActivity.showPermissionDialog(listType);
    }

    /**
     * Unlike the other handlers, OneCallWeatherHandler is also given the user, and user.geoPoint
     * must not be null.
     */
    public static void fetchOneCallWeather(MainActivity mainActivity, UserLocation user) {
        mainActivity.weatherHelper.getOneCallWeatherByGeoCoordinates(
                user.geoPoint.getLatitude(),
                user.geoPoint.getLongitude(), new OneCallWeatherHandler(mainActivity, user));
    }

    /**
     * Both callers check or set selfLocation before this runs, since it reads selfLocation's
     * coordinates directly.
     */
    public final void loadThreeHourForecast() {
        weatherHelper.getThreeHourForecastByGeoCoordinates(
                selfLocation.geoPoint.getLatitude(),
                selfLocation.geoPoint.getLongitude(),
                new ForecastHandler(this));
    }

    public static boolean hasAccess(MainActivity context) {
        return context.checkSubscription();
    }

    /**
     * Returns false and shows the subscribe dialog when the user is not subscribed; returns true
     * otherwise.
     */
    public final boolean checkSubscription() {
        AppSettings appSettings = AppSettings.getInstance();
        if (!appSettings.isSubscribed()) {
            SubscribeDialog.showSubscribeDialog();
            return false;
        }
        return true;
    }

    public static void refreshAddButton(MainActivity mainActivity) {
        mainActivity.updateAddButtonVisibility();
    }

    /**
     * Without fine-location permission it returns at once and does not start the service.
     * Otherwise the service is started after the lookup completes, whether it succeeded or not,
     * and only a non-null location is written into currentUser.
     */
    public final void fetchLastKnownLocation() {
        Log.d(TAG, "getLastKnownLocation: called.");

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(Task<Location> task) {
                if (task.isSuccessful()) {
                    Location location = task.getResult();

                    if (location != null) {
                        GeoPoint geoPoint = new GeoPoint(location.getLatitude(), location.getLongitude());
                        Log.d(TAG, "onComplete: latitude: " + geoPoint.getLatitude());
                        Log.d(TAG, "onComplete: longitude: " + geoPoint.getLongitude());

                        currentUser.geoPoint = geoPoint;
                        // The timestamp is cleared so this fix carries no stale time from an
                        // earlier one.
                        currentUser.timestamp = null;
                        onLocationReady();
                    }
                }
                startLocationService(MainActivity.this);
            }
        });
    }

    public final void onLocationReady() {
    }

    /**
     * Starts LocationService only if it is not already running; from Android O on it has to be
     * launched with startForegroundService.
     */
    public static void startLocationService(MainActivity mainActivity) {

        if (!isLocationServiceRunning(mainActivity)) {

            Intent serviceIntent = new Intent(mainActivity, LocationService.class);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


                mainActivity.startForegroundService(serviceIntent);
            } else {
                mainActivity.startService(serviceIntent);
            }
        }
    }

    private static boolean isLocationServiceRunning(MainActivity mainActivity) {

        ActivityManager manager = (ActivityManager) mainActivity.getSystemService(Context.ACTIVITY_SERVICE);

        // The running service is found by comparing class-name strings, so this literal must match
        // LocationService's class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {

            if ("com.aldavex.stormradar.services.LocationService".equals(service.service.getClassName())) {
                Log.d(TAG, "isLocationServiceRunning: location service is already running.");
                return true;
            }
        }
        Log.d(TAG, "isLocationServiceRunning: location service is not running.");
        return false;
    }
    /**
     * With permission granted it sets the flag and requests a location at once; in both branches
     * it opens the permission dialog with list type 1 after 5000 ms.
     */
    public final void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true;
            requestLocation();
            TaskExecutor.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openPermissionDialog(MainActivity.this, 1);
                        }
                    },
                    5 * 1000);
        } else {
            TaskExecutor.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openPermissionDialog(MainActivity.this, 1);
                        }
                    },
                    5 * 1000);
        }
    }

    public TextView getSubtitleView() {
        return tv_user_subtitle;
    }

    public UserListFragment getUserListFragment() {
        return userListFragment;
    }

    /**
     * Only the GPS provider counts, so a device with just network location enabled is reported as
     * off.
     */
    public boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return false;
        }
        return true;
    }

    /**
     * Starts a purchase request through AppSettings and simulates a tap on the location icon when
     * it ends, on success and on failure alike.
     */
    public void loadAddresses() {
        AppSettings appSettings = AppSettings.getInstance();
        DataRequest<List<Purchase>> request = appSettings.purchase(this);
        request.onStart(new DataRequest.Callback<List<Purchase>>() {
            @Override
            public void onResult(DataRequest<List<Purchase>> request) {
            }
        });
        request.onSuccess(new DataRequest.Callback<List<Purchase>>() {
            @Override
            public void onResult(DataRequest<List<Purchase>> request) {
                img_storm_location_icon.performClick();
            }
        });
        request.onFailure(new DataRequest.Callback<List<Purchase>>() {
            @Override
            public void onResult(DataRequest<List<Purchase>> request) {
                img_storm_location_icon.performClick();
            }
        });
    }

    /**
     * The selected icon gets the margin_56 size and a margin_2 outline; the other two get the
     * margin_48 size and a zero-width outline. All three are stretched with FIT_XY.
     */
    public void applyIconStyles(OvalImageView selectedIcon, OvalImageView normalIcon1, OvalImageView normalIcon2, ViewGroup.LayoutParams selectedParams, ViewGroup.LayoutParams normalParams1, ViewGroup.LayoutParams normalParams2) {
        selectedParams.width = (int) getResources().getDimension(R.dimen.margin_56);
        selectedParams.height = (int) getResources().getDimension(R.dimen.margin_56);
        selectedIcon.setLayoutParams(selectedParams);

        normalParams1.width = (int) getResources().getDimension(R.dimen.margin_48);
        normalParams1.height = (int) getResources().getDimension(R.dimen.margin_48);
        normalIcon1.setLayoutParams(normalParams1);

        normalParams2.width = (int) getResources().getDimension(R.dimen.margin_48);
        normalParams2.height = (int) getResources().getDimension(R.dimen.margin_48);
        normalIcon2.setLayoutParams(normalParams2);

        selectedIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        normalIcon1.setScaleType(ImageView.ScaleType.FIT_XY);
        normalIcon2.setScaleType(ImageView.ScaleType.FIT_XY);

        selectedIcon.setStrokeColot(getResources().getColor(R.color.select_type));
        selectedIcon.setStrokeWidth((int) getResources().getDimension(R.dimen.margin_2));

        normalIcon1.setStrokeColot(getResources().getColor(R.color.select_type));
        normalIcon1.setStrokeWidth(0);

        normalIcon2.setStrokeColot(getResources().getColor(R.color.select_type));
        normalIcon2.setStrokeWidth(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: called.");
        switch (requestCode) {
            case REQUEST_ENABLE_GPS: {
                if (locationPermissionGranted) {
                    requestLocation();
                } else {
                    checkLocationPermission();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister from EventBus
        EventBus.getDefault().unregister(this);

    }

    //视频布局下滑收起的高度
    public int collapsedHeight = 344;
    /**
     * Pixels moved per step; expanding from 400 to 2000 px would take 32 steps about 1 ms apart.
     */
    public int stepHeight = 50;
    /**
     * Created without a Looper while the activity is being constructed, so it uses the main
     * thread's looper and slideRunnable runs on the UI thread.
     */
    public Handler handler = new Handler();
    /**
     * 收起或展开top的动画线程
     */
    public Runnable slideRunnable = new Runnable() {

        // Each run moves the panel one stepHeight toward the target and re-posts itself; it stops
        // once the height passes the target, and a last step may overshoot it (from 420 with a
        // target of 400, the height ends at 370).
        @Override
        public void run() {
            // 当目标高度是最小高度时，执行
            if (targetHeight == collapsedHeight) {
                // 当top高度大于最小高度时，不断减小top高度
                if (showLayoutParams.height > targetHeight) {
                    showLayoutParams.height = showLayoutParams.height - stepHeight;
                    show.setLayoutParams(showLayoutParams);
                    handler.postDelayed(slideRunnable, 1);
                    Log.d(TAG, "run: 收回" + show.getHeight() + "//" + collapsedHeight);
                    //进度
                    slideProgress = (1 - (float) collapsedHeight / (float) show.getHeight() / 1);
                    cc_btn_drop.setAlpha((float) collapsedHeight / (float) show.getHeight() / 1);
                    scroll_content_info.setAlpha(1 - (float) collapsedHeight / (float) show.getHeight() / 1);
                    // The content is hidden once the ratio exceeds 0.9, that is, when the panel is
                    // within about 10% of its collapsed height.
                    if (((float) collapsedHeight / (float) show.getHeight() / 1) > 0.9) {
                        scroll_content_info.setVisibility(View.GONE);
                    }
                }
            }
            // 当目标高度是最大高度时，执行
            else if (targetHeight == screenHeight) {
                // 当top高度小于最大高度时，不断增加top高度
                if (showLayoutParams.height < targetHeight) {
                    // While expanding, the panel is made visible on every step, and the progress
                    // and alphas rise with height over screenHeight.
                    showLayoutParams.height = showLayoutParams.height + stepHeight;
                    show.setVisibility(View.VISIBLE);
                    show.setLayoutParams(showLayoutParams);
                    handler.postDelayed(slideRunnable, 1);
                    Log.d(TAG, "run: 展开" + show.getHeight() + "//" + screenHeight);
                    // 定义和更新进度
                    cc_btn_drop.setAlpha(1 - (float) (show.getHeight()) / screenHeight);

                    slideProgress = (float) (show.getHeight()) / screenHeight;
                    scroll_content_info.setVisibility(View.VISIBLE);
                    scroll_content_info.setAlpha((float) (show.getHeight()) / screenHeight);
                }

                // The inner scroll view is returned to the top on each expand step, posted so it
                // runs after the pending layout.
                if (scroll_content_info_.getScrollY() != 0) {
                    scroll_content_info_.post(new Runnable() {
                        @Override
                        public void run() {
                            scroll_content_info_.scrollTo(0, 0);
                        }
                    });
                }
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //手指按下时停止slideRunnable线程
                handler.removeCallbacks(slideRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指位置不低于收起高度时，show的高度跟随手指
                if (event.getRawY() >= collapsedHeight){

                    showLayoutParams.height = (int) event.getRawY();
                    show.setLayoutParams(showLayoutParams);
                }
                break;
            default:
                break;
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {

        // A fling needs more than 10 px of vertical travel and more than 100 px/s of vertical
        // velocity; upward collapses the panel and downward expands it.
        if (downEvent.getRawY() - moveEvent.getRawY() > 10 && Math.abs(velocityY) > 100) {
            //向上
            //1.隐藏下滑动画出现的内容
            videoView.setVisibility(View.GONE);
            videoView.setAlpha(0f);
            videoView.setZOrderMediaOverlay(true);
            //2.关闭滑动
            targetHeight = collapsedHeight;
        } else if (downEvent.getRawY() - moveEvent.getRawY() < -10 && Math.abs(velocityY) > 100) {
            //向下
            //1.显示下滑动画出现的内容
            videoView.setAlpha(1f);
            // setZOrderOnTop places the video surface above the window so it shows while the panel
            // opens.
            videoView.setZOrderOnTop(true);
            videoView.setVisibility(View.VISIBLE);
            //2.打开滑动
            targetHeight = screenHeight;
        } else {
            return false;
        }
        // Posting without delay starts the step loop at once toward the targetHeight just chosen.
        handler.post(slideRunnable);
        return false;

    }


}
