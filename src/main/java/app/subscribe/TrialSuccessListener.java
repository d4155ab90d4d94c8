/*
 * Purchase callback that opens the main screen through TrialDialog.openMainActivity; it ignores
 * the dialog passed in.
 */
package app.subscribe;

import java.util.List;

import com.android.billingclient.api.Purchase;
import app.core.data.DataRequest;

public class TrialSuccessListener implements DataRequest.Callback<List<Purchase>>
{
public TrialSuccessListener(TrialDialog trialDialog)
{
}
@Override
public void onResult(DataRequest<List<Purchase>> request)
{
TrialDialog.openMainActivity();
}
}
