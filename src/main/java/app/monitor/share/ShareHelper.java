/*
 * Opens the system share chooser with a fixed plain-text message. It passes the chooser an
 * IntentSender for a broadcast to ShareDoneReceiver, so that receiver is notified when the user
 * picks a target.
 */
package app.monitor.share;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavex.stormradar.bd.ShareDoneReceiver;

import java.util.Random;

public class ShareHelper {

	public static ShareHelper instance = new ShareHelper();

	public void share(AppCompatActivity activity) {
		Intent intent=new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "Location Finder https://play.google.com/store/apps/details?id=com.example.sampleapp");

		Intent target = new Intent(activity, ShareDoneReceiver.class);

		// The request code is a random number from 0 to 99. FLAG_UPDATE_CURRENT updates the extras
		// of a matching existing PendingIntent instead of creating a new one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, new Random().nextInt(100),
				target, PendingIntent.FLAG_UPDATE_CURRENT);
		activity.startActivity(Intent.createChooser(intent, "Here is the title of Select box", pendingIntent.getIntentSender()));
	}

}
