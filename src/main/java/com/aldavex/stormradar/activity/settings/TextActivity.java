/*
 * Screen that shows a title and a body of text, both chosen by the launching intent: TITLE is a
 * string resource id and CONTENT an asset file name read as UTF-8. initViews and onNewIntent both
 * pass their intent to applyIntent, so a reused screen shows the new content. The back view
 * finishes it.
 */
package com.aldavex.stormradar.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import util.AppUtils;

import com.aldavex.stormradar.R;

import app.core.AppContext;
import app.core.activity.BaseActivity;

import java.io.InputStream;

public class TextActivity extends BaseActivity
{
    public TextView tv_text_title;

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_text);

        applyIntent(getIntent());
    }

    public void setViewClicked(View view)
    {
        switch (view.getId())
        {
            default:
            break;
            case R.id.tv_ic_toolbar_back_black_pressed:
            {
                finish();
                break;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        // Uses the passed intent directly, since getIntent still returns the old one unless
        // setIntent is called.
        applyIntent(intent);
        super.onNewIntent(intent);
    }

    public final void applyIntent(Intent intent)
    {
        if (intent.hasExtra("TITLE"))
        {
            // Read only when the key is present, so the default of 0 never reaches getString.
            tv_text_title.setText(getString(intent.getIntExtra("TITLE", 0)));
        }

        if (intent.hasExtra("CONTENT"))
        {
            String assetsPath = intent.getStringExtra("CONTENT");

            //读取Assets中的文本
            String jsonContent = null;

            InputStream is = null;

            try
            {
                is = AppContext.getInstance().application.getAssets().open(assetsPath);

                jsonContent = AppUtils.readText(is, "UTF-8");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Runs on success and on failure; is stays null when open throws.
                AppUtils.closeQuietly(is);
            }

            TextView mainWords = findViewById(R.id.mainWords);
            // On a read failure jsonContent is still null here, so the view gets null instead of
            // the file's text.
            mainWords.setText(jsonContent);
        }
    }
}
