/*
 * Draws a string along a circle centred on the point given by the parent's measured width and
 * height, in this view's coordinates. startDrawing compares the text width with a quarter of the
 * circumference. Text that fits is drawn once at a gravity-based offset inside the third quarter
 * of the circle path. Longer text is scrolled by a DrawThread whose ticks pass through
 * CircleTextViewDrawCallback into calcOffset2, which wraps the offset before each redraw. setText
 * and becoming visible start this cycle, hiding or detaching stops the thread, and
 * CircleTextViewPreDrawListener sets the centre before the next draw.
 */
package com.raltavio.keyguard.cover.fanshaped.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.raltavio.keyguard.StyleableAttrs;

public class CircleTextView extends View {
    private String text;
    private int textColor = Color.BLACK;
    private float textSize = 15F;
    private float circleRadius = 0.0F;
    private boolean drawCircle = false;
    private String tag = getClass().getSimpleName();
    private Gravity gravity = Gravity.LEFT;
    private DrawThread drawThread = null;
    private float textLength = 0.0F;
    /**
     * Distance along the circle path where onDraw starts the text; set by startDrawing and, while
     * scrolling, by the draw thread.
     */
    int textOffset;
    /**
     * Both stay 0 until CircleTextViewPreDrawListener runs.
     */
    int centerX;
    int centerY;
    private Paint paint = null;

    private void startDrawing() {
        // The old thread is stopped first so its loop ends instead of running beside the new one.
        stopDrawing();
        getViewTreeObserver().addOnPreDrawListener(new CircleTextViewPreDrawListener(this));
        drawThread = new DrawThread();
        // A quarter of the circumference; a radius of 100 gives 157.08.
        double circleHugeLength = (double) circleRadius * 2D * 3.1415926535897931D;
        circleHugeLength /= 4D;
        // The cast applies before the doubling, so radius 100 gives (int) 157.58 * 2 = 314, about
        // half the circumference.
        int circleLength = (int) (0.5D + circleHugeLength) * 2;
        String textStr = text;
        if (TextUtils.isEmpty(textStr)) {
            textLength = 0f;
        } else {
            textLength = paint.measureText(textStr);
        }
        // The thread has not started yet, so calcOffset2 writes the new thread's offset through
        // the drawThread field, and that value is used for the first draw.
        calcOffset2(circleHugeLength, circleLength);
        textOffset = drawThread.offset;
        // Text that fits needs only one redraw; the thread is created but never started.
        if (textLength == 0f || textLength <= circleHugeLength) {
            postInvalidate();
        } else {
            drawThread.setDrawableCallBack(new CircleTextViewDrawCallback(this, circleHugeLength, circleLength));
            drawThread.start();
        }
    }

    private void stopDrawing() {
        if (drawThread != null) {
            drawThread.running = false;
            drawThread = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching nothing restarts until setText or a new visibility change.
        stopDrawing();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text != null) {
            Path path = new Path();
            path.addCircle(centerX, centerY, circleRadius, Path.Direction.CW);
            if (drawCircle) {
                canvas.drawPath(path, paint);
            }
            canvas.drawTextOnPath(text, path, textOffset, 0.0F, paint);
        }
    }

    @Override
    protected void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        if (visibility == View.VISIBLE) {
            startDrawing();
        } else {
            stopDrawing();
        }
    }

    /**
     * Attribute indices are 0 size, 1 text, 2 colour, 3 radius and 4 gravity. The paint is created
     * whether or not attributes are passed.
     */
    private void initProperty2(AttributeSet attributeset) {
        if (attributeset != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeset, StyleableAttrs.CircleTextView);
            if (a != null) {
                textSize = a.getDimension(0, 15F);
                textColor = a.getColor(2, Color.BLACK);
                text = a.getString(1);
                circleRadius = a.getDimension(3, 0.0F);
                gravity = Gravity.getGravityByInt(a.getInt(4, Gravity.LEFT.getGravity()));

                Log.e(tag, "initProperty() -- mGravity:" + gravity.toString());

                a.recycle();
            }
        }

        paint = new Paint();
        paint.setStrokeWidth(2.0F);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
    }

    public CircleTextView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        initProperty2(attributeset);
    }

    public CircleTextView(Context context) {
        super(context);
        initProperty2(null);
    }

    public void setText(String text) {
        this.text = text;
        startDrawing();
    }

    public void setGravity(Gravity g) {
        // Does not redraw; the gravity is used from the next setText or visibility change.
        gravity = g;
    }

    final void calcOffset2(double dblCircleLength, int circleLength) {
        Thread current = Thread.currentThread();
        // Ticks from the callback run on the DrawThread and update it; calls from startDrawing
        // update the not yet started thread in the field.
        DrawThread thread = current instanceof DrawThread ? (DrawThread) current : drawThread;
        if (thread == null) {
            return;
        }
        // Fitting text sits between 2q and 3q along the path, q being the quarter length: with
        // radius 100 and text 100 wide, LEFT gives 314, CENTER round(314.16 + 28.54) = 343 and
        // RIGHT round(471.24 - 100) = 371.
        if (textLength < dblCircleLength) {
            thread.offset = circleLength;
            switch (gravity) {
                default:
                    thread.offset = circleLength;
                    break;
                case CENTER:
                    thread.offset = Math.round((float) dblCircleLength * 2.0F + ((float) dblCircleLength - textLength) / 2.0F);
                    break;
                case RIGHT:
                    thread.offset = Math.round((float) dblCircleLength * 3F - textLength);
                    break;

            }
        } else if (textOffset + textLength < circleLength) {
            thread.offset = (int) (3D * dblCircleLength + 0.5D);
        }
        Log.i(tag, (new StringBuilder()).append("calcOffset() -- circleLength:").append(dblCircleLength).append(", textlenght:").append(textLength).append(",mGravity:").append(gravity.toString()).toString());
    }

    public enum Gravity {
        CENTER(1), RIGHT(2), LEFT(0);
        private int value = 0;

        Gravity(int value) {
            this.value = value;
        }

        /**
         * Values other than 1 and 2 map to LEFT.
         */
        public static Gravity getGravityByInt(int value) {

            Gravity gravity = LEFT;

            switch (value) {
                case 1:
                    gravity = CENTER;
                    break;
                case 2:
                    gravity = RIGHT;
                    break;
                default:
                    gravity = LEFT;
                    break;
            }
            return gravity;
        }

        public final int getGravity() {
            return value;
        }

        @Override
        public final String toString() {

            String strGravity = "left";

            switch (this) {
                default:
                    strGravity = "left";
                    break;

                case RIGHT:
                    strGravity = "right";
                    break;
                case CENTER:
                    strGravity = "center";
                    break;
                case LEFT:
                    strGravity = "left";
                    break;
            }
            return (new StringBuilder()).append("mGravity:").append(strGravity).toString();
        }
    }
}
