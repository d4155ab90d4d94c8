// Stand-in for Branch's deep-link SDK: its link service is a server that can't be had here, so a
// session reads the referring parameters from the opened link's query parameters ({} with no link).
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static Branch instance;

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static Branch getInstance() {
        return instance;
    }

    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        JSONObject referringParams = new JSONObject();
        if (data != null) {
            try {
                for (String name : data.getQueryParameterNames()) {
                    referringParams.put(name, data.getQueryParameter(name));
                }
            } catch (JSONException e) {
                callback.onInitFinished(new JSONObject(), new BranchError(e.getMessage()));
                return false;
            }
        }
        // Answers before initSession returns; the SDK answers later, after its server replies.
        callback.onInitFinished(referringParams, null);
        return true;
    }
}
