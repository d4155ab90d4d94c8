/*
 * Posted as a task to start a fresh interstitial ad request, with default options, on the
 * manager's shared ad object.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;

public class AdLoadTask implements Runnable {

    public final InterstitialManager manager;

    public AdLoadTask(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.adLoader.loadAd(
                new AdRequest.Builder().build()
        );
    }
}
