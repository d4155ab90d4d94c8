package app.subscribe;

import android.media.MediaPlayer;
import android.os.Build;

/**
 * Starts the dialog's background clip looping and muted once it is prepared.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
public VideoPreparedListener(SubscribeDialog subscribeDialog)
{
}

@Override
public void onPrepared(MediaPlayer mp)
{
// The SDK level is read but never used.
int sdkInt = Build.VERSION.SDK_INT;
// scale to fit with cropping, loop muted
mp.setVideoScalingMode(2);
mp.setLooping(true);
mp.start();
mp.setVolume(0.0F, 0.0F);
}
}
