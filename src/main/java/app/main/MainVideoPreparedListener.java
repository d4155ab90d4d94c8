/*
 * Starts a prepared video as a muted clip that loops forever, scaled to fill its surface with
 * cropping. The activity argument is not kept.
 */
package app.main;

import android.media.MediaPlayer;

import com.aldavex.stormradar.activity.main.MainActivity;

public class MainVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public MainVideoPreparedListener(MainActivity activity) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        mp.setLooping(true);
        mp.start();
        mp.setVolume(0f, 0f);
    }
}
