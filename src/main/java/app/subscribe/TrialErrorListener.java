/*
 * Purchase callback that opens the main screen through TrialDialog.openMainActivity; the dialog
 * argument is not kept.
 */
package app.subscribe;

import java.util.List;

import com.android.billingclient.api.Purchase;
import app.core.data.DataRequest;

public class TrialErrorListener implements DataRequest.Callback<List<Purchase>>
{
public TrialErrorListener(TrialDialog trialDialog)
{
}
@Override
public void onResult(DataRequest<List<Purchase>> request)
{
TrialDialog.openMainActivity();
}
}
