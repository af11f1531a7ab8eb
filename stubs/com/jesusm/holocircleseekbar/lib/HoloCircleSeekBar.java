// Replacement for the circular seek bar library, written from the screens that use it: a ring
// whose touch sets the progress from the angle around its centre, clockwise from the top.
package com.jesusm.holocircleseekbar.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HoloCircleSeekBar extends View {

    /** Told a(bar) when a touch starts, onProgressChanged as it moves, b(bar) when it ends. */
    public interface OnCircleSeekBarChangeListener {
        void a(HoloCircleSeekBar seekBar);

        void b(HoloCircleSeekBar seekBar);

        void onProgressChanged(HoloCircleSeekBar seekBar, int progress, boolean fromUser);
    }

    public static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private OnCircleSeekBarChangeListener listener;
    private int progress;

    /**
     * XML attributes are ignored here: the stroke width and colours are fixed and the maximum
     * stays 100, unlike the library, whose attributes can set the maximum, colours and sizes.
     */
    public HoloCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 12 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0xFFBDBDBD);
        arcPaint.set(ringPaint);
        arcPaint.setColor(0xFF1565C0);
    }

    public void setOnSeekBarChangeListener(OnCircleSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && listener != null) {
            listener.a(this);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            double angle = Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY());
            if (angle < 0) {
                angle += 2 * Math.PI;
            }
            progress = Math.min(MAX, (int) Math.round(angle / (2 * Math.PI) * MAX));
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, progress, true);
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null) {
            listener.b(this);
        }
        return true;
    }

    /**
     * Only the grey ring and the blue progress arc are drawn here, whereas the library also draws
     * a pointer on the wheel.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth() / 2;
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(ring, ringPaint);
        canvas.drawArc(ring, -90, 360f * progress / MAX, false, arcPaint);
    }
}
