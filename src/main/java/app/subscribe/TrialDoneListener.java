package app.subscribe;

import java.util.List;

import d.b.a.a.h_2;
import app.weather.radar.core.request.DataRequest;

public class TrialDoneListener implements DataRequest.Callback<List<h_2>> {
    /**
     * The dialog argument is ignored.
     */
    public TrialDoneListener(TrialDialog trialDialog) {
    }
    @Override
    public void onResult(DataRequest<List<h_2>> request) {
        // Runs after any outcome, so it repeats the success and error handlers.
        TrialDialog.openMainActivity();
    }
}
