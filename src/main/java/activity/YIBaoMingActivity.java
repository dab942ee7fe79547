/*
 * Shows a paged list of work entries for the logged-in user in a RecyclerView, with
 * pull-to-refresh and load-more. Location comes from the launching intent and the user id from the
 * "login" preferences. Every load goes through GetBaoMingData, which appends rows to one list that
 * the adapter holds by reference. pageNum is the page cursor shared by refresh, load-more, failure
 * handling and reload-on-return. A row's button posts status 9 for its receipt and refreshes on
 * success. Tapping a row opens WorkdetailsActivity, and a result code of 100 from it reloads the
 * list from page 1.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.AcceptedBean;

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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

public class YIBaoMingActivity extends BaseActivity {


    @BindView(R.id.ibt_baoming_back)
    ImageButton ibtBaomingBack;
    @BindView(R.id.baoming_recycler)
    RecyclerView baomingRecycler;
    /**
     * Read from the launching intent in initData, with 0 when the extra is missing, and sent with
     * every page request.
     */
    private double longitude; //经度
    private double latitude; //纬度
    private String skill;
    private int userId;
    private SharedPreferencesHelper sharedPreferencesHelper;
    //筛选类型
    private String keyword = ""; //关键字搜索
    /**
     * Like keyword, these filter strings are only ever read, in GetBaoMingData, so every page
     * request repeats the same empty filters.
     */
    private String condition = "";
    private String startTime = ""; //开始日期
    private String endTime = ""; //结束日期
    private String startRange = "";
    private String endRange = "";
    private String distance = ""; //距离
    private String sort = "";
    private String lately = "";
    private String range = "";
    private String score = "";
    /**
     * One-based cursor: refresh and a returning result reset it to 1, load-more increments it, and
     * stepBackPage undoes an increment whose request did not succeed.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private Context context = this;
    @BindView(R.id.iv_baoming_Not)
    ImageView ivBaomingNot;
    @BindView(R.id.bao_refreshLayout)
    SmartRefreshLayout baoRefreshLayout;
    /**
     * The adapter stores this same list object, so clear or addAll here followed by
     * notifyDataSetChanged is how rows on screen change.
     */
    private List<AcceptedBean.DataBean> dataBeanList = new ArrayList<>();
    private BaoMingAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.baoming_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onListener() {
        baoRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the screen at once, so page 1
                // is appended to an empty list instead of behind the old rows.
                pageNum = 1;
                dataBeanList.clear();
                adapter.notifyDataSetChanged();
                GetBaoMingData(pageNum);
            }
        });
        baoRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; a failed request steps it back.
                pageNum++;
                GetBaoMingData(pageNum);
            }
        });
        // adapter is created in initData, so these registrations need initData to have run before
        // onListener. The button sends the row's receipt id, while a row tap also sends the work
        // id.
        adapter.setClickBtnListener(new BaoMingAdapter.OnClickBtnListener() {
            @Override
            public void OnClickedBtn(int positon) {
                int id = dataBeanList.get(positon).getReceiptId();
                cancelBao(id);
            }
        });
        adapter.setmOnItemClickListener(new BaoMingAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                int workId = dataBeanList.get(position).getId();
                int receiptId = dataBeanList.get(position).getReceiptId();
                // The one intent field is reused for every tap; putExtra overwrites the same three
                // keys, so values from an earlier row do not survive.
                intent.putExtra("workId", workId);
                intent.putExtra("type", 1);
                intent.putExtra("receiptId", receiptId);
                intent.setClass(context, WorkdetailsActivity.class);
                // onActivityResult reacts to resultCode 100 from this screen, not to this request
                // code.
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Posts status 9 for the given receipt id. Code 1 shows a toast and calls autoRefresh, which
     * fires the refresh listener and reloads page 1. Any other code shows the server's msg. A body
     * that is not JSON, or that lacks code or msg, is only printed, with no toast.
     */
    private void cancelBao(int id) {
        String url = NetWork.getProt() + "receipt/updateReceipt";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", id + "");
        params.addBodyParameter("status", "9");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");

                        if (code == 1) {
                            Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
                            baoRefreshLayout.autoRefresh();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only shows a toast; the list and pageNum stay as they were.
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false means a cached body is not used in place of the response.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        // Created once and kept for the activity's lifetime.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // When no user id is stored, -1 is the fallback and is still sent as userId.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        baomingRecycler.setLayoutManager(manager);
        // The adapter gets the same list object that the callbacks fill.
        adapter = new BaoMingAdapter(context, dataBeanList);
        baomingRecycler.setAdapter(adapter);
        // First load, for page 1, before any refresh gesture.
        GetBaoMingData(pageNum);
    }

    /**
     * pageNums is captured so the callbacks know which page the response belongs to, even if
     * pageNum has moved on meanwhile. Results are always appended, so callers wanting a fresh list
     * must clear dataBeanList first, as refresh and onActivityResult do.
     */
    private void GetBaoMingData(final int pageNums) {
        String url = NetWork.getProt() + "receipt/getWorkPageInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addParameter("longitude", longitude);
        params.addParameter("latitude", latitude);
        params.addParameter("skill", skill);
        params.addParameter("keyword", keyword);
        params.addParameter("condition", condition);
        params.addParameter("startTime", startTime);
        params.addParameter("endTime", endTime);
        params.addParameter("startRange", startRange);
        params.addParameter("endRange", endRange);
        params.addParameter("distance", distance);
        params.addParameter("pageNum", pageNums);
        params.addParameter("pageSize", pageSize);
        params.addParameter("score", score);
        params.addParameter("range", range);
        params.addParameter("lately", lately);
        params.addParameter("sort", sort);
        params.addParameter("userId", userId);
        // Both status values travel as one comma-separated string.
        params.addParameter("status", "4,5");
        LogUtils.i("result", "params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    AcceptedBean acceptedBean = gson.fromJson(result, AcceptedBean.class);
                    int code = acceptedBean.getCode();
                    // Any code other than 1 gives back the page slot before the code-specific
                    // branch. For example, a load-more for page 3 that returns 1001 puts pageNum
                    // back to 2 and then shows the dialog.
                    if (code != 1) {
                        stepBackPage(pageNums);
                    }
                    if (code == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else if (code == 1) {
                        List<AcceptedBean.DataBean> data = acceptedBean.getData();
                        // An empty page 1 shows the empty image. An empty later page leaves the
                        // image as it was and keeps pageNum advanced. Any non-empty page hides the
                        // image.
                        if (data.size() == 0) {
                            if (pageNums == 1) {
                                ivBaomingNot.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ivBaomingNot.setVisibility(View.GONE);
                        }
                        dataBeanList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stepBackPage(pageNums);
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                // The empty image appears only if nothing was loaded before, so earlier rows stay
                // visible after a failed load-more.
                if (dataBeanList.isEmpty()) {
                    ivBaomingNot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Both calls run after every outcome, because the same callback serves refresh and
                // load-more and either indicator may be showing.
                baoRefreshLayout.finishRefresh();
                baoRefreshLayout.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    private void stepBackPage(int pageNums) {
        // Decrements only when a later page failed and pageNum still points at it. If load-more
        // moves pageNum to 3 and that request fails, pageNum returns to 2. If a refresh reset it
        // to 1 before the failure arrived, 1 != 3 and nothing changes. Page 1 is never stepped
        // back, so pageNum stays at least 1.
        if (pageNums > 1 && pageNum == pageNums) {
            pageNum--;
        }
    }

    @OnClick(R.id.ibt_baoming_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning screen that sets result code 100 makes the list reload from page 1, the same
        // way refresh does.
        if (resultCode == 100) {
            pageNum = 1;
            dataBeanList.clear();
            adapter.notifyDataSetChanged();
            GetBaoMingData(pageNum);
        }
    }


    /**
     * Binds each DataBean to a not_accepted_adapter_item row and forwards row and button clicks as
     * positions through the two listener interfaces; a click with no listener set does nothing.
     */
    static class BaoMingAdapter extends RecyclerView.Adapter<BaoMingAdapter.myHolder> {
        Context context;
        private OnClickBtnListener clickBtnListener;

        public void setClickBtnListener(OnClickBtnListener clickBtnListener) {
            this.clickBtnListener = clickBtnListener;
        }

        public interface OnClickBtnListener {
            void OnClickedBtn(int positon);
        }

        List<AcceptedBean.DataBean> dataBeanList;
        private OnItemClickListener mOnItemClickListener;


        public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        public BaoMingAdapter(Context context, List<AcceptedBean.DataBean> dataBeanList) {
            this.context = context;
            this.dataBeanList = dataBeanList;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.not_accepted_adapter_item, parent, false);
            myHolder myHolder = new myHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, final int position) {
            //加载图片
            RequestOptions options = new RequestOptions();
            // Avatars are circle-cropped, and the same default image serves as placeholder and on
            // load failure.
            options.circleCrop();
            options.error(R.mipmap.touxiang);
            options.placeholder(R.mipmap.touxiang);
            Glide
                    .with(context)
                    .setDefaultRequestOptions(options)
                    .load(NetWork.getImageUrl(context) + dataBeanList.get(position).getPhoto())
                    .into(holder.accepted_head_iv);

            int startTime = dataBeanList.get(position).getStartTime();
            int endTime = dataBeanList.get(position).getEndTime();
            // The int times are turned into strings, because TimeUtils.timetodate takes a string.
            String startDate = TimeUtils.timetodate(startTime + "");
            String endData = TimeUtils.timetodate(endTime + "");
            holder.btn_accepted_call.setText("取消");
            holder.accepted_top_time.setText(startDate + "至" + endData);
            holder.not_accepted_tv_fen.setText(dataBeanList.get(position).getUserScore() + "分");
            holder.accepted_title.setText(dataBeanList.get(position).getWorkName());
            // Each bound is rounded on its own: a startRange of 2.6 and an endRange of 5.2 show as
            // "3-5天".
            holder.accepted_money.setText(Math.round(dataBeanList.get(position).getStartRange()) + "-" + Math.round(dataBeanList.get(position).getEndRange()) + "天");
            holder.accepted_workName.setText(dataBeanList.get(position).getUserName());
            holder.tv_accepted_juli.setText(dataBeanList.get(position).getDistance() + "km");
            holder.tv_accepted_introduce.setText(dataBeanList.get(position).getDescriptions());

            // position is fixed when the row is bound, so both listeners report that index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClicked(position);
                    }
                }
            });
            holder.btn_accepted_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickBtnListener != null) {
                        clickBtnListener.OnClickedBtn(position);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {

            // Reads the list shared with the activity, so the count follows its clear and addAll
            // calls.
            return dataBeanList.size();
        }

        class myHolder extends RecyclerView.ViewHolder {

            TextView not_accepted_tv_fen;
            TextView accepted_top_time;
            TextView accepted_title;
            TextView accepted_money;
            TextView accepted_workName;
            TextView tv_accepted_juli;
            TextView tv_accepted_introduce;
            CircleImageView accepted_head_iv;
            Button btn_accepted_call;

            public myHolder(View itemView) {
                super(itemView);
                // Views are looked up once per holder, and each later bind reuses them.
                not_accepted_tv_fen = itemView.findViewById(R.id.not_accepted_tv_fen);
                accepted_top_time = itemView.findViewById(R.id.accepted_top_time);
                accepted_title = itemView.findViewById(R.id.accepted_title);
                accepted_money = itemView.findViewById(R.id.accepted_money);
                accepted_workName = itemView.findViewById(R.id.accepted_workName);
                tv_accepted_juli = itemView.findViewById(R.id.tv_accepted_juli);
                tv_accepted_introduce = itemView.findViewById(R.id.tv_accepted_introduce);
                accepted_head_iv = itemView.findViewById(R.id.accepted_head_iv);
                btn_accepted_call = itemView.findViewById(R.id.btn_accepted_call);

            }
        }

        public interface OnItemClickListener {
            void onItemClicked(int position);
        }


    }


    /**
     * Shared by every row tap, with its extras rewritten before each launch.
     */
    private Intent intent = new Intent();

}
