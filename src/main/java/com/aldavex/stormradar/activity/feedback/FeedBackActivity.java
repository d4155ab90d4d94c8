/*
 * Runs a feedback screen whose send button only checks that the text field is not blank, shows a
 * toast and closes, while the back view just closes.
 */
package com.aldavex.stormradar.activity.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.aldavex.stormradar.R;

import app.core.activity.BaseActivity;

public class FeedBackActivity extends BaseActivity {
    public EditText edt_feedback_content;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
    }

    public void setViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_unlock_more_features:
                // Whitespace-only input counts as empty: trimming "   " gives length 0, so the
                // user is asked for feedback and the screen stays open.
                if (edt_feedback_content.getText().toString().trim().length() > 0) {
                    Toast.makeText(context, R.string.already_sent, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.please_enter_feedback, Toast.LENGTH_SHORT).show();
                    return;
                }
                // after sending, close the screen as well
            case R.id.tv_scroll_info_back:
                finish();
                break;
        }
    }
}
