/*
 * Starts the background clip once the MediaPlayer is prepared: crop-fill scaling, endless looping,
 * then volume 0 on the left and right channels; the given activity is ignored.
 */
package app.subscribe;

import android.media.MediaPlayer;

import com.aldavex.stormradar.activity.subscribe.SubscribeActivity;

public class SubscribeVideoListener implements MediaPlayer.OnPreparedListener
{
public SubscribeVideoListener(SubscribeActivity activity)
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
