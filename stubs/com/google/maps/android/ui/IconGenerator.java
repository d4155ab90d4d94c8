// Stand-in for the Maps utility library's IconGenerator: draws its content view on its background
// into a marker bitmap.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public class IconGenerator {
    public final FrameLayout container;

    /**
     * No default bubble or text view here, unlike the library's.
     */
    public IconGenerator(Context context) {
        container = new FrameLayout(context);
    }

    // The background's padding pads the content.
    public void setBackground(Drawable background) {
        container.setBackground(background);
    }

    public void setContentView(View contentView) {
        container.removeAllViews();
        container.addView(contentView);
    }

    // Measured at its wanted size, laid out and drawn.
    public Bitmap makeIcon() {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(spec, spec);
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();
        container.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        return bitmap;
    }
}
