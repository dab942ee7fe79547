/*
 * Shows the signed-in user's push messages in a pull-to-refresh list that loads ten per page, and
 * opens a different screen depending on the tapped message's type. initView reads userId and type
 * from the "login" preferences and requests page 1. GetMsgData appends each successful page to
 * dataBeans, the one list that the activity and MsgAdapter share. onListener registers the tap,
 * refresh and load-more handlers, the last two adjusting page before fetching; it needs
 * msgAdapter, so initData must have run first. The back button, bound through Butter Knife, just
 * closes the screen.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.MsgBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.MainActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

public class MsgActivity extends BaseActivity {


    private Context context = this;
    @BindView(R.id.msg_recycler)
    RecyclerView msgRecycler;
    @BindView(R.id.msg_Refresh)
    SmartRefreshLayout msgRefresh;
    /**
     * Page number of the most recent request, starting at 1: refresh resets it, load-more
     * increments it, and a failed request past page 1 rolls it back.
     */
    private int page = 1;
    private MsgAdapter msgAdapter;
    /**
     * Shared with MsgAdapter by reference: pages are appended here and the adapter reads this same
     * list, so each change must be followed by notifyDataSetChanged.
     */
    private List<MsgBean.DataBean> dataBeans=new ArrayList<>();
    @BindView(R.id.msg_iv)
    ImageView msgIv;

    /**
     * One Intent is reused for every tap, so extras put on it earlier, such as type from a type 14
     * message, are still present on later launches.
     */
    private Intent intent = new Intent();
    private int userId;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Sent as the recipient parameter and read only in initView, so rewriting the preference on a
     * tap does not change later requests from this screen.
     */
    private int type;

    @Override
    protected int initLayout() {
        return R.layout.msg_activity;
    }

    @Override
    protected void initView() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // Defaults of -1 and 0 apply when nothing is stored under these keys, and the request
        // still goes out with them.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        type = (int) sharedPreferencesHelper.getSharedPreference("type", 0);

        GetMsgData(page);
    }

    @Override
    protected void onListener() {
        // Relies on msgAdapter having been created in initData; the position received is an index
        // into dataBeans.
        msgAdapter.setOnItemClickListener(new MsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Types 1 to 10 all open HistoryServiceCodeActivity with userId; values not
                // handled below, such as 13 or 16, do nothing.
                int types = dataBeans.get(position).getType();
                if (types == 1) {
                    //1清洗支付成功
                    intent.putExtra("userId", userId);
                    intent.setClass(context, HistoryServiceCodeActivity.class);
                    startActivity(intent);

                } else if (types == 2) {
                    //2保养支付成功

                    intent.putExtra("userId", userId);
                    intent.setClass(context, HistoryServiceCodeActivity.class);
                    startActivity(intent);

                } else if (types == 3) {
                  //3加油支付成功

                    intent.putExtra("userId", userId);
                    intent.setClass(context, HistoryServiceCodeActivity.class);
                    startActivity(intent);
                } else if (types == 4) {
                   //4 胎压监测支付成功
                    intent.putExtra("userId", userId);
                    intent.setClass(context, HistoryServiceCodeActivity.class);
                    startActivity(intent);


                } else if (types == 5) {
                    //5内胎加压
                    intent.putExtra("userId", userId);
                    intent.setClass(context, HistoryServiceCodeActivity.class);
                    startActivity(intent);


                } else if (types == 6) {
                    //6补胎支付成功
                    intent.putExtra("userId", userId);
                    intent.setClass(context, HistoryServiceCodeActivity.class);
                    startActivity(intent);

                } else if (types == 7) {
                    //7套餐支付成功
                    intent.putExtra("userId", userId);
                    intent.setClass(context, HistoryServiceCodeActivity.class);
                    startActivity(intent);
                } else if (types == 8) {
                    //8视频支付成功

                    intent.putExtra("userId", userId);
                    intent.setClass(context, HistoryServiceCodeActivity.class);
                    startActivity(intent);

                } else if (types == 9) {
                   //9维修支付成功
                    intent.putExtra("userId", userId);
                    intent.setClass(context, HistoryServiceCodeActivity.class);
                    startActivity(intent);
                } else if (types == 10) {
                    //10其它支付成功
                    intent.putExtra("userId", userId);
                    intent.setClass(context, HistoryServiceCodeActivity.class);
                    startActivity(intent);

                } else if (types == 11) {
                    //11用户提交服务码
                    sharedPreferencesHelper.remove("type");
                    // Stores type 1 before opening MainActivity; only the preference changes,
                    // while this screen's type field keeps the value it sends as recipient.
                    sharedPreferencesHelper.put("type", 1);
                    intent.putExtra("userId", userId);
                    intent.setClass(context, MainActivity.class);
                    startActivity(intent);
                } else if (types == 12) {
                    //12服务商转单被拒绝
                    intent.setClass(context, NotAcceptedActivity.class);
                    startActivity(intent);
                } else if (types == 14) {
                    //14工程师接单
                    intent.putExtra("userId", userId);
                    intent.putExtra("type", 1);
                    intent.setClass(context, WorkingActivity.class);
                    startActivity(intent);
                } else if (types == 15) {
                    //15服务完成
                    intent.setClass(context, YiFinishActivity.class);
                    startActivity(intent);
                } else if (types == 21) {
                    //21 系统推送给工程师端的通知，切换到主页并关闭消息页
                    sharedPreferencesHelper.remove("type");
                    // Same as type 11 but stores 2, and finish() closes this screen so going back
                    // does not return to the message list.
                    sharedPreferencesHelper.put("type", 2);
                    intent.putExtra("userId", userId);
                    intent.setClass(context, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });

        msgRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and empties the list before fetching, notifying the adapter at
                // once so the RecyclerView stops showing rows the list no longer holds.
                page = 1;
                dataBeans.clear();
                msgAdapter.notifyDataSetChanged();
                GetMsgData(page);
            }
        });
        msgRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the request; if this page fails, onError restores it,
                // e.g. page 3 failing returns it to 2 so the next load-more asks for 3 again.
                page++;
                GetMsgData(page);
            }
        });
    }

    /**
     * Requests one page of messages for userId and recipient type, ten per page, and appends the
     * result; pages is the page asked for, kept to compare with page if the request fails.
     */
    private void GetMsgData(final int pages) {

        String url = NetWork.getProt() + "pushmsg/getpushBymsg";
        RequestParams params = RequestParamUtils.getRequestParams(url,context);

        params.addBodyParameter("userId",""+userId);
        params.addBodyParameter("recipient",""+type);
        params.addBodyParameter("pageNum",""+pages);
        params.addBodyParameter("pageSize","10");


        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false means xUtils does not accept a cached result, so the network
                // response is used.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                // Null or empty responses are ignored, leaving the list and placeholder as they
                // were.
                if(result!=null&&result.length()>0) {

                    Gson gson = new Gson();
                    MsgBean msgBean = gson.fromJson(result, MsgBean.class);
                    // Response code 1001 shows a dialog instead of touching the list.
                    if(msgBean.getCode()==1001){
                        MyAutoDialogUtil.showScanNumberDialog(context);

                    }else {
                        List<MsgBean.DataBean> data = msgBean.getData();
                        if (data != null) {
                            // A null data field adds nothing, but the placeholder and adapter are
                            // still updated below.
                            dataBeans.addAll(data);
                        }
                        // msgIv is the empty-list placeholder: hidden once any message is loaded
                        // on any page, shown while the list is still empty.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            msgIv.setVisibility(View.GONE);
                        } else {
                            msgIv.setVisibility(View.VISIBLE);
                        }
                        msgAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undo the increment only for a load-more (pages > 1), and only if no later
                // request has moved page since; a failed page 1 needs no rollback.
                if (pages > 1 && page == pages) {
                    page--;
                }
                if (dataBeans.isEmpty()) {
                    msgIv.setVisibility(View.VISIBLE);
                }
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Both indicators are stopped whatever triggered the request, on success, error or
                // cancel alike.
                msgRefresh.finishLoadMore();
                msgRefresh.finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        // Sets up the vertical list; this must run before onListener, which registers the tap
        // handler on msgAdapter.
        msgAdapter = new MsgAdapter(context, dataBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        msgRecycler.setLayoutManager(layoutManager);
        msgRecycler.setAdapter(msgAdapter);
    }


    /**
     * Wired to the back button by MsgActivity_ViewBinding.
     */
    @OnClick(R.id.ibt_msg_back)
    public void onClick() {
        finish();
    }

    /**
     * Binds each message to a row with its title, content, a day string from creatTime and an icon
     * that differs only for type 11, and forwards taps to the listener set by the activity.
     */
    static class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.myHolder> {
        private List<MsgBean.DataBean> dataBeans;
        Context context;
        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public MsgAdapter(Context context, List<MsgBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }


        @Override
        public MsgAdapter.myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.msg_item, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, final int position) {
            holder.msg_title.setText(dataBeans.get(position).getTitle());
            holder.msg_content.setText(dataBeans.get(position).getContent());

            // creatTime is an int, passed to TimeUtils.GetDay as its decimal string.
            int creatTime = dataBeans.get(position).getCreatTime();

            String day = TimeUtils.GetDay("" + creatTime);

            holder.msg_createTime.setText(day);
            // 11用户提交服务码
            if (dataBeans.get(position).getType() == 11) {
                Glide.with(context).load(R.mipmap.msg_xx).into(holder.msg_image);
            } else {
                Glide.with(context).load(R.mipmap.fuwu_inform).into(holder.msg_image);
            }


            // A new listener is set on every bind, holding the position captured at that moment;
            // the activity uses only notifyDataSetChanged, so every row is rebound whenever the
            // list changes. Taps made before a listener is set are dropped by the null check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        /**
         * Holds the four row views, looked up once when the row is created so that binding does
         * not search the layout again.
         */
        class myHolder extends RecyclerView.ViewHolder {

            TextView msg_title;
            TextView msg_content;
            TextView msg_createTime;
            CircleImageView msg_image;

            public myHolder(View itemView) {
                super(itemView);
                msg_title = (TextView) itemView.findViewById(R.id.msg_title);
                msg_content = (TextView) itemView.findViewById(R.id.msg_content);
                msg_createTime = (TextView) itemView.findViewById(R.id.msg_createTime);
                msg_image = (CircleImageView) itemView.findViewById(R.id.msg_image);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }
    }
}
