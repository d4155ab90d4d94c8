package app.subscribe;

import java.util.List;

import d.b.a.a.h_2;
import app.weather.radar.core.request.DataRequest;

public class TrialErrorListener implements DataRequest.Callback<List<h_2>>
{
public TrialErrorListener(TrialDialog trialDialog)
{
}
@Override
public void onResult(DataRequest<List<h_2>> request)
{
// A failed fetch still moves the user to the main screen.
TrialDialog.openMainActivity();
}
}
