/*
 * Draws text heavier than normal by painting each glyph with both fill and stroke. The stroke
 * width comes from the stroke_size XML attribute or from setStrokeWidth, and the paint is set up
 * again on every draw. isFocused reports the bold flag instead of real input focus.
 */
package com.dradevik.aquatic.cartoon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.dradevik.aquatic.R;

public class BoldTextView extends AppCompatTextView {
    /**
     * The default of 0.6 applies when attrs is null or the attribute is absent.
     */
    public float strokeWidth = 0.6f;
    public boolean bold;

    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * bold_text sets bold (default false) and stroke_size sets the stroke width (default 0.6). The
     * TypedArray must be recycled after reading.
     */
    public BoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoldTextView);
            strokeWidth = typedArray.getFloat(R.styleable.BoldTextView_stroke_size, strokeWidth);
            bold = typedArray.getBoolean(R.styleable.BoldTextView_bold_text, false);
            typedArray.recycle();
        }
    }

    @Override
    public boolean isFocused() {
        // Returns true whenever bold is set, whether or not the view really holds focus.
        return bold;
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // The paint is set on every draw, so a new strokeWidth shows on the next frame.
        // FILL_AND_STROKE widens each glyph by the stroke.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }

    public void setStrokeWidth(float strokeWidth){
        this.strokeWidth = strokeWidth;
        // invalidate() schedules onDraw, and onDraw applies the new width to the paint.
        invalidate();
    }
}
