/*
 * Shows a paged, sortable and filterable list of open work orders and lets the user accept one.
 * initData reads the location and user id, fetches the skill filters and attaches
 * NotAcceptedAdapter to the recycler. onListener wires refresh, load-more and the row callbacks,
 * then clicks the combined sort tab to load page 1. Every query goes through GetNotAcceptData,
 * which reads the filter and sort fields held on the activity and appends the results to
 * dataBeanList, the same list the adapter displays. The right-hand drawer edits the filters:
 * checking a skill rebuilds the keyword and condition boxes, and the confirm button copies the
 * drawer into the fields before reloading.
 */
package activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import bean.AcceptedBean;
import bean.SkillSelectBean;
import bean.TimeStrBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coder.jerry.underlineradiobtnlib.UnderLineRadioBtn;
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
import utils.MyRadioGroup;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

/**
 * Screen built through the BaseActivity hooks overridden below: initLayout, initView, initData and
 * onListener. The views marked with BindView are injected from the not_accepted_activity layout.
 */
public class NotAcceptedActivity extends BaseActivity {

    @BindView(R.id.radio_accepted_all)
    UnderLineRadioBtn radioAcceptedAll;
    @BindView(R.id.radio_accepted_distance)
    UnderLineRadioBtn radioAcceptedDistance;
    @BindView(R.id.radio_accepted_compensation)
    UnderLineRadioBtn radioAcceptedCompensation;
    @BindView(R.id.radio_accepted_grade)
    UnderLineRadioBtn radioAcceptedGrade;
    @BindView(R.id.radio_accepted_screen)
    TextView radioAcceptedScreen;
    @BindView(R.id.accepted_recycler)
    RecyclerView acceptedRecycler;
    @BindView(R.id.accepted_edt_start_day)
    EditText acceptedEdtStartDay;
    @BindView(R.id.accepted_edt_end_day)
    EditText acceptedEdtEndDay;
    @BindView(R.id.accepted_edt_minx_money)
    EditText acceptedEdtMinxMoney;
    @BindView(R.id.accepted_edt_max_money)
    EditText acceptedEdtMaxMoney;
    /**
     * Holds the keyword check boxes of the chosen skill. Child i maps to keywordBeans entry i when
     * the confirm button builds the keyword string.
     */
    @BindView(R.id.accepted_keyword_myGroup)
    MyRadioGroup acceptedKeywordMyGroup;
    /**
     * Holds the work-condition check boxes. Child i maps to conditionBeanList entry i in the same
     * way.
     */
    @BindView(R.id.accepted_work_condition)
    MyRadioGroup acceptedWorkCondition;
    /**
     * No RadioGroup keeps these six distance buttons exclusive; onListener does it by hand, and
     * each click only stores a value in distance.
     */
    @BindView(R.id.acc_distanceOne)
    RadioButton accDistanceOne;
    @BindView(R.id.acc_distanceFive)
    RadioButton accDistanceFive;
    @BindView(R.id.acc_distanceFour)
    RadioButton accDistanceFour;
    @BindView(R.id.acc_distanceSix)
    RadioButton accDistanceSix;
    @BindView(R.id.acc_distanceThree)
    RadioButton accDistanceThree;
    @BindView(R.id.acc_distanceTwo)
    RadioButton accDistanceTwo;
    @BindView(R.id.accepted_myGroup)
    MyRadioGroup acceptedMyGroup;

    /**
     * Each sort tab keeps its own direction toggle. At 1 the next click sends ASC and sets the
     * toggle to 2; at 2 the next click sends DESC and sets it back to 1. The toggle is kept when
     * the user switches tabs, so going back to a tab continues its alternation.
     */
    private int searchAllType = 1;    //综合
    private int searchdistanceType = 1;    //距离
    private int searchPayType = 1;  //薪资
    private int searchgrdeType = 1;   //评分



    /**
     * Filter values sent with every list query. keyword and condition hold comma-joined ids built
     * on confirm. The time and money strings are the trimmed text of the drawer's edit fields.
     * Empty means the filter is not set.
     */
    private String keyword = "";
    private String condition = "";
    private String startTime = "";
    private String endTime = "";
    private String startRange = "";
    private String endRange = "";
    /**
     * Radius chosen in the drawer: 1, 5, 10, 15 or 20, or 0 for the last button. A value of 0
     * keeps the distance parameter out of the request.
     */
    private int distance;
    /**
     * Read from the "login" preferences in initData, with -1 when no value is stored. It is sent
     * with both the skill query and the list query.
     */
    private int userId;
    /**
     * At most one of these four holds a direction at a time, because each sort tab click clears
     * the other three before setting its own.
     */
    private String sort = "";             //综合   ASC 从小到大     DESC 从大到小
    private String lately = "";           //距离   ASC 从小到大     DESC 从大到小
    private String range = "";            //薪资   ASC 从小到大     DESC 从大到小
    private String score = "";            //评分   ASC 从小到大     DESC 从大到小

    /**
     * Page counter for the list query. Refresh, sort and confirm reset it to 1; load-more advances
     * it, and a failed load-more request rolls it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private Context context = NotAcceptedActivity.this;
    private double longitude;
    private double latitude;

    /**
     * Keyword and condition lists of the skill currently checked in the drawer. They are replaced
     * on each skill check and read by initBottom and by the confirm button.
     */
    private List<SkillSelectBean.DataBean.ConditionBean> conditionBeanList = new ArrayList<>();
    private List<SkillSelectBean.DataBean.KeywordBean> keywordBeans = new ArrayList<>();

    /**
     * Every check box created for the drawer, kept so the reset button can uncheck them all.
     */
    private List<CheckBox> skillCheckBoxes = new ArrayList<>();
    private List<CheckBox> keywordCheckBoxes = new ArrayList<>();
    private List<CheckBox> conditionCheckBoxes = new ArrayList<>();

    private NotAcceptedAdapter adapter;
    /**
     * This same list instance is handed to the adapter. The activity therefore changes it in place
     * with clear and addAll, then calls notifyDataSetChanged. Assigning a new list here would
     * leave the adapter showing the old one.
     */
    private List<AcceptedBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Neutral icon shown on every sort tab that is not the active one.
     */
    private Drawable drawableALL;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * One Intent reused for every row click. putExtra overwrites "workId" each time, so only the
     * id of the last clicked row is carried.
     */
    private Intent intent = new Intent();

    @BindView(R.id.iv_notAccepted)
    ImageView ivNotAccepted;
    @BindView(R.id.accepted_Refresh)
    SmartRefreshLayout acceptedRefresh;
    @BindView(R.id.accepted_drawerLayout)
    DrawerLayout acceptedDrawerLayout;
    /**
     * Id of the checked skill as text, or empty when no skill is checked. It is null until a skill
     * is first checked or reset is pressed.
     */
    private String skill;


    @Override
    protected int initLayout() {
        return R.layout.not_accepted_activity;
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds. The bounds are therefore
     * set from the drawable's minimum size before it is placed on the right of all four sort tabs.
     */
    @Override
    protected void initView() {
        drawableALL = getResources().getDrawable(R.mipmap.weixuanz);
        drawableALL.setBounds(0, 0, drawableALL.getMinimumWidth(), drawableALL.getMinimumHeight());
        radioAcceptedAll.setCompoundDrawables(null, null, drawableALL, null);
        radioAcceptedDistance.setCompoundDrawables(null, null, drawableALL, null);
        radioAcceptedCompensation.setCompoundDrawables(null, null, drawableALL, null);
        radioAcceptedGrade.setCompoundDrawables(null, null, drawableALL, null);



    }

    @Override
    protected void onListener() {

        // Pull-to-refresh starts again from page 1. The list is emptied and the adapter notified
        // before the request, so old rows are not shown while it runs.
        acceptedRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                dataBeanList.clear();
                adapter.notifyDataSetChanged();
                GetNotAcceptData(pageNum);
            }
        });

        acceptedRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is advanced before the request and rolled back when the request fails.
                // It is not rolled back when a page returns nothing, so the next load-more asks
                // for the following page.
                pageNum++;
                GetNotAcceptData(pageNum);
            }
        });

        // The simulated click runs the combined tab's onClick case, which sets sort to ASC and
        // requests the first page. That case and the setters below use adapter, so initData must
        // already have created it.
        radioAcceptedAll.performClick();



        // The row button passes its adapter position. The receipt id at that position in
        // dataBeanList is sent to acceptWork.
        adapter.setClickBtnListener(new NotAcceptedAdapter.OnClickBtnListener() {
            @Override
            public void OnClickedBtn(int positon) {
             int receiptId = dataBeanList.get(positon).getReceiptId();  //订单号id
                acceptWork(receiptId);
            }
        });

        // A row tap opens WorkdetailsActivity with that row's work id.
        adapter.setmOnItemClickListener(new NotAcceptedAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {

                int workId = dataBeanList.get(position).getId(); //工作id
                intent.putExtra("workId",workId);
                intent.setClass(context,WorkdetailsActivity.class);
                startActivity(intent);
            }
        });
        // Each distance button sets distance, checks itself and unchecks the other five. The
        // values by button are One 1, Two 5, Three 10, Four 15, Five 20 and Six 0.
        accDistanceOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distance = 1;
                accDistanceOne.setChecked(true);
                accDistanceTwo.setChecked(false);
                accDistanceThree.setChecked(false);
                accDistanceFour.setChecked(false);
                accDistanceFive.setChecked(false);
                accDistanceSix.setChecked(false);
            }
        });
        accDistanceTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distance = 5;
                accDistanceOne.setChecked(false);
                accDistanceTwo.setChecked(true);
                accDistanceThree.setChecked(false);
                accDistanceFour.setChecked(false);
                accDistanceFive.setChecked(false);
                accDistanceSix.setChecked(false);
            }
        });
        accDistanceThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distance = 10;
                accDistanceOne.setChecked(false);
                accDistanceTwo.setChecked(false);
                accDistanceThree.setChecked(true);
                accDistanceFour.setChecked(false);
                accDistanceFive.setChecked(false);
                accDistanceSix.setChecked(false);
            }
        });
        accDistanceFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distance = 15;
                accDistanceOne.setChecked(false);
                accDistanceTwo.setChecked(false);
                accDistanceThree.setChecked(false);
                accDistanceFour.setChecked(true);
                accDistanceFive.setChecked(false);
                accDistanceSix.setChecked(false);
            }
        });
        accDistanceFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distance = 20;
                accDistanceOne.setChecked(false);
                accDistanceTwo.setChecked(false);
                accDistanceThree.setChecked(false);
                accDistanceFour.setChecked(false);
                accDistanceFive.setChecked(true);
                accDistanceSix.setChecked(false);
            }
        });
        accDistanceSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distance = 0;
                accDistanceOne.setChecked(false);
                accDistanceTwo.setChecked(false);
                accDistanceThree.setChecked(false);
                accDistanceFour.setChecked(false);
                accDistanceFive.setChecked(false);
                accDistanceSix.setChecked(true);
            }
        });
    }

    /**
     * 工作接单
     */
    private void acceptWork(int receiptId) {
        // Posts the receipt id with status "5" to receipt/updateReceipt. RequestParamUtils builds
        // the base request from the url and the context.
        String url = NetWork.getProt() + "receipt/updateReceipt";
        RequestParams params = RequestParamUtils.getRequestParams(url,context);
        params.addBodyParameter("id",""+receiptId);
        params.addBodyParameter("status","5");
        LogUtils.i("result","result="+params.toString());

        // Reply handling: code 1001 opens the MyAutoDialogUtil dialog. Code 1 shows a success
        // toast and calls autoRefresh, which fires the refresh listener and requests page 1 again
        // with the current filters. Any other code shows the server's msg. An empty reply does
        // nothing.
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {

                LogUtils.i("result","result="+result);
                // msg is read before the code is checked. A reply without msg therefore ends in
                // the catch with a failure toast and no refresh, even when code is 1.
                if(result!=null&&result.length()>0){
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        if(code==1001){
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        }else {
                            String msg = object.getString("msg");
                            if(code==1){
                                Toast.makeText(context,"成功",Toast.LENGTH_SHORT).show();
                                //刷新
                                acceptedRefresh.autoRefresh();
                            }else{
                                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context,"接单失败",Toast.LENGTH_SHORT).show();
                    }
                }

            }

            // A failed request shows a short message, and the list stays as it was.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context,"接单失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            // Returning false does not accept a cached reply, so xUtils goes on to the network
            // request.
            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {

        // The location comes from the starting intent. Without those extras both values are 0, and
        // 0 is still sent with every list query.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
       // The stored value is cast to int, so the preference must hold an Integer.
       userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // The skill request is asynchronous, so the adapter below is attached before its reply
        // arrives. The reply only changes the drawer views.
        GetAcceptedConditionData();
        adapter = new NotAcceptedAdapter(this, dataBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        acceptedRecycler.setLayoutManager(manager);
        acceptedRecycler.setAdapter(adapter);
    }

    /**
     * 获取筛选条件
     */
    private void GetAcceptedConditionData() {
        // Fetches the skill filter tree for this staff id with type 1. Each skill in the reply
        // carries its own keywords and conditions.
        String url = NetWork.getProt() + "skill/getSkill";
        RequestParams params =RequestParamUtils.getRequestParams(url,context);
        params.addParameter("staffId",userId);
        params.addParameter("type",1);

        x.http().get(params, new Callback.CacheCallback<String>() {
            @SuppressLint("ResourceType")
            @Override
            public void onSuccess(String result) {

                LogUtils.i("result", "获取条件 result==" + result);

                // Gson maps the whole reply into SkillSelectBean. Code 1001 opens the
                // MyAutoDialogUtil dialog. Otherwise one check box per skill is added to
                // acceptedMyGroup, and an empty or missing data list adds nothing.
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    SkillSelectBean skillSelectBean = gson.fromJson(result, SkillSelectBean.class);
                    int code = skillSelectBean.getCode();
                    if(code==1001){
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    }else {
                        List<SkillSelectBean.DataBean> data = skillSelectBean.getData();

                        if (data != null && data.size() > 0) {

                            for(int i = 0;i<data.size();i++){
                                CheckBox tempButton = new CheckBox(context);
                                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,RadioGroup.LayoutParams.WRAP_CONTENT);
                                params.leftMargin =12;
                                params.rightMargin =12;
                                params.topMargin =10;
                                params.bottomMargin =10;
                                tempButton.setLayoutParams(params);
                                tempButton.setBackgroundResource(R.drawable.search_work_radio_selecter);
                                // Removing the button drawable leaves only the background selector
                                // and the text colour list to show the checked state.
                                tempButton.setButtonDrawable(null);
                                tempButton.setPadding(15,0,15,0);
                                tempButton.setText(data.get(i).getName());
                                tempButton.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
                                // The view id is the skill's index. The listener uses it both to
                                // find the child in acceptedMyGroup and to index data, so
                                // acceptedMyGroup must contain only these boxes, in this order.
                                tempButton.setId(i);
                                acceptedMyGroup.addView(tempButton);
                                skillCheckBoxes.add(tempButton);

                                tempButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                        LogUtils.i("radioGroup","isChecked="+isChecked+"  count= "+acceptedMyGroup.getChildCount());
                                        // Checking a skill unchecks every box in the group. Boxes
                                        // that were checked before fire their own listeners with
                                        // false, which blank skill and empty both groups. Only
                                        // after that loop are the new skill's keywords, conditions
                                        // and id stored and the groups rebuilt, so the new choice
                                        // is not wiped. Example: with skill 0 checked, checking
                                        // skill 2 first lets box 0 clear everything, then sets
                                        // skill to the id of data[2] and builds its boxes.
                                        if(isChecked){
                                            for(int i = 0;i<acceptedMyGroup.getChildCount();i++){
                                                CheckBox box = (CheckBox) acceptedMyGroup.getChildAt(i);
                                                box.setChecked(false);
                                            }
                                            CheckBox check = (CheckBox) acceptedMyGroup.getChildAt(buttonView.getId());
                                            check.setChecked(true);

                                            keywordBeans = data.get(buttonView.getId()).getKeyword();
                                            conditionBeanList = data.get(buttonView.getId()).getCondition();
                                            skill = data.get(buttonView.getId()).getId()+"";
                                            LogUtils.i("radioGroup","id="+data.get(buttonView.getId()).getId());

                                            acceptedKeywordMyGroup.removeAllViews();
                                            acceptedWorkCondition.removeAllViews();
                                            initBottom();
                                        }else{
                                            skill = "";
                                            acceptedKeywordMyGroup.removeAllViews();
                                            acceptedWorkCondition.removeAllViews();
                                            LogUtils.i("radioGroup","isChecked==="+isChecked);
                                        }
                                    }
                                });
                            }
                        }
                    }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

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

    /**
     * Adds one check box per keyword to acceptedKeywordMyGroup and one per condition to
     * acceptedWorkCondition. The ids are indexes, so confirm can map child i back to entry i.
     * Callers empty both groups first. Each box is also appended to the lists the reset button
     * walks.
     */
    @SuppressLint("ResourceType")
    private void initBottom() {
        for (int i = 0; i < keywordBeans.size(); i++) {
            CheckBox checkBox = new CheckBox(context);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 12;
            params.rightMargin = 12;
            params.topMargin = 10;
            params.bottomMargin = 10;
            checkBox.setLayoutParams(params);
            checkBox.setBackgroundResource(R.drawable.search_work_radio_selecter);
            checkBox.setButtonDrawable(null);
            checkBox.setText(keywordBeans.get(i).getName());
            checkBox.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
            checkBox.setId(i);
            acceptedKeywordMyGroup.addView(checkBox);
            keywordCheckBoxes.add(checkBox);
        }

        // Condition boxes get a horizontal padding of 20, while keyword boxes get none; otherwise
        // both kinds are built the same way.
        for (int i = 0; i < conditionBeanList.size(); i++) {
            CheckBox checkBox = new CheckBox(context);

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 12;
            params.rightMargin = 12;
            params.topMargin = 10;
            params.bottomMargin = 10;
            checkBox.setPadding(20,0,20,0);
            checkBox.setLayoutParams(params);
            checkBox.setBackgroundResource(R.drawable.search_work_radio_selecter);
            checkBox.setButtonDrawable(null);
            checkBox.setText(conditionBeanList.get(i).getName());
            checkBox.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
            checkBox.setId(i);
            acceptedWorkCondition.addView(checkBox);
            conditionCheckBoxes.add(checkBox);
        }
    }

    /**
     * 获取所有未接工作数据
     */
    private void GetNotAcceptData(int pageNum) {

        // Sends every filter and sort field held on the activity, plus paging, the user id and
        // status 3, as query parameters. Empty strings are sent as they are.
        String url = NetWork.getProt() + "receipt/getWorkPageInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url,context);
        params.addParameter("longitude", longitude);
        params.addParameter("latitude", latitude);
        params.addParameter("skill", skill);
        params.addParameter("keyword", keyword);
        params.addParameter("condition", condition);
        params.addParameter("startTime", startTime);
        params.addParameter("endTime", endTime);
        params.addParameter("startRange",startRange);//最少多少钱
        params.addParameter("endRange", endRange);//最多多少钱
        // A distance of 0 means no radius, so the parameter is left out instead of being sent as
        // 0.
        if(distance>0){
            params.addParameter("distance", distance);
        }

        params.addParameter("pageNum", pageNum);
        params.addParameter("pageSize", pageSize);
        params.addParameter("score", score);      //评分   ASC 从小到大     DESC 从大到小
        params.addParameter("range", range);      //薪资   ASC 从小到大     DESC 从大到小
        params.addParameter("lately", lately);    //距离   ASC 从小到大     DESC 从大到小
        params.addParameter("sort", sort);      //综合   ASC 从小到大     DESC 从大到小
        params.addParameter("userId",userId);
        params.addParameter("status", 3);

        LogUtils.i("result","result=="+params.toString());

        // onSuccess appends rows and never replaces them, so callers that want a fresh list clear
        // dataBeanList first. Example: after page 1 returns 10 rows, a load-more adds the rows of
        // page 2 at positions 10 onward.
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {


                LogUtils.i("result", "result==" + result);

                if (result != null && result.length() > 0) {

                    Gson gson = new Gson();
                    AcceptedBean acceptedBean = gson.fromJson(result, AcceptedBean.class);
                    int code = acceptedBean.getCode();
                    // Code 1001 opens the MyAutoDialogUtil dialog and leaves the list untouched.
                    if(code==1001){
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    }else {
                        List<AcceptedBean.DataBean> data = acceptedBean.getData();
                        // A null data field adds no rows, but the empty-state image and the
                        // adapter are still updated.
                        if (data != null) {
                            dataBeanList.addAll(data);
                        }

                        // The empty-state image is shown only when the whole list is empty, not
                        // just the page that came back.
                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            ivNotAccepted.setVisibility(View.GONE);
                        } else {
                            ivNotAccepted.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }


                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only load-more pages are rolled back, and only if the counter still equals the
                // page this call asked for. Example: at page 2, load-more sets pageNum to 3 and
                // the request fails, so pageNum returns to 2 and the next load-more asks for 3
                // again. If a refresh had set pageNum to 1 in the meantime, 1 differs from 3 and
                // nothing is rolled back.
                if (pageNum > 1 && NotAcceptedActivity.this.pageNum == pageNum) {
                    NotAcceptedActivity.this.pageNum--;
                }
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // Called after success, error or cancel alike. It ends whichever of the refresh and
            // load-more indicators is showing.
            @Override
            public void onFinished() {
                acceptedRefresh.finishRefresh();
                acceptedRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }


    /**
     * Handles the back button, the four sort tabs, the drawer opener, and the drawer's reset and
     * confirm buttons.
     */
    @OnClick({R.id.ibt_NotAcceptedBack,R.id.radio_accepted_all, R.id.radio_accepted_distance, R.id.radio_accepted_compensation, R.id.radio_accepted_grade, R.id.radio_accepted_screen,
            R.id.btn_reset_accepted, R.id.btn_sure_accepted})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_NotAcceptedBack:
                finish();
                break;
            // The combined tab checks itself and clears the other three sort fields, so only sort
            // is sent. It then flips its direction, puts the neutral icon back on the other tabs
            // and reloads from page 1. Example: the first click sends sort=ASC with the search_xia
            // icon; the second sends DESC with search_shang.
            case R.id.radio_accepted_all:
                radioAcceptedAll.setChecked(true);
                radioAcceptedDistance.setChecked(false);
                radioAcceptedCompensation.setChecked(false);
                radioAcceptedGrade.setChecked(false);

                score = "";
                range = "";
                lately = "";

                if (searchAllType == 1) {
                    sort = "ASC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioAcceptedAll.setCompoundDrawables(null, null, drawable, null);
                    searchAllType = 2;
                } else {
                    sort = "DESC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioAcceptedAll.setCompoundDrawables(null, null, drawable, null);
                    searchAllType = 1;
                }
                radioAcceptedDistance.setCompoundDrawables(null, null, drawableALL, null);
                radioAcceptedCompensation.setCompoundDrawables(null, null, drawableALL, null);
                radioAcceptedGrade.setCompoundDrawables(null, null, drawableALL, null);

                //重新请求数据
                pageNum = 1;
                dataBeanList.clear();
                adapter.notifyDataSetChanged();
                GetNotAcceptData(pageNum);


                break;
            // Same pattern as the combined tab, driving lately and searchdistanceType.
            case R.id.radio_accepted_distance:
                radioAcceptedAll.setChecked(false);
                radioAcceptedDistance.setChecked(true);
                radioAcceptedCompensation.setChecked(false);
                radioAcceptedGrade.setChecked(false);

                score = "";
                range = "";
                sort = "";

                if (searchdistanceType == 1) {
                    lately = "ASC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioAcceptedDistance.setCompoundDrawables(null, null, drawable, null);
                    searchdistanceType = 2;
                } else {
                    lately = "DESC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioAcceptedDistance.setCompoundDrawables(null, null, drawable, null);
                    searchdistanceType = 1;
                }
                radioAcceptedAll.setCompoundDrawables(null, null, drawableALL, null);
                radioAcceptedCompensation.setCompoundDrawables(null, null, drawableALL, null);
                radioAcceptedGrade.setCompoundDrawables(null, null, drawableALL, null);

                //重新请求数据
                pageNum = 1;
                dataBeanList.clear();
                adapter.notifyDataSetChanged();
                GetNotAcceptData(pageNum);

                break;
            // Same pattern for the pay tab, driving range and searchPayType.
            case R.id.radio_accepted_compensation:
                radioAcceptedAll.setChecked(false);
                radioAcceptedDistance.setChecked(false);
                radioAcceptedCompensation.setChecked(true);
                radioAcceptedGrade.setChecked(false);

                score = "";
                lately = "";
                sort = "";

                if (searchPayType == 1) {
                    range = "ASC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioAcceptedCompensation.setCompoundDrawables(null, null, drawable, null);
                    searchPayType = 2;
                } else {
                    range = "DESC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioAcceptedCompensation.setCompoundDrawables(null, null, drawable, null);
                    searchPayType = 1;
                }
                radioAcceptedAll.setCompoundDrawables(null, null, drawableALL, null);
                radioAcceptedDistance.setCompoundDrawables(null, null, drawableALL, null);
                radioAcceptedGrade.setCompoundDrawables(null, null, drawableALL, null);

                //重新请求数据
                pageNum = 1;
                dataBeanList.clear();
                adapter.notifyDataSetChanged();
                GetNotAcceptData(pageNum);

                break;
            // Same pattern for the grade tab, driving score and searchgrdeType.
            case R.id.radio_accepted_grade:
                radioAcceptedAll.setChecked(false);
                radioAcceptedDistance.setChecked(false);
                radioAcceptedCompensation.setChecked(false);
                radioAcceptedGrade.setChecked(true);

                range = "";
                lately = "";
                sort = "";
                if (searchgrdeType == 1) {
                    score = "ASC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioAcceptedGrade.setCompoundDrawables(null, null, drawable, null);
                    searchgrdeType = 2;
                } else {
                    score = "DESC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioAcceptedGrade.setCompoundDrawables(null, null, drawable, null);
                    searchgrdeType = 1;
                }
                radioAcceptedAll.setCompoundDrawables(null, null, drawableALL, null);
                radioAcceptedDistance.setCompoundDrawables(null, null, drawableALL, null);
                radioAcceptedCompensation.setCompoundDrawables(null, null, drawableALL, null);

                //重新请求数据
                pageNum = 1;
                dataBeanList.clear();
                adapter.notifyDataSetChanged();
                GetNotAcceptData(pageNum);

                break;
            // Opens the right drawer only when it is not already open.
            case R.id.radio_accepted_screen:
                if (acceptedDrawerLayout != null) {
                    if (!acceptedDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        acceptedDrawerLayout.openDrawer(Gravity.RIGHT);
                    }
                }
                break;
            // Clears every filter and all four sort fields and unchecks every drawer control, but
            // sends no request; the list changes on the next tab click or confirm. Unchecking the
            // skill boxes fires their listeners, which also empty the keyword and condition
            // groups. The tab icons and direction toggles stay as they were.
            case R.id.btn_reset_accepted:
                skill = "";
                keyword = "";
                condition = "";
                startTime = "";
                endTime = "";
                startRange = "";
                endRange = "";
                distance = 0 ;
                score = "";//评分   ASC 从小到大     DESC 从大到小
                range = "";//薪资   ASC 从小到大     DESC 从大到小
                lately = "";//距离   ASC 从小到大     DESC 从大到小
                sort = "";//综合   ASC 从小到大     DESC 从大到小


                if(skillCheckBoxes!=null&&skillCheckBoxes.size()>0){
                    for(int i = 0;i<skillCheckBoxes.size();i++){
                        skillCheckBoxes.get(i).setChecked(false);
                    }
                }

                if (keywordCheckBoxes != null && keywordCheckBoxes.size() > 0) {
                    for (int i = 0; i < keywordCheckBoxes.size(); i++) {
                        keywordCheckBoxes.get(i).setChecked(false);
                    }
                }

                if (conditionCheckBoxes != null && conditionCheckBoxes.size() > 0) {
                    for(int i = 0;i<conditionCheckBoxes.size();i++){
                        conditionCheckBoxes.get(i).setChecked(false);
                    }
                }
                acceptedEdtStartDay.setText("");
                acceptedEdtEndDay.setText("");
                acceptedEdtMinxMoney.setText("");
                acceptedEdtMaxMoney.setText("");

                accDistanceOne.setChecked(false);
                accDistanceTwo.setChecked(false);
                accDistanceThree.setChecked(false);
                accDistanceFour.setChecked(false);
                accDistanceFive.setChecked(false);
                accDistanceSix.setChecked(false);

                break;
            // Confirm closes the drawer, reads the drawer into the filter fields and reloads
            // through autoRefresh. The refresh listener then sends the request for page 1.
            case R.id.btn_sure_accepted:

                if (acceptedDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    acceptedDrawerLayout.closeDrawers();
                }

                // Both strings are emptied first, so a skill with no keywords or conditions sends
                // none.
                keyword = "";
                // Joins the ids of the checked keyword boxes with commas, then cuts the trailing
                // comma. Example: boxes 0 and 2 checked with ids 4 and 9 give "4,9," and then
                // "4,9". With no box checked the string stays empty.
                if (keywordBeans.size() > 0) {
                    int childCount = acceptedKeywordMyGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        CheckBox box = (CheckBox) acceptedKeywordMyGroup.getChildAt(i);
                        if (box.isChecked()) {
                            keyword = keyword + keywordBeans.get(i).getId() + ",";
                        }
                    }

                    if (keyword != null && keyword.length() > 0) {
                        keyword = keyword.substring(0, keyword.length() - 1);
                        LogUtils.i("keyword", "keyword====" + keyword);
                    }
                }

                condition = "";
                // Conditions are joined the same way, from acceptedWorkCondition and
                // conditionBeanList.
                if (conditionBeanList.size() > 0) {
                    int childCount = acceptedWorkCondition.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        CheckBox box = (CheckBox) acceptedWorkCondition.getChildAt(i);
                        if (box.isChecked()) {
                            condition = condition + conditionBeanList.get(i).getId() + ",";
                        }
                    }
                    if (condition != null && condition.length() > 0) {
                        condition = condition.substring(0, condition.length() - 1);
                        LogUtils.i("keyword", "condition==" + condition);
                    }
                }

                // Dates and amounts are sent as the trimmed text the user typed. No format or
                // range check is made here.
                startTime = acceptedEdtStartDay.getText().toString().trim();
                endTime = acceptedEdtEndDay.getText().toString().trim();
                startRange = acceptedEdtMinxMoney.getText().toString().trim();
                endRange = acceptedEdtMaxMoney.getText().toString().trim();

                //重新请求数据
                pageNum = 1;
                // Clearing here empties the visible list at once. The refresh listener then resets
                // pageNum and clears the list again before requesting.
                dataBeanList.clear();
                adapter.notifyDataSetChanged();
                acceptedRefresh.autoRefresh();
                break;
        }
    }

    /**
     * RecyclerView adapter over the activity's dataBeanList, held by reference rather than copied.
     * It forwards row taps and button taps as positions through the two listener interfaces.
     */
    static class NotAcceptedAdapter extends RecyclerView.Adapter<NotAcceptedAdapter.myHolder> {

        Context context;
        List<AcceptedBean.DataBean> dataBeanList;
        private OnClickBtnListener clickBtnListener;
        private OnItemClickListener mOnItemClickListener;
        public NotAcceptedAdapter(NotAcceptedActivity notAcceptedActivity, List<AcceptedBean.DataBean> dataBeanList) {

            context = notAcceptedActivity;
            this.dataBeanList = dataBeanList;
        }

        public void setClickBtnListener(OnClickBtnListener clickBtnListener){
            this.clickBtnListener = clickBtnListener;
        }
        public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener){
            this.mOnItemClickListener = mOnItemClickListener;
        }
        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and attachToRoot set to false gives the row the parent's
            // layout params without adding it to the parent. RecyclerView adds the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.not_accepted_adapter_item, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, int position) {

            // Start and end are whole numbers. Each is turned into a string for
            // TimeUtils.timetodate, and the two results are joined with "至".
            int startTime = dataBeanList.get(position).getStartTime();
            int endTime = dataBeanList.get(position).getEndTime();

            String startDate = TimeUtils.timetodate(startTime + "");
            String endData = TimeUtils.timetodate(endTime + "");

            holder.accepted_top_time.setText(startDate + "至" + endData);
            holder.not_accepted_tv_fen.setText(dataBeanList.get(position).getUserScore()+"分");
            holder.accepted_title.setText(dataBeanList.get(position).getWorkName());
            // The pay bounds are rounded to whole numbers and shown as "min-max天". Example: bounds
            // 150 and 200 show as "150-200天".
            holder.accepted_money.setText(Math.round(dataBeanList.get(position).getStartRange()) + "-" + Math.round(dataBeanList.get(position).getEndRange()) + "天");
            holder.accepted_workName.setText(dataBeanList.get(position).getUserName());
            holder.tv_accepted_juli.setText(dataBeanList.get(position).getDistance() + "km");
            holder.tv_accepted_introduce.setText(dataBeanList.get(position).getDescriptions());

            // The default avatar serves as both the placeholder and the error image. The URL is
            // the image base from NetWork followed by the row's photo path.
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.touxiang);
            options.centerCrop();
            options.placeholder(R.mipmap.touxiang);
            Glide.with(context) .setDefaultRequestOptions(options)
                    .load(NetWork.getImageUrl(context)+dataBeanList.get(position).getPhoto())
                    .into(holder.accepted_head_iv);

            // Both listeners are set again on every bind and capture the bound position, which the
            // activity uses as an index into dataBeanList. If no listener has been set, a tap does
            // nothing.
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
            // Reads the live size of the shared list, so clears and appends appear once
            // notifyDataSetChanged is called.
            return dataBeanList.size();
        }

        /**
         * Looks up each row view once, when the holder is created, so binding only sets text and
         * images.
         */
        class myHolder extends RecyclerView.ViewHolder {

            TextView not_accepted_tv_fen, accepted_top_time, accepted_title, accepted_money, accepted_workName, tv_accepted_juli, tv_accepted_introduce;
            Button btn_accepted_call;
            CircleImageView accepted_head_iv;

            public myHolder(View itemView) {
                super(itemView);
                not_accepted_tv_fen = itemView.findViewById(R.id.not_accepted_tv_fen);
                accepted_top_time = itemView.findViewById(R.id.accepted_top_time);
                accepted_title = itemView.findViewById(R.id.accepted_title);
                accepted_money = itemView.findViewById(R.id.accepted_money);
                accepted_workName = itemView.findViewById(R.id.accepted_workName);
                tv_accepted_juli = itemView.findViewById(R.id.tv_accepted_juli);
                tv_accepted_introduce = itemView.findViewById(R.id.tv_accepted_introduce);
                btn_accepted_call = itemView.findViewById(R.id.btn_accepted_call);
                accepted_head_iv = itemView.findViewById(R.id.accepted_head_iv);
            }
        }
        /**
         * Called with the row position when the whole row is tapped.
         */
        public interface OnItemClickListener {
            void onItemClicked(int position);
        }
        /**
         * Called with the row position when the row's button is tapped.
         */
        public interface OnClickBtnListener{
            void OnClickedBtn(int positon);
        }
    }
    /**
     * List adapter over TimeStrBean items. Each row is a radio button that shows the item's time
     * text and is checked when the item's type is 0.
     */
    static class AcceptedTimeAdapter extends BaseAdapter {

        Context context;
        List<TimeStrBean> timeStrList;

        public AcceptedTimeAdapter(Context context, List<TimeStrBean> timeStrList) {

            this.context = context;
            this.timeStrList = timeStrList;
        }

        @Override
        public int getCount() {
            return timeStrList.size();
        }

        @Override
        public Object getItem(int i) {
            return timeStrList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position itself serves as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Reuses the recycled row when there is one. The checked state is set on every call,
            // in both branches, so a recycled row never keeps the previous item's state.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.search_work_radiobtn, viewGroup, false);
            }

            RadioButton radio_btn_work = view.findViewById(R.id.radio_btn_work);
            radio_btn_work.setText(timeStrList.get(i).getTime());

            int type = timeStrList.get(i).getType();

            if (type == 0) {
                radio_btn_work.setChecked(true);
            } else {
                radio_btn_work.setChecked(false);
            }
            return view;
        }
    }
}
