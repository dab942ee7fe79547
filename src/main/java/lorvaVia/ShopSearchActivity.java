/*
 * Runs a search screen that keeps up to ten recent search terms in SharedPreferences as one
 * comma-joined string and shows them as tappable text chips. Starting a search, or tapping a chip,
 * launches SearchShopActivity with the term in the "titleName" extra. A non-blank typed term is
 * then saved, moving to the front if it was already stored. bindData rebuilds the chips from
 * storage in initData and again in every onResume, so a term saved during a search appears when
 * the user comes back. Other buttons close the screen, call ActivityCollector.ExitOtherFinishAll,
 * share the app, or wipe the stored history.
 */
package lorvaVia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import utils.ActivityCollector;
import utils.MyRadioGroup;

public class ShopSearchActivity extends BaseActivity {
    @BindView(R.id.iv_search_finish)
    ImageView ivSearchFinish;
    @BindView(R.id.shop_detele_title)
    ImageView shopDeteleTitle;
    @BindView(R.id.search_edtName)
    EditText searchEdtName;
    @BindView(R.id.shop_search)
    TextView shopSearch;
    @BindView(R.id.shop_search_finish)
    ImageView shopSearchFinish;
    @BindView(R.id.shopSearch_myGroup)
    MyRadioGroup shopSearchMyGroup;
    @BindView(R.id.search_share)
    ImageView searchShare;

    /**
     * Context is this activity itself; the single Intent is reused for every launch, so setClass
     * and putExtra overwrite its earlier values before each start.
     */
    private Context context = this;
    private Intent intent = new Intent();
    /**
     * In-memory copy of the stored history, in display order; chip ids are indexes into it, so it
     * must only change together with a chip rebuild.
     */
    private List<String> searchHistory = new ArrayList<>();
    /**
     * Preferences file, and the key inside it holding the history string, e.g. "shoes,bag," with a
     * trailing comma after each term.
     */
    private final static String PREFERENCE_NAME = "superservice_ly";
    private final static String SEARCH_HISTORY = "linya_history";


    @Override
     protected int initLayout() {
        return R.layout.shop_search_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the chips each time the screen returns, picking up any term saved when a search
        // was started from here.
        bindData();
    }

    @Override
    protected void initView() {
        ActivityCollector.addOtherActivity(this);
    }

    @Override
    protected void onListener() {
        shopSearchFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //分享程序
        searchShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
        //完全退出
        ivSearchFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCollector.ExitOtherFinishAll();
            }
        });

        //搜索按钮
        shopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or all-blank entry still starts the search with an empty titleName, but
                // the length check below keeps it out of history.
                final String  msg = searchEdtName.getText().toString().trim();
                intent.setClass(context, SearchShopActivity.class);
                intent.putExtra("titleName", msg);
                startActivity(intent);
                /**
                 * 保存搜索历史
                 */
                if (msg != null && msg.length() > 0) {
                    saveSearchHistory(msg,context);
                }
            }
        });
        //删除搜索历史纪录
        shopDeteleTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // clear removes every key in this preferences file; the reload then finds no
                // history, and the rebuild leaves the group with no chips.
                SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, 0);
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.commit();

                searchHistory.clear();
                searchHistory.addAll(getSearchHistory(context));
                ShopSearchActivity.this.bindData();
            }
        });


    }

    /**
     * 分享内容
     */
    private void shareApp() {
        OnekeyShare oks = new OnekeyShare();
        // title标题
        oks.setTitle("星启-找工作 找员工");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://share.example/index/upload/download.html");
        // text是分享文本
        oks.setText("”星启”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->" );
        //分享本地图片
        Bitmap bmp= BitmapFactory.decodeResource(getResources(),R.drawable.share_logo);
        oks.setImageData(bmp);
        // 分享链接
        oks.setUrl("http://share.example/index/upload/download.html");
        // comment是我对这条分享的评论
        oks.setComment("”星启”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->" );
        // 启动分享GUI
        oks.show( MobSDK.getContext());
    }

    @Override
    @SuppressLint("ResourceType")
    protected void initData() {
        bindData();
    }
    private void bindData(){
        // Starts from an empty group and a fresh read of storage, so calling this repeatedly never
        // duplicates chips.
        shopSearchMyGroup.removeAllViews();
        searchHistory.clear();
        searchHistory.addAll(getSearchHistory(context));
        for (int i=0;i<searchHistory.size();i++){
            final TextView tempButton = new TextView(context);
            // 布局参数
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are plain pixel values, not scaled by screen density.
            layoutParams.leftMargin = 15;
            layoutParams.rightMargin=15;
            layoutParams.topMargin=10;
            layoutParams.bottomMargin=10;
            tempButton.setLayoutParams(layoutParams);
            // 设置背景
            tempButton.setBackground(getDrawable(R.drawable.shop_item_title_shap));
            tempButton.setText(searchHistory.get(i));
            tempButton.setTextColor(getResources().getColorStateList(com.luck.picture.lib.R.color.black));
            // The id is the list index, so the click handler can fetch the term; searchHistory is
            // read at click time, which stays correct because every change to it is followed by a
            // rebuild.
            tempButton.setId(i);
            shopSearchMyGroup.addView(tempButton);
            tempButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    int id = tempButton.getId();
                    intent.setClass(context,SearchShopActivity.class);
                    intent.putExtra("titleName",searchHistory.get(id));
                    startActivity(intent);
                }
            });
        }
    }
    /**
     * Example: stored "a,b,c," and input "b" give [a,b,c], then [a,c] after removal, then [b,a,c],
     * which is saved as "b,a,c,". A first save on "" gives [""], then [x,""], saved as "x,,",
     * which reads back as [x].
     */
    public void saveSearchHistory(String inputText,Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, 0);
        if (!TextUtils.isEmpty(inputText)) {
            // split drops trailing empty strings, so the trailing comma written below adds no
            // empty entry when the string is read back.
            String[] tmpHistory = sp.getString(SEARCH_HISTORY, "").split(",");
            List<String> historyList = new ArrayList<String>(Arrays.asList(tmpHistory));
            SharedPreferences.Editor editor = sp.edit();

            if (historyList.size() > 0) {
                /**
                 * 防止搜索重复词
                 * 去掉并放到第一位
                 */
                for (int i = 0; i < historyList.size(); i++) {
                    // Only the first match is removed; since every save removes a term's earlier
                    // copy before inserting it, a term occurs at most once.
                    if (inputText.equals(historyList.get(i))) {
                        historyList.remove(i);
                        break;
                    }
                }
                /**
                 * 存入历史记录
                 */
                historyList.add(0, inputText);
                // The list held at most ten entries before the insert, so dropping the single
                // oldest one keeps the cap at ten.
                if (historyList.size() > 10) {
                    historyList.remove(historyList.size() - 1);
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < historyList.size(); i++) {
                    sb.append(historyList.get(i) + ",");
                }
                editor.putString(SEARCH_HISTORY, sb.toString());
                editor.commit();
            } else {
                editor.putString(SEARCH_HISTORY, inputText + ",");
                editor.commit();
            }
        }
    }


    /**
     * Returns terms most recent first. Splitting an empty stored string yields one empty element,
     * which is cleared so that no stored history gives an empty list and no chips.
     */
    public List<String> getSearchHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, 0);
        String[] tmpHistory = sp.getString(SEARCH_HISTORY, "").split(",");
        List<String> historyList = new ArrayList<String>(Arrays.asList(tmpHistory));
        if (historyList.size() == 1 && historyList.get(0).equals(""))
            historyList.clear();
        return historyList;
    }
}
