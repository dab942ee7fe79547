/*
 * Shows the list of accounts the logged-in user follows, fetched from the server ten at a time and
 * shown in a RecyclerView inside a pull-to-refresh layout. initData reads the user id and account
 * type from the "login" preferences and builds the adapter; onStart and pull-to-refresh both clear
 * the list and load page 1, while load-more appends the next page. The activity and
 * MyAttentAdapter share one list object, so each change is followed by notifyDataSetChanged.
 * Tapping a row opens a personal or an enterprise card screen, chosen by the stored type.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.Attention;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyRadioGroup;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

/**
 * description：我的关注的界面
 */
public class MyAttentionActivity extends BaseActivity {

    @BindView(R.id.recycler_attention)
    RecyclerView recyclerAttention;
    @BindView(R.id.attention_Refresh)
    SmartRefreshLayout attentionRefresh;
    @BindView(R.id.attention_notDate)
    ImageView attentionNotDate;
    private Context context = this;
    /**
     * Number of the last page requested; the refresh paths reset it to 1 and load-more increments
     * it before the request is sent.
     */
    private int page = 1;
    private MyAttentAdapter attentAdapter;
    /**
     * One list shared with the adapter, which keeps this same reference; fetched rows are added
     * here and the adapter only reads it.
     */
    private List<Attention.DataBean> dataBeans = new ArrayList<>();
    private int userId;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Account type from preferences. 1 selects the personal request and card screen; any other
     * value, including the -1 default, selects the enterprise one.
     */
    private int type;
    private Intent intent = new Intent();

    @Override
    protected int initLayout() {
        return R.layout.my_attention_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onListener() {
        // attentAdapter must already exist when this runs, because setmOnItemClickListener is
        // called on it below.
        attentionRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and the adapter notified before the request, so the
                // RecyclerView never binds positions that no longer exist while page 1 loads.
                dataBeans.clear();
                attentAdapter.notifyDataSetChanged();
                page = 1;
                GetMyAtentionData(page);
            }
        });
        attentionRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                GetMyAtentionData(page);
            }
        });
        attentAdapter.setmOnItemClickListener(new MyAttentAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // The followed id is sent under "userId" for a personal card and under "uId" with
                // classification 2 for an enterprise card, matching what each target screen reads.
                if (type == 1) {
                    intent.putExtra("title","个人名片");
                    intent.putExtra("userId",dataBeans.get(position).getFollowed());
                    intent.putExtra("inputType",1);
                    intent.setClass(context, UserVisitingCardActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("uId",dataBeans.get(position).getFollowed());
                    intent.putExtra("classification",2);
                    intent.putExtra("title","企业名片");
                    intent.setClass(context, MyVisitingCardActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // Missing preferences give -1. The stored values are cast to int, so they must have been
        // saved as integers.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        type = (int) sharedPreferencesHelper.getSharedPreference("type", -1);
        attentAdapter = new MyAttentAdapter(context, dataBeans);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerAttention.setLayoutManager(manager);
        recyclerAttention.setAdapter(attentAdapter);
    }

    /**
     * Runs on first display and again on each return from a card screen, so the list is always
     * rebuilt from page 1 rather than kept.
     */
    @Override
    protected void onStart() {
        super.onStart();
        dataBeans.clear();
        attentAdapter.notifyDataSetChanged();
        page = 1;
        GetMyAtentionData(page);
    }

    /**
     * des：获取我的关注 数据
     *
     * @param pages
     */
    private void GetMyAtentionData(final int pages) {
        // Each call fetches one page of ten; the same "type" rule as the click handler decides
        // between "1" and "2". Results are appended to dataBeans, so the caller must clear the
        // list first when starting from page 1.
        String url = NetWork.getProt() + "follow/getFollowList";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId", userId + "");
        params.addBodyParameter("pageNum", pages + "");
        params.addBodyParameter("pageSize", "10");
        if (type == 1) {
            params.addBodyParameter("type", "1");
        } else {
            params.addBodyParameter("type", "2");
        }
        LogUtils.i("result", "result=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    Attention attention = gson.fromJson(result, Attention.class);
                    List<Attention.DataBean> data = attention.getData();
                    // A null data array adds nothing, but the empty-state image is still updated
                    // from the whole list. So an empty later page keeps earlier rows and hides the
                    // image.
                    if (data != null) {
                        dataBeans.addAll(data);
                    }
                    if (dataBeans != null && dataBeans.size() > 0) {
                        attentionNotDate.setVisibility(View.GONE);
                    } else {
                        attentionNotDate.setVisibility(View.VISIBLE);
                    }
                    attentAdapter.notifyDataSetChanged();
                }
                LogUtils.i("result", "result=" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("result", "error=" + ex);
                // Rolls back a failed load-more so the next one asks for the same page again. For
                // example, if page 3 fails, page drops to 2 and the next load-more requests 3. If
                // a refresh has already reset page to 1, page no longer equals pages and nothing
                // changes.
                if (pages > 1 && page == pages) {
                    page--;
                }
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Called after success or error, so whichever indicator started this request is
                // stopped; both are ended because the same method serves refresh and load-more.
                attentionRefresh.finishRefresh();
                attentionRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                // Returning false ignores any cached response, so results come only from the
                // network.
                return false;
            }
        });
    }

    /**
     * des：关注的adapter
     */
    static class MyAttentAdapter extends RecyclerView.Adapter<MyAttentAdapter.MyHolder> {
        Context context;
        List<Attention.DataBean> dataBeans;
        /**
         * Scratch list reused by every bind; it is cleared before each use, so it holds only the
         * current row's tags.
         */
        private List<String> list = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;

        public MyAttentAdapter(Context context, List<Attention.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        /**
         * des：回调接口
         */
        public interface OnItemClickListener {
            void onItemClicked(int position);
        }

        public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.attention_item, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // The same default avatar is shown while the photo loads and if it fails. The image
            // URL is the image base address joined to the row's photo path.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.touxiang);
            options.error(R.mipmap.touxiang);
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + dataBeans.get(position).getPhoto()).into(holder.attention_headView);
            holder.attention_title.setText(dataBeans.get(position).getUserName());
            String skillName = dataBeans.get(position).getSkillName();
            // The listener captures the position from bind time and forwards it to the activity's
            // listener, which indexes dataBeans with it; a null listener makes taps do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClicked(position);
                    }
                }
            });
            // Holders are recycled, so tags added for an earlier row are removed first; without
            // this, a row with no skills would show the previous row's tags.
            holder.attention_skillName.removeAllViews();
            if (skillName != null && skillName.length() > 0) {
                list.clear();
                holder.attention_skillName.removeAllViews();
                String s = skillName.replace("", "");
                // Skills arrive as one comma-separated string, and at most the first two become
                // tags. For example, "Java,Android,UI" gives "Java" and "Android". A one-item
                // string gives a single tag.
                list.addAll(Arrays.asList(s.split(",")));
                // One LayoutParams object is shared by the tags of a row, each given a 10-pixel
                // right and 6-pixel bottom margin.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (list.size() >= 2) {
                    for (int i = 0; i < 2; i++) {
                        TextView textView = new TextView(context);
                        textView.setBackground(context.getResources().getDrawable(R.drawable.mer_frt_skillname_shap));
                        textView.setTextSize(12);
                        textView.setText(list.get(i));
                        holder.attention_skillName.addView(textView);
                        lp.setMargins(0, 0, 10, 6);
                        textView.setLayoutParams(lp);
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        TextView textView = new TextView(context);
                        textView.setBackground(context.getResources().getDrawable(R.drawable.mer_frt_skillname_shap));
                        textView.setTextSize(12);
                        textView.setText(list.get(i));
                        holder.attention_skillName.addView(textView);
                        lp.setMargins(0, 0, 10, 6);
                        textView.setLayoutParams(lp);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            CircleImageView attention_headView;
            TextView attention_title;
            MyRadioGroup attention_skillName;

            /**
             * Looks up the avatar, title and tag container once per holder so binding does not
             * search the view tree again.
             */
            public MyHolder(View itemView) {
                super(itemView);
                attention_headView = (CircleImageView) itemView.findViewById(R.id.attention_headView);
                attention_title = (TextView) itemView.findViewById(R.id.attention_title);
                attention_skillName = (MyRadioGroup) itemView.findViewById(R.id.attention_skillName);
            }
        }
    }

    /**
     * The back button closes the screen.
     */
    @OnClick(R.id.ibt_my_attention)
    public void onClick() {
        finish();
    }
}
