/*
 * Opens the main screen through TrialDialog.openMainActivity when the purchase request completes;
 * the dialog passed to the constructor is not stored.
 */
package app.subscribe;

import java.util.List;

import com.android.billingclient.api.Purchase;
import app.core.data.DataRequest;

public class TrialDoneListener implements DataRequest.Callback<List<Purchase>> {
    public TrialDoneListener(TrialDialog trialDialog) {
    }
    @Override
    public void onResult(DataRequest<List<Purchase>> request) {
        // Runs after any outcome.
        TrialDialog.openMainActivity();
    }
}
