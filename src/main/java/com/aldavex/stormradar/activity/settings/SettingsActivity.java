/*
 * Settings screen whose radio group picks the map layer shared through MainActivity.tileType, and
 * whose buttons open the subscribe, feedback and text screens. initViews installs the layer
 * listener, then clicks the button that matches the current tileType, so the listener refreshes
 * MainActivity straight away. The listener asks checkAccess, which lets non-subscribers change
 * layers only while firstLaunch is still true. onResume clears that flag, so the restore in
 * initViews passes but later taps fall back to temperature. initViews also loads a bundled video
 * into videoView.
 */
package com.aldavex.stormradar.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.aldavex.stormradar.R;
import com.aldavex.stormradar.activity.main.MainActivity;

import app.core.activity.ActivityStack;
import app.core.activity.BaseActivity;
import app.settings.AppSettings;
import app.subscribe.SubscribeDialog;
import app.settings.player.SettingsVideoListener;

public class SettingsActivity extends BaseActivity
{
    /**
     * Set on each initViews; holds the most recently created screen until it is destroyed.
     */
    public static SettingsActivity instance;

    /**
     * True until the first onResume; while true, checkAccess grants every layer change, which lets
     * the restoring clicks in initViews run for non-subscribers.
     */
    public boolean firstLaunch = true;

    public TextView tv_main_drop_title;

    public RadioGroup rg_select_weather;

    public RadioButton rb_select_weather_1;

    public RadioButton rb_select_weather_2;

    public RadioButton rb_select_weather_3;

    public RadioButton rb_select_weather_4;

    public RadioButton rb_select_weather_5;

    public RadioButton rb_select_weather_6;

    public ImageView img_subs_enter_bg;

    public VideoView videoView;

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        // The view fields used below must already be set; in these files only
        // SettingsActivity_ViewBinding's constructor assigns them.
        setContentView(R.layout.activity_settings);

        instance = this;

        tv_main_drop_title.setText(R.string.settings);

        RadioButton[] radioButtons = {rb_select_weather_1, rb_select_weather_2, rb_select_weather_3, rb_select_weather_4,
                rb_select_weather_5, rb_select_weather_6};

        // Registered before the restoring clicks below, so those clicks run this listener and push
        // the layer into MainActivity.
        rg_select_weather.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Ids not listed leave tileType unchanged, so the checks below see the
                // previous value.
                switch (checkedId)
                {
                    case R.id.rb_select_weather_1:
                        MainActivity.tileType = "temp";
                        break;
                    case R.id.rb_select_weather_2:
                        MainActivity.tileType = "precipitation";
                        break;
                    case R.id.rb_select_weather_3:
                        MainActivity.tileType = "rain";
                        break;
                    case R.id.rb_select_weather_4:
                        MainActivity.tileType = "snow";
                        break;
                    case R.id.rb_select_weather_5:
                        MainActivity.tileType = "wind";
                        break;
                    case R.id.rb_select_weather_6:
                        MainActivity.tileType = "clouds";
                        break;
                }

                // Temperature needs no access check, so it refreshes the ruler and the list
                // straight away.
                if (MainActivity.tileType.equals("temp"))
                {
                    MainActivity.instance.updateUnitRuler();
                    MainActivity.instance.getUserListFragment().refresh();
                }

                if (!MainActivity.tileType.equals("temp"))
                {
                    // When access is denied, tileType already holds the new name, and checking
                    // button 1 fires this listener again, which sets it back to "temp".
                    if (canAccess(SettingsActivity.this))
                    {
                        MainActivity.instance.updateUnitRuler();
                        MainActivity.instance.getUserListFragment().refresh();
                    }
                    else
                    {
                        // No access: fall back to the temperature layer
                        ((RadioButton) SettingsActivity.this.findViewById(checkedId)).setChecked(false);
                        ((RadioButton) SettingsActivity.this.findViewById(R.id.rb_select_weather_1)).setChecked(true);
                    }
                }

                // Reset after every selection; on a denied choice the nested call for button 1
                // resets it too, before this outer call does.
                AppSettings.getInstance().refreshCounter = 0;
            }
        });

        // At most one of these checks matches; a tileType outside the six names clicks nothing,
        // and the listener does not run here.
        if (MainActivity.tileType.equals("temp"))
        {
            rb_select_weather_1.performClick();
        }

        if (MainActivity.tileType.equals("precipitation"))
        {
            rb_select_weather_2.performClick();
        }

        if (MainActivity.tileType.equals("rain"))
        {
            rb_select_weather_3.performClick();
        }

        if (MainActivity.tileType.equals("snow"))
        {
            rb_select_weather_4.performClick();
        }

        if (MainActivity.tileType.equals("wind"))
        {
            rb_select_weather_5.performClick();
        }

        if (MainActivity.tileType.equals("clouds"))
        {
            rb_select_weather_6.performClick();
        }

        String videoPath = "android.resource://".concat(getPackageName()).concat("/").concat(String.valueOf(R.raw.video_storm_subs_bg));

        videoView.setVideoPath(videoPath);
        // Places the video's surface above the window's other content, as SurfaceView z-ordering
        // does.
        videoView.setZOrderOnTop(true);
        videoView.setOnPreparedListener(new SettingsVideoListener(this));
    }

    public void refreshSubsBackground()
    {
        img_subs_enter_bg.getVisibility();
    }

    /**
     * Routes the five bound clicks by view id; each case returns without acting when isFastClick
     * returns true. Only the terms and privacy cases add extras to the shared intent, so feedback
     * is started with an empty one.
     */
    public void setViewClicked(View view)
    {
        Intent intent = new Intent();
        switch (view.getId())
        {
            default:
                break;
            case R.id.btn_unlock_more_features:
            {
                if (isFastClick(view))
                {
                    return;
                }
                SubscribeDialog.showSubscribeDialog();
            }
            break;

            case R.id.tv_scroll_info_back:
            {
                if (isFastClick(view))
                {
                    return;
                }

                finish();
            }
            break;

            case R.id.tv_send_us_feedback:
            {
                if (isFastClick(view))
                {
                    return;
                }

                ActivityStack.getInstance().startActivity(".activity.feedback.FeedBack", intent, -1);
                break;
            }
            case R.id.tv_terms_of_use:
            {
                if (isFastClick(view))
                {
                    return;
                }
                // TITLE carries a string resource id and CONTENT an asset file name, the two keys
                // TextActivity.applyIntent reads.
                intent.putExtra("TITLE", R.string.settings_title_terms);
                intent.putExtra("CONTENT", "terms.txt");
                ActivityStack.getInstance().startActivity(".activity.settings.Text", intent, -1);
                break;
            }
            case R.id.tv_privacy_policy:
            {
                if (isFastClick(view))
                {
                    return;
                }
                intent.putExtra("TITLE", R.string.settings_title_privacy);
                intent.putExtra("CONTENT", "privacy.txt");
                ActivityStack.getInstance().startActivity(".activity.settings.Text", intent, -1);
                break;
            }
        }
    }

    public void onClickAbout(View view)
    {
        if (isFastClick(view))
        {
            return;
        }
    }

    /**
     * Cases: subscribed gives true; not subscribed with firstLaunch still true gives true; not
     * subscribed after the first resume shows the subscribe dialog and gives false.
     */
    public final boolean checkAccess()
    {
        // Non-subscribers may only switch layers before the screen has first resumed
        if (!AppSettings.getInstance().isSubscribed() && !this.firstLaunch)
        {
            SubscribeDialog.showSubscribeDialog();
            return false;
        }
        return true;
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Never set back to true, so once resumed, the screen stays gated for non-subscribers
        // until it is recreated.
        this.firstLaunch = false;
    }

    /**
     * Compares first because a newer SettingsActivity may already have replaced instance in its
     * initViews; clearing it unconditionally would drop that newer screen.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // A closed screen is not kept reachable.
        if (instance == this)
        {
            instance = null;
        }
    }

    /**
     * Static entry used from the anonymous listener; it forwards to checkAccess on the given
     * screen.
     */
    public static boolean canAccess(SettingsActivity settingsActivity)
    {
        return settingsActivity.checkAccess();
    }
}
