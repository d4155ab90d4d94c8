/*
 * Shows an invite code spread over six text views and offers two ways on: sharing the app, or
 * skipping to the main screen. Both first store the ADD_FRIENDS preference as true. As in
 * AddAddressActivity, onResume reads and clears ShareDoneReceiver.shareDone, so returning from a
 * share shows a GuideDialog one time.
 */
package com.aldavex.stormradar.activity.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.core.activity.ActivityStack;
import app.core.activity.BaseActivity;
import app.monitor.InviteCodeGenerator;

import com.aldavex.stormradar.R;
import com.aldavex.stormradar.app.AppApplication;
import com.aldavex.stormradar.bd.ShareDoneReceiver;
import com.aldavex.stormradar.foundation.widget.StatusBarConstraintLayout;

import app.monitor.share.ShareHelper;
import app.dialog.guide.GuideDialog;

public class GuideActivity extends BaseActivity {

    public TextView tv_invite_num1;

    public TextView tv_invite_num2;

    public TextView tv_invite_num3;

    public TextView tv_invite_num4;

    public TextView tv_invite_num5;

    public TextView tv_invite_num6;

    public String inviteCode = "123456";

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        StatusBarConstraintLayout.applyStatusBarLightMode(this,false);

        // generate must return at least seven characters, because the last substring below ends at
        // index 7; for "ABCDEFG" the views show A, B, C, D, F, G.
        inviteCode = InviteCodeGenerator.generate(this);

        // the character at index 4 is not shown
        tv_invite_num1.setText(inviteCode.substring(0, 1));
        tv_invite_num2.setText(inviteCode.substring(1, 2));
        tv_invite_num3.setText(inviteCode.substring(2, 3));
        tv_invite_num4.setText(inviteCode.substring(3, 4));
        tv_invite_num5.setText(inviteCode.substring(5, 6));
        tv_invite_num6.setText(inviteCode.substring(6, 7));
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_request_invite:
                markGuideShown();
                // Sharing leaves this screen open; the guide dialog appears on the next onResume
                // if shareDone is true by then.
                ShareHelper.instance.share(this);
                break;
            case R.id.tv_guide_skip:
                markGuideShown();
                // The main activity is started by a class name string rather than by a class
                // reference.
                ActivityStack.getInstance().startActivity(".activity.main.Main", null, -1);
                finish();
                break;
        }
    }

    public final void markGuideShown()
    {
        // commit writes synchronously, so the flag is stored before the skip path finishes the
        // activity.
        PreferenceManager.getDefaultSharedPreferences(AppApplication.instance).edit().putBoolean("ADD_FRIENDS",true).commit();
    }

    @Override
    public void onResume() {
        super.onResume();

        // a share has just finished: show the guide dialog once
        if (ShareDoneReceiver.shareDone)
        {
            ShareDoneReceiver.shareDone = false;
            GuideDialog guideDialog = new GuideDialog(this);
            guideDialog.setCancelable(false);
            guideDialog.showIfPossible();
        }
    }
}
