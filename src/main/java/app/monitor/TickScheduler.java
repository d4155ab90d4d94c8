/*
 * Produces a tick once a second. A background thread sleeps 1000 ms and posts message 1000 to
 * tickHandler. While the tracked activity is still reachable through the weak reference, the
 * handler then sends an empty message to the static listenerHandler. trackedActivity must be set
 * before construction, and listenerHandler before the first tick.
 */
package app.monitor;

import android.os.Handler;
import android.os.Message;

import app.core.activity.BaseActivity;

import java.lang.ref.WeakReference;

public class TickScheduler {
	
	public static BaseActivity trackedActivity;
	public static WeakReference<BaseActivity> activityRef;
	public static TickScheduler instance;
	
	public TickHandler tickHandler;
	public static Handler listenerHandler;

	public class TickThread extends Thread {

		@Override
		public void run() {
			while (true) {
				try {
					Thread.sleep(1000);
					if (tickHandler != null) {
						Message msg = tickHandler.obtainMessage();
						msg.what = 1000;
						tickHandler.sendMessage(msg);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public class TickHandler extends Handler {
		
		public TickHandler(BaseActivity activity) {
			TickScheduler.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BaseActivity act = TickScheduler.activityRef.get();
			if(act != null && msg.what == 1000 ) {
				try {
					listenerHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * The no-argument Handler constructor binds tickHandler to the constructing thread's looper.
	 * Each construction starts another ticking thread.
	 */
	public TickScheduler() {
		tickHandler = new TickHandler(trackedActivity);
		new TickThread().start();
	}

}
