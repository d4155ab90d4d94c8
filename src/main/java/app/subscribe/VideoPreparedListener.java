/*
 * Prepared-listener for the subscribe dialog's video view: it crops to fill, loops, starts and
 * mutes the player, and keeps no reference to the dialog.
 */
package app.subscribe;

import android.media.MediaPlayer;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
public VideoPreparedListener(SubscribeDialog subscribeDialog)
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
