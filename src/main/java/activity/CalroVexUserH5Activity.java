/*
 * Shows one web page inside the app with a title and a close button. initView finds the three
 * views, initData fills them from the starting Intent, and onListener makes the close button
 * finish the screen. initData reads fields that only initView sets, so it needs initView to run
 * first.
 */
package activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;

/**
 * H5 page (用户协议, 隐私政策, ...): shows the "title" extra and loads the "url" extra in a WebView.
 */
public class CalroVexUserH5Activity extends BaseActivity {

    private ImageButton ibtH5Finish;
    private TextView tvH5Title;
    private WebView h5WebView;

    @Override
    protected int initLayout() {
        return R.layout.calro_vex_user_h5_activity;
    }

    @Override
    protected void initView() {
        ibtH5Finish = findViewById(R.id.ibt_h5_finish);
        tvH5Title = findViewById(R.id.tv_h5_title);
        h5WebView = findViewById(R.id.h5_webView);
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the starter did not put a "title" extra.
        tvH5Title.setText(getIntent().getStringExtra("title"));
        //在当前页面打开链接
        h5WebView.setWebViewClient(new WebViewClient());
        h5WebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onListener() {
        ibtH5Finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity ends the page; the WebView's own back history is not used.
                finish();
            }
        });
    }
}
