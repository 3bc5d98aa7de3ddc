package it.sephiroth.android.wheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Small working replacement of the it.sephiroth wheel view, which no registry serves: a bar whose
 * horizontal drags turn into a value from -1 (left end) to 1 (right end), starting at 0, and are
 * reported to its OnScrollListener. A drag across the whole width moves the value from one end to
 * the other. It never turns a full round, so round is always 0.
 */
public class Wheel extends View {

    public interface OnScrollListener {
        void onScrollStarted(Wheel view, float value, int round);

        void onScroll(Wheel view, float value, int round);

        void onScrollFinished(Wheel view, float value, int round);
    }

    private final Paint paint = new Paint();
    private OnScrollListener listener;
    private float value;
    private float startX;
    private float startValue;

    public Wheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            startX = event.getX();
            startValue = value;
            if (listener != null) listener.onScrollStarted(this, value, 0);
            return true;
        case MotionEvent.ACTION_MOVE:
            float moved = 2 * (event.getX() - startX) / Math.max(1, getWidth());
            value = Math.max(-1f, Math.min(1f, startValue + moved));
            invalidate();
            if (listener != null) listener.onScroll(this, value, 0);
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (listener != null) listener.onScrollFinished(this, value, 0);
            return true;
        default:
            return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        float x = (value + 1) / 2 * getWidth();
        paint.setColor(Color.YELLOW);
        canvas.drawRect(x - 4, 0, x + 4, getHeight(), paint);
    }
}
