/*
 * When a Boolean request finishes with true, finishes the subscribe activity through
 * finishWithResult, passing the activity itself; a false result leaves the activity open.
 */
package app.subscribe;

import com.aldavex.stormradar.activity.subscribe.SubscribeActivity;

import app.core.data.DataRequest;

public class SubscribeResultListener implements DataRequest.Callback<Boolean>
{
public final SubscribeActivity activity;

public SubscribeResultListener(SubscribeActivity activity)
{
this.activity = activity;
}
@Override
public void onResult(DataRequest<Boolean> request)
{
if (request.result)
{
activity.finishWithResult(activity);
}
}
}
