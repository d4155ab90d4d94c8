/*
 * Shows a guide dialog that plays two Lottie animations: a looping star animation right away and a
 * one-shot content animation 300 ms later. When the content animation ends, GuideAnimationListener
 * opens the main screen, finishes the host activity kept here and dismisses the dialog. The cancel
 * image sends its clicks to onClick, which passes them on to the ButtonDialog handler.
 */
package app.dialog.guide;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;

import app.core.task.TaskExecutor;
import app.dialog.ButtonDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.aldavex.stormradar.R;

public class GuideDialog extends ButtonDialog {
    public LottieAnimationView starView;
    public LottieAnimationView contentAnimationView;
    public AppCompatActivity activity;

    public GuideDialog(AppCompatActivity activity) {
        super(R.layout.dialog_guide_confirm, 0);
        this.activity = activity;
    }

    @Override
    public boolean showIfPossible() {

        return super.showIfPossible();
    }

    /**
     * Left empty, so no window parameters are changed here.
     */
    @Override
    public void onApplyWindowParams(WindowManager.LayoutParams params) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.starView = view.findViewById(R.id.lv_shared_star);
        this.contentAnimationView = view.findViewById(R.id.lv_shared_content);
        // The dialog itself listens for the cancel image, so that click goes through onClick to
        // ButtonDialog.
        view.findViewById(R.id.img_guide_submit_cancel).setOnClickListener(this);
        showAnimation(starView, "mains/shared_top.json", true);

        // The content animation is posted on TaskExecutor with a 300 ms delay, so it starts after
        // the star animation.
        TaskExecutor.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnimation(contentAnimationView, "mains/shared_content.json", false);
            }
        }, 300);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        view.getId();
    }




    /**
     * Makes the view visible, loads the asset file, sets looping and starts it. It then attaches a
     * listener that knows which file is playing.
     */
    private void showAnimation(LottieAnimationView v, String file, boolean loop) {

        v.setVisibility(View.VISIBLE);
        v.setAnimation(file);
        // The star animation loops, so its fraction keeps cycling. The listener ignores it anyway
        // because of its file name.
        v.loop(loop);
        v.playAnimation();
        v.addAnimatorUpdateListener(new GuideAnimationListener(this, file));
    }



}
