package app.ads;

import d.h.b.d.a.d_2;

public class AdLoadTask implements Runnable {

    public final InterstitialManager manager;

    public AdLoadTask(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.adLoader.a.a(
                new d_2.a_2().a().a
        );
    }
}
