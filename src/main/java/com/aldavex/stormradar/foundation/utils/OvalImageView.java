/*
 * Draws its drawable as a circle. Bitmap and solid-colour drawables are turned into a Bitmap,
 * wrapped in a clamped BitmapShader scaled to cover the view's shorter side, and painted with
 * drawCircle, optionally inside a stroked ring. Any other drawable, or none, falls back to
 * ImageView's own drawing. The shader is cached against the last bitmap and rebuilt only when the
 * bitmap changes.
 */
package com.aldavex.stormradar.foundation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OvalImageView extends ImageView {

    public Paint bitmapPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
    public BitmapShader shader;
    public Matrix shaderMatrix = new Matrix();
    /**
     * Cache key for shader. Bitmap does not override equals, so any new Bitmap object rebuilds the
     * shader.
     */
    public Bitmap lastBitmap;
    public int strokeColor = Color.WHITE;
    /**
     * Zero means no ring; setStrokeWidth stores whole pixels as a float.
     */
    public float borderWidth = 0;


    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeColot(int strokeColor ){
        this.strokeColor=strokeColor;
    }

    public void setStrokeWidth(int strokeWidth ){
        this.borderWidth=strokeWidth;
    }

    @Override public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable)drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            // A solid colour is drawn into a new bitmap the size of the drawable's bounds on every
            // draw, so a ColorDrawable rebuilds the shader each time.
            Rect bounds = drawable.getBounds();
            int width = bounds.right - bounds.left;
            int height = bounds.bottom - bounds.top;
            int color = ((ColorDrawable)drawable).getColor();

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas colorCanvas = new Canvas(bitmap);
            colorCanvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        } else {
            bitmap = null;
        }

        if (bitmap != null) {
            // Only the shorter side counts: a 300x200 view draws into its top-left 200x200 square.
            int scaleSize = Math.min(getWidth(), getHeight());
            float scale;
            if (shader == null || !bitmap.equals(lastBitmap)) {
                lastBitmap = bitmap;
                // CLAMP repeats edge pixels past the bitmap, but after the cover scaling the
                // circle stays inside the scaled image.
                shader = new BitmapShader(lastBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }

            if (shader != null) {
                // One scale for both axes fills the square by the shorter side, centred, so images
                // keep their shape. A 200x100 bitmap in a 100px view scales by 1.0.
                scale = scaleSize / (float)Math.min(bitmap.getWidth(), bitmap.getHeight());
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate((scaleSize - bitmap.getWidth() * scale) / 2f, (scaleSize - bitmap.getHeight() * scale) / 2f);
                shader.setLocalMatrix(shaderMatrix);
            }
            bitmapPaint.setShader(shader);

            float halfShortSize = scaleSize / 2f;
            if(this.borderWidth != 0)
            {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(borderWidth);
                paint.setColor(strokeColor);

                // For a 100px view with borderWidth 4, the ring is stroked at radius 46 and covers
                // 44 to 48. The image circle gets radius 50 - 4 - 8 = 38, which leaves a gap
                // between the two.
                canvas.drawCircle(halfShortSize, halfShortSize, halfShortSize - borderWidth, paint);
                canvas.drawCircle(halfShortSize, halfShortSize, halfShortSize - borderWidth - borderWidth * 2.0f, bitmapPaint);
            }
            else{
                // Without a border the image fills the whole inscribed circle of radius
                // halfShortSize.
                canvas.drawCircle(halfShortSize, halfShortSize, halfShortSize, bitmapPaint);
            }
        } else {
            // Reached for a null drawable or any type other than BitmapDrawable and ColorDrawable.
            super.onDraw(canvas);
        }

    }
}
