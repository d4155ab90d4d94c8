package app.ads;

/**
 * Loads the manager's rewarded ad on whichever thread runs this task.
 */
public class RewardedLoadTask implements Runnable {

    public final RewardedAdManager manager;

    public RewardedLoadTask(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.loadAd();
    }
}
