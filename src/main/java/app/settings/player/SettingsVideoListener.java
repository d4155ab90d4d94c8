package app.settings.player;

import android.media.MediaPlayer;
import android.os.Build;

import com.aldavex.stormradar.activity.settings.SettingsActivity;

public class SettingsVideoListener implements MediaPlayer.OnPreparedListener
{
public SettingsVideoListener(SettingsActivity activity)
{
}

@Override
public void onPrepared(MediaPlayer mp)
{
int sdkInt = Build.VERSION.SDK_INT;
// scale to fit with cropping, loop muted
mp.setVideoScalingMode(2);
mp.setLooping(true);
mp.start();
mp.setVolume(0.0F, 0.0F);
}
}
