/*
 * Sizes come from density in the constructor. onMeasure asks for five stars and four gaps plus
 * padding, onDraw paints each star from a ten-point path, and onTouchEvent maps touch x to a star
 * number and repaints. rating is the only state shared by drawing and touch.
 */
package com.renlera.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars holding a whole-star rating, 3 at first. Touching the n-th star (or dragging
 * onto it) sets the rating to n and reports it to the OnRatingChangeListener.
 */
public class SuperRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int starSize;
    private int starGap;
    private float rating = 3;
    private OnRatingChangeListener onRatingChangeListener;

    public SuperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = (int) (24 * density);
        starGap = (int) (6 * density);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, stars are 48 px and gaps 12, so the wanted width is 5×48 + 4×12 = 288 plus
        // padding. resolveSize lets an exact or smaller parent size win.
        int width = getPaddingLeft() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap + getPaddingRight();
        int height = getPaddingTop() + starSize + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = starSize / 2f;
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + i * (starSize + starGap) + radius;
            star.reset();
            for (int p = 0; p < 10; p++) {
                // Points alternate between the outer radius and 0.4 of it, every 36°, starting
                // straight up at −90°. This gives a five-pointed star with its tip on top.
                double angle = Math.PI * (p / 5.0 - 0.5);
                float r = p % 2 == 0 ? radius : radius * 0.4f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            // Star i is lit while i < rating: rating 3 lights stars 0, 1 and 2.
            paint.setColor(i < rating ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            canvas.drawPath(star, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false so the touch goes to its parent.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Each star owns its width plus the gap after it. With 48 px stars and 12 px gaps,
                // x 130 past the left padding gives 130/60 = 2, so star 3. The clamp keeps touches
                // beyond either end at 1 or 5.
                int touched = (int) ((event.getX() - getPaddingLeft()) / (starSize + starGap)) + 1;
                touched = Math.max(1, Math.min(STAR_COUNT, touched));
                // The listener hears only real changes, not every move within the same star.
                if (touched != rating) {
                    rating = touched;
                    invalidate();
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(rating);
                    }
                }
                return true;
            default:
                // Other actions are consumed too, so the gesture stays with this view.
                return true;
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float current);
    }
}
