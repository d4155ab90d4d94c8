// Stand-in for the ScrollLayout library (not served here): a panel that is dragged between open
// (progress 0) and exit (progress 1, slid down by half its height), reporting both to its listener.
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {

    /**
     * The library's Status also has CLOSED; here a panel is only open or exited.
     */
    public enum Status {
        OPENED, EXIT
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    public int minOffset;
    public boolean supportExit;
    public boolean allowHorizontalScroll;
    public OnScrollChangedListener listener;
    public Status status = Status.OPENED;
    public float lastY;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The caller sets this in the library, but here it is derived: a height of 800 with minOffset
     * 100 gives max(101, 400) = 400.
     */
    public int exitOffset() {
        return Math.max(minOffset + 1, getHeight() / 2);
    }

    public void setToExit() {
        moveTo(exitOffset());
        finish(Status.EXIT);
    }

    /**
     * Jumps at once, like setToExit, where the library's scrollToExit animates.
     */
    public void scrollToExit() {
        setToExit();
    }

    /**
     * Jumps at once too, where the library animates the slide.
     */
    public void scrollToOpen() {
        moveTo(minOffset);
        finish(Status.OPENED);
    }

    public void moveTo(int offset) {
        scrollTo(0, -offset);
        if (listener != null) {
            listener.onScrollProgressChanged((offset - minOffset) / (float) (exitOffset() - minOffset));
            listener.onChildScroll(offset);
        }
    }

    public void finish(Status newStatus) {
        status = newStatus;
        if (listener != null) {
            listener.onScrollFinished(newStatus);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && status == Status.EXIT) {
            scrollTo(0, -exitOffset());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int offset = Math.round(-getScrollY() + event.getRawY() - lastY);
                lastY = event.getRawY();
                moveTo(Math.max(minOffset, Math.min(exitOffset(), offset)));
                return true;
            case MotionEvent.ACTION_UP:
                if (supportExit && -getScrollY() > (minOffset + exitOffset()) / 2) {
                    setToExit();
                } else {
                    scrollToOpen();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
