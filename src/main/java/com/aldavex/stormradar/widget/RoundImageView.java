package com.aldavex.stormradar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.aldavex.stormradar.R;

/**
 * ImageView clipped to a rounded rectangle or circle, with an optional stroked border. Clipping
 * works by painting a path with an xfermode inside an offscreen layer.
 */
public class RoundImageView extends AppCompatImageView {

    public int roundRadius = 0;
    public int borderWidth;
    public int borderColor;
    public boolean circle;

    public Paint borderPaint;
    public Path clipPath;
    public Path borderPath;

    public Paint clipPaint;
    public Xfermode xfermode;

    /**
     * Default constructor
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public RoundImageView(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    /**
     * Constructor that is called when inflating a view from XML.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute.
     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     */
    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        float density = context.getResources().getDisplayMetrics().density;
        // The default radius is 4 dp rounded to the nearest pixel, e.g. density 2.625 gives 10.5 +
        // 0.5 = 11 px.
        roundRadius = (int) (4 * density + 0.5f);

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);

        clipPaint = new Paint();
        clipPaint.setAntiAlias(true);
        // These branches pair with the fill type set in updateClipPath. On P and later an inverted
        // path is painted transparent with SRC_IN; earlier the plain path is painted white with
        // DST_IN. Change them together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            clipPaint.setColor(Color.TRANSPARENT);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
            clipPaint.setColor(Color.WHITE);
        }

        clipPaint.setXfermode(xfermode);

        // Without XML attributes the defaults stay: 4 dp radius, no border, no circle.
        if (attrs == null) return;

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, defStyleRes);

        roundRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_radius, roundRadius);
        borderWidth = a.getDimensionPixelSize(R.styleable.RoundImageView_borderWidth, 0);
        borderColor = a.getColor(R.styleable.RoundImageView_borderColor, Color.TRANSPARENT);
        circle = a.getBoolean(R.styleable.RoundImageView_circle, false);

        a.recycle();
    }

    /**
     * Updates the ClipPath
     */
    public final void updateClipPath() {
        // A radius of 0 leaves clipPath null, so nothing is clipped, even in circle mode. The path
        // is only built when null, so callers null it to force a rebuild.
        if (roundRadius != 0 && clipPath == null) {
            clipPath = new Path();
            if (circle) {
                // Integer division: a 101x60 view gives centre (50, 30) and radius 30.
                clipPath.addCircle(getWidth() / 2, getHeight() / 2, Math.min(getWidth(), getHeight()) / 2, Path.Direction.CCW);
            } else {
                RectF rectF = new RectF(0, 0, getWidth(), getHeight());
                clipPath.addRoundRect(rectF, roundRadius,roundRadius, Path.Direction.CCW);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                clipPath.setFillType(Path.FillType.INVERSE_WINDING);
            }
        }

        invalidate();
    }

    /**
     * Updates the border path.
     */
    public final void updateBorderPath() {
        // A non-positive width leaves any earlier borderPath as it was. onDraw skips the border in
        // that case.
        if (borderWidth <= 0) return;

        if (borderPath == null) {
            borderPath = new Path();
        }
        borderPath.reset();
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

        if (circle) {
            // A stroke is centred on its path, so it is inset by half its width to stay inside the
            // bounds. For 100x100 with width 4 the radius is 48.
            borderPath.addCircle(getWidth() / 2, getHeight() / 2, Math.min(getWidth(), getHeight()) / 2 - borderWidth / 2, Path.Direction.CCW);
        } else {
            RectF rectF = new RectF(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
            borderPath.addRoundRect(rectF, roundRadius, roundRadius, Path.Direction.CCW);
        }

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The offscreen layer makes the xfermode composite only against this view's own pixels,
        // not whatever lies behind the view.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        clipPaint.setXfermode(xfermode);
        if (clipPath != null) {
            canvas.drawPath(clipPath, clipPaint);
        }

        clipPaint.setXfermode(null);
        if (borderWidth > 0 && borderPath != null) {
            canvas.drawPath(borderPath, borderPaint);
        }
        try {
            canvas.restoreToCount(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old geometry no longer fits the new size, so nulling clipPath forces updateClipPath
        // to rebuild it.
        clipPath = null;
        updateClipPath();
        updateBorderPath();
    }

    /**
     * Changes the border color.
     *
     * @param borderColor Border color.
     */
    public void setBorderColor(int borderColor) {
        if (this.borderColor == borderColor)
            return;

        this.borderColor = borderColor;
        updateBorderPath();
    }

    /**
     * Changes the border width.
     *
     * @param borderWidth Border width in pixels.
     */
    public void setBorderWidth(int borderWidth) {
        if (this.borderWidth == borderWidth)
            return;

        this.borderWidth = borderWidth;
        updateBorderPath();
    }

    /**
     * Sets if we are drawing a circle.
     *
     * @param circle Set to true for round, false otherwise
     */
    public void setCircle(boolean circle) {
        this.circle = circle;
        updateBorderPath();
        clipPath = null;
        updateClipPath();
    }

    /**
     * Sets the radius for the view.
     *
     * @param roundRadius The radius to use.
     */
    public void setRoundRadius(int roundRadius) {
        if (this.roundRadius == roundRadius)
            return;

        this.roundRadius = roundRadius;
        clipPath = null;
        updateClipPath();
        updateBorderPath();
    }
}
