// Stand-in for the image-edit library's crop frame: a rectangle over the picture, moved and resized by touch, held to a ratio if set.
package com.valtaza.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private static final int MOVE = 4;

    private final RectF mCropRect = new RectF();
    // The picture's rectangle; the crop stays inside it.
    private final RectF mBounds = new RectF();
    // Width divided by height, or not above 0 for a free crop.
    private float mRatio = -1f;
    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTouchSize;
    private final float mMinSize;
    // 0 to 3: the corner dragged (top-left, top-right, bottom-right, bottom-left); MOVE: the whole frame.
    private int mTouchMode = -1;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSize = 24 * density;
        mMinSize = 32 * density;
        mMaskPaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
    }

    public RectF getCropRect() {
        return new RectF(mCropRect);
    }

    // The crop covers the whole given rectangle, which becomes its limit.
    public void setCropRect(RectF rect) {
        mBounds.set(rect);
        mCropRect.set(rect);
        invalidate();
    }

    /**
     * Centres the largest crop of the given ratio in the picture's rectangle; a ratio not above 0 frees the crop.
     */
    public void applyScale(RectF bitmapRect, float ratio) {
        mBounds.set(bitmapRect);
        mRatio = ratio;
        float w = mBounds.width();
        float h = mBounds.height();
        if (ratio > 0) {
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        mCropRect.set(mBounds.centerX() - w / 2, mBounds.centerY() - h / 2, mBounds.centerX() + w / 2, mBounds.centerY() + h / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, mCropRect.top, mMaskPaint);
        canvas.drawRect(0, mCropRect.bottom, w, h, mMaskPaint);
        canvas.drawRect(0, mCropRect.top, mCropRect.left, mCropRect.bottom, mMaskPaint);
        canvas.drawRect(mCropRect.right, mCropRect.top, w, mCropRect.bottom, mMaskPaint);
        canvas.drawRect(mCropRect, mFramePaint);
        // A small square marks each corner.
        float half = mTouchSize / 3;
        for (float[] corner : corners()) {
            canvas.drawRect(corner[0] - half, corner[1] - half, corner[0] + half, corner[1] + half, mFramePaint);
        }
    }

    private float[][] corners() {
        return new float[][]{{mCropRect.left, mCropRect.top}, {mCropRect.right, mCropRect.top},
                {mCropRect.right, mCropRect.bottom}, {mCropRect.left, mCropRect.bottom}};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchMode = mCropRect.contains(x, y) ? MOVE : -1;
                float[][] corners = corners();
                for (int i = 0; i < corners.length; i++) {
                    if (Math.abs(x - corners[i][0]) < mTouchSize && Math.abs(y - corners[i][1]) < mTouchSize) {
                        mTouchMode = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == MOVE) {
                    float dx = Math.max(mBounds.left - mCropRect.left, Math.min(mBounds.right - mCropRect.right, x - mLastX));
                    float dy = Math.max(mBounds.top - mCropRect.top, Math.min(mBounds.bottom - mCropRect.bottom, y - mLastY));
                    mCropRect.offset(dx, dy);
                } else if (mTouchMode >= 0) {
                    resize(x, y);
                }
                invalidate();
                break;
            default:
                break;
        }
        mLastX = x;
        mLastY = y;
        return mTouchMode >= 0;
    }

    // Moves the dragged corner; the opposite corner stays.
    private void resize(float x, float y) {
        boolean left = mTouchMode == 0 || mTouchMode == 3;
        boolean top = mTouchMode == 0 || mTouchMode == 1;
        float ax = left ? mCropRect.right : mCropRect.left;
        float ay = top ? mCropRect.bottom : mCropRect.top;
        float maxW = left ? ax - mBounds.left : mBounds.right - ax;
        float maxH = top ? ay - mBounds.top : mBounds.bottom - ay;
        float w = Math.min(maxW, Math.max(mMinSize, left ? ax - x : x - ax));
        float h = Math.min(maxH, Math.max(mMinSize, top ? ay - y : y - ay));
        if (mRatio > 0) {
            h = w / mRatio;
            if (h > maxH) {
                h = maxH;
                w = h * mRatio;
            }
        }
        mCropRect.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
    }
}
