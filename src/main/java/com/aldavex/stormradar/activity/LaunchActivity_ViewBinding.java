/*
 * Binds R.id.video_view_launch into LaunchActivity.videoView on construction; unbind nulls the
 * field and clears target, so a second unbind throws IllegalStateException.
 */
package com.aldavex.stormradar.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.aldavex.stormradar.R;

public class LaunchActivity_ViewBinding implements Unbinder {
    public LaunchActivity target;

    public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the error ButterKnife raises when the view is
        // missing or is not a VideoView.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view_launch, "field 'videoView'", VideoView.class);
    }

    @Override
    public void unbind() {
        LaunchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
    }
}
