/*
 * Completion listener for the launch video that does nothing when playback ends. The activity
 * passed in is not kept.
 */
package app.screen;

import android.media.MediaPlayer;

import com.aldavex.stormradar.activity.LaunchActivity;

public class LaunchVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public LaunchVideoCompletionListener(LaunchActivity activity) {

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }
}
