/*
 * Calls the subscribe dialog's onDismissed when a Boolean request finishes with true; a false
 * result does nothing.
 */
package app.subscribe;

import app.core.data.DataRequest;

public class DismissListener implements DataRequest.Callback<Boolean>
{
public final SubscribeDialog dialog;

public DismissListener(SubscribeDialog dialog)
{
this.dialog = dialog;
}
@Override
public void onResult(DataRequest<Boolean> request)
{
if (request.result)
{
dialog.onDismissed();
}
}
}
