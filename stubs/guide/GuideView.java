// Stand-in for a third-party guide overlay whose source and real name can't be had: a view laid
// over the activity that draws each guide bitmap over its target view and goes away when tapped.
package guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends View {

    public interface Listener {
    }

    /** the parent the overlay is added to */
    public View decorView;
    /** the listener of the guide */
    public Listener listener;
    /** how many steps the guide has */
    public int stepCount;
    /** the bitmaps drawn over the targets */
    public List<Bitmap> bitmaps = new ArrayList<>();
    /** the target views */
    public List<View> targets = new ArrayList<>();

    public GuideView(Context context) {
        super(context);
        if (context instanceof Activity) {
            decorView = ((Activity) context).getWindow().getDecorView();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(128, 0, 0, 0));
        int[] own = new int[2];
        int[] target = new int[2];
        getLocationInWindow(own);
        for (int i = 0; i < targets.size() && i < bitmaps.size(); i++) {
            targets.get(i).getLocationInWindow(target);
            canvas.drawBitmap(bitmaps.get(i), target[0] - own[0], target[1] - own[1], null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        return true;
    }
}
