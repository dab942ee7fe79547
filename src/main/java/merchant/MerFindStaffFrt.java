/*
 * Shows a paged, pull-to-refresh list of this user's team-work entries near the device's location.
 * initView builds the adapter over the shared dataBeans list and starts a one-shot location fix.
 * The location callback stores the coordinates and requests page pageNum from the server, and the
 * results are appended to dataBeans before the adapter is notified. Refresh resets to page 1 and
 * clears the list, while load-more steps pageNum forward; both reuse the last stored coordinates.
 * A row's button posts a status change through finishWork, and success or a return from the
 * add-work screen triggers an automatic refresh.
 */
package merchant;

import activity.HistoryGrpActivity;
import activity.SendWorkActivity;
import activity.WorkdetailsActivity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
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

import bean.MerFindBean;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calrovex.xian.biyingnetwork.BaseFragment;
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

/**
 * 类描述:商家的寻找组员页面
 */

public class MerFindStaffFrt extends BaseFragment {
  @BindView(R.id.mer_find_recycler)
  RecyclerView merFindRecycler;
  @BindView(R.id.merfind_Refresh)
  SmartRefreshLayout merfindRefresh;
  @BindView(R.id.tv_history_grp)
  TextView tvHistoryGrp;
    @BindView(R.id.btn_addStaff_Grp)
    ImageButton btnAddStaffGrp;
    @BindView(R.id.find_iv_not)
    ImageView findIvNot;
    private MerFindAdapter merFindAdapter;
    /**
     * This list is shared by reference with MerFindAdapter, so rows change only by mutating it
     * here and then notifying the adapter; the field is never reassigned, only cleared and
     * appended to.
     */
    private List<MerFindBean.DataBean> dataBeans = new ArrayList<>();
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Read from the "login" preferences in initView, with -1 when no value is stored; it is sent
     * with every page request and passed to the history screen.
     */
    private int userId;
    /**
     * One-based index of the most recently requested page; load-more increments it before the
     * request and onError can roll it back.
     */
    private int pageNum = 1;
    /**
     * Together with latitude, this holds the last successful location fix; both stay 0.0 until a
     * fix arrives, and refresh and load-more send whatever is stored.
     */
    private double longitude;
    private double latitude;
    /**
     * A single Intent is reused by every navigation handler, and each handler sets its target
     * class before starting the screen.
     */
    private Intent intent = new Intent();
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;

    @Override
    protected void initData() {

    }

    /**
     * Receives the single fix requested in startLocaion. Only error code 0 counts as success,
     * which stores the coordinates and loads the current page; any other code is logged and no
     * data is requested.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    latitude = amapLocation.getLatitude();//获取纬度
                    longitude = amapLocation.getLongitude();//获取经度
                    GetFindGrpData(latitude, longitude, pageNum);
                } else {
                    LogUtils.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Requests, via GET, one page of ten entries with status 2 for this user around the given
     * point. Results are appended rather than replacing the list, so a caller starting over must
     * clear dataBeans first, as refresh does. pageNums is final so the error callback can compare
     * it with the field pageNum.
     */
    private void GetFindGrpData(double latitude, double longitude, final int pageNums) {
        String url = NetWork.getProt() + "teamwork/getUserTeamWorkPageInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("userId", "" + userId);
        params.addBodyParameter("longitude", "" + longitude);
        params.addBodyParameter("latitude", "" + latitude);
        params.addBodyParameter("status", "2");
        params.addBodyParameter("pageNum", "" + pageNums);
        params.addBodyParameter("pageSize", "10");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false declines cached content, so the request goes to the network.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    MerFindBean merFindBean = gson.fromJson(result, MerFindBean.class);
                    // Code 1001 shows a dialog and leaves the list untouched; any other code is
                    // treated as a page of data.
                    if (merFindBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(getActivity());
                    } else {
                        List<MerFindBean.DataBean> data = merFindBean.getData();
                        // A null data field adds nothing, but the empty-state image is still
                        // updated from the accumulated list.
                        if (data != null) {
                            dataBeans.addAll(data);
                        }
                        // The empty-state image depends on the whole accumulated list, not on this
                        // page, so an empty page 3 after two full pages keeps the image hidden.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            findIvNot.setVisibility(View.GONE);
                        } else {
                            findIvNot.setVisibility(View.VISIBLE);
                        }
                        merFindAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("result", "error==" + ex.getMessage());
                // If load-more moved pageNum from 2 to 3 and page 3 fails, pageNums is 3 and
                // equals pageNum, so pageNum returns to 2 and the next load-more asks for page 3
                // again. A failed first page instead shows the empty-state image when nothing has
                // been loaded.
                if (pageNums > 1 && pageNum == pageNums) {
                    pageNum--;
                } else if (dataBeans.isEmpty()) {
                    findIvNot.setVisibility(View.VISIBLE);
                }
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so both indicators stop
                // whichever gesture started the request.
                merfindRefresh.finishRefresh();
                merfindRefresh.finishLoadMore();
            }
        });
    }

    @Override
    protected void onListener() {
        //完成
        merFindAdapter.setClickBtnListener(new MerFindAdapter.OnClickBtnListener() {
            @Override
            public void OnClickedBtn(int positon) {
                // The position comes from onBindViewHolder and indexes dataBeans directly.
                int id = dataBeans.get(positon).getId();
                finishWork(id);
            }
        });
        //跳转详情
        merFindAdapter.setmOnItemClickListener(new MerFindAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Passes type 4 and the entry's id as extras to the details screen.
                intent.putExtra("type", 4);
                intent.putExtra("workId", dataBeans.get(position).getId());
                intent.setClass(getActivity(), WorkdetailsActivity.class);
                startActivity(intent);
            }
        });
        //添加工作
        btnAddStaffGrp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("inputType", 2);
                intent.setClass(getActivity(), SendWorkActivity.class);
                // Request code 100 is matched in onActivityResult, which refreshes the list after
                // this screen returns.
                startActivityForResult(intent, 100);
            }
        });
        merfindRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset and the list cleared before the request because results are
                // appended; notifying first empties the visible rows right away.
                pageNum = 1;
                dataBeans.clear();
                merFindAdapter.notifyDataSetChanged();
                GetFindGrpData(latitude, longitude, pageNum);
            }
        });
        merfindRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; onError undoes this step if the new page fails.
                pageNum++;
                GetFindGrpData(latitude, longitude, pageNum);
            }
        });
        //历史
        tvHistoryGrp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(getActivity(), HistoryGrpActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts status 4 for the given entry id. A response with code 1 calls autoRefresh, which runs
     * the refresh listener and reloads from page 1; any other code shows the server's msg as a
     * toast.
     */
    private void finishWork(int id) {
        String url = NetWork.getProt() + "teamwork/updateTeamWork";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("id", "" + id);
        params.addBodyParameter("status", "4");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The isAdded check skips all UI work once the fragment is no longer attached to
                // an activity.
                if (result != null && result.length() > 0 && isAdded()) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // getInt and getString throw JSONException if the key is missing, and that
                        // case is caught below with a failure message.
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            merfindRefresh.autoRefresh();
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "login");
        }
        // The cast requires the stored value to be an Integer; -1 is the default when the key is
        // absent.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        merFindAdapter = new MerFindAdapter(getActivity(), dataBeans);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        merFindRecycler.setLayoutManager(manager);
        // The adapter is attached before location starts, so rows appear as soon as the first page
        // arrives.
        merFindRecycler.setAdapter(merFindAdapter);
        startLocaion();
    }

    /**
     * Configures a single high-accuracy fix with mock locations disabled. The result arrives in
     * mLocationListener, which loads the first page, so no data is requested until a fix succeeds.
     */
    private void startLocaion() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.mer_find_stafffrt;
    }

    @Override
    public void onDestroyView() {
        // The client is stopped and released before the view goes; setting it to null makes the
        // check skip a second release.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroyView();
    }

    /**
     * Reads the fragment's dataBeans by reference and reports clicks by position to listeners set
     * by the fragment; when a listener is not set, its clicks do nothing.
     */
    static class MerFindAdapter extends RecyclerView.Adapter<MerFindAdapter.myHolder> {
        Context context;
        List<MerFindBean.DataBean> dataBeans;
        private OnClickBtnListener clickBtnListener;
        private OnItemClickListener mOnItemClickListener;

        public void setClickBtnListener(OnClickBtnListener clickBtnListener) {
            this.clickBtnListener = clickBtnListener;
        }

        public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        public interface OnClickBtnListener {
            void OnClickedBtn(int position);
        }

        public MerFindAdapter(FragmentActivity activity, List<MerFindBean.DataBean> dataBeans) {
            this.context = activity;
            this.dataBeans = dataBeans;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.mer_find_grp_item, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }

        /**
         * 获取条目的点击
         */
        public interface OnItemClickListener {
            void onItemClicked(int position);
        }

        @Override
        public void onBindViewHolder(myHolder holder, final int position) {
            // The start and end times are ints, turned into strings and formatted through
            // TimeUtils.timetodate, then joined by "至".
            int startTime = dataBeans.get(position).getStartTime();
            int endTime = dataBeans.get(position).getEndTime();
            String startTimes = TimeUtils.timetodate("" + startTime);
            String endTimes = TimeUtils.timetodate("" + endTime);
            holder.finGrp_times.setText(startTimes + " 至 " + endTimes);
            // The displayed day count is estimateDay plus one, so an estimateDay of 2 shows 预计3天.
            holder.finGrp_days.setText("预计" + (dataBeans.get(position).getEstimateDay() + 1) + "天");
            holder.tv_mer_find_title.setText(dataBeans.get(position).getWorkName());
            // startRange is rounded to the nearest whole number before the 万元 suffix; for example,
            // 2.5 shows as 3万元.
            holder.finGrp_money.setText(Math.round(dataBeans.get(position).getStartRange()) + "万元");
            holder.tv_findWorkName.setText(dataBeans.get(position).getUserName());
            holder.finGrp_distance.setText(dataBeans.get(position).getDistance() + "km");
            holder.tv_finGrp_explain.setText(dataBeans.get(position).getDescriptions());
            // The placeholder avatar is shown while loading and on error, and the photo is cropped
            // to a circle; the URL is the NetWork.getImageUrl base plus the entry's photo path.
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.touxiang);
            options.placeholder(R.mipmap.touxiang);
            options.circleCrop();
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + dataBeans.get(position).getPhoto()).into(holder.finGrp_head);
            holder.finGrp_fen.setText(dataBeans.get(position).getUserScore() + "分");
            holder.btn_finGrp_send.setText("完成");
            // Both listeners capture the position at bind time; every change to dataBeans is
            // followed by notifyDataSetChanged, which rebinds the rows with current positions.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClicked(position);
                    }
                }
            });
            holder.btn_finGrp_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickBtnListener != null) {
                        clickBtnListener.OnClickedBtn(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        /**
         * Each child view is looked up once per inflated row, so later binds reuse the references.
         */
        class myHolder extends RecyclerView.ViewHolder {
            TextView tv_mer_find_title;
            TextView finGrp_times;
            TextView finGrp_days;
            CircleImageView finGrp_head;
            TextView tv_findWorkName;
            TextView finGrp_fen;
            TextView finGrp_money;
            TextView finGrp_distance;
            TextView tv_finGrp_explain;
            Button btn_finGrp_send;

            public myHolder(View itemView) {
                super(itemView);
                tv_mer_find_title = (TextView) itemView.findViewById(R.id.tv_mer_find_title);
                finGrp_times = (TextView) itemView.findViewById(R.id.finGrp_times);
                finGrp_days = (TextView) itemView.findViewById(R.id.finGrp_days);
                finGrp_head = (CircleImageView) itemView.findViewById(R.id.finGrp_head);
                tv_findWorkName = (TextView) itemView.findViewById(R.id.tv_findWorkName);
                finGrp_fen = (TextView) itemView.findViewById(R.id.finGrp_fen);
                finGrp_money = (TextView) itemView.findViewById(R.id.finGrp_money);
                finGrp_distance = (TextView) itemView.findViewById(R.id.finGrp_distance);
                tv_finGrp_explain = (TextView) itemView.findViewById(R.id.tv_finGrp_explain);
                btn_finGrp_send = (Button) itemView.findViewById(R.id.btn_finGrp_send);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from the add-work screen, including a cancel,
        // triggers a refresh.
        if (requestCode == 100) {
            merfindRefresh.autoRefresh();
        }

    }
}
