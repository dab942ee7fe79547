/*
 * Android ScrollView that passes every scroll-position change on to one optional listener, after
 * the base class has handled it. The listener set with setScrollViewListener receives this view
 * plus the new and old offsets.
 */
package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll to a listener.
 */
public class ShopScrollView extends ScrollView {

    private MyScrollViewListener scrollViewListener;

    public ShopScrollView(Context context) {
        super(context);
    }

    public ShopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(MyScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // No listener is required. Until setScrollViewListener is called, or after it is given
        // null, changes are handled by ScrollView alone.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface MyScrollViewListener {
        void onScrollChanged(ShopScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
