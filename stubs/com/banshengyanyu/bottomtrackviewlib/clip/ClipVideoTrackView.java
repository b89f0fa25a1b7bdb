// Stand-in for the bottom track view library's clip track (library not served): two sliders over the time line.
package com.banshengyanyu.bottomtrackviewlib.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import trackview.ClipVideoListener;

public class ClipVideoTrackView extends View {
    private static final long MIN_CLIP_TIME = 1000L;
    ClipVideoListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleWidth;
    private int borderColor = Color.WHITE;
    private long duration;
    private long startTime;
    private long endTime;
    // The slider being dragged: 0 none, 1 left, 2 right.
    private int dragging;

    public ClipVideoTrackView(Context context) {
        super(context);
        handleWidth = 16 * context.getResources().getDisplayMetrics().density;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    // The app lets the clip be as long as the video.
    void setVideoData(long duration) {
        this.duration = duration;
        this.startTime = 0;
        this.endTime = duration;
        invalidate();
    }

    private float timeToX(long time) {
        float track = getWidth() - 2 * handleWidth;
        return duration <= 0 ? handleWidth : handleWidth + track * time / duration;
    }

    private long xToTime(float x) {
        float track = getWidth() - 2 * handleWidth;
        if (track <= 0 || duration <= 0) {
            return 0;
        }
        return (long) (Math.max(0f, Math.min(1f, (x - handleWidth) / track)) * duration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer slider follows the finger.
                dragging = Math.abs(x - timeToX(startTime)) <= Math.abs(x - timeToX(endTime)) ? 1 : 2;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                long time = xToTime(x);
                long minClip = Math.min(MIN_CLIP_TIME, duration);
                if (dragging == 1) {
                    startTime = Math.max(0, Math.min(time, endTime - minClip));
                    if (listener != null) {
                        listener.clipLeftSliderChange(duration, startTime, endTime, duration, minClip);
                    }
                } else if (dragging == 2) {
                    endTime = Math.min(duration, Math.max(time, startTime + minClip));
                    if (listener != null) {
                        listener.clipRightSliderChange(duration, startTime, endTime, duration, minClip);
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    dragging = 0;
                }
                invalidate();
                return true;
            default:
                dragging = 0;
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = timeToX(startTime);
        float right = timeToX(endTime);
        float h = getHeight();
        // The whole time line, then the chosen range framed by the border colour, then the two sliders.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(handleWidth, 0, getWidth() - handleWidth, h, paint);
        paint.setColor(Color.GRAY);
        canvas.drawRect(left, 0, right, h, paint);
        paint.setColor(borderColor);
        canvas.drawRect(left - handleWidth, 0, left, h, paint);
        canvas.drawRect(right, 0, right + handleWidth, h, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(handleWidth / 4);
        canvas.drawRect(left, 0, right, h, paint);
    }
}
