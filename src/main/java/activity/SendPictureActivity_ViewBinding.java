/*
 * Binds SendPictureActivity's views: it finds the picture grid, the back image button and the send
 * button under a root view and stores them in the activity's fields. Clicks on both buttons go to
 * the activity's single onClick(View), which tells them apart by the clicked view. Each lookup is
 * required and fails when the view is absent. unbind undoes this once by clearing the fields and
 * detaching both listeners.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class SendPictureActivity_ViewBinding implements Unbinder {
    private SendPictureActivity target;

    /**
     * The two clickable views are kept here only so unbind can remove their listeners without
     * searching the view tree again.
     */
    private View view2131690615;
    private View view2131690617;

    @UiThread
    public SendPictureActivity_ViewBinding(SendPictureActivity target) {
        // The window's decor view is used as the root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendPictureActivity_ViewBinding(final SendPictureActivity target, View source) {
        this.target = target;

        View view;
        target.gridSendPic = Utils.findRequiredViewAsType(source, R.id.grid_sendPic, "field 'gridSendPic'", GridView.class);
        view = Utils.findRequiredView(source, R.id.ibt_pic_back, "field 'ibtPicBack' and method 'onClick'");
        target.ibtPicBack = Utils.castView(view, R.id.ibt_pic_back, "field 'ibtPicBack'", ImageButton.class);
        view2131690615 = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sendPic, "field 'btnSendPic' and method 'onClick'");
        target.btnSendPic = Utils.castView(view, R.id.btn_sendPic, "field 'btnSendPic'", Button.class);
        view2131690617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendPictureActivity target = this.target;
        // target doubles as the bound marker: the first call nulls it, so a second unbind throws
        // instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridSendPic = null;
        target.ibtPicBack = null;
        target.btnSendPic = null;

        view2131690615.setOnClickListener(null);
        view2131690615 = null;
        view2131690617.setOnClickListener(null);
        view2131690617 = null;
    }
}
