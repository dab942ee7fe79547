/*
 * Extends ImageView with dragging: once a touch moves past the touch slop, the button follows the
 * finger, stays clamped inside its parent, and the pending click is cancelled. Shorter touches go
 * to ImageView as normal clicks.
 */
package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A floating image button the user can drag inside its parent; a touch without a drag clicks.
 */
public class DragFloatActionButton extends ImageView {

    private float lastX;
    private float lastY;
    private boolean isDrag;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Screen coordinates are used because setX and setY move the view, which would shift
        // view-local coordinates under the finger.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = rawX - lastX;
                float dy = rawY - lastY;
                // Until the slop is passed, lastX and lastY stay at the down point, so the
                // distance builds up from there. With a slop of 8, moves of 5 then 9 pixels start
                // the drag on the second move and shift the button by the full 9.
                if (!isDrag && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    break;
                }
                if (!isDrag) {
                    // The touch became a drag: let the view drop its pressed state and pending click.
                    isDrag = true;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                View parent = (View) getParent();
                // Clamped to 0 up to parent width minus own width; in a 1080-wide parent, a
                // 120-wide button stays within x 0 to 960.
                setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                lastX = rawX;
                lastY = rawY;
                break;
        }
        // Once dragging, every later event up to and including the lift is consumed here without
        // reaching ImageView, so no click fires; isDrag resets on the next down.
        return isDrag || super.onTouchEvent(event);
    }
}
