/*
 * Starts the prepared launch video once, muted and scaled to fill with cropping. Unlike the main
 * screen listener it does not loop, and the activity is not kept.
 */
package app.screen;

import android.media.MediaPlayer;

import com.aldavex.stormradar.activity.LaunchActivity;

public class LaunchVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public LaunchVideoPreparedListener(LaunchActivity activity) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        mp.setLooping(false);
        mp.start();
        mp.setVolume(0f, 0f);
    }
}
