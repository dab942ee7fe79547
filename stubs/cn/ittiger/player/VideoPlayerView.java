// Stand-in for the ittiger video player (cn.ittiger.player.VideoPlayerView): shows a thumbnail with a play mark
// and the title; a tap plays the bound URL through Android's VideoView, and the thumbnail returns when it ends.
package cn.ittiger.player;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

public class VideoPlayerView extends FrameLayout {

    private final VideoView videoView;
    private final ImageView thumbImageView;
    private final TextView playView;
    private final TextView titleView;
    private String url;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbImageView.setBackgroundColor(Color.BLACK);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playView = new TextView(context);
        playView.setText("▶");
        playView.setTextSize(40);
        playView.setTextColor(Color.WHITE);
        addView(playView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url != null && !videoView.isPlaying()) {
                    showCover(false);
                    videoView.setVideoPath(url);
                    videoView.start();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showCover(true);
            }
        });
    }

    private void showCover(boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        thumbImageView.setVisibility(visibility);
        playView.setVisibility(visibility);
    }

    public ImageView getThumbImageView() {
        return thumbImageView;
    }

    public void bind(String videoUrl, String title, boolean showNormalStateTitleView) {
        url = videoUrl;
        titleView.setText(title);
        titleView.setVisibility(showNormalStateTitleView ? View.VISIBLE : View.GONE);
        videoView.stopPlayback();
        showCover(true);
    }
}
