/*
 * Shows a paged list of social-insurance payment records for the user id passed in the launching
 * Intent, each row giving a month and an amount. initData creates the adapter over the shared
 * dataBeans list and requests page 1. Pull-to-refresh clears the list and starts again at page 1,
 * while load-more advances pageNum and appends. GetSheBaoInfo sends a GET with the user id, page
 * number and page size 10, appends the decoded rows, toggles the empty-state image, and stops the
 * refresh and load-more indicators when the request ends.
 */
package activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.SheBaoBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.TimeUtils;

//社保信息
public class SheBaoActivity extends BaseActivity {


    @BindView(R.id.social_recycler)
    RecyclerView socialRecycler;
    @BindView(R.id.sheBaoRefresh)
    SmartRefreshLayout sheBaoRefresh;
    private Context context = this;
    @BindView(R.id.shebao_iv)
    ImageView shebaoIv;
    private SheBaoAdapter baoAdapter;
    /**
     * 1-based number of the page most recently requested: refresh resets it, load-more increments
     * it before requesting, and a failed load-more rolls it back.
     */
    private int pageNum = 1;
    /**
     * The only list object, shared by reference with the adapter and never reassigned, so in-place
     * clears and appends only need notifyDataSetChanged.
     */
    private List<SheBaoBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Comes from the Intent extra, defaulting to -1 when absent; it is sent to the server as-is.
     */
    private int userId;

    @Override
    protected int initLayout() {
        return R.layout.she_bao_activity;
    }

    @Override
    protected void initView() {
        userId = getIntent().getIntExtra("userId", -1);
    }

    @Override
    protected void onListener() {
        //下拉刷新
        sheBaoRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The old rows are cleared and the change announced before the request, so the
                // list empties at once and the new page 1 fills an empty list.
                pageNum = 1;
                dataBeans.clear();
                baoAdapter.notifyDataSetChanged();
                GetSheBaoInfo(pageNum);
            }

        });
        //上拉加载
        sheBaoRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, e.g. with pages 1 and 2 loaded pageNum is 2 and
                // load-more requests page 3.
                pageNum++;
                GetSheBaoInfo(pageNum);
            }
        });
    }

    @Override
    protected void initData() {
        baoAdapter = new SheBaoAdapter(context, dataBeans);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        socialRecycler.setLayoutManager(manager);
        socialRecycler.setAdapter(baoAdapter);
        GetSheBaoInfo(pageNum);
    }


    //数据匹配
    class SheBaoAdapter extends RecyclerView.Adapter<SheBaoAdapter.myHolder> {


        Context context;
        List<SheBaoBean.DataBean> dataBeans;

        public SheBaoAdapter(Context context, List<SheBaoBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.shebao_item, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, int position) {
            // The pay month value is turned into a string and formatted with the year-month
            // pattern; the amount is shown unformatted.
            holder.tv_shebao_title.setText("缴纳月份：" + TimeUtils.getTimeData(dataBeans.get(position).getPayMoth() + "", "yyyy-MM"));
            holder.tv_shebao_ye.setText("缴纳余额：" + dataBeans.get(position).getAmount());
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        class myHolder extends RecyclerView.ViewHolder {
            TextView tv_shebao_title;
            TextView tv_shebao_ye;

            public myHolder(View itemView) {
                super(itemView);
                tv_shebao_title = itemView.findViewById(R.id.tv_shebao_title);
                tv_shebao_ye = itemView.findViewById(R.id.tv_shebao_ye);
            }
        }
    }

    @OnClick(R.id.ibt_social_back)
    public void onClick() {
        finish();
    }

    //获取网络请求
    private void GetSheBaoInfo(int pageNums) {
        String url = NetWork.getProt() + "record/getRecordList";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId", userId + "");
        params.addBodyParameter("pageNum", pageNums + "");
        // Page size is fixed at 10; all parameters are sent as strings.
        params.addBodyParameter("pageSize", 10 + "");
        LogUtils.i("result", "params=" + params.toString());

        // onCache returns false, so a cached body is not accepted as the result.
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                // A null or empty body changes nothing except that onFinished still stops the
                // indicators.
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    SheBaoBean sheBaoBean = gson.fromJson(result, SheBaoBean.class);
                    // A 1001 code shows the dialog and leaves the list and the empty-state image
                    // untouched.
                    if (sheBaoBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        List<SheBaoBean.DataBean> data = sheBaoBean.getData();
                        if (data != null) {
                            // Rows are appended without de-duplication; after a refresh the list
                            // is already empty, so page 1 replaces the old contents.
                            dataBeans.addAll(data);
                        }
                        // The empty-state image depends on the total loaded rows, not on this
                        // page, so an empty later page keeps earlier rows visible.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            shebaoIv.setVisibility(View.GONE);
                        } else {
                            shebaoIv.setVisibility(View.VISIBLE);
                        }
                        baoAdapter.notifyDataSetChanged();
                    }
                }
            }

            // On error the list stays as it was; a failed page is requested again next time.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Rolls back only if pageNum still equals the page this request asked for, e.g.
                // load-more to 3 fails and pageNum goes from 3 to 2. If a refresh has reset
                // pageNum in the meantime it is left alone, and a page 1 failure never decrements.
                if (pageNums > 1 && pageNum == pageNums) {
                    pageNum = pageNums - 1;
                }
                if (dataBeans.isEmpty()) {
                    shebaoIv.setVisibility(View.VISIBLE);
                }
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so both indicators stop
                // whichever gesture started the request.
                sheBaoRefresh.finishRefresh();
                sheBaoRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }
}
