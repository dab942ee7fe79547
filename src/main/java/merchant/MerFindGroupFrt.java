/*
 * Shows a merchant's open work postings as a row of tabs and, for the selected posting, a paged
 * list of people under one of four status tabs, with a countdown and an action button on each row.
 * getUserWorkTop loads the postings into beanList, rebuilds the tabs and starts the countdown; its
 * onFinished then calls GetListDate, which appends a page of people to dataBeanList, tags every
 * row with the current tab type and notifies MyAdapter, which holds that same list. The sort,
 * salary, sex and distance popups and the four status radios change shared filter fields, set
 * pageNum back to 1, clear the list and call GetListDate again. Row buttons send invite, agree or
 * cancel requests and reload on success, while a Handler counts leftTime down once a second.
 * onListener needs the adapter that initView creates.
 */
package merchant;

import activity.CalroVexUserH5Activity;
import activity.CodeLoginActivity;
import activity.MoreWorkActivity;
import activity.MsgActivity;
import activity.PaymentCodeActivity;
import activity.SendWorkActivity;
import activity.UserVisitingCardActivity;
import activity.WorkdetailsActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.HomeMerFindBean;
import bean.UserTopWorkBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseFragment;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coder.jerry.underlineradiobtnlib.UnderLineRadioBtn;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.DragFloatActionButton;
import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.MyRadioGroup;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

/**
 * Fragment that is also the click listener for its own filter labels, status radios and header
 * buttons; onClick(View) dispatches all of them by view id.
 */
public class MerFindGroupFrt extends BaseFragment implements View.OnClickListener {


    /**
     * List of people for the selected posting and tab. onListener turns off its nested scrolling.
     */
    @BindView(R.id.home_frt_recycler)
    RecyclerView homeFrtRecycler;
    /**
     * Must be ticked before the pay label will open the payment screen.
     */
    @BindView(R.id.home_check_agree)
    CheckBox homeCheckAgree;
    @BindView(R.id.home_tv_xieyi)
    TextView homeTvXieyi;
    /**
     * Holds one RadioButton per posting. getUserWorkTop rebuilds it, and each button's id equals
     * its index in beanList, which the checked-change listener relies on.
     */
    @BindView(R.id.merFind_grp)
    RadioGroup merFindGrp;
    /**
     * The four status tabs. onClick maps them to type 1 to 4 and to the status strings "2", "4",
     * "3" and "5", and their text shows the posting's counts.
     */
    @BindView(R.id.radio_yuZhao)
    UnderLineRadioBtn radioYuZhao;
    @BindView(R.id.radio_BaoMing)
    UnderLineRadioBtn radioBaoMing;
    @BindView(R.id.radio_YaoQing)
    UnderLineRadioBtn radioYaoQing;
    @BindView(R.id.radio_queRen)
    UnderLineRadioBtn radioQueRen;
    /**
     * Shows leftTime as the HTML text built by formatLongToTimeStr.
     */
    @BindView(R.id.tv_time_countdown)
    TextView tvTimeCountdown;
    /**
     * Made visible only on the status "5" tab, and only when the latest page returned people.
     */
    @BindView(R.id.liner_payLayout)
    LinearLayout linerPayLayout;
    @BindView(R.id.tv_find_userName)
    TextView tvFindUserName;
    @BindView(R.id.ibt_systemMsg)
    ImageButton ibtSystemMsg;
    ImageButton ibtSendWork;
    /**
     * Filter bar. The fourth tab hides it; the other tabs and onResume show it.
     */
    @BindView(R.id.liner_selecter_person)
    LinearLayout linerSelecterPerson;
    @BindView(R.id.ibt_HomeMore)
    ImageButton ibtHomeMore;
    @BindView(R.id.imageView_Not)
    ImageView imageViewNot;
    /**
     * Shown in place of the refresh layout when the merchant has no postings.
     */
    @BindView(R.id.rela_userlayout)
    RelativeLayout relaUserlayout;
    @BindView(R.id.btn_userSendWork)
    Button btnUserSendWork;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_mer_synthesize)
    TextView tvMerSynthesize;
    @BindView(R.id.tv_mer_pay)
    TextView tvMerPay;
    @BindView(R.id.tv_mer_sex)
    TextView tvMerSex;
    @BindView(R.id.tv_mer_distance)
    TextView tvMerDistance;
    @BindView(R.id.tv_lookOver)
    TextView tvLookOver;
    @BindView(R.id.layHeader)
    LinearLayout layHeader;
    @BindView(R.id.tv_home_pay)
    TextView tvHomePay;
    /**
     * Draggable floating button; its listener is set in onListener, not in onClick(View).
     */
    @BindView(R.id.home_btn_find)
    DragFloatActionButton homeBtnFind;
    @BindView(R.id.tv_mer_cancel)
    TextView tvMerCancel;
    /**
     * Wheel inside the distance popup, filled from the distance labels.
     */
    private LoopView loopView;
    private Button btn_pop_sure, btn_pop_call;
    private List<String> stringList = new ArrayList<>();
    /**
     * Distance labels. distanceIndex points into this list, and initDistanceInfo turns the chosen
     * label into the number string sent to the server.
     */
    private List<String> distanceList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * The host activity's window attributes. Opening a popup lowers alpha to 0.4 and adds
     * FLAG_DIM_BEHIND; each popup's dismiss listener puts alpha back to 1.
     */
    private WindowManager.LayoutParams lp;
    private View contentViewOne;
    private MyAdapter adapter;
    /**
     * One Intent is reused for every navigation, so extras put by earlier clicks, such as type or
     * workId, stay on it unless a later click overwrites them.
     */
    private Intent intent = new Intent();
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Read from the login preferences, with -1 when absent, and sent with most requests.
     */
    private int userId;
    /**
     * Id of the selected posting. Tab building and tab switching set it; the list, invite,
     * cancel-work, view and pay actions read it.
     */
    private int workId;
    /**
     * Location of the selected posting, passed to GetListDate as the list's reference point.
     */
    private double latitude;
    private double longitude;
    /**
     * Page asked for by the next GetListDate. 1 restarts the list, load more adds 1, and an empty
     * or failed later page steps it back.
     */
    private int pageNum = 1;

    /**
     * Server time taken from the last getUserWorkTop reply; countdowns are measured from it.
     */
    private int timestamp;

    /**
     * Status string of the current tab, sent with the list request: "2", "4", "3" or "5" for tabs
     * 1 to 4.
     */
    private String status = "2";
    /**
     * Sex filter: "" until chosen, or "1" or "2" from the sex popup.
     */
    private String sex = "";
    /**
     * Salary range taken from the two salary wheels on confirm; both are "" when no range is
     * chosen.
     */
    private String startRange = "";
    private String endRange = "";
    /**
     * Sort fields. Each sort choice sets exactly one of sort, range, lately and score and blanks
     * the other three; the default is sort "ASC".
     */
    private String sort = "ASC";
    private String range = "";
    private String lately = "";
    private String score = "";
    /**
     * Postings from getUserWorkTop. Replies are appended, so every reload path clears this list
     * first.
     */
    private List<UserTopWorkBean.DataBean> beanList = new ArrayList<>();
    /**
     * Rows shown by MyAdapter, which holds this same list object. GetListDate appends each page
     * here.
     */
    private List<HomeMerFindBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Current status tab, 1 to 4. GetListDate copies it onto every row, and both the row label and
     * the row button handler read it from there.
     */
    private int type = 1;
    /**
     * Posts the countdown ticks on the thread that created the fragment.
     */
    Handler handler = new Handler();
    private long leftTime = 0; //剩余秒数
    /**
     * One tick per second: it lowers leftTime by 1, redraws it and reposts itself while the result
     * is positive; at zero or below it asks handlerStop to stop. Each path that starts a countdown
     * first removes pending callbacks, so only one chain of ticks runs at a time.
     */
    private Runnable update_thread = new Runnable() {
        @Override
        public void run() {
            leftTime--;
            if (leftTime > 0) {
                String timeCountDown = formatLongToTimeStr(leftTime);
                // Html.fromHtml with a flags argument exists from API 24; older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    charSequence = Html.fromHtml(timeCountDown, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    charSequence = Html.fromHtml(timeCountDown);
                }
                tvTimeCountdown.setText(charSequence);
                handler.postDelayed(this, 1000);
            } else {
                // Stopping goes through handlerStop, which sets leftTime to 0 and removes any tick
                // still queued.
                Message message = new Message();
                message.what = 1;
                handlerStop.sendMessage(message);
            }
        }
    };
    CharSequence charSequence;
    /**
     * Acts only on what == 1; any other message goes straight to the default handling.
     */
    final Handler handlerStop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    leftTime = 0;
                    handler.removeCallbacks(update_thread);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private PopupWindow sexPopupWindow;
    private View sexView;

    private PopupWindow distancePopupWindow;
    private View distanceView;

    /**
     * Salary popup with two wheels: start values come from startList and end values from endList.
     */
    private PopupWindow payPopupWindow;
    private View payView;
    /**
     * Start and end salary wheels inside payView.
     */
    private LoopView loopView_SalaryOne, loopView_SalaryTwo;
    private Button btn_Salary_sure, btn_Salary_call;
    /**
     * Fixed start salaries, 50 to 600.
     */
    private List<String> startList = new ArrayList<>();

    /**
     * End salaries offered for the chosen start. The start wheel listener rebuilds this list each
     * time its selection changes.
     */
    private List<String> endList = new ArrayList<>();
    /**
     * Distance sent to the server: "" for no limit, or a km number string produced by
     * initDistanceInfo.
     */
    private String distances = "";
    private int distanceIndex = 0;//位置
    /**
     * Current indexes of the two salary wheels, read when the confirm button is pressed.
     */
    private int startRangeIndex = 0;
    private int endRangeIndex = 0;
    /**
     * Index in beanList of the selected posting. It survives reloads, falls back to 0 when it
     * points past the end, and cancleInfo and onActivityResult set it to 0.
     */
    private int childPostion = 0;
    /**
     * Set when the tabs are rebuilt with one button already checked, so the next checked-change
     * callback is skipped instead of reloading everything.
     */
    private boolean isFirst;
    /**
     * While true, getUserWorkTop's onFinished goes on to load the list; otherwise it only ends the
     * refresh and load-more animations.
     */
    private boolean isRefresh = true;
    /**
     * Page number recorded when a later page came back empty. Pull to refresh and a successful
     * invite set it back to 0.
     */
    private int yaoqingNum = 0;

    @Override
    protected void initData() {

    }

    /**
     * Registers every listener. It uses adapter, so initView must already have run. The
     * RequiresApi mark limits callers to API 23 and up.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onListener() {
        tvMerSynthesize.setOnClickListener(this);  //综合
        tvMerPay.setOnClickListener(this);  //薪资
        tvMerSex.setOnClickListener(this);  //性别
        tvMerDistance.setOnClickListener(this);  //距离

        // Turns off the list's own nested scrolling so it does not hand scroll events to a
        // nested-scrolling parent.
        homeFrtRecycler.setNestedScrollingEnabled(false);

        radioYuZhao.setOnClickListener(this);
        radioBaoMing.setOnClickListener(this);
        radioYaoQing.setOnClickListener(this);
        radioQueRen.setOnClickListener(this);

        tvMerCancel.setOnClickListener(this);


        ibtHomeMore.setOnClickListener(this);
        tvLookOver.setOnClickListener(this);
        tvHomePay.setOnClickListener(this);
        homeTvXieyi.setOnClickListener(this);

        ibtSystemMsg.setOnClickListener(this);
        btnUserSendWork.setOnClickListener(this);
        //悬浮按钮点击事情
        homeBtnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.putExtra("userId", userId);
                intent.setClass(getActivity(), MoreWorkActivity.class);
                startActivity(intent);
            }
        });

        //员工商家相互点击监听
        adapter.setClickBtnListener(new MyAdapter.OnClickBtnListener() {
            @Override
            public void OnClickedBtn(int positon) {
                //1邀约 2同意 3取消 4取消
                int id = dataBeanList.get(positon).getReceiptId();
                // This local type is the row's stored type, and it hides the fragment's tab field
                // inside this callback.
                int type = dataBeanList.get(positon).getType();
                if (type == 1) {
                    yaoQingBaoMingInfo(dataBeanList.get(positon).getId());
                }
                if (type == 2) {
                    agreeBaomingInfo(id);
                }
                if (type == 3) {
                    cancelBaoMing(id, type);
                }
                if (type == 4) {
                    cancelBaoMing(id, type);
                }
            }
        });
        // A row tap opens the person's card screen with their id, inputType 1 and a fixed title.
        adapter.setmOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                intent.putExtra("userId", dataBeanList.get(position).getId());
                intent.putExtra("inputType", 1);
                intent.putExtra("title", "名片");
                intent.setClass(getActivity(), UserVisitingCardActivity.class);
                startActivity(intent);
            }
        });
        // Pull to refresh starts over: page 1, both lists emptied, then the postings reload. The
        // list itself is loaded afterwards from getUserWorkTop's onFinished.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                if (pageNum == 1) {
                    yaoqingNum = 0;
                }
                dataBeanList.clear();
                // The adapter shares dataBeanList, so it must be told the list is empty before it
                // binds again.
                adapter.notifyDataSetChanged();
                beanList.clear();
                getUserWorkTop();
            }
        });
        // Load more asks for the next page under the current filters; the postings are not
        // reloaded.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum = pageNum + 1;
                if (pageNum == 1) {
                    yaoqingNum = 0;
                }
                GetListDate(latitude, longitude);
            }
        });
        //当前招聘Radio组监听
        merFindGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                LogUtils.i("radioGroup", "radioGroup=" + i);
                // Swallows the one callback caused by the rebuild's own pre-check; later changes
                // take the else branch.
                if (isFirst) {
                    isFirst = false;
                } else {
                    if (beanList.size() != 0) {

                        childPostion = i;
                        // Drops every pending tick and message before starting the countdown for
                        // the new posting.
                        handler.removeCallbacksAndMessages(null);
                        leftTime = beanList.get(i).getCreateTime();
                        workId = beanList.get(i).getId();
                        latitude = beanList.get(i).getLatitude();
                        longitude = beanList.get(i).getLongitude();

                        Date date = Calendar.getInstance().getTime();//获取手机系统的当前时间
                        long sysTime = TimeUtils.DateToTimestamp(date).intValue();
                        // syncTime works out to sysTime - (sysTime - timestamp), which is
                        // timestamp, so leftTime becomes the posting's createTime minus server
                        // time. For example createTime 5000, timestamp 1400 and phone time 1500
                        // give diffTime 100, syncTime 1400 and leftTime 3600, shown as 1小时0分0秒.
                        long  diffTime = sysTime - timestamp;
                        long  syncTime = sysTime - diffTime;
                        leftTime=leftTime-syncTime;
                        LogUtils.i("radioGroup", "发布时间=" + leftTime + "     系统时间=" + timestamp + " 手机时间=" + sysTime);
                        String timeCountDown = formatLongToTimeStr(leftTime);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            charSequence = Html.fromHtml(timeCountDown, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            charSequence = Html.fromHtml(timeCountDown);
                        }
                        tvTimeCountdown.setText(charSequence);
                        handler.postDelayed(update_thread, 1000);
                        // The tab labels show the new posting's counts for the four statuses.
                        radioYuZhao.setText("预招：" + beanList.get(i).getPerCount() + "人");
                        radioBaoMing.setText("报名：" + beanList.get(i).getSignUp() + "人");
                        radioYaoQing.setText("邀请：" + beanList.get(i).getInvitation() + "人");
                        radioQueRen.setText("确认：" + beanList.get(i).getConfirm() + "人");

                        // A new posting starts with every filter and sort field cleared and every
                        // filter label back at its default text.
                        status = "2";
                        sex = "";
                        startRange = "";
                        endRange = "";
                        distances = "";
                        sort = "ASC";
                        range = "";
                        lately = "";
                        score = "";
                        tvMerSynthesize.setText("综合");
                        tvMerPay.setText("薪资:不限");
                        tvMerSex.setText("性别:不限");
                        tvMerDistance.setText("距离:不限");

                        // performClick on the current tab runs onClick(View), which sets status,
                        // resets pageNum and loads the list for the new workId while keeping the
                        // same tab.
                        if (type == 1) {
                            radioYuZhao.performClick();
                        }
                        if (type == 2) {
                            radioBaoMing.performClick();
                        }
                        if (type == 3) {
                            radioYaoQing.performClick();
                        }
                        if (type == 4) {
                            radioQueRen.performClick();
                        }
                    }
                }


            }
        });
    }

    /**
     * Sends status "9" for the receipt id. A success with types 3 or 4 refreshes; any other type
     * does nothing. Server failures show msg, and network errors show a failure message.
     */
    private void cancelBaoMing(int id, final int types) {
        String urlss = NetWork.getProt() + "receipt/updateReceipt";
        RequestParams params = RequestParamUtils.getRequestParams(urlss, getActivity());
        params.addBodyParameter("id", "" + id);
        params.addBodyParameter("status", "9");
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                // Empty replies, or replies after the fragment is detached, are ignored with no
                // message.
                if (result == null || result.length() <= 0 || !isAdded()) {
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            // Only types 3 and 4 start a refresh; both reload the postings and
                            // then the list.
                            if (types == 3) {
                                smartRefresh.autoRefresh();
                            }
                            if (types == 4) {
                                smartRefresh.autoRefresh();
                            }

                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(getActivity(), "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sends status "5" for the receipt id. On code 1 it starts a refresh, which reloads the
     * postings and then the list; any other code shows msg, and a JSON or network error shows a
     * failure message.
     */
    private void agreeBaomingInfo(int id) {
        String urlss = NetWork.getProt() + "receipt/updateReceipt";
        RequestParams params = RequestParamUtils.getRequestParams(urlss, getActivity());
        params.addBodyParameter("id", "" + id);
        params.addBodyParameter("status", "5");
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                // Empty replies, or replies after the fragment is detached, are dropped here.
                if (result == null || result.length() <= 0 || !isAdded()) {
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            smartRefresh.autoRefresh();
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(getActivity(), "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Creates a receipt linking userId, the person's id as staffId and the selected workId. On
     * code 1 it shows a success message, clears both lists and reloads from page 1 through
     * getUserWorkTop; otherwise it shows msg.
     */
    private void yaoQingBaoMingInfo(int ids) {
        String url = NetWork.getProt() + "receipt/addReceiptByUser";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("userId", userId + "");
        params.addBodyParameter("staffId", ids + "");
        params.addBodyParameter("workId", workId + "");
        LogUtils.i("result", "params" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                if (result == null || result.length() <= 0 || !isAdded()) {
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(getActivity(), "邀请成功", Toast.LENGTH_SHORT).show();
                            dataBeanList.clear();
                            beanList.clear();
                            //最后一页的情况
                            if (yaoqingNum > 0) {
                                // yaoqingNum is non-zero once an empty page was seen. The reload
                                // starts again from page 1, so that marker is reset.
                                yaoqingNum = 0;
                            }
                            // The reload restarts paging; getUserWorkTop's onFinished then fetches
                            // page 1 of the list.
                            pageNum = 1;
                            getUserWorkTop();
                            // Notified right away so the emptied list shows until the reload fills
                            // it again.
                            adapter.notifyDataSetChanged();

                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(getActivity(), "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * On every show or hide it re-reads the saved userName and displays it when it is non-empty;
     * an empty name leaves the label as it was.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The helper may not exist yet if this runs before onResume or initView, so it is created
        // on demand.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "login");
        }
        String userName = (String) sharedPreferencesHelper.
                getSharedPreference("userName", "");
        if (userName != null && userName.length() > 0) {
            LogUtils.i("onResume", "userName=  " + userName);
            tvFindUserName.setText(userName);
        }
    }

    /**
     * Re-reads userId each time the fragment resumes, so later requests use the current login, and
     * shows the filter bar again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "login");
        }
        userId = (int) sharedPreferencesHelper.
                getSharedPreference("userId", -1);

        LogUtils.i("onResume", "onResume=  ");

        linerSelecterPerson.setVisibility(View.VISIBLE);

    }

    /**
     * Reads userId and starts the posting request, then sets up the list, the window attributes
     * and the labels, and builds the four popups.
     */
    @Override
    protected void initView() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "login");
        }
        userId = (int) sharedPreferencesHelper.
                getSharedPreference("userId", -1);
        // The request is sent before the adapter is created just below.
        getUserWorkTop();

        LogUtils.i("mLocationListener", "初始化顶部  getUserWorkTop");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeFrtRecycler.setLayoutManager(layoutManager);
        adapter = new MyAdapter(getActivity(), dataBeanList);
        homeFrtRecycler.setAdapter(adapter);

        // Kept so the popups can dim and restore the window through the same attribute object.
        lp = getActivity().getWindow().getAttributes();

        stringList.clear();
        stringList.add("综合排序");
        stringList.add("距离排序");
        stringList.add("信用分排序");
        distanceList.clear();
        distanceList.add("不限");
        distanceList.add("1km");
        distanceList.add("5km");
        distanceList.add("10km");
        distanceList.add("15km");
        distanceList.add("20km");
        // Each popup builder also resets its own filter value and label to the default.
        initBottemDialog();
        initPayBottemDialog();//薪资区间
        initSexBottemDialog();
        distanceBottemDialog(distanceList);
    }

    /**
     * Loads the merchant's postings. A non-empty reply is appended to beanList, one tab per
     * posting is rebuilt with childPostion checked, and the countdown and counts are shown;
     * onFinished then loads the list. Code 1001 shows a dialog and ends the success path.
     */
    private void getUserWorkTop() {
        String urlss = NetWork.getProt() + "work/getUserWorkTop";
        RequestParams params = RequestParamUtils.getRequestParams(urlss, getActivity());
        params.addBodyParameter("userId", "" + userId);
        LogUtils.i("result", "params==" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result == null || result.length() <= 0 || !isAdded()) {

                } else {
                    Gson gson = new Gson();
                    UserTopWorkBean userTopWorkBean = gson.fromJson(result, UserTopWorkBean.class);
                    int code = userTopWorkBean.getCode();
                    // Code 1001 stops here, so the empty-data branch and the tab rebuild below
                    // never run for it.
                    if (code == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(getActivity());
                        return;
                    }
                    // No postings: show the empty layout, hide the refresh layout and end both
                    // animations.
                    if (userTopWorkBean.getData().size() == 0) {
                        relaUserlayout.setVisibility(View.VISIBLE);
                        smartRefresh.setVisibility(View.GONE);
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    } else {
                        latitude = userTopWorkBean.getData().get(0).getLatitude();
                        longitude = userTopWorkBean.getData().get(0).getLongitude();
                        if (code == 1001) {
                            sharedPreferencesHelper.clear();
                            intent.setClass(getActivity(), CodeLoginActivity.class);
                            startActivity(intent);
                        } else {
                            // Server time, used below to turn the posting's createTime into
                            // seconds left.
                            timestamp = userTopWorkBean.getTimestamp();//服务器时间
                            List<UserTopWorkBean.DataBean> data = userTopWorkBean.getData();
                            beanList.addAll(data);//多个对象
                            LogUtils.i("result", "size==" + data.size());
                            if (beanList != null && beanList.size() == 0) {
                                relaUserlayout.setVisibility(View.VISIBLE);
                                smartRefresh.setVisibility(View.GONE);
                                smartRefresh.finishRefresh();
                                smartRefresh.finishLoadMore();
                            } else {
                                relaUserlayout.setVisibility(View.GONE);
                                smartRefresh.setVisibility(View.VISIBLE);
                                LogUtils.i("type", "=========" + type);
                                // Tabs are rebuilt from scratch. Button ids 0 to n-1 match
                                // beanList indexes.
                                merFindGrp.removeAllViews();
                                if (beanList != null && beanList.size() > 0) {
                                    // Keeps the earlier selection while it still exists, for
                                    // example after a cancel leaves fewer postings; otherwise the
                                    // first posting is selected.
                                    if (childPostion >= beanList.size()) {
                                        childPostion = 0;
                                    }
                                    for (int i = 0; i < beanList.size(); i++) {
                                        RadioButton radio = new RadioButton(getActivity());
                                        radio.setText(beanList.get(i).getWorkName());
                                        radio.setTextSize(18);
                                        radio.setPadding(10, 0, 10, 0);
                                        radio.setBackground(getResources().getDrawable(R.drawable.radiobutton_selecter));
                                        radio.setButtonDrawable(null);
                                        radio.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.mer_find_radio_selecter));
                                        radio.setId(i);
                                        if (i == childPostion) {
                                            // Checking a button during the rebuild can fire the
                                            // group listener; isFirst makes that callback a no-op.
                                            isFirst = true;
                                            radio.setChecked(true);
                                        }
                                        merFindGrp.addView(radio);
                                    }
                                    // Removes any earlier countdown before starting one for the
                                    // selected posting.
                                    handler.removeCallbacksAndMessages(null);
                                    leftTime = beanList.get(childPostion).getCreateTime();
                                    workId = beanList.get(childPostion).getId();


                                    Date date = Calendar.getInstance().getTime();//获取手机系统的当前时间
                                    long sysTime = TimeUtils.DateToTimestamp(date).intValue();
                                    long  diffTime = sysTime - timestamp;
                                    long  syncTime = sysTime - diffTime;
                                    leftTime=leftTime-syncTime;
                                    LogUtils.i("mLocationListener", "初始化 childPostion  workId==" + workId);
                                    String timeCountDown = formatLongToTimeStr(leftTime);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        charSequence = Html.fromHtml(timeCountDown, Html.FROM_HTML_MODE_LEGACY);
                                    } else {
                                        charSequence = Html.fromHtml(timeCountDown);
                                    }
                                    tvTimeCountdown.setText(charSequence);
                                    handler.postDelayed(update_thread, 1000);
                                    radioYuZhao.setText("预招：" + beanList.get(childPostion).getPerCount() + "人");
                                    radioBaoMing.setText("报名：" + beanList.get(childPostion).getSignUp() + "人");
                                    radioYaoQing.setText("邀请：" + beanList.get(childPostion).getInvitation() + "人");
                                    radioQueRen.setText("确认：" + beanList.get(childPostion).getConfirm() + "人");


                                    LogUtils.i("type", "type===" + type);
                                    // setChecked only marks the current tab. The list for it is
                                    // loaded in onFinished, not by a click.
                                    if (type == 1) {
                                        radioYuZhao.setChecked(true);
                                    }
                                    if (type == 2) {
                                        radioBaoMing.setChecked(true);
                                    }
                                    if (type == 3) {
                                        radioYaoQing.setChecked(true);
                                    }
                                    if (type == 4) {
                                        radioQueRen.setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            // Runs after success or error, so a list load follows even when the posting request
            // failed, using the last known location and workId.
            @Override
            public void onFinished() {
                LogUtils.i("isRefresh", "isRefresh=" + isRefresh);
                if (isRefresh) {
                    GetListDate(latitude, longitude);
                } else {
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                }

            }
        });

    }


    /**
     * Splits a count of seconds into days, hours, minutes and seconds. Without days it returns
     * plain text; with days every number is wrapped in a red font tag for Html.fromHtml. For
     * example 3725 gives 1小时2分5秒, and 90061 gives day 1, hour 1, minute 1 and second 1, all in
     * red.
     */
    public String formatLongToTimeStr(Long date) {
        long day = date / (24 * 3600);
        long hour = date / 3600 - 24 * day;
        long min = date / 60 - 24 * day * 60 - 60 * hour;
        long s = date - 24 * day * 60 * 60 - 60 * hour * 60 - 60 * min;
        String strtime = "";

        // A negative count, such as -30, has day and hour 0 and prints as 0分-30秒.
        if (day == 0 && hour != 0) {
            strtime = hour + "小时" + min + "分" + s + "秒";
        } else if (day == 0 && hour == 0) {
            strtime = min + "分" + s + "秒";
        } else {
            strtime = "<font color = '#DF0000'>" + day + "</font>天" + "<font color = '#DF0000'>" + hour + "</font>小时" + "<font color = '#DF0000'>" + min + "</font>分" + "<font color = '#DF0000'>" + s + "</font>秒";
        }
        return strtime;
    }

    /**
     * Fills the salary lists, builds the salary popup and its wheels, and resets the salary
     * filter.
     */
    private void initPayBottemDialog() {
        startList.clear();
        endList.clear();
        startList.add("50");
        startList.add("100");
        startList.add("200");
        startList.add("300");
        startList.add("400");
        startList.add("500");
        startList.add("600");
        endList.add("100");
        endList.add("200");
        endList.add("300");
        endList.add("400");
        endList.add("500");
        endList.add("600");
        endList.add("700");
        payView = LayoutInflater.from(getActivity()).inflate(R.layout.salary_range_item, null, false);
        //关联弹窗
        payPopupWindow = new PopupWindow(payView, ViewGroup.LayoutParams.FILL_PARENT, 600);
        payPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        payPopupWindow.setOutsideTouchable(true);
        payPopupWindow.setFocusable(true);
        payPopupWindow.setAnimationStyle(R.style.MyPopWindowAnim);

        loopView_SalaryOne = (LoopView) payView.findViewById(R.id.loopView_SalaryOne);
        loopView_SalaryTwo = (LoopView) payView.findViewById(R.id.loopView_SalaryTwo);
        btn_Salary_sure = (Button) payView.findViewById(R.id.btn_Salary_sure);
        btn_Salary_call = (Button) payView.findViewById(R.id.btn_Salary_call);
        // Confirm reads both wheel indexes, sets the range label, closes the popup and restarts
        // the list from page 1.
        btn_Salary_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRange = startList.get(startRangeIndex);
                endRange = endList.get(endRangeIndex);
                tvMerPay.setText("薪资:" + startRange + "-" + endRange);
                if (payPopupWindow != null && payPopupWindow.isShowing()) {
                    payPopupWindow.dismiss();
                }
                pageNum = 1;
                dataBeanList.clear();
                GetListDate(latitude, longitude);
            }
        });
        btn_Salary_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payPopupWindow != null && payPopupWindow.isShowing()) {
                    payPopupWindow.dismiss();
                }
            }
        });
        loopView_SalaryOne.setNotLoop();
        // Choosing a start rebuilds endList as six values, each 100 above the last, so start 200
        // gives 300 to 800. It then resets the end wheel and its index to the first entry.
        loopView_SalaryOne.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startRangeIndex = index;
                endList.clear();
                LogUtils.d("debug", "Item " + index);
                String startMoney = startList.get(index);
                if (startMoney != null && startMoney.length() > 0) {
                    for (int i = 0; i < 6; i++) {
                        int nextValue = Integer.parseInt(startMoney) + 100;
                        endList.add(nextValue + "");
                        startMoney = nextValue + "";
                    }
                    loopView_SalaryTwo.setItems(endList);
                    loopView_SalaryTwo.setCurrentPosition(0);
                    endRangeIndex = 0;
                }
            }
        });
        // The start wheel's listener is registered before its items are set.
        loopView_SalaryOne.setItems(startList);
        loopView_SalaryOne.setCurrentPosition(0);
        loopView_SalaryOne.setTextSize(16);
        loopView_SalaryOne.setBackgroundColor(Color.parseColor("#FFF6F6F6"));

        loopView_SalaryTwo.setNotLoop();
        loopView_SalaryTwo.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                endRangeIndex = index;
                LogUtils.d("debug", "Item " + index);
            }
        });
        loopView_SalaryTwo.setItems(endList);
        loopView_SalaryTwo.setCurrentPosition(0);
        loopView_SalaryTwo.setTextSize(16);
        loopView_SalaryTwo.setBackgroundColor(Color.parseColor("#FFF6F6F6"));
        // Dismissing the popup, by a button or an outside touch, undoes the dimming added in
        // onClick.
        payPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // Starts with no salary filter, whatever the wheels show.
        startRange = "";
        endRange = "";
        tvMerPay.setText("薪资:不限");
    }

    /**
     * The parameter hides the sort-label field of the same name; initView passes the distance
     * labels here.
     */
    private void distanceBottemDialog(List<String> stringList) {
        distanceView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_layout, null, false);

        loopView = (LoopView) distanceView.findViewById(R.id.popupLoopView);
        btn_pop_sure = (Button) distanceView.findViewById(R.id.btn_pop_sure);
        btn_pop_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (distancePopupWindow != null && distancePopupWindow.isShowing()) {
                    distancePopupWindow.dismiss();
                }
                // Uses the wheel's last index; initDistanceInfo then replaces the label with its
                // number string before the list reloads from page 1.
                distances = distanceList.get(distanceIndex);
                tvMerDistance.setText("距离:" + distances);
                initDistanceInfo(distances);
                pageNum = 1;
                dataBeanList.clear();
                GetListDate(latitude, longitude);
            }
        });
        btn_pop_call = (Button) distanceView.findViewById(R.id.btn_pop_call);
        btn_pop_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (distancePopupWindow != null && distancePopupWindow.isShowing()) {
                    distancePopupWindow.dismiss();
                }

            }
        });

        //关联弹窗
        distancePopupWindow = new PopupWindow(distanceView, ViewGroup.LayoutParams.FILL_PARENT, 600);
        distancePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        distancePopupWindow.setOutsideTouchable(true);
        distancePopupWindow.setFocusable(true);
        distancePopupWindow.setAnimationStyle(R.style.MyPopWindowAnim);

        loopView.setNotLoop();
        // Moving the wheel already updates the label and distances. The list reloads only when
        // confirm is pressed.
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                distanceIndex = index;
                distances = distanceList.get(index);
                tvMerDistance.setText("距离:" + distances);
                initDistanceInfo(distances);

                LogUtils.d("debug", "Item " + index);
            }
        });
        loopView.setItems(stringList);
        loopView.setCurrentPosition(0);
        loopView.setTextSize(16);
        loopView.setBackgroundColor(Color.parseColor("#FFF6F6F6"));
        distancePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });

        // With distanceIndex 0 the label starts as the first entry, meaning no limit.
        tvMerDistance.setText("距离:" + stringList.get(distanceIndex));
    }

    /**
     * Maps a distance label to the number string sent to the server, for example "5km" to "5" and
     * the first label to "". A label not listed leaves distances unchanged.
     */
    private void initDistanceInfo(String distance) {
        if (distance.equals("不限")) {
            distances = "";
        } else if (distance.equals("1km")) {
            distances = "1";
        } else if (distance.equals("5km")) {
            distances = "5";
        } else if (distance.equals("10km")) {
            distances = "10";
        } else if (distance.equals("15km")) {
            distances = "15";
        } else if (distance.equals("20km")) {
            distances = "20";
        }
    }

    /**
     * Builds the sex popup. Its three choices set sex to "1", "2" or "", update the label and
     * restart the list from page 1.
     */
    private void initSexBottemDialog() {
        sexView = LayoutInflater.from(getActivity()).inflate(R.layout.sex_mer_item, null, false);
        //关联弹窗
        sexPopupWindow = new PopupWindow(sexView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sexPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        sexPopupWindow.setOutsideTouchable(true);
        sexPopupWindow.setFocusable(true);
        sexPopupWindow.setAnimationStyle(R.style.MyPopWindowAnim);

        sexPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
        TextView tv_mer_man = (TextView) sexView.findViewById(R.id.tv_mer_man);
        TextView tv_mer_women = (TextView) sexView.findViewById(R.id.tv_mer_women);
        tv_mer_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = "1";
                tvMerSex.setText("性别：男");
                if (sexPopupWindow != null && sexPopupWindow.isShowing()) {
                    sexPopupWindow.dismiss();
                }
                pageNum = 1;
                dataBeanList.clear();
                GetListDate(latitude, longitude);
            }
        });
        tv_mer_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = "2";
                tvMerSex.setText("性别：女");
                if (sexPopupWindow != null && sexPopupWindow.isShowing()) {
                    sexPopupWindow.dismiss();
                }
                pageNum = 1;
                dataBeanList.clear();
                GetListDate(latitude, longitude);
            }
        });
        TextView tv_mer_buxian = (TextView) sexView.findViewById(R.id.tv_mer_buxian);
        tv_mer_buxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = "";
                tvMerSex.setText("性别：不限");
                if (sexPopupWindow != null && sexPopupWindow.isShowing()) {
                    sexPopupWindow.dismiss();
                }
                pageNum = 1;
                dataBeanList.clear();
                GetListDate(latitude, longitude);
            }
        });
        sex = "";
        tvMerSex.setText("性别：不限");
    }


    /**
     * Builds the sort popup. Each of its four choices sets exactly one sort field, sort, range or
     * lately to "ASC" or score to "DESC", clears the other three, updates the label and restarts
     * the list from page 1.
     */
    private void initBottemDialog() {
        contentViewOne = LayoutInflater.from(getActivity()).inflate(R.layout.zonghe_dialog, null, false);
        TextView tv_dialog_zong = (TextView) contentViewOne.findViewById(R.id.tv_dialog_zong);
        TextView tv_dialog_xin = (TextView) contentViewOne.findViewById(R.id.tv_dialog_xin);
        TextView tv_dialog_ju = (TextView) contentViewOne.findViewById(R.id.tv_dialog_ju);
        TextView tv_dialog_ping = (TextView) contentViewOne.findViewById(R.id.tv_dialog_ping);
        tv_dialog_zong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sort = "ASC";
                range = "";
                lately = "";
                score = "";
                tvMerSynthesize.setText("综合");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                pageNum = 1;
                dataBeanList.clear();
                GetListDate(latitude, longitude);
            }
        });
        tv_dialog_xin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sort = "";
                range = "ASC";
                lately = "";
                score = "";
                tvMerSynthesize.setText("薪资");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                pageNum = 1;
                dataBeanList.clear();
                GetListDate(latitude, longitude);
            }
        });
        tv_dialog_ju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sort = "";
                range = "";
                lately = "ASC";
                score = "";
                tvMerSynthesize.setText("距离");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                pageNum = 1;
                dataBeanList.clear();
                GetListDate(latitude, longitude);
            }
        });
        tv_dialog_ping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sort = "";
                range = "";
                lately = "";
                score = "DESC";
                tvMerSynthesize.setText("评分");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                pageNum = 1;
                dataBeanList.clear();
                GetListDate(latitude, longitude);
            }
        });
        //关联弹窗
        popupWindow = new PopupWindow(contentViewOne, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.MyPopWindowAnim);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * Layout that BaseFragment inflates for this fragment.
     */
    @Override
    protected int setLayoutResourceID() {
        return R.layout.mer_find_groupfrt;
    }

    /**
     * Stops the countdown so no tick writes to the view that is being dropped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        leftTime = 0;
        handler.removeCallbacks(update_thread);
    }

    /**
     * Stops the countdown again when the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        leftTime = 0;
        handler.removeCallbacks(update_thread);
    }

    /**
     * Dispatches the header buttons, status tabs, agreement and pay labels and filter labels by
     * view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_HomeMore://更多
                intent.putExtra("userId", userId);
                intent.setClass(getActivity(), MoreWorkActivity.class);
                startActivity(intent);
                break;
            case R.id.ibt_systemMsg://系统消息
                intent.setClass(getActivity(), MsgActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_userSendWork://快速发布
                intent.setClass(getActivity(), SendWorkActivity.class);
                intent.putExtra("inputType", 1);
                // Request code 100 sends the return to onActivityResult, which reloads everything.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_mer_cancel:
                cancleInfo();
                break;
            case R.id.tv_lookOver://点击查看
                // type 3 and workId tell the details screen which posting to show.
                intent.putExtra("type", 3);
                intent.putExtra("workId", workId);
                intent.setClass(getActivity(), WorkdetailsActivity.class);
                startActivityForResult(intent, 100);
                break;
            // Each tab sets its status and type, checks only itself, and restarts the list from
            // page 1 for workId.
            case R.id.radio_yuZhao://预招
                linerSelecterPerson.setVisibility(View.VISIBLE);
                status = "2";
                radioYuZhao.setChecked(true);
                radioBaoMing.setChecked(false);
                radioYaoQing.setChecked(false);
                radioQueRen.setChecked(false);

                pageNum = 1;
                dataBeanList.clear();
                type = 1;
                GetListDate(latitude, longitude);
                break;
            case R.id.radio_BaoMing://报名
                linerSelecterPerson.setVisibility(View.VISIBLE);
                status = "4";
                radioYuZhao.setChecked(false);
                radioBaoMing.setChecked(true);
                radioYaoQing.setChecked(false);
                radioQueRen.setChecked(false);
                pageNum = 1;
                dataBeanList.clear();
                type = 2;
                GetListDate(latitude, longitude);
                break;
            case R.id.radio_YaoQing://邀请


                linerSelecterPerson.setVisibility(View.VISIBLE);
                status = "3";

                radioYuZhao.setChecked(false);
                radioBaoMing.setChecked(false);
                radioYaoQing.setChecked(true);
                radioQueRen.setChecked(false);
                pageNum = 1;
                dataBeanList.clear();
                type = 3;
                GetListDate(latitude, longitude);
                break;
            case R.id.radio_queRen://确认

                // The fourth tab hides the filter bar; the other three show it.
                linerSelecterPerson.setVisibility(View.GONE);
                status = "5";
                radioYuZhao.setChecked(false);
                radioBaoMing.setChecked(false);
                radioYaoQing.setChecked(false);
                radioQueRen.setChecked(true);
                pageNum = 1;
                dataBeanList.clear();
                type = 4;
                GetListDate(latitude, longitude);
                break;
            case R.id.home_tv_xieyi://用人协议
                intent.putExtra("title", "本次用人协议");
                intent.putExtra("url", "https://www.company.example/index/UserAgreement.html");
                intent.setClass(getActivity(), CalroVexUserH5Activity.class);
                startActivity(intent);
                break;
            case R.id.tv_home_pay://付款
                // Payment opens only after the agreement box is ticked; it passes type 1, workId
                // and userId under request code 100.
                if (homeCheckAgree.isChecked()) {
                    intent.putExtra("type", 1);
                    intent.putExtra("workId", workId);
                    intent.putExtra("userId", userId);
                    intent.setClass(getActivity(), PaymentCodeActivity.class);
                    startActivityForResult(intent, 100);
                } else {
                    Toast.makeText(getActivity(), "请阅读同意协议", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_mer_synthesize://综合排序
                // Each filter label opens its popup at the bottom and dims the window; a tap while
                // that popup is already showing does nothing.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAtLocation(contentViewOne, Gravity.BOTTOM, 0, 0);
                    lp.alpha = 0.4f;
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(lp);
                }
                break;
            case R.id.tv_mer_pay://薪资筛选
                if (payPopupWindow != null && !payPopupWindow.isShowing()) {
                    payPopupWindow.showAtLocation(payView, Gravity.BOTTOM, 0, 0);
                    lp.alpha = 0.4f;
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(lp);
                }
                break;
            case R.id.tv_mer_sex://性别筛选
                if (sexPopupWindow != null && !sexPopupWindow.isShowing()) {
                    sexPopupWindow.showAtLocation(sexView, Gravity.BOTTOM, 0, 0);
                    lp.alpha = 0.4f;
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(lp);
                }
                break;
            case R.id.tv_mer_distance://距离筛选
                if (distancePopupWindow != null && !distancePopupWindow.isShowing()) {
                    distancePopupWindow.showAtLocation(distanceView, Gravity.BOTTOM, 0, 0);
                    lp.alpha = 0.4f;
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(lp);
                }
                break;
        }
    }

    /**
     * Sends status "6" for the selected workId. On success the selection goes back to the first
     * work, and a refresh then rebuilds the tabs and list. Server failures show msg; network
     * errors show a failure message.
     */
    private void cancleInfo() {
        String urlss = NetWork.getProt() + "work/updateWork";
        RequestParams params = RequestParamUtils.getRequestParams(urlss, getActivity());
        params.addBodyParameter("id", "" + workId);
        params.addBodyParameter("status", "6");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result == null || result.length() <= 0 || !isAdded()) {

                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                            // Selecting the first posting again avoids pointing at the cancelled
                            // one once the refresh rebuilds the tabs.
                            if (beanList != null && beanList.size() > 0) {
                                childPostion = 0;
                            }
                            smartRefresh.autoRefresh();
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(getActivity(), "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Asks for one page of 10 people for workId with every filter and sort field, appends it to
     * dataBeanList, tags all rows with the tab type and toggles the empty image and the pay bar.
     */
    private void GetListDate(double latitudes, double longitudes) {
        // Callers may have just cleared dataBeanList for a fresh first page.
        adapter.notifyDataSetChanged();
        String url = NetWork.getProt() + "work/getWorkRecruit";

        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        // Copy of the page this call asked for, so onError rolls back only its own step.
        final int pageNums = pageNum;
        params.addBodyParameter("pageNum", "" + pageNum);
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("status", status);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("startRange", startRange);
        params.addBodyParameter("endRange", endRange);
        params.addBodyParameter("userId", userId + "");//登录商家ID
        params.addBodyParameter("longitude", longitudes + "");//经度
        params.addBodyParameter("latitude", latitudes + "");//纬度
        params.addBodyParameter("distance", distances);
        params.addBodyParameter("workId", workId + "");
        params.addBodyParameter("sort", sort);
        params.addBodyParameter("range", range);
        params.addBodyParameter("lately", lately);
        params.addBodyParameter("score", score);
        LogUtils.i("mLocationListener", "params==" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("mLocationListener", "result==" + result);
                if (result == null || result.length() <= 0) {
                } else {
                    Gson gson = new Gson();
                    HomeMerFindBean homeMerFindBean = gson.fromJson(result, HomeMerFindBean.class);
                    // Code 1001 shows a dialog and leaves the list untouched.
                    if (homeMerFindBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(getActivity());
                        return;
                    }
                    List<HomeMerFindBean.DataBean> data = homeMerFindBean.getData();
                    // An empty later page steps pageNum back so the next load more asks for it
                    // again. For example, if page 3 is empty, pageNum and yaoqingNum both become
                    // 2.
                    if (data != null && data.size() == 0) {
                        if (pageNum > 1) {
                            pageNum = pageNum - 1;
                            //最后一页的情况
                            yaoqingNum = pageNum;
                        }
                    }
                    // Pages are appended. Every path that starts over sets pageNum to 1 and clears
                    // dataBeanList first. A reply without data appends nothing.
                    if (data != null) {
                        dataBeanList.addAll(data);
                    }
                    // The empty image depends on the whole accumulated list, not just the latest
                    // page.
                    if (dataBeanList != null && dataBeanList.size() > 0) {
                        imageViewNot.setVisibility(View.GONE);
                    } else {
                        imageViewNot.setVisibility(View.VISIBLE);
                    }

                    LogUtils.i("mLocationListener", "size=" + dataBeanList.size());

                    // On the status "5" tab the pay bar follows the latest page: an empty page
                    // hides it and any other reply shows it.
                    if (status.equals("5")) {
                        //不为空 显示付款
                        if (data != null && data.size() == 0) {
                            linerPayLayout.setVisibility(View.GONE);
                        } else {
                            linerPayLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        //非确认列表不显示付款
                        linerPayLayout.setVisibility(View.GONE);
                    }
                    LogUtils.i("type", "type==" + type);
                    // Every row, including rows from earlier pages, gets the current tab type.
                    if (type == 1) {
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            dataBeanList.get(i).setType(1);
                        }
                    }
                    if (type == 2) {
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            dataBeanList.get(i).setType(2);
                        }
                    }

                    if (type == 3) {
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            dataBeanList.get(i).setType(3);
                        }
                    }

                    if (type == 4) {
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            dataBeanList.get(i).setType(4);
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            // Example: load more moved pageNum from 2 to 3 and failed, so pageNum goes back to 2.
            // If a reset has already set pageNum to 1, it stays at 1.
            @Override
            public void onError(Throwable throwable, boolean b) {
                if (pageNums > 1 && pageNum == pageNums) {
                    pageNum--;
                }
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Ends both refresh and load-more animations on every outcome.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }
        });
    }

    //发布需求
    @OnClick(R.id.btn_userSendWork)
    public void onClick() {
        // ButterKnife binds this to the send button; it opens the send screen with inputType 1
        // under request code 100.
        intent.putExtra("inputType", 1);
        intent.setClass(getActivity(), SendWorkActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * Every screen started with request code 100 comes back here, whatever its result code. The
     * fragment returns to the first tab, status "2" and the first posting, and reloads through a
     * refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            isRefresh = true;
            type = 1;
            smartRefresh.autoRefresh();
            status="2";
            childPostion = 0;



        }
    }

    /**
     * Binds rows from the list passed to its constructor, which is the fragment's own
     * dataBeanList, so changes made there appear after a notify. Taps are passed out by bind-time
     * position through two listener interfaces.
     */
    static class MyAdapter extends RecyclerView.Adapter<MyAdapter.myHolder> {

        Context context;
        List<HomeMerFindBean.DataBean> dataBeanList;
        /**
         * Scratch list of skill names, cleared on each bind and shared by all rows.
         */
        private List<String> list = new ArrayList<>();
        private MyAdapter.OnClickBtnListener clickBtnListener;
        private OnItemClickListener mOnItemClickListener;

        public MyAdapter(FragmentActivity activity, List<HomeMerFindBean.DataBean> dataBeanList) {
            this.context = activity;
            this.dataBeanList = dataBeanList;
        }

        public void setClickBtnListener(MyAdapter.OnClickBtnListener clickBtnListener) {
            this.clickBtnListener = clickBtnListener;
        }

        public void setmOnItemClickListener(MyAdapter.OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.mer_frt_item, parent, false);
            myHolder holder = new myHolder(view);

            return holder;
        }

        /**
         * Fills the photo, name, salary, distance, intro, score, skill tags, status icons and
         * button label for one row, then attaches the two click handlers.
         */
        @Override
        public void onBindViewHolder(myHolder holder, final int position) {
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            options.placeholder(R.mipmap.touxiang);
            options.error(R.mipmap.touxiang);
            // Glide loads the image base URL plus the photo path, cropped to the centre, with the
            // default avatar as placeholder and on error.
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + dataBeanList.get(position).getPhoto()).into(holder.merFrtHead);
            holder.tv_merFrtName.setText(dataBeanList.get(position).getUserName());

            // Both ends are rounded, but only the start is shown. For example 149.6 and 200 give
            // the label 150元/天, while both ends at zero hide the label.
            long StartRange = Math.round(dataBeanList.get(position).getStartRange());
            long EndRange = Math.round(dataBeanList.get(position).getEndRange());
            if (StartRange == 0 && EndRange == 0) {
                holder.tv_merFrtMoney.setVisibility(View.GONE);
            } else {
                holder.tv_merFrtMoney.setVisibility(View.VISIBLE);
                holder.tv_merFrtMoney.setText(StartRange + "元/天");
            }
            // A distance of zero or less hides the distance label.
            if (dataBeanList.get(position).getDistance() > 0) {
                holder.tv_merFrtDistance.setText(dataBeanList.get(position).getDistance() + "km");
                holder.tv_merFrtDistance.setVisibility(View.VISIBLE);
            } else {

                holder.tv_merFrtDistance.setVisibility(View.GONE);
            }
            holder.tv_merFrtSimple.setText(dataBeanList.get(position).getSimple());
            holder.tv_staffScore.setText(dataBeanList.get(position).getStaffScore() + "分");  //员工信用分

            String skillName = dataBeanList.get(position).getSkillName();
            // Tags left from a recycled row are removed before new ones are added.
            holder.liner_skillName.removeAllViews();
            if (skillName != null && skillName.length() > 0) {
                list.clear();
                holder.liner_skillName.removeAllViews();
                String skillText = skillName.replace("", "");
                // Skills are split on commas, and at most the first two become tags, so "a,b,c"
                // shows a and b.
                list.addAll(Arrays.asList(skillText.split(",")));
                // One LayoutParams object is shared by all tags in this row, so they all get the
                // same margins.
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (list.size() >= 2) {
                    for (int i = 0; i < 2; i++) {
                        TextView textView = new TextView(context);
                        textView.setBackground(context.getResources().getDrawable(R.drawable.mer_frt_skillname_shap));
                        textView.setTextSize(12);
                        textView.setText(list.get(i));
                        holder.liner_skillName.addView(textView);
                        lp.setMargins(0, 0, 10, 6);
                        textView.setLayoutParams(lp);
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        TextView textView = new TextView(context);
                        textView.setBackground(context.getResources().getDrawable(R.drawable.mer_frt_skillname_shap));
                        textView.setTextSize(12);
                        textView.setText(list.get(i));
                        holder.liner_skillName.addView(textView);
                        lp.setMargins(0, 0, 10, 6);
                        textView.setLayoutParams(lp);
                    }
                }
            }


            int socialStatus = dataBeanList.get(position).getSocialStatus();
            // socialStatus 2 shows the iv_bao icon; any other value hides it.
            if (socialStatus == 2) { //是否保险
                holder.iv_bao.setVisibility(View.VISIBLE);
            } else {
                holder.iv_bao.setVisibility(View.GONE);
            }

            // A value outside 0 to 3 leaves both icons as the reused holder had them.
            int followed = dataBeanList.get(position).getFollowed();

            //0:互相关注 1:我的关注 2:关注我的 3:都未关注
            if (followed == 0) {
                holder.iv_guan_state.setVisibility(View.VISIBLE);//关注
                holder.iv_tuan_state.setVisibility(View.VISIBLE);//组队
            }
            if (followed == 1) {
                holder.iv_guan_state.setVisibility(View.VISIBLE);//关注
                holder.iv_tuan_state.setVisibility(View.GONE);//组队
            }
            if (followed == 2) {
                holder.iv_guan_state.setVisibility(View.GONE);//关注
                holder.iv_tuan_state.setVisibility(View.VISIBLE);//组队
            }
            if (followed == 3) {
                holder.iv_guan_state.setVisibility(View.GONE);//关注
                holder.iv_tuan_state.setVisibility(View.GONE);//组队
            }
            //1邀约 2同意 3取消 4取消
            int type = dataBeanList.get(position).getType();
            if (type == 1) {
                holder.btn_mer_invite.setText("邀约");
            }
            if (type == 2) {
                holder.btn_mer_invite.setText("同意");
            }
            if (type == 3) {
                holder.btn_mer_invite.setText("取消");
            }
            if (type == 4) {
                holder.btn_mer_invite.setText("取消");
            }
            // position is the index at bind time. It is passed unchanged to the listeners, which
            // use it to index dataBeanList. A tap while the list is shorter than that is ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null && position < dataBeanList.size()) {
                        mOnItemClickListener.onItemClicked(position);
                    }
                }
            });

            holder.btn_mer_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickBtnListener != null && position < dataBeanList.size()) {
                        clickBtnListener.OnClickedBtn(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count tracks the shared list directly.
            return dataBeanList.size();
        }
        //按钮点击接口
        public interface OnClickBtnListener {
            /**
             * Gets the position the row had when it was bound.
             */
            void OnClickedBtn(int positon);
        }

        public interface OnItemClickListener {
            /**
             * Gets the position the tapped row had when it was bound.
             */
            void onItemClicked(int positon);
        }

        /**
         * Looks up the row's views once, when the holder is created, so binds reuse them.
         */
        class myHolder extends RecyclerView.ViewHolder {
            CircleImageView merFrtHead;
            TextView tv_merFrtName;
            Button btn_mer_invite;
            TextView tv_merFrtMoney;
            TextView tv_merFrtDistance;
            TextView tv_merFrtSimple;
            TextView tv_staffScore;
            ImageView iv_bao;
            ImageView iv_tuan_state;
            ImageView iv_guan_state;
            MyRadioGroup liner_skillName;

            public myHolder(View itemView) {
                super(itemView);
                merFrtHead = (CircleImageView) itemView.findViewById(R.id.merFrtHead);
                tv_merFrtName = (TextView) itemView.findViewById(R.id.tv_merFrtName);
                btn_mer_invite = (Button) itemView.findViewById(R.id.btn_mer_invite);
                tv_merFrtMoney = (TextView) itemView.findViewById(R.id.tv_merFrtMoney);
                tv_merFrtDistance = (TextView) itemView.findViewById(R.id.tv_merFrtDistance);
                tv_merFrtSimple = (TextView) itemView.findViewById(R.id.tv_merFrtSimple);
                tv_staffScore = (TextView) itemView.findViewById(R.id.tv_staffScore);
                liner_skillName = (MyRadioGroup) itemView.findViewById(R.id.liner_skillName);
                iv_bao = (ImageView) itemView.findViewById(R.id.iv_bao);
                iv_tuan_state = (ImageView) itemView.findViewById(R.id.iv_tuan_state);
                iv_guan_state = (ImageView) itemView.findViewById(R.id.iv_guan_state);

            }
        }

    }
}
