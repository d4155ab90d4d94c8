// Stand-in for Google Play services' GoogleApiAvailability: the services this app uses are the
// stand-ins beside it, so they are always available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    // No services app can be installed or updated here, so no error can be resolved by the user.
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    // As for any error the user can't resolve, there is no dialog.
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        return null;
    }
}
