package app.ui;

/**
 * Lets debounced clicks through again.
 */
public final class ClickReset implements Runnable {

    /**
     * A single shared instance serves every reset; it holds no state.
     */
    public static final ClickReset INSTANCE = new ClickReset();

    @Override
    public void run() {
        DebouncedClickListener.clickEnabled = true;
    }
}
