// Stand-in for a shrunk third-party guide overlay whose source can't be had: a view laid over the
// activity that draws each guide bitmap over its target view and goes away when tapped.
package d.j.a;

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

public class a_2 extends View {

    public interface a_3 {
    }

    /** the parent the overlay is added to */
    public View b;
    /** the listener of the guide */
    public a_3 l;
    /** how many steps the guide has */
    public int o;
    /** the bitmaps drawn over the targets */
    public List<Bitmap> q = new ArrayList<>();
    /** the target views */
    public List<View> r = new ArrayList<>();

    public a_2(Context context) {
        super(context);
        if (context instanceof Activity) {
            b = ((Activity) context).getWindow().getDecorView();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(128, 0, 0, 0));
        int[] own = new int[2];
        int[] target = new int[2];
        getLocationInWindow(own);
        for (int i = 0; i < r.size() && i < q.size(); i++) {
            r.get(i).getLocationInWindow(target);
            canvas.drawBitmap(q.get(i), target[0] - own[0], target[1] - own[1], null);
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
