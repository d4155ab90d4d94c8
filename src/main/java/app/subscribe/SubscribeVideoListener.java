package app.subscribe;

import android.media.MediaPlayer;
import android.os.Build;

import com.aldavex.stormradar.activity.subscribe.SubscribeActivity;

public class SubscribeVideoListener implements MediaPlayer.OnPreparedListener
{
public SubscribeVideoListener(SubscribeActivity activity)
{
}

@Override
public void onPrepared(MediaPlayer mp)
{
// The SDK level is read but never used.
int sdkInt = Build.VERSION.SDK_INT;
// scale to fit with cropping, loop muted
mp.setVideoScalingMode(2);
// Looping is set before start so the clip repeats without a restart.
mp.setLooping(true);
mp.start();
mp.setVolume(0.0F, 0.0F);
}
}
