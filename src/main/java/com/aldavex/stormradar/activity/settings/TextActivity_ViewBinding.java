/*
 * ButterKnife view binding for TextActivity: the constructor fills tv_text_title and forwards
 * clicks on the back view to setViewClicked. unbind clears the field and the listener once, and
 * throws if called again.
 */
package com.aldavex.stormradar.activity.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldavex.stormradar.R;

public class TextActivity_ViewBinding implements Unbinder
{
    public TextActivity target;

    public View backView;

    public TextActivity_ViewBinding(TextActivity target, View source)
    {
        this.target = target;

        target.tv_text_title = Utils.findRequiredViewAsType(source, R.id.tv_text_title, "field 'tv_text_title'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.tv_ic_toolbar_back_black_pressed, "method 'setViewClicked'");
        backView = view;
        // The listener captures the constructor's target, so unbind must detach it from backView
        // to release the activity.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.setViewClicked(clickView);
            }
        });
    }

    @Override
    public void unbind()
    {
        TextActivity target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tv_text_title = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
