// Stand-in for the image-edit library's text sticker: text drawn over the picture, dragged by touch, with a help box.
package com.valtaza.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class TextStickerView extends View {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private boolean mShowHelpBox = true;
    // Offset of the text's centre from the view's centre, moved by dragging.
    private float mOffsetX;
    private float mOffsetY;
    private float mLastX;
    private float mLastY;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        mBoxPaint.setColor(Color.WHITE);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(2);
        mBoxPaint.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setShowHelpBox(boolean show) {
        mShowHelpBox = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText.isEmpty()) {
            return;
        }
        String[] lines = mText.split("\n");
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float textWidth = 0;
        for (String line : lines) {
            textWidth = Math.max(textWidth, mTextPaint.measureText(line));
        }
        float cx = getWidth() / 2f + mOffsetX;
        float cy = getHeight() / 2f + mOffsetY;
        float top = cy - lineHeight * lines.length / 2f;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], cx - mTextPaint.measureText(lines[i]) / 2f, top + i * lineHeight - fm.ascent, mTextPaint);
        }
        if (mShowHelpBox) {
            float pad = lineHeight / 4;
            canvas.drawRect(new RectF(cx - textWidth / 2f - pad, top - pad, cx + textWidth / 2f + pad,
                    top + lineHeight * lines.length + pad), mBoxPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mShowHelpBox = true;
                break;
            case MotionEvent.ACTION_MOVE:
                mOffsetX += event.getX() - mLastX;
                mOffsetY += event.getY() - mLastY;
                break;
            default:
                break;
        }
        mLastX = event.getX();
        mLastY = event.getY();
        invalidate();
        return !mText.isEmpty();
    }
}
