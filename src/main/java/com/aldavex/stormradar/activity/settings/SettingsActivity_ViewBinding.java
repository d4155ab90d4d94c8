/*
 * ButterKnife view binding for SettingsActivity. The constructor finds each view in source by id,
 * stores ten of them in the activity's public fields, and attaches click listeners that forward
 * five buttons to setViewClicked. unbind undoes this once: it nulls the activity's fields and
 * detaches the listeners, so the views stop calling into the activity. A second unbind call
 * throws.
 */
package com.aldavex.stormradar.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldavex.stormradar.R;

public class SettingsActivity_ViewBinding implements Unbinder
{
    /**
     * The activity being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public SettingsActivity target;

    /**
     * These five references are kept only so unbind can remove the click listeners from these
     * views.
     */
    public View unlockMoreFeaturesView;
    public View scrollInfoBackView;
    public View termsOfUseView;
    public View privacyPolicyView;
    public View sendUsFeedbackView;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field name when the id is missing from
        // source or the view has another type, so the layout must contain every id used here.
        target.tv_main_drop_title = Utils.findRequiredViewAsType(source, R.id.tv_main_drop_title, "field 'tv_main_drop_title'", TextView.class);
        target.rg_select_weather = Utils.findRequiredViewAsType(source, R.id.rg_select_weather, "field 'rg_select_weather'", RadioGroup.class);
        target.rb_select_weather_1 = Utils.findRequiredViewAsType(source, R.id.rb_select_weather_1, "field 'rb_select_weather_1'", RadioButton.class);
        target.rb_select_weather_2 = Utils.findRequiredViewAsType(source, R.id.rb_select_weather_2, "field 'rb_select_weather_2'", RadioButton.class);
        target.rb_select_weather_3 = Utils.findRequiredViewAsType(source, R.id.rb_select_weather_3, "field 'rb_select_weather_3'", RadioButton.class);
        target.rb_select_weather_4 = Utils.findRequiredViewAsType(source, R.id.rb_select_weather_4, "field 'rb_select_weather_4'", RadioButton.class);
        target.rb_select_weather_5 = Utils.findRequiredViewAsType(source, R.id.rb_select_weather_5, "field 'rb_select_weather_5'", RadioButton.class);
        target.rb_select_weather_6 = Utils.findRequiredViewAsType(source, R.id.rb_select_weather_6, "field 'rb_select_weather_6'", RadioButton.class);
        target.img_subs_enter_bg = Utils.findRequiredViewAsType(source, R.id.img_subs_enter_bg, "field 'img_subs_enter_bg'", ImageView.class);
        // The field videoView is filled from the id video_storm_subs_icon_bg; the names differ, so
        // renaming the layout id means changing it here.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_storm_subs_icon_bg, "field 'videoView'", VideoView.class);

        view = Utils.findRequiredView(source, R.id.btn_unlock_more_features, "method 'setViewClicked'");
        unlockMoreFeaturesView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // debounced click, from any such listener, has finished its main-thread pass. The listener
        // captures the constructor's target parameter, not the field.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.setViewClicked(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_scroll_info_back, "method 'setViewClicked'");
        scrollInfoBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.setViewClicked(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_terms_of_use, "method 'setViewClicked'");
        termsOfUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.setViewClicked(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'setViewClicked'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.setViewClicked(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_send_us_feedback, "method 'setViewClicked'");
        sendUsFeedbackView = view;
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
        // Copies the field so the check and the clearing work on one reference.
        SettingsActivity target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so a later call hits the exception above.
        this.target = null;

        target.tv_main_drop_title = null;
        target.rg_select_weather = null;
        target.rb_select_weather_1 = null;
        target.rb_select_weather_2 = null;
        target.rb_select_weather_3 = null;
        target.rb_select_weather_4 = null;
        target.rb_select_weather_5 = null;
        target.rb_select_weather_6 = null;
        target.img_subs_enter_bg = null;
        target.videoView = null;

        // The anonymous listeners hold the activity through the captured parameter, so they must
        // be detached from the views to release it.
        unlockMoreFeaturesView.setOnClickListener(null);
        unlockMoreFeaturesView = null;
        scrollInfoBackView.setOnClickListener(null);
        scrollInfoBackView = null;
        termsOfUseView.setOnClickListener(null);
        termsOfUseView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        sendUsFeedbackView.setOnClickListener(null);
        sendUsFeedbackView = null;
    }
}
