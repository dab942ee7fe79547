/*
 * Builds a dialog around a ready view, then centres its window and sets the window's size.
 */
package utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing the given view, its window sized to width x height (0 = wrap content).
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Only 0 is mapped; any other value is used as is, so ViewGroup.LayoutParams.MATCH_PARENT
        // also works and 600 means 600 pixels.
        params.width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        params.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        window.setAttributes(params);
    }
}
