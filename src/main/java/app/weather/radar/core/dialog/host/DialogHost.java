package app.weather.radar.core.dialog.host;

public interface DialogHost {
    /**
     * Takes and returns nothing; what full screen means is up to the implementer.
     */
    void applyFullScreen();
}
