package app.subscribe;

import java.util.List;

import d.b.a.a.h_2;
import app.weather.radar.core.request.DataRequest;

public class TrialSuccessListener implements DataRequest.Callback<List<h_2>>
{
/**
 * The dialog argument is ignored.
 */
public TrialSuccessListener(TrialDialog trialDialog)
{
}
@Override
public void onResult(DataRequest<List<h_2>> request)
{
// Opens the main screen after a successful fetch.
TrialDialog.openMainActivity();
}
}
