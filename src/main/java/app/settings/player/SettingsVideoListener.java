/*
 * Once the MediaPlayer is prepared, sets it to crop-fill the view, loop, start playing and set
 * volume 0 on both channels; the activity argument is not kept.
 */
package app.settings.player;

import android.media.MediaPlayer;

import com.aldavex.stormradar.activity.settings.SettingsActivity;

public class SettingsVideoListener implements MediaPlayer.OnPreparedListener
{
public SettingsVideoListener(SettingsActivity activity)
{
}

@Override
public void onPrepared(MediaPlayer mp)
{
// scale to fit with cropping, loop muted
mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
mp.setLooping(true);
mp.start();
mp.setVolume(0.0F, 0.0F);
}
}
