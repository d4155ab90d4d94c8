/*
 * GuideDialog creates one of these for each animation it plays and passes itself and the asset
 * file name. The file name lets the listener tell the looping star animation apart from the
 * one-shot content animation. Updates before the end do nothing.
 */
package app.dialog.guide;

import android.animation.ValueAnimator;

import app.core.activity.ActivityStack;

public class GuideAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final GuideDialog dialog;
    public final String animationFile;

    public GuideAnimationListener(GuideDialog dialog, String animationFile) {
        this.dialog = dialog;
        this.animationFile = animationFile;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if(valueAnimator.getAnimatedFraction() < 1) {

        }else if(valueAnimator.getAnimatedFraction() == 1) {
            // Only the content animation reaching fraction 1 opens the main screen, finishes the
            // host activity and dismisses the dialog.
            if("mains/shared_content.json".equals(animationFile)) {
                ActivityStack.getInstance().startActivity(".activity.main.Main", null, -1);
                dialog.activity.finish();
                dialog.dismiss();
            }
        }

    }
}
