/*
 * Connects MainActivity to its inflated layout. The constructor looks up each view by id under
 * source, stores it in the matching activity field, and gives eighteen views a click listener that
 * passes the clicked view to target.onViewClick. The views that carry listeners are also kept in
 * this object's own fields, because unbind needs them after the activity's fields are cleared.
 * Calls must go constructor first, then unbind at most once. unbind clears the activity's view
 * fields, detaches every listener and drops this object's references, and a second call throws
 * because target is already null.
 */
package com.aldavex.stormradar.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.ui.DebouncedClickListener;
import butterknife.internal.Utils;

import com.aldavex.stormradar.R;
import com.aldavex.stormradar.foundation.utils.OvalImageView;
import com.yinglan.scrolllayout.ScrollLayout;

/**
 * Holds the bound activity and the views that carry listeners, from construction until unbind.
 * Implementing Unbinder lets whoever holds it release every binding through a single unbind()
 * call.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set once in the constructor and cleared first
   * thing in unbind, so null here means the bindings are already gone.
   */
  public MainActivity target;

  // Views that received a click listener; the listeners are released in unbind().
  public View viewAddNewMember;

  public View viewSetting;

  public View viewOpenGraview;

  public View viewStormLocationIcon;

  public View viewStormTwentyFourAdd;

  public View viewDetailedForecast;

  public View viewScrollInfoBack;

  public View viewFivethWeatherBg;

  public View viewStormSettingIcon;

  /**
   * The six add-place views each get their own listener, yet all of them route to the same
   * onViewClick. The clicked view passed along is the only argument that tells the slots apart.
   */
  public View viewAddPlace1;

  public View viewAddPlace2;

  public View viewAddPlace3;

  public View viewAddPlace4;

  public View viewAddPlace5;

  public View viewAddPlace6;

  public View viewIconMe;

  public View viewIconAdd;

  public View viewIconCircle;

  /**
   * Lookups run against source, the root view to search, in a fixed order. Each lookup is
   * required, so a layout that lacks any of these ids, or holds a view of another type, stops
   * construction with an exception whose text includes the quoted field or method description.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // only need an activity field and no listener.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'relativeLayout'", RelativeLayout.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
    // A view that needs both a field and a listener is fetched once as a plain View and then cast
    // for the typed field. The uncast reference is kept in a binding field for unbind, and the
    // description names both roles so an error message covers either one.
    View view = Utils.findRequiredView(source, R.id.btn_add_a_new_member, "field 'btn_add_a_new_member' and method 'onViewClick'");
    target.btn_add_a_new_member = Utils.castView(view, R.id.btn_add_a_new_member, "field 'btn_add_a_new_member'", LinearLayout.class);
    viewAddNewMember = view;
    // The anonymous listener refers to the constructor parameter target, not the field, so it
    // keeps calling the same activity even after unbind sets this.target to null. Removing the
    // listener in unbind is what ends that link.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        // Here view is the listener's own parameter, which shadows the outer local of the same
        // name.
        target.onViewClick(view);
      }
    });
    target.cl_add_place = Utils.findRequiredViewAsType(source, R.id.cl_add_place, "field 'cl_add_place'", ConstraintLayout.class);
    target.cl_user_info = Utils.findRequiredViewAsType(source, R.id.cl_user_info, "field 'cl_user_info'", ConstraintLayout.class);
    target.img_subs_enter_bg = Utils.findRequiredViewAsType(source, R.id.img_subs_enter_bg, "field 'img_subs_enter_bg'", ImageView.class);
    target.img_add_place_arrow_drop = Utils.findRequiredViewAsType(source, R.id.img_add_place_arrow_drop, "field 'img_add_place_arrow_drop'", ImageView.class);
    target.img_add_place_arrow_over = Utils.findRequiredViewAsType(source, R.id.img_add_place_arrow_over, "field 'img_add_place_arrow_over'", ImageView.class);
    target.img_add_request_flag = Utils.findRequiredViewAsType(source, R.id.img_add_request_flag, "field 'img_add_request_flag'", ImageView.class);
    target.ll_sl_btn = Utils.findRequiredViewAsType(source, R.id.ll_sl_btn, "field 'll_sl_btn'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // The local view is reused for each clickable lookup. The reference that matters later is the
    // copy stored in viewSetting, not the local.
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btn_setting' and method 'onViewClick'");
    target.btn_setting = Utils.castView(view, R.id.btn_setting, "field 'btn_setting'", TextView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    target.tv_user_title = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'tv_user_title'", TextView.class);
    target.tv_user_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_user_subtitle, "field 'tv_user_subtitle'", TextView.class);
    target.tv_refresh_times = Utils.findRequiredViewAsType(source, R.id.tv_refresh_times, "field 'tv_refresh_times'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_open_graview, "field 'img_open_graview' and method 'onViewClick'");
    target.img_open_graview = Utils.castView(view, R.id.img_open_graview, "field 'img_open_graview'", ImageView.class);
    viewOpenGraview = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    target.img_user_head_icon = Utils.findRequiredViewAsType(source, R.id.img_user_head_icon, "field 'img_user_head_icon'", ImageView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.img_refresh_location = Utils.findRequiredViewAsType(source, R.id.img_refresh_location, "field 'img_refresh_location'", ImageView.class);
    target.ll_refresh_location = Utils.findRequiredViewAsType(source, R.id.ll_refresh_location, "field 'll_refresh_location'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.img_icon_circle = Utils.findRequiredViewAsType(source, R.id.img_icon_circle, "field 'img_icon_circle'", OvalImageView.class);
    target.img_icon_me = Utils.findRequiredViewAsType(source, R.id.img_icon_me, "field 'img_icon_me'", OvalImageView.class);
    target.img_icon_add = Utils.findRequiredViewAsType(source, R.id.img_icon_add, "field 'img_icon_add'", OvalImageView.class);
    target.scroll_content_info = Utils.findRequiredViewAsType(source, R.id.scroll_content_info, "field 'scroll_content_info'", LinearLayout.class);
    target.scroll_content_info_ = Utils.findRequiredViewAsType(source, R.id.scroll_content_info_, "field 'scroll_content_info_'", ScrollView.class);
    target.img_unit_ruler = Utils.findRequiredViewAsType(source, R.id.img_unit_ruler, "field 'img_unit_ruler'", ImageView.class);
    // The field name videoView does not follow the id video_storm_subs_icon_bg, so searching for
    // either name alone will not find the other.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_storm_subs_icon_bg, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.img_storm_location_icon, "field 'img_storm_location_icon' and method 'onViewClick'");
    target.img_storm_location_icon = Utils.castView(view, R.id.img_storm_location_icon, "field 'img_storm_location_icon'", ImageView.class);
    viewStormLocationIcon = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    target.rc_twenty_hours_weather = Utils.findRequiredViewAsType(source, R.id.rc_twenty_hours_weather, "field 'rc_twenty_hours_weather'", RecyclerView.class);
    target.rc_fiveth_days_weather = Utils.findRequiredViewAsType(source, R.id.rc_fiveth_days_weather, "field 'rc_fiveth_days_weather'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_storm_twenty_four_add, "field 'img_storm_twenty_four_add' and method 'onViewClick'");
    target.img_storm_twenty_four_add = Utils.castView(view, R.id.img_storm_twenty_four_add, "field 'img_storm_twenty_four_add'", ImageView.class);
    viewStormTwentyFourAdd = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", LinearLayout.class);
    // cc_btn_drop_press is bound as a Button while cc_btn_drop is a ConstraintLayout. The layout
    // must declare each with a matching type, or the cast fails at construction.
    target.cc_btn_drop_press = Utils.findRequiredViewAsType(source, R.id.cc_btn_drop_press, "field 'cc_btn_drop_press'", Button.class);
    target.cc_btn_drop = Utils.findRequiredViewAsType(source, R.id.cc_btn_drop, "field 'cc_btn_drop'", ConstraintLayout.class);
    // sp_tileType is bound here as a Spinner but gets no listener in this class.
    target.sp_tileType = Utils.findRequiredViewAsType(source, R.id.sp_tileType, "field 'sp_tileType'", Spinner.class);
    target.img_storm_sun = Utils.findRequiredViewAsType(source, R.id.img_storm_sun, "field 'img_storm_sun'", ImageView.class);
    target.tv_storm_sun_num = Utils.findRequiredViewAsType(source, R.id.tv_storm_sun_num, "field 'tv_storm_sun_num'", TextView.class);
    target.tv_temp_info = Utils.findRequiredViewAsType(source, R.id.tv_temp_info, "field 'tv_temp_info'", TextView.class);
    target.tv_storm_sun_address = Utils.findRequiredViewAsType(source, R.id.tv_storm_sun_address, "field 'tv_storm_sun_address'", TextView.class);
    target.tv_main_drop_title = Utils.findRequiredViewAsType(source, R.id.tv_main_drop_title, "field 'tv_main_drop_title'", TextView.class);
    target.tv_storm_sun_weather_content = Utils.findRequiredViewAsType(source, R.id.tv_storm_sun_weather_content, "field 'tv_storm_sun_weather_content'", TextView.class);
    target.tv_temp_info_weather = Utils.findRequiredViewAsType(source, R.id.tv_temp_info_weather, "field 'tv_temp_info_weather'", TextView.class);
    target.tv_storm_user_info_number = Utils.findRequiredViewAsType(source, R.id.tv_storm_user_info_number, "field 'tv_storm_user_info_number'", TextView.class);
    target.tv_storm_body_info_number = Utils.findRequiredViewAsType(source, R.id.tv_storm_body_info_number, "field 'tv_storm_body_info_number'", TextView.class);
    target.tv_storm_ambra_info_number = Utils.findRequiredViewAsType(source, R.id.tv_storm_ambra_info_number, "field 'tv_storm_ambra_info_number'", TextView.class);
    target.tv_temp_info_date = Utils.findRequiredViewAsType(source, R.id.tv_temp_info_date, "field 'tv_temp_info_date'", TextView.class);
    target.img_weather_sun_icon = Utils.findRequiredViewAsType(source, R.id.img_weather_sun_icon, "field 'img_weather_sun_icon'", ImageView.class);
    // From here on, views get a listener but no activity field, so the description names only the
    // method. viewDetailedForecast is the only reference to this view kept in this class.
    view = Utils.findRequiredView(source, R.id.get_detailed_forecast, "method 'onViewClick'");
    viewDetailedForecast = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scroll_info_back, "method 'onViewClick'");
    viewScrollInfoBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fiveth_weather_bg, "method 'onViewClick'");
    viewFivethWeatherBg = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_storm_setting_icon, "method 'onViewClick'");
    viewStormSettingIcon = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    // Each add-place slot repeats the same find, store and listen sequence with its own id. Adding
    // a seventh slot means a new field, a new block like this one, and a matching release in
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_add_place_1, "method 'onViewClick'");
    viewAddPlace1 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_place_2, "method 'onViewClick'");
    viewAddPlace2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_place_3, "method 'onViewClick'");
    viewAddPlace3 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_place_4, "method 'onViewClick'");
    viewAddPlace4 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_place_5, "method 'onViewClick'");
    viewAddPlace5 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_place_6, "method 'onViewClick'");
    viewAddPlace6 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_icon_me, "method 'onViewClick'");
    viewIconMe = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_icon_add, "method 'onViewClick'");
    viewIconAdd = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
    // This is the last listener. ll_icon_circle is a different id from img_icon_circle, the
    // OvalImageView bound earlier, so the click target and the image field are separate views.
    view = Utils.findRequiredView(source, R.id.ll_icon_circle, "method 'onViewClick'");
    viewIconCircle = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  /**
   * Releases in three steps: mark this binding unbound, null the activity's view fields, then
   * detach the listeners and drop the stored views.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the release, so
    // each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the other steps means that if a later step throws, the binding
    // still counts as unbound, and any retry throws here.
    this.target = null;

    // Forty-eight fields are nulled, matching every field the constructor set, so afterwards the
    // activity holds no bound view. Code in MainActivity that reads these fields after unbind will
    // get null.
    target.relativeLayout = null;
    target.mScrollLayout = null;
    target.btn_add_a_new_member = null;
    target.cl_add_place = null;
    target.cl_user_info = null;
    target.img_subs_enter_bg = null;
    target.img_add_place_arrow_drop = null;
    target.img_add_place_arrow_over = null;
    target.img_add_request_flag = null;
    target.ll_sl_btn = null;
    target.ll_content = null;
    target.btn_setting = null;
    target.tv_user_title = null;
    target.tv_user_subtitle = null;
    target.tv_refresh_times = null;
    target.img_open_graview = null;
    target.img_user_head_icon = null;
    target.mDrawerLayout = null;
    target.img_refresh_location = null;
    target.ll_refresh_location = null;
    target.cardView = null;
    target.img_icon_circle = null;
    target.img_icon_me = null;
    target.img_icon_add = null;
    target.scroll_content_info = null;
    target.scroll_content_info_ = null;
    target.img_unit_ruler = null;
    target.videoView = null;
    target.img_storm_location_icon = null;
    target.rc_twenty_hours_weather = null;
    target.rc_fiveth_days_weather = null;
    target.img_storm_twenty_four_add = null;
    target.show = null;
    target.cc_btn_drop_press = null;
    target.cc_btn_drop = null;
    target.sp_tileType = null;
    target.img_storm_sun = null;
    target.tv_storm_sun_num = null;
    target.tv_temp_info = null;
    target.tv_storm_sun_address = null;
    target.tv_main_drop_title = null;
    target.tv_storm_sun_weather_content = null;
    target.tv_temp_info_weather = null;
    target.tv_storm_user_info_number = null;
    target.tv_storm_body_info_number = null;
    target.tv_storm_ambra_info_number = null;
    target.tv_temp_info_date = null;
    target.img_weather_sun_icon = null;

    // Each listener is removed before the reference is dropped. The anonymous listeners hold both
    // the activity and this binding, so leaving them on the views would keep both objects
    // reachable for as long as the views live.
    viewAddNewMember.setOnClickListener(null);
    viewAddNewMember = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewOpenGraview.setOnClickListener(null);
    viewOpenGraview = null;
    viewStormLocationIcon.setOnClickListener(null);
    viewStormLocationIcon = null;
    viewStormTwentyFourAdd.setOnClickListener(null);
    viewStormTwentyFourAdd = null;
    viewDetailedForecast.setOnClickListener(null);
    viewDetailedForecast = null;
    viewScrollInfoBack.setOnClickListener(null);
    viewScrollInfoBack = null;
    viewFivethWeatherBg.setOnClickListener(null);
    viewFivethWeatherBg = null;
    viewStormSettingIcon.setOnClickListener(null);
    viewStormSettingIcon = null;
    viewAddPlace1.setOnClickListener(null);
    viewAddPlace1 = null;
    viewAddPlace2.setOnClickListener(null);
    viewAddPlace2 = null;
    viewAddPlace3.setOnClickListener(null);
    viewAddPlace3 = null;
    viewAddPlace4.setOnClickListener(null);
    viewAddPlace4 = null;
    viewAddPlace5.setOnClickListener(null);
    viewAddPlace5 = null;
    viewAddPlace6.setOnClickListener(null);
    viewAddPlace6 = null;
    viewIconMe.setOnClickListener(null);
    viewIconMe = null;
    viewIconAdd.setOnClickListener(null);
    viewIconAdd = null;
    viewIconCircle.setOnClickListener(null);
    viewIconCircle = null;
  }
}
