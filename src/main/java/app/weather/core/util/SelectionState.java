package app.weather.core.util;

public class SelectionState {

    public static SelectionState instance = new SelectionState();

    /**
     * Starts at 0; there is one value for the whole process.
     */
    public int selectPosition;

    public static SelectionState getInstance() {
        return instance;
    }
}
