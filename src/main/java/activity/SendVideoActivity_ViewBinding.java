/*
 * Connects SendVideoActivity to its layout. It stores the progress text, progress bar, both text
 * inputs, the cover image and the status text in the activity's fields. Clicks on the cover image,
 * the finish button and the upload button are routed to the activity's onClick. Every lookup is
 * required, so construction fails if the layout lacks one of these views. unbind clears the fields
 * and the three listeners and may run only once.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class SendVideoActivity_ViewBinding implements Unbinder {
    private SendVideoActivity target;

    /**
     * Kept only for unbind; the finish and upload buttons have no field in the activity, so these
     * are the only references used to detach their listeners.
     */
    private View view2131690619;
    private View view2131690618;
    private View view2131690625;

    @UiThread
    public SendVideoActivity_ViewBinding(SendVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendVideoActivity_ViewBinding(final SendVideoActivity target, View source) {
        this.target = target;

        View view;
        target.sendTvPlan = Utils.findRequiredViewAsType(source, R.id.send_tv_plan, "field 'sendTvPlan'", TextView.class);
        target.progressBarH = Utils.findRequiredViewAsType(source, R.id.progress_bar_h, "field 'progressBarH'", ProgressBar.class);
        target.sendEdtTitle = Utils.findRequiredViewAsType(source, R.id.send_edt_title, "field 'sendEdtTitle'", EditText.class);
        target.sendEdtBi = Utils.findRequiredViewAsType(source, R.id.send_edt_bi, "field 'sendEdtBi'", EditText.class);
        // The cover image is both a field and a click target, so it is found once and then cast,
        // and both uses share the same view.
        view = Utils.findRequiredView(source, R.id.send_image_cover, "field 'sendImageCover' and method 'onClick'");
        target.sendImageCover = Utils.castView(view, R.id.send_image_cover, "field 'sendImageCover'", ImageView.class);
        view2131690619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvVideoState = Utils.findRequiredViewAsType(source, R.id.tv_video_state, "field 'tvVideoState'", TextView.class);
        // Found for its listener only; the activity gets no field for this button.
        view = Utils.findRequiredView(source, R.id.ibt_sendImage_finish, "method 'onClick'");
        view2131690618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_uploading_video, "method 'onClick'");
        view2131690625 = view;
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
        SendVideoActivity target = this.target;
        // The first unbind sets target to null, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sendTvPlan = null;
        target.progressBarH = null;
        target.sendEdtTitle = null;
        target.sendEdtBi = null;
        target.sendImageCover = null;
        target.tvVideoState = null;

        view2131690619.setOnClickListener(null);
        view2131690619 = null;
        view2131690618.setOnClickListener(null);
        view2131690618 = null;
        view2131690625.setOnClickListener(null);
        view2131690625 = null;
    }
}
