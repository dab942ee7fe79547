/*
 * Connects VideoDetailsActivity's view fields to its layout and wires one click handler. The
 * constructor finds each view by id and assigns it to the activity. For the itb_video_back button
 * it also installs a debouncing listener that calls the activity's no-argument onClick. The button
 * view is kept in a field so unbind can remove that listener after nulling the activity's fields.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  /**
   * Held only so unbind can detach the listener; the activity's own itbVideoBack field is nulled
   * first, so it cannot serve that purpose.
   */
  private View itbVideoBackView;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", UniversalVideoView.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mMediaController'", UniversalMediaController.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", FrameLayout.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_videoName, "field 'tvVideoName'", TextView.class);
    target.videoGridView = Utils.findRequiredViewAsType(source, R.id.videoGridView, "field 'videoGridView'", GridView.class);
    View view;
    // findRequiredView is used instead of the typed lookup because the untyped view is needed both
    // for the listener and for itbVideoBackView; the cast to ImageButton follows separately.
    view = Utils.findRequiredView(source, R.id.itb_video_back, "field 'itbVideoBack' and method 'onClick'");
    target.itbVideoBack = Utils.castView(view, R.id.itb_video_back, "field 'itbVideoBack'", ImageButton.class);
    itbVideoBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one is done,
    // so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity's onClick with no arguments; the tapped view passed to doClick is not
        // forwarded.
        target.onClick();
      }
    });
    target.tvVideoXinbi = Utils.findRequiredViewAsType(source, R.id.tv_video_xinbi, "field 'tvVideoXinbi'", TextView.class);
    target.tvVideoZan = Utils.findRequiredViewAsType(source, R.id.tv_video_zan, "field 'tvVideoZan'", TextView.class);
    target.tvVideoCang = Utils.findRequiredViewAsType(source, R.id.tv_video_cang, "field 'tvVideoCang'", TextView.class);
    target.videoDetailsHead = Utils.findRequiredViewAsType(source, R.id.videoDetails_head, "field 'videoDetailsHead'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoDetails = Utils.findRequiredViewAsType(source, R.id.tv_video_details, "field 'tvVideoDetails'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.linerZan = Utils.findRequiredViewAsType(source, R.id.liner_zan, "field 'linerZan'", LinearLayout.class);
    target.ivCang = Utils.findRequiredViewAsType(source, R.id.iv_cang, "field 'ivCang'", ImageView.class);
    target.linerCang = Utils.findRequiredViewAsType(source, R.id.liner_cang, "field 'linerCang'", LinearLayout.class);
    target.videoRefresh = Utils.findRequiredViewAsType(source, R.id.video_Refresh, "field 'videoRefresh'", SmartRefreshLayout.class);
    // ibtVideoBack is a different button from itbVideoBack and gets no listener here, so any click
    // handling for it must be set by the activity.
    target.ibtVideoBack = Utils.findRequiredViewAsType(source, R.id.ibt_VideoBack, "field 'ibtVideoBack'", ImageButton.class);
    target.videoIvBg = Utils.findRequiredViewAsType(source, R.id.video_iv_bg, "field 'videoIvBg'", ImageView.class);
    target.imageVideoStart = Utils.findRequiredViewAsType(source, R.id.image_videoStart, "field 'imageVideoStart'", ImageButton.class);
    target.tvVideoReport = Utils.findRequiredViewAsType(source, R.id.tv_video_report, "field 'tvVideoReport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // A repeat unbind throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mMediaController = null;
    target.mVideoLayout = null;
    target.tvVideoName = null;
    target.videoGridView = null;
    target.itbVideoBack = null;
    target.tvVideoXinbi = null;
    target.tvVideoZan = null;
    target.tvVideoCang = null;
    target.videoDetailsHead = null;
    target.tvVideoTitle = null;
    target.tvVideoDetails = null;
    target.ivZan = null;
    target.linerZan = null;
    target.ivCang = null;
    target.linerCang = null;
    target.videoRefresh = null;
    target.ibtVideoBack = null;
    target.videoIvBg = null;
    target.imageVideoStart = null;
    target.tvVideoReport = null;

    // Removing the listener drops the listener's captured reference to the activity; after this,
    // taps on the back button do nothing.
    itbVideoBackView.setOnClickListener(null);
    itbVideoBackView = null;
  }
}
