/*
 * Shows a paged list of jobs found through a search box, a sort bar and a filter drawer, and lets
 * the user sign up for a job from its row. Every query goes through GetSearchData, which reads the
 * shared filter and sort fields plus pageNum and appends the returned page to beanList, the same
 * list the adapter draws. The sort tabs, the search box's editor action, pull-to-refresh and the
 * drawer's confirm button each reset pageNum to 1 and clear beanList before asking for data, while
 * load-more only advances pageNum. The drawer's skill chips come from a server reply fetched in
 * initData, and checking one rebuilds the keyword and condition chips beneath it. A place picked
 * in MyAddressActivity replaces the coordinates used by later searches and is posted to the
 * server.
 */
package activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import bean.SearchWorkBean;
import bean.SkillSelectBean;
import bean.TimeStrBean;

import butterknife.BindView;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.KeyboardUtil;
import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.MyRadioGroup;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

/**
 * 作用：搜索工作列表
 */
public class SearchWorkActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ibt_search_back)
    ImageButton ibtSearchBack;
    @BindView(R.id.search_tv_city)
    TextView searchTvCity;
    @BindView(R.id.edt_search_title)
    EditText edtSearchTitle;
    /**
     * The four sort tabs; clicking one puts "ASC" or "DESC" into exactly one of sort, lately,
     * range or score and empties the other three.
     */
    @BindView(R.id.radio_search_all)
    UnderLineRadioBtn radioSearchAll;
    @BindView(R.id.radio_search_distance)
    UnderLineRadioBtn radioSearchDistance;
    @BindView(R.id.radio_search_pay)
    UnderLineRadioBtn radioSearchPay;
    @BindView(R.id.radio_search_grade)
    UnderLineRadioBtn radioSearchGrade;
    @BindView(R.id.tv_search_screen)
    TextView tvSearchScreen;
    @BindView(R.id.iv_search_not)
    ImageView ivSearchNot;
    @BindView(R.id.search_refreshLayout)
    SmartRefreshLayout searchRefreshLayout;
    @BindView(R.id.search_drawer)
    DrawerLayout searchDrawer;
    @BindView(R.id.search_recycler)
    RecyclerView searchRecycler;
    /**
     * Holds the skill chips built in GetConditionData; chip i has id i and sits at child index i,
     * and both match index i of the server's skill list.
     */
    @BindView(R.id.search_myGroup)
    MyRadioGroup searchMyGroup;
    /**
     * The six distance choices; their listeners set distance to 1, 5, 10, 15, 20 or 0 and uncheck
     * the other five themselves.
     */
    @BindView(R.id.search_distanceOne)
    RadioButton searchDistanceOne;
    @BindView(R.id.search_distanceTwo)
    RadioButton searchDistanceTwo;
    @BindView(R.id.search_distanceThree)
    RadioButton searchDistanceThree;
    @BindView(R.id.search_distanceFour)
    RadioButton searchDistanceFour;
    @BindView(R.id.search_distanceFive)
    RadioButton searchDistanceFive;
    @BindView(R.id.search_distanceSix)
    RadioButton searchDistanceSix;
    /**
     * Holds keyword chips for the checked skill; child i matches keywordBeans index i, which the
     * confirm button relies on when it collects ids.
     */
    @BindView(R.id.search_keyword_myGroup)
    MyRadioGroup searchKeywordMyGroup;
    /**
     * These four fields are read only when the confirm button is pressed, so typing alone does not
     * change the next load-more or refresh.
     */
    @BindView(R.id.edt_start_day)
    EditText edtStartDay;
    @BindView(R.id.edt_end_day)
    EditText edtEndDay;
    @BindView(R.id.edt_minx_money)
    EditText edtMinxMoney;
    @BindView(R.id.edt_max_money)
    EditText edtMaxMoney;
    @BindView(R.id.btn_reset_search)
    Button btnResetSearch;
    @BindView(R.id.btn_sure_search)
    Button btnSureSearch;
    /**
     * Holds condition chips for the checked skill; child i matches conditionBeanList index i.
     */
    @BindView(R.id.search_work_condition)
    MyRadioGroup searchWorkCondition;
    private SearchWorkAdapter workAdapter;
    /**
     * Shared by reference with workAdapter, so every clear or addAll here changes what the list
     * shows once notifyDataSetChanged is called.
     */
    private List<SearchWorkBean.DataBean> beanList = new ArrayList<SearchWorkBean.DataBean>();
    private SharedPreferencesHelper sharedPreferencesHelper;
    private Context context = this;
    /**
     * Read from the "login" preferences in initView, -1 when absent; sent as userId or staffId in
     * every request.
     */
    private int userId;
    private String city;
    private double latitude;
    private double longitude;
    private String keyword = "";//关键字 多个，号分割
    private String condition = "";//其他条件 多个，号分割
    private String startTime = "";//开始时间
    private String endTime = "";//结束时间
    private String startRange = "";//最低期望
    private String endRange = "";//最高期望
    /**
     * Starts null; becomes the checked skill's id as text, or "" when that chip is unchecked or
     * the filters are reset.
     */
    private String skill;//专业技能
    /**
     * 0 means no limit: GetSearchData then leaves the distance parameter out of the request.
     */
    private int distance = 0;//距离
    /**
     * After any sort tab click exactly one of these four holds "ASC" or "DESC" and the rest are
     * "".
     */
    private String score = "";//评分
    private String range = "";//工资
    private String lately = "";//距离
    private String sort = "";//综合排序
    private String workName = "";//搜索条件
    /**
     * Page numbers start at 1; each request asks for pageSize rows, so page 3 covers rows 21 to
     * 30.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Every chip created is added to one of these lists so the reset button can uncheck them;
     * entries are only ever added here.
     */
    private List<CheckBox> keywordCheckBoxes = new ArrayList<CheckBox>();
    private List<CheckBox> conditionCheckBoxes = new ArrayList<CheckBox>();
    private List<CheckBox> skillCheckBoxes = new ArrayList<CheckBox>();

    /**
     * Each tab keeps its own toggle: 1 means the next click sorts "ASC", 2 means "DESC". Example:
     * all tab clicked twice gives sort "ASC" then "DESC", returning the value to 1.
     */
    private int searchAllType = 1;
    private int searchdistanceType = 1;
    private int searchPayType = 1;
    private int searchgrdeType = 1;
    /**
     * Replaced by the checked skill's keyword and condition lists; initBottom builds one chip per
     * entry in the same order.
     */
    private List<SkillSelectBean.DataBean.ConditionBean> conditionBeanList = new ArrayList<SkillSelectBean.DataBean.ConditionBean>();
    private List<SkillSelectBean.DataBean.KeywordBean> keywordBeans = new ArrayList<SkillSelectBean.DataBean.KeywordBean>();
    /**
     * One Intent is reused for every launch, so extras put for an earlier launch are still on it
     * at the next one.
     */
    private Intent intent = new Intent();

    @Override
    protected int initLayout() {
        return R.layout.search_work_activity;
    }

    @Override
    protected void initView() {
        // The helper is created once and reused.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // The cast expects the stored value to be an Integer; -1 comes back when the key is
        // missing.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);

        // drawableALL is the neutral arrow for tabs not currently sorting; a single instance is
        // shared by all unselected tabs.
        drawableALL = getResources().getDrawable(R.mipmap.weixuanz);
        drawableALL.setBounds(0, 0, drawableALL.getMinimumWidth(), drawableALL.getMinimumHeight());
        radioSearchAll.setCompoundDrawables(null, null, drawableALL, null);
        radioSearchDistance.setCompoundDrawables(null, null, drawableALL, null);
        radioSearchPay.setCompoundDrawables(null, null, drawableALL, null);
        radioSearchGrade.setCompoundDrawables(null, null, drawableALL, null);

        // The adapter keeps the beanList reference rather than a copy, which is what lets the
        // fields above drive the list.
        workAdapter = new SearchWorkAdapter(context, beanList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        searchRecycler.setLayoutManager(manager);
        searchRecycler.setAdapter(workAdapter);

    }


    @Override
    protected void onListener() {
        // These views share one handler, onClick, which switches on the view id.
        ibtSearchBack.setOnClickListener(this);
        radioSearchAll.setOnClickListener(this);
        radioSearchDistance.setOnClickListener(this);
        radioSearchPay.setOnClickListener(this);
        radioSearchGrade.setOnClickListener(this);
        tvSearchScreen.setOnClickListener(this);
        btnSureSearch.setOnClickListener(this);
        btnResetSearch.setOnClickListener(this);
        // Runs the all-tab branch of onClick right away, so setting up listeners also requests
        // page 1 sorted with sort="ASC" and flips searchAllType to 2.
        radioSearchAll.performClick();

        // Only non-empty trimmed text starts a new search from page 1; for empty text it returns
        // false so the keyboard action is left to the default handling.
        edtSearchTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                String trim = edtSearchTitle.getText().toString().trim();
                if (trim != null && trim.length() > 0) {
                    pageNum = 1;
                    beanList.clear();
                    workAdapter.notifyDataSetChanged();
                    GetSearchData(pageNum);
                    KeyboardUtil.hideKeyboard(edtSearchTitle);
                    handled = true;
                }
                return handled;
            }
        });

        // Pull-to-refresh restarts from page 1 with whatever filters and sort are currently
        // stored; the drawer's confirm button also ends up here through autoRefresh.
        searchRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                beanList.clear();
                workAdapter.notifyDataSetChanged();
                GetSearchData(pageNum);
            }
        });
        searchRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum moves ahead before the request and is moved back if the request fails.
                // It is not moved back when the request returns nothing.
                pageNum++;
                GetSearchData(pageNum);
            }
        });

        // position comes from the last bind of that row; the job id is read from beanList at that
        // position and passed on along with it.
        workAdapter.setClickBtnListener(new SearchWorkAdapter.OnClickBtnListener() {
            @Override
            public void OnClickedBtn(int position) {
                int workId = beanList.get(position).getId();
                BaoMingData(workId, position);

            }
        });
        // Opens job details with the row's workId and type 0.
        workAdapter.setmOnItemClickListener(new SearchWorkAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                int workId = beanList.get(position).getId();
                intent.putExtra("workId", workId);
                intent.putExtra("type", 0);
                intent.setClass(context, WorkdetailsActivity.class);
                startActivity(intent);
            }
        });


        // Request code 103 is what onActivityResult checks for the picked city and coordinates.
        searchTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(context, MyAddressActivity.class);
                startActivityForResult(intent, 103);
            }
        });

        // Picking a distance only stores it; it takes effect at the next request, usually through
        // the confirm button.
        searchDistanceOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distance = 1;
                searchDistanceOne.setChecked(true);
                searchDistanceTwo.setChecked(false);
                searchDistanceThree.setChecked(false);
                searchDistanceFour.setChecked(false);
                searchDistanceFive.setChecked(false);
                searchDistanceSix.setChecked(false);
            }
        });
        searchDistanceTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distance = 5;
                searchDistanceOne.setChecked(false);
                searchDistanceTwo.setChecked(true);
                searchDistanceThree.setChecked(false);
                searchDistanceFour.setChecked(false);
                searchDistanceFive.setChecked(false);
                searchDistanceSix.setChecked(false);
            }
        });
        searchDistanceThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distance = 10;
                searchDistanceOne.setChecked(false);
                searchDistanceTwo.setChecked(false);
                searchDistanceThree.setChecked(true);
                searchDistanceFour.setChecked(false);
                searchDistanceFive.setChecked(false);
                searchDistanceSix.setChecked(false);
            }
        });
        searchDistanceFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distance = 15;
                searchDistanceOne.setChecked(false);
                searchDistanceTwo.setChecked(false);
                searchDistanceThree.setChecked(false);
                searchDistanceFour.setChecked(true);
                searchDistanceFive.setChecked(false);
                searchDistanceSix.setChecked(false);
            }
        });
        searchDistanceFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distance = 20;
                searchDistanceOne.setChecked(false);
                searchDistanceTwo.setChecked(false);
                searchDistanceThree.setChecked(false);
                searchDistanceFour.setChecked(false);
                searchDistanceFive.setChecked(true);
                searchDistanceSix.setChecked(false);
            }
        });
        searchDistanceSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last choice sets 0, so GetSearchData sends no distance parameter at all.
                distance = 0;
                searchDistanceOne.setChecked(false);
                searchDistanceTwo.setChecked(false);
                searchDistanceThree.setChecked(false);
                searchDistanceFour.setChecked(false);
                searchDistanceFive.setChecked(false);
                searchDistanceSix.setChecked(true);
            }
        });
    }

    //报名
    private void BaoMingData(int workId, int position) {
        // The row's bean is kept so that, when the reply arrives, the row can be found again by
        // indexOf even if the list has changed since the tap.
        final SearchWorkBean.DataBean bean = beanList.get(position);
        // Posts workId and userId to receipt/addReceipt.
        String url = NetWork.getProt() + "receipt/addReceipt";
        RequestParams requestParams = RequestParamUtils.getRequestParams(url, this);
        requestParams.addParameter("workId", workId);
        requestParams.addParameter("userId", userId);

        LogUtils.i("result", "requestParams===" + requestParams.toString());

        x.http().post(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result===" + result);
                // An empty or null reply does nothing, not even a toast.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // Code 1001 shows MyAutoDialogUtil.showScanNumberDialog; code 1 removes
                        // the row and toasts success; any other code toasts the server's msg. A
                        // missing msg or code throws JSONException and shows the failure toast.
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else {
                            String msg = object.getString("msg");
                            if (code == 1) {
                                int index = beanList.indexOf(bean);
                                // If a refresh cleared the list while the request was running,
                                // indexOf returns -1 and nothing is removed.
                                if (index >= 0) {
                                    beanList.remove(index);
                                    workAdapter.notifyItemRemoved(index);
                                    // Rebinding all rows after the removal refreshes the positions
                                    // captured by each row's click listeners; without it, rows
                                    // below would still report their old positions.
                                    workAdapter.notifyDataSetChanged();
                                }
                                Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "报名失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("result", "requestParams===" + ex.getMessage() + "  ===" + ex.toString());
                // Network failure shows the failure toast; the row stays in the list.
                Toast.makeText(context, "报名失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            // Returning false tells xUtils not to accept a cached reply, so onSuccess receives the
            // network result.
            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Coordinates default to 0.0 when the launching Intent has no such extra; the city label
        // keeps its layout text when no city is given.
        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        longitude = getIntent().getDoubleExtra("longitude", 0.0);
        city = getIntent().getStringExtra("city");
        if (city != null && city.length() > 0) {
            searchTvCity.setText(city);
        }
        // The skill chips for the drawer are fetched once here.
        GetConditionData();
    }

    private void GetConditionData() {
        // Asks skill/getSkill for this user with type 1; the reply lists skills, each carrying its
        // own keyword and condition lists.
        String url = NetWork.getProt() + "skill/getSkill";
        RequestParams requestParams = RequestParamUtils.getRequestParams(url, context);
        requestParams.addParameter("staffId", userId);
        requestParams.addParameter("type", 1);

        x.http().get(requestParams, new Callback.CacheCallback<String>() {
            @SuppressLint("ResourceType")
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "获取条件 result==" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    // Gson throws JsonSyntaxException on text that is not valid JSON; this
                    // callback does not catch it.
                    SkillSelectBean skillSelectBean = gson.fromJson(result, SkillSelectBean.class);
                    List<SkillSelectBean.DataBean> data = skillSelectBean.getData();
                    if (data != null && data.size() > 0) {
                        // One chip per skill, added in list order, so child index, chip id and
                        // data index are the same number.
                        for (int i = 0; i < data.size(); i++) {
                            CheckBox tempButton = new CheckBox(context);
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                            // LayoutParams margins and setPadding values are in pixels, not dp.
                            params.leftMargin = 12;
                            params.rightMargin = 12;
                            params.topMargin = 10;
                            params.bottomMargin = 10;
                            tempButton.setLayoutParams(params);
                            tempButton.setBackgroundResource(R.drawable.search_work_radio_selecter);//设置textview背景
                            // With the check mark removed, the background selector and text color
                            // list alone show whether the chip is checked.
                            tempButton.setButtonDrawable(null);//去除单选按钮默认样式
                            tempButton.setPadding(15, 0, 15, 0);
                            tempButton.setText(data.get(i).getName());
                            tempButton.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
                            tempButton.setId(i);
                            searchMyGroup.addView(tempButton);
                            skillCheckBoxes.add(tempButton);
                            // Makes the chips act as a single choice: checking one unchecks all
                            // others and loads that skill's keywords and conditions; unchecking it
                            // clears the skill.
                            tempButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    LogUtils.i("radioGroup", "isChecked=" + isChecked + "  count= " + searchMyGroup.getChildCount());
                                    if (isChecked) {
                                        // Unchecking the others runs their listeners with false,
                                        // which empty skill and both chip groups; the lines after
                                        // the loop set them again. CompoundButton does not call
                                        // back again for the box whose listener is already
                                        // running, so unchecking and rechecking this box does not
                                        // re-enter.
                                        for (int i = 0; i < searchMyGroup.getChildCount(); i++) {
                                            CheckBox childAt = (CheckBox) searchMyGroup.getChildAt(i);
                                            childAt.setChecked(false);
                                        }
                                        // getChildAt works with the chip id because ids equal
                                        // child indices in this group.
                                        CheckBox box = (CheckBox) searchMyGroup.getChildAt(buttonView.getId());
                                        box.setChecked(true);
                                        keywordBeans = data.get(buttonView.getId()).getKeyword();
                                        conditionBeanList = data.get(buttonView.getId()).getCondition();
                                        skill = data.get(buttonView.getId()).getId() + "";
                                        LogUtils.i("radioGroup", "id=" + data.get(buttonView.getId()).getId());
                                        // Both groups are emptied before initBottom so chips from
                                        // the previously checked skill do not remain.
                                        searchKeywordMyGroup.removeAllViews();
                                        searchWorkCondition.removeAllViews();
                                        initBottom();
                                    } else {
                                        // keywordBeans and conditionBeanList keep the old lists
                                        // here, but the groups are empty, so the confirm button
                                        // finds no checked chips and sends no keywords or
                                        // conditions.
                                        skill = "";
                                        searchKeywordMyGroup.removeAllViews();
                                        searchWorkCondition.removeAllViews();
                                        LogUtils.i("radioGroup", "isChecked===" + isChecked);
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // 当联网失败时，这个方法会自动调用。会传入失败异常信息。
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // 当联网取消时，这个方法会自动调用。会传入取消异常信息。
            }

            @Override
            public void onFinished() {
                // 当联网结束后，这个方法会自动调用。
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });

    }

    @SuppressLint("ResourceType")
    private void initBottom() {
        // Builds keyword chips then condition chips from the current lists; chip i in each group
        // stands for entry i. These chips have no listener; their checked state is read only by
        // the confirm button.
        for (int i = 0; i < keywordBeans.size(); i++) {
            CheckBox tempButton = new CheckBox(context);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 12;
            params.rightMargin = 12;
            params.topMargin = 10;
            params.bottomMargin = 10;
            tempButton.setLayoutParams(params);
            tempButton.setBackgroundResource(R.drawable.search_work_radio_selecter);//设置textview背景
            tempButton.setButtonDrawable(null);//去除单选按钮默认样式
            tempButton.setText(keywordBeans.get(i).getName());
            tempButton.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
            tempButton.setId(i);
            searchKeywordMyGroup.addView(tempButton);
            keywordCheckBoxes.add(tempButton);
        }

        // Condition chips get 20 px side padding where keyword chips get none.
        for (int i = 0; i < conditionBeanList.size(); i++) {
            CheckBox tempButton = new CheckBox(context);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 12;
            params.rightMargin = 12;
            params.topMargin = 10;
            params.bottomMargin = 10;
            tempButton.setPadding(20, 0, 20, 0);
            tempButton.setLayoutParams(params);
            tempButton.setBackgroundResource(R.drawable.search_work_radio_selecter);//设置textview背景
            tempButton.setButtonDrawable(null);//去除单选按钮默认样式
            tempButton.setText(conditionBeanList.get(i).getName());
            tempButton.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
            tempButton.setId(i);
            searchWorkCondition.addView(tempButton);
            conditionCheckBoxes.add(tempButton);
        }

    }


    private void GetSearchData(final int pageNums) {
        // pageNums is the page this request asks for; it is final so the callbacks can compare it
        // with pageNum when they run.
        String url = NetWork.getProt() + "work/getWorkPageInfo";
        RequestParams requestParams = RequestParamUtils.getRequestParams(url, context);
        requestParams.addParameter("longitude", longitude);
        requestParams.addParameter("latitude", latitude);
        // Unset filters go out as empty strings; all of them are read at call time from the
        // fields.
        requestParams.addParameter("skill", skill);
        requestParams.addParameter("keyword", keyword);
        requestParams.addParameter("condition", condition);
        requestParams.addParameter("startTime", startTime);
        requestParams.addParameter("endTime", endTime);
        requestParams.addParameter("startRange", startRange);
        requestParams.addParameter("endRange", endRange);
        requestParams.addParameter("staffId", userId);
        // Distance is sent only when a limit is set; 0 omits it.
        if (distance > 0) {
            requestParams.addParameter("distance", distance);
        }
        requestParams.addParameter("pageNum", pageNums);
        requestParams.addParameter("pageSize", pageSize);
        requestParams.addParameter("score", score);
        requestParams.addParameter("range", range);
        requestParams.addParameter("lately", lately);
        requestParams.addParameter("sort", sort);
        // The search text is read from the box each time, so text typed but not submitted still
        // applies to sort clicks, refresh and load-more.
        requestParams.addParameter("workName", edtSearchTitle.getText().toString().trim());

        LogUtils.i("result", "resultAAA==" + requestParams.toString());

        x.http().get(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "resultAAA==" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    SearchWorkBean workBean = gson.fromJson(result, SearchWorkBean.class);
                    int code = workBean.getCode();
                    // Code 1001 shows MyAutoDialogUtil.showScanNumberDialog; codes other than 1
                    // and 1001 leave the list unchanged without a message.
                    if (code == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else if (code == 1) {
                        List<SearchWorkBean.DataBean> data = workBean.getData();
                        // Rows are appended, never replaced; callers that start over clear
                        // beanList first. addAll needs data to be non-null. Example: 10 rows
                        // shown, page 2 returns 10 more, the list now holds 20.
                        beanList.addAll(data);
                        // The empty-result image shows only when the list is still empty after
                        // appending, as when page 1 returns nothing.
                        if (beanList != null && beanList.size() > 0) {
                            ivSearchNot.setVisibility(View.GONE);
                        } else {
                            ivSearchNot.setVisibility(View.VISIBLE);
                        }
                        workAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // 当联网失败时，这个方法会自动调用。会传入失败异常信息。
                if (pageNums > 1 && pageNum == pageNums) {
                    pageNum--;
                }
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // 当联网取消时，这个方法会自动调用。会传入取消异常信息。
            }

            @Override
            public void onFinished() {
                // 当联网结束后，这个方法会自动调用。
                searchRefreshLayout.finishRefresh();
                searchRefreshLayout.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }


    /**
     * Assigned in initView before any tab click can use it.
     */
    private Drawable drawableALL;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_search_back:
                finish();
                break;
            // Each sort tab checks itself, unchecks the other three, clears the other sort keys,
            // flips its own toggle, resets the other tabs' icons and reloads page 1.
            case R.id.radio_search_all:
                radioSearchAll.setChecked(true);
                radioSearchDistance.setChecked(false);
                radioSearchPay.setChecked(false);
                radioSearchGrade.setChecked(false);
                score = "";
                range = "";
                lately = "";
                if (searchAllType == 1) {
                    sort = "ASC";
                    // search_xia is shown while this tab sorts "ASC", search_shang while it sorts
                    // "DESC".
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioSearchAll.setCompoundDrawables(null, null, drawable, null);
                    searchAllType = 2;
                } else {
                    sort = "DESC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioSearchAll.setCompoundDrawables(null, null, drawable, null);
                    searchAllType = 1;
                }
                // The other three tabs go back to the neutral icon so only the active tab shows a
                // direction.
                drawableALL.setBounds(0, 0, drawableALL.getMinimumWidth(), drawableALL.getMinimumHeight());
                radioSearchDistance.setCompoundDrawables(null, null, drawableALL, null);
                radioSearchPay.setCompoundDrawables(null, null, drawableALL, null);
                radioSearchGrade.setCompoundDrawables(null, null, drawableALL, null);
                // A new sort restarts the list from page 1.
                pageNum = 1;
                beanList.clear();
                workAdapter.notifyDataSetChanged();
                GetSearchData(pageNum);
                break;
            // Same pattern with lately. Toggle state is per tab: distance "ASC", then pay, then
            // distance again gives "DESC".
            case R.id.radio_search_distance:
                radioSearchAll.setChecked(false);
                radioSearchDistance.setChecked(true);
                radioSearchPay.setChecked(false);
                radioSearchGrade.setChecked(false);
                score = "";
                range = "";
                sort = "";
                if (searchdistanceType == 1) {
                    lately = "ASC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioSearchDistance.setCompoundDrawables(null, null, drawable, null);
                    searchdistanceType = 2;
                } else {
                    lately = "DESC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioSearchDistance.setCompoundDrawables(null, null, drawable, null);
                    searchdistanceType = 1;
                }
                drawableALL.setBounds(0, 0, drawableALL.getMinimumWidth(), drawableALL.getMinimumHeight());
                radioSearchAll.setCompoundDrawables(null, null, drawableALL, null);
                radioSearchPay.setCompoundDrawables(null, null, drawableALL, null);
                radioSearchGrade.setCompoundDrawables(null, null, drawableALL, null);
                pageNum = 1;
                beanList.clear();
                workAdapter.notifyDataSetChanged();
                GetSearchData(pageNum);
                break;
            // Same pattern with range.
            case R.id.radio_search_pay:
                radioSearchAll.setChecked(false);
                radioSearchDistance.setChecked(false);
                radioSearchPay.setChecked(true);
                radioSearchGrade.setChecked(false);
                score = "";
                lately = "";
                sort = "";
                if (searchPayType == 1) {
                    range = "ASC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioSearchPay.setCompoundDrawables(null, null, drawable, null);
                    searchPayType = 2;
                } else {
                    range = "DESC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioSearchPay.setCompoundDrawables(null, null, drawable, null);
                    searchPayType = 1;
                }
                drawableALL.setBounds(0, 0, drawableALL.getMinimumWidth(), drawableALL.getMinimumHeight());
                radioSearchAll.setCompoundDrawables(null, null, drawableALL, null);
                radioSearchDistance.setCompoundDrawables(null, null, drawableALL, null);
                radioSearchGrade.setCompoundDrawables(null, null, drawableALL, null);
                pageNum = 1;
                beanList.clear();
                workAdapter.notifyDataSetChanged();
                GetSearchData(pageNum);
                break;
            // Same pattern with score.
            case R.id.radio_search_grade:
                radioSearchAll.setChecked(false);
                radioSearchDistance.setChecked(false);
                radioSearchPay.setChecked(false);
                radioSearchGrade.setChecked(true);
                range = "";
                lately = "";
                sort = "";
                if (searchgrdeType == 1) {
                    score = "ASC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioSearchGrade.setCompoundDrawables(null, null, drawable, null);
                    searchgrdeType = 2;
                } else {
                    score = "DESC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioSearchGrade.setCompoundDrawables(null, null, drawable, null);
                    searchgrdeType = 1;
                }
                drawableALL.setBounds(0, 0, drawableALL.getMinimumWidth(), drawableALL.getMinimumHeight());
                radioSearchAll.setCompoundDrawables(null, null, drawableALL, null);
                radioSearchDistance.setCompoundDrawables(null, null, drawableALL, null);
                radioSearchPay.setCompoundDrawables(null, null, drawableALL, null);

                pageNum = 1;
                beanList.clear();
                workAdapter.notifyDataSetChanged();
                GetSearchData(pageNum);
                break;
            case R.id.tv_search_screen:
                if (searchDrawer != null) {
                    // Opens the filter drawer from the right only when it is not already open.
                    if (!searchDrawer.isDrawerOpen(Gravity.RIGHT)) {
                        searchDrawer.openDrawer(Gravity.RIGHT);
                    }
                }
                break;
            // Clears every stored filter and sort value and the drawer inputs, but sends no
            // request; the list keeps its rows until the next confirm, refresh or sort click. The
            // tab icons and checked tabs are left as they were.
            case R.id.btn_reset_search:
                skill = "";
                keyword = "";
                condition = "";
                startTime = "";
                endTime = "";
                startRange = "";
                endRange = "";
                distance = 0;
                score = "";
                range = "";
                lately = "";
                sort = "";
                workName = "";
                // Unchecking a checked skill chip runs its listener, which also empties the
                // keyword and condition groups.
                if (skillCheckBoxes != null && skillCheckBoxes.size() > 0) {
                    for (int i = 0; i < skillCheckBoxes.size(); i++) {
                        CheckBox checkBox = skillCheckBoxes.get(i);
                        checkBox.setChecked(false);
                    }
                }

                if (keywordCheckBoxes != null && keywordCheckBoxes.size() > 0) {
                    for (int i = 0; i < keywordCheckBoxes.size(); i++) {
                        CheckBox checkBox = keywordCheckBoxes.get(i);
                        checkBox.setChecked(false);
                    }
                }
                if (conditionCheckBoxes != null && conditionCheckBoxes.size() > 0) {
                    for (int i = 0; i < conditionCheckBoxes.size(); i++) {
                        CheckBox checkBox = conditionCheckBoxes.get(i);
                        checkBox.setChecked(false);
                    }
                }
                edtStartDay.setText("");
                edtEndDay.setText("");
                edtMinxMoney.setText("");
                edtMaxMoney.setText("");
                // Clears the search box too, so the next request sends an empty workName.
                edtSearchTitle.setText("");
                searchDistanceOne.setChecked(false);
                searchDistanceTwo.setChecked(false);
                searchDistanceThree.setChecked(false);
                searchDistanceFour.setChecked(false);
                searchDistanceFive.setChecked(false);
                searchDistanceSix.setChecked(false);
                break;
            case R.id.btn_sure_search:
                // Collects the drawer's choices into the fields, then restarts the list at page 1.
                if (searchDrawer.isDrawerOpen(Gravity.RIGHT)) {
                    searchDrawer.closeDrawers();
                }
                // Both strings are emptied first, so a skill with no keywords or conditions sends
                // none.
                keyword = "";
                // When the skill chip has been unchecked the group has no children, so keyword
                // stays "" even though keywordBeans is not empty.
                if (keywordBeans.size() > 0) {
                    int childCount = searchKeywordMyGroup.getChildCount();
                    // Child i of the group stands for keywordBeans entry i. Example: chips 0 and 2
                    // checked with ids 7 and 9 build "7,9,", and the trailing comma is cut to give
                    // "7,9".
                    for (int i = 0; i < childCount; i++) {
                        CheckBox childAt = (CheckBox) searchKeywordMyGroup.getChildAt(i);
                        boolean checked = childAt.isChecked();
                        if (checked) {
                            keyword += keywordBeans.get(i).getId() + ",";
                        }
                    }

                    if (keyword != null && keyword.length() > 0) {
                        keyword = keyword.substring(0, keyword.length() - 1);
                        LogUtils.i("keyword", "keyword====" + keyword);
                    }
                }
                condition = "";
                if (conditionBeanList.size() > 0) {
                    int childCount = searchWorkCondition.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        CheckBox childAt = (CheckBox) searchWorkCondition.getChildAt(i);
                        boolean checked = childAt.isChecked();
                        if (checked) {
                            // Same index match as the keywords: chip i stands for
                            // conditionBeanList entry i.
                            condition += conditionBeanList.get(i).getId() + ",";
                        }
                    }
                    if (condition != null && condition.length() > 0) {
                        condition = condition.substring(0, condition.length() - 1);
                        LogUtils.i("keyword", "condition==" + condition);
                    }
                }
                // Dates and pay bounds are taken as typed, only trimmed; any format checks are
                // left to the server.
                startTime = edtStartDay.getText().toString().trim();
                endTime = edtEndDay.getText().toString().trim();
                startRange = edtMinxMoney.getText().toString().trim();
                endRange = edtMaxMoney.getText().toString().trim();
                pageNum = 1;
                beanList.clear();
                workAdapter.notifyDataSetChanged();
                // autoRefresh shows the refresh header and runs the OnRefreshListener, which sends
                // the request for page 1.
                searchRefreshLayout.autoRefresh();
                break;
        }
    }


    /**
     * 获取返回的城市名称
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the request code used when MyAddressActivity is started from the city label.
        if (requestCode == 103) {
            if (data != null && data.toString().length() > 0) {
                // Missing extras become 0; the new coordinates are used by the next request, and
                // no reload starts here.
                latitude = data.getDoubleExtra("latitude", 0);
                longitude = data.getDoubleExtra("longitude", 0);
                String city = data.getStringExtra("city");
                String address = data.getStringExtra("address");
                if (city != null && city.length() > 0) {
                    searchTvCity.setText(city);
                }
                // The picked place is also posted to the server for this user.
                saveUserAddress(latitude, longitude, address);
            }
        }
    }

    private void saveUserAddress(double latitude, double longitude, String address) {
        // Sends staffId, location text and both coordinates as string body parameters. Example:
        // latitude 34.25 goes out as "34.25". The reply is only logged and failures are silent.
        String url = NetWork.getProt() + "location/addUserLocation";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("staffId", userId + "");
        params.addBodyParameter("location", address);
        params.addBodyParameter("longitude", longitude + "");
        params.addBodyParameter("latitude", latitude + "");
        LogUtils.i("result", "params=" + params);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // 当联网失败时，这个方法会自动调用。会传入失败异常信息。
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // 当联网取消时，这个方法会自动调用。会传入取消异常信息。
            }

            @Override
            public void onFinished() {
                // 当联网结束后，这个方法会自动调用。
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * RecyclerView adapter over the activity's beanList; row taps and apply-button taps are passed
     * back with the row position through the two listener interfaces.
     */
    static class SearchWorkAdapter extends RecyclerView.Adapter<SearchWorkAdapter.myHolder> {
        Context context;
        List<SearchWorkBean.DataBean> dataBeans;
        private OnItemClickListener mOnItemClickListener;
        private OnClickBtnListener clickBtnListener;

        public void setClickBtnListener(OnClickBtnListener clickBtnListener) {
            this.clickBtnListener = clickBtnListener;
        }

        public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        /**
         * Stores the list reference, so changes the activity makes to beanList show after a notify
         * call.
         */
        public SearchWorkAdapter(Context context, List<SearchWorkBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        @NonNull
        @Override
        public myHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.user_home_item, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull myHolder holder, final int position) {
            holder.userHome_userScore.setText(dataBeans.get(position).getUserScore() + "分");
            holder.userHome_workName.setText(dataBeans.get(position).getWorkName());
            holder.tv_name.setText(dataBeans.get(position).getUserName());
            holder.userHome_descriptions.setText(dataBeans.get(position).getDescriptions());
            // Both pay bounds are rounded to whole numbers. Example: 150.6 and 200.4 show as
            // "151-200/天".
            holder.userHome_pay.setText(Math.round(dataBeans.get(position).getStartRange()) + "-" + Math.round(dataBeans.get(position).getEndRange()) + "/天");
            // Math.round rounds half up, so 2.5 shows as "3km".
            holder.userHome_distance.setText(Math.round(dataBeans.get(position).getDistance()) + "km");
            String photo = dataBeans.get(position).getPhoto();
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.touxiang);
            options.error(R.mipmap.touxiang);
            options.circleCrop();
            // The image URL is NetWork.getImageUrl(context) followed by the photo path; the
            // default avatar shows while loading and on error, and the result is cropped to a
            // circle.
            Glide.with(context).applyDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + photo).into(holder.userHome_head);
            // Both listeners capture the position from this bind; each tap does nothing while its
            // listener is unset.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClicked(position);
                    }
                }
            });

            holder.btn_home_apply.setOnClickListener(new View.OnClickListener() {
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
            // Counts the shared list live, so it always matches beanList.
            return dataBeans.size();
        }


        class myHolder extends RecyclerView.ViewHolder {
            TextView userHome_userScore, userHome_workName, userHome_descriptions, userHome_pay, userHome_distance;
            ImageView userHome_head;
            Button btn_home_apply;
            TextView tv_name;

            /**
             * Views are looked up once per holder and reused on every bind.
             */
            public myHolder(@NonNull View itemView) {
                super(itemView);
                userHome_userScore = (TextView) itemView.findViewById(R.id.userHome_userScore);
                userHome_workName = (TextView) itemView.findViewById(R.id.userHome_workName);
                userHome_descriptions = (TextView) itemView.findViewById(R.id.userHome_descriptions);
                userHome_pay = (TextView) itemView.findViewById(R.id.userHome_pay);
                userHome_distance = (TextView) itemView.findViewById(R.id.userHome_distance);
                userHome_head = (ImageView) itemView.findViewById(R.id.userHome_head);
                btn_home_apply = (Button) itemView.findViewById(R.id.btn_home_apply);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }

        /**
         * Set by the activity through setmOnItemClickListener; receives the tapped row's position.
         */
        public interface OnItemClickListener {
            void onItemClicked(int position);
        }

        /**
         * Set through setClickBtnListener; receives the position of the row whose apply button was
         * tapped.
         */
        public interface OnClickBtnListener {
            void OnClickedBtn(int position);
        }
    }

    /**
     * List-view adapter over TimeStrBean entries; each row is a RadioButton showing the entry's
     * time, checked when the entry's type is 0.
     */
    static class SearchTimeAdapter extends BaseAdapter {
        Context context;
        List<TimeStrBean> timeStrList;

        public SearchTimeAdapter(Context context, List<TimeStrBean> timeStrList) {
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
            // The row id is simply its position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row view is reused; a new one is inflated only when none is passed in.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.search_work_radiobtn, viewGroup, false);
            }
            RadioButton radio_btn_work = view.findViewById(R.id.radio_btn_work);
            radio_btn_work.setText(timeStrList.get(i).getTime());
            int type = timeStrList.get(i).getType();
            // The checked state is set on every call because a recycled view still carries the
            // state from its previous row.
            if (type == 0) {
                radio_btn_work.setChecked(true);
            } else {
                radio_btn_work.setChecked(false);
            }
            return view;
        }
    }
}
