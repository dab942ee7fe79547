/*
 * Shows a paged, filterable list of team work postings near the user and lets the user sign up for
 * one. A one-shot location fix, or an address picked in another screen, supplies the coordinates,
 * and the first fix also loads the first page. The sort headers, the search box, pull-to-refresh
 * and the right-hand filter drawer all write into shared filter fields, reset pageNum to 1, clear
 * dataBeans and call GetFindData, which sends each non-empty filter and appends the reply. The
 * category chips are fetched once in initData, and choosing one rebuilds the keyword and condition
 * chips that the drawer reads on confirm.
 */
package user;

import activity.MyAddressActivity;
import activity.WorkdetailsActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import bean.FindWorkBean;
import bean.SkillSelectBean;
import bean.TimeStrBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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

import de.hdodenhof.circleimageview.CircleImageView;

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
import utils.TimeUtils;

/**
 * Keeps all query state in fields so that each request path builds its parameters from the same
 * values. A sort or filter change has no effect on the list until the next GetFindData call.
 */
public class UserHomeFindGrpFragment extends BaseFragment {
    /**
     * The four sort headers. A tap checks one header, unchecks the other three, flips that
     * header's direction and reloads page 1.
     */
    @BindView(R.id.radio_ban_fire)
    UnderLineRadioBtn radioBanFire;
    @BindView(R.id.radio_ban_distance)
    UnderLineRadioBtn radioBanDistance;
    @BindView(R.id.radio_ban_pay)
    UnderLineRadioBtn radioBanPay;
    @BindView(R.id.radio_ban_grade)
    UnderLineRadioBtn radioBanGrade;
    /**
     * Not a sort header: a tap on it only opens the filter drawer from the right edge.
     */
    @BindView(R.id.radio_ban_screen)
    TextView radioBanScreen;
    @BindView(R.id.find_recycler)
    RecyclerView findRecycler;
    /**
     * Holds the category chips built in GetAcceptedConditionData. Each chip's id equals its child
     * index, and the check listener relies on that to look up both the chip and its data entry.
     */
    @BindView(R.id.findGrp_myGroup)
    MyRadioGroup findGrpMyGroup;
    /**
     * Free text typed by the user. It is read only when the drawer's confirm button is tapped and
     * is sent unparsed as startTime and endTime.
     */
    @BindView(R.id.findGrp_edt_start_day)
    EditText findGrpEdtStartDay;
    @BindView(R.id.findGrp_edt_end_day)
    EditText findGrpEdtEndDay;
    /**
     * Rebuilt by initBottom each time a category is chosen, so child i always stands for
     * keywordBeans.get(i) when confirm reads it.
     */
    @BindView(R.id.findGrp_keyword_myGroup)
    MyRadioGroup findGrpKeywordMyGroup;
    /**
     * Same layout rule as the keyword group: child i stands for conditionBeanList.get(i).
     */
    @BindView(R.id.findGrp_work_condition)
    MyRadioGroup findGrpWorkCondition;
    /**
     * Read on confirm and sent as startCost and endCost. Empty text leaves the bound out of the
     * request.
     */
    @BindView(R.id.findGrp_edt_minx_money)
    EditText findGrpEdtMinxMoney;
    @BindView(R.id.findGrp_edt_max_money)
    EditText findGrpEdtMaxMoney;
    /**
     * Distance choices. A click sets distance at once rather than on confirm, and the next request
     * of any kind uses it.
     */
    @BindView(R.id.radioService_distanceOne)
    RadioButton radioServiceDistanceOne;
    @BindView(R.id.radioService_distanceTwo)
    RadioButton radioServiceDistanceTwo;
    @BindView(R.id.radioService_distanceThree)
    RadioButton radioServiceDistanceThree;
    @BindView(R.id.radioService_distanceFour)
    RadioButton radioServiceDistanceFour;
    @BindView(R.id.radioService_distanceFive)
    RadioButton radioServiceDistanceFive;
    @BindView(R.id.radioService_distanceSix)
    RadioButton radioServiceDistanceSix;
    /**
     * Clears every filter and sort field and the drawer controls, but sends no request. The list
     * changes only on the next confirm, refresh, search or header tap.
     */
    @BindView(R.id.btn_reset_findGrp)
    Button btnResetFindGrp;
    /**
     * Its refresh and load-more animations are stopped in GetFindData's onFinished.
     */
    @BindView(R.id.find_grp_refreshLayout)
    SmartRefreshLayout findGrpRefreshLayout;
    @BindView(R.id.btn_sure_findGrp)
    Button btnSureFindGrp;
    @BindView(R.id.find_grp_DrawerLayout)
    DrawerLayout findGrpDrawerLayout;
    /**
     * Shows the located or picked city. A tap opens the address picker with request code 103.
     */
    @BindView(R.id.group_address)
    TextView groupAddress;
    /**
     * Its trimmed text is sent as workName by every request path, not only by the keyboard action.
     */
    @BindView(R.id.user_home_edt)
    EditText userHomeEdt;
    /**
     * Empty-state image, shown when dataBeans is empty after a reply or a failed request.
     */
    @BindView(R.id.user_service_ivNot)
    ImageView userServiceIvNot;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Read once in initView from the "login" preferences, with -1 when no value is stored. It is
     * sent as staffId or userId in every request.
     */
    private int userId;
    /**
     * Direction toggles for the four headers, each holding 1 or 2. For example, searchPayType
     * starts at 1, so the first pay tap sends range=ASC and sets it to 2, and the second tap sends
     * range=DESC and sets it back to 1.
     */
    private int searchAllType = 1;
    private int searchdistanceType = 1;
    private int searchPayType = 1;
    private int searchgrdeType = 1;
    /**
     * Neutral arrow icon placed on the headers that are not the active sort.
     */
    private Drawable drawableALL;
    /**
     * Id of the checked category as a string. Null or "" means no category and no skill parameter.
     */
    private String skill;
    /**
     * Comma-joined ids of the checked keyword and condition chips, for example "7,9". They are
     * rebuilt on each confirm.
     */
    private String keyword = "";
    private String condition = "";
    private String startTime = "";
    private String endTime = "";
    private String startRange = "";
    private String endRange = "";
    /**
     * Kilometre filter from the distance radios. Zero means no distance parameter.
     */
    private int distance = 0;
    /**
     * Defaults to "DESC", so requests made before any header tap send sort=DESC. After any header
     * tap or reset, at most one of sort, lately, range and score is non-empty.
     */
    private String sort = "DESC";
    private String lately = "";
    private String range = "";
    private String score = "";
    /**
     * Current 1-based page. Load-more increments it before requesting, and a failed later page
     * steps it back. pageSize stays at 10.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Created in initView. GetFindData and onListener both call it, so initView must run before
     * either of them.
     */
    private UserHomeServiceAdapter serviceAdapter;
    /**
     * Keyword and condition lists of the checked category. They start empty, so a confirm made
     * before any category is chosen sends neither parameter.
     */
    private List<SkillSelectBean.DataBean.ConditionBean> conditionBeanList = new ArrayList<>();
    private List<SkillSelectBean.DataBean.KeywordBean> keywordBeans = new ArrayList<>();
    /**
     * Every category chip that was built, kept so reset can uncheck them all.
     */
    private List<CheckBox> skillCheckBoxes = new ArrayList<>();
    /**
     * A single Intent reused for the address picker and for the work details screen. setClass
     * switches its target before each launch.
     */
    private Intent intent = new Intent();
    /**
     * Every keyword and condition chip created by initBottom, appended on each call and used by
     * reset to uncheck them.
     */
    private List<CheckBox> keywordCheckBoxes = new ArrayList<>();
    private List<CheckBox> conditionCheckBoxes = new ArrayList<>();
    /**
     * The adapter's backing list, shared by reference. Any change here must be followed by a
     * notify call on serviceAdapter.
     */
    List<FindWorkBean.DataBean> dataBeans = new ArrayList<>();
    //定位
    private double latitude;
    /**
     * Both stay 0 until a fix or a picked address arrives. GetFindData omits any value that is not
     * above 0.
     */
    private double longitude;
    /**
     * Created in startLocaion and released in onDestroyView.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    protected void initData() {
        // Only the category chips are loaded here. The posting list itself is first requested from
        // the location callback.
        GetAcceptedConditionData();

    }


    /**
     * Fetches the categories for this user and turns each one into a chip in findGrpMyGroup.
     * Choosing a chip stores its id in skill and builds that category's keyword and condition
     * chips through initBottom.
     */
    private void GetAcceptedConditionData() {
        String url = NetWork.getProt() + "skill/getSkill";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addParameter("staffId", userId);
        params.addParameter("type", 2);
        LogUtils.i("result", "params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false means a cached body is not accepted in place of the network
                // reply.
                return false;
            }

            @SuppressLint("ResourceType")
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                // isAdded guards against the fragment having left its activity while the request
                // ran. The chip code below needs getActivity and getResources.
                if (result != null && result.length() > 0 && isAdded()) {
                    Gson gson = new Gson();
                    SkillSelectBean skillSelectBean = gson.fromJson(result, SkillSelectBean.class);
                    // Code 1001 shows the dialog and builds no chips. Any other code goes on to
                    // read data.
                    if (skillSelectBean.getCode() == 1001) {
                        //提示扫码
                        MyAutoDialogUtil.showScanNumberDialog(getActivity());
                    } else {
                        final List<SkillSelectBean.DataBean> data = skillSelectBean.getData();
                        // Null or empty data builds no chips, and the drawer then shows no
                        // categories.
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                final CheckBox tempButton = new CheckBox(getActivity());
                                // RadioGroup margins are raw pixels, so the spacing scales
                                // differently on each screen density.
                                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                                params.leftMargin = 12;
                                params.rightMargin = 12;
                                params.topMargin = 10;
                                params.bottomMargin = 10;
                                tempButton.setLayoutParams(params);
                                tempButton.setBackgroundResource(R.drawable.search_work_radio_selecter);
                                // Removing the button drawable leaves only the background selector
                                // to show the checked state.
                                tempButton.setButtonDrawable(null);
                                tempButton.setPadding(15, 0, 15, 0);
                                tempButton.setText(data.get(i).getName());
                                tempButton.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
                                // The id is the loop index, so buttonView.getId() in the listener
                                // doubles as an index into data and into the group's children.
                                tempButton.setId(i);
                                findGrpMyGroup.addView(tempButton);
                                skillCheckBoxes.add(tempButton);
                                // Makes the chips behave as a single choice. Checking one unchecks
                                // the rest and loads its category, and unchecking the checked chip
                                // clears the category.
                                tempButton.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        LogUtils.i("radioGroup", "isChecked=" + isChecked + "  count= " + findGrpMyGroup.getChildCount());
                                        if (isChecked) {
                                            // Unchecking another chip runs that chip's listener
                                            // with false, which clears skill and both lower
                                            // groups, but the steps below set them again. The chip
                                            // whose listener is running changes state without
                                            // re-entering, because CompoundButton does not
                                            // broadcast while its own listener call is in
                                            // progress.
                                            for (int i = 0; i < findGrpMyGroup.getChildCount(); i++) {
                                                CheckBox checkBox = (CheckBox) findGrpMyGroup.getChildAt(i);
                                                checkBox.setChecked(false);
                                            }
                                            final CheckBox checkBox = (CheckBox) findGrpMyGroup.getChildAt(buttonView.getId());
                                            checkBox.setChecked(true);
                                            // Replacing both lists before initBottom runs keeps
                                            // the chip order equal to the list order that confirm
                                            // indexes by position.
                                            keywordBeans = data.get(buttonView.getId()).getKeyword();
                                            conditionBeanList = data.get(buttonView.getId()).getCondition();
                                            skill = data.get(buttonView.getId()).getId() + "";
                                            LogUtils.i("radioGroup", "id=" + data.get(buttonView.getId()).getId());
                                            // The old category's chips must be removed first, or
                                            // initBottom would append the new ones after them and
                                            // break the index match.
                                            findGrpKeywordMyGroup.removeAllViews();
                                            findGrpWorkCondition.removeAllViews();
                                            initBottom();
                                        } else {
                                            // keywordBeans and conditionBeanList keep the old
                                            // category's lists here. Because both groups are now
                                            // empty, confirm finds no children and still sends no
                                            // keyword or condition.
                                            skill = "";
                                            findGrpKeywordMyGroup.removeAllViews();
                                            findGrpWorkCondition.removeAllViews();
                                            LogUtils.i("radioGroup", "isChecked===" + isChecked);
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
        });
    }

    @SuppressLint("ResourceType")
    private void initBottom() {
        // Appends one chip per keyword, then one per condition, in list order and with id equal to
        // the index. The condition chips also get 20 px side padding, while the keyword chips keep
        // the default.
        for (int i = 0; i < keywordBeans.size(); i++) {
            CheckBox checkBox = new CheckBox(getActivity());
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
            findGrpKeywordMyGroup.addView(checkBox);
            keywordCheckBoxes.add(checkBox);

        }

        for (int i = 0; i < conditionBeanList.size(); i++) {
            CheckBox checkBox = new CheckBox(getActivity());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 12;
            params.rightMargin = 12;
            params.topMargin = 10;
            params.bottomMargin = 10;
            checkBox.setPadding(20, 0, 20, 0);
            checkBox.setLayoutParams(params);
            checkBox.setBackgroundResource(R.drawable.search_work_radio_selecter);
            checkBox.setButtonDrawable(null);
            checkBox.setText(conditionBeanList.get(i).getName());
            checkBox.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
            checkBox.setId(i);
            findGrpWorkCondition.addView(checkBox);
            conditionCheckBoxes.add(checkBox);

        }
    }


    /**
     * Builds the posting query from the filter fields and appends the reply to dataBeans. Callers
     * that start a new search clear dataBeans and set pageNum to 1 first, while load-more only
     * raises pageNum. pageNums is the page being asked for, and the error path compares it with
     * the field to tell whether a later page is still current.
     */
    private void GetFindData(final int pageNums, String workName) {
        String url = NetWork.getProt() + "teamwork/getTeamWorkPageInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        // A zero coordinate, before any fix, is not sent, and neither is any negative value.
        if (longitude > 0) {
            params.addParameter("longitude", longitude);
        }
        if (latitude > 0) {
            params.addParameter("latitude", latitude);
        }
        // Each optional filter is added only when non-null and non-empty, so reset, which sets
        // them all to "", removes them from the request.
        if (workName != null && workName.length() > 0) {
            params.addParameter("workName", workName);
        }
        if (skill != null && skill.length() > 0) {
            params.addParameter("skill", skill);
        }
        if (keyword != null && keyword.length() > 0) {
            params.addParameter("keyword", keyword);
        }
        if (condition != null && condition.length() > 0) {
            params.addParameter("condition", condition);
        }
        if (startTime != null && startTime.length() > 0) {
            params.addParameter("startTime", startTime);
        }
        if (endTime != null && endTime.length() > 0) {
            params.addParameter("endTime", endTime);
        }
        if (startRange != null && startRange.length() > 0) {
            // The money range fields go out under the names startCost and endCost.
            params.addParameter("startCost", startRange);
        }
        if (endRange != null && endRange.length() > 0) {
            params.addParameter("endCost", endRange);
        }
        if (score != null && score.length() > 0) {
            params.addParameter("score", score);
        }
        if (range != null && range.length() > 0) {
            params.addParameter("range", range);
        }
        if (lately != null && lately.length() > 0) {
            params.addParameter("lately", lately);
        }
        if (sort != null && sort.length() > 0) {
            params.addParameter("sort", sort);
        }
        // The sixth distance radio sets 0, which sends no distance at all.
        if (distance > 0) {
            params.addParameter("distance", distance);
        }
        // The page number comes from the argument, so the request and the pageNum field can be
        // compared in onError.
        params.addParameter("pageNum", pageNums);
        params.addParameter("staffId", userId);
        params.addParameter("pageSize", pageSize);
        // Shows a clear done by the caller before the reply arrives.
        serviceAdapter.notifyDataSetChanged();
        LogUtils.i("result", "params==" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                // An empty reply leaves both the rows and the empty-state image as they were.
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    FindWorkBean findWorkBean = gson.fromJson(result, FindWorkBean.class);
                    List<FindWorkBean.DataBean> data = findWorkBean.getData();
                    if (data != null) {
                        // Rows are appended, never replaced. For example, page 1 with 10 rows plus
                        // page 2 with 4 rows gives 14 rows.
                        dataBeans.addAll(data);
                    }
                    // The empty state depends on the whole list, not this page, so an empty page 3
                    // keeps the earlier rows visible.
                    if (dataBeans != null && dataBeans.size() > 0) {
                        userServiceIvNot.setVisibility(View.GONE);
                    } else {
                        userServiceIvNot.setVisibility(View.VISIBLE);
                    }
                    serviceAdapter.notifyDataSetChanged();
                }
                LogUtils.i("result", "result==" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed later page is requested again on the next load-more.
                if (pageNums > 1 && pageNum == pageNums) {
                    // For example, if load-more moved pageNum from 2 to 3 and page 3 fails,
                    // pageNum drops back to 2, and the next load-more asks for 3 again. If a
                    // refresh has reset pageNum in the meantime, the values differ and nothing
                    // changes.
                    pageNum--;
                }
                // Rows already loaded stay on screen, so the empty image appears only when nothing
                // has been loaded.
                userServiceIvNot.setVisibility(dataBeans.size() > 0 ? View.GONE : View.VISIBLE);
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                //关闭刷新和加载动画
                findGrpRefreshLayout.finishRefresh();
                findGrpRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onListener() {
        // Sets up all user input: the address picker, row taps, sign-up, refresh, load-more, the
        // search action and the distance radios.
        groupAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.setClass(getActivity(), MyAddressActivity.class);
                // Request code 103 must match the check in onActivityResult, or the picked address
                // is ignored.
                startActivityForResult(intent, 103);
            }
        });
        serviceAdapter.setonItemClickListener(new UserHomeServiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is an index into dataBeans, which the adapter shows in the same
                // order.
                int workId = dataBeans.get(position).getId();
                intent.putExtra("type", 4);
                intent.putExtra("workId", workId);
                intent.setClass(getActivity(), WorkdetailsActivity.class);
                startActivity(intent);
            }
        });
        serviceAdapter.setOnItemcommentListener(new UserHomeServiceAdapter.OnItemcommentListener() {
            @Override
            public void onItemClick(int position) {
                int workId = dataBeans.get(position).getId();
                // The position goes along so that a successful sign-up can remove exactly this
                // row.
                BaoMingData(workId, position);
            }
        });

        findGrpRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over: page 1 on an empty list with the current search text.
                pageNum = 1;
                dataBeans.clear();
                GetFindData(pageNum, userHomeEdt.getText().toString().trim());
            }
        });
        findGrpRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page and keeps the rows already loaded.
                // GetFindData's error path undoes this step if the page fails.
                pageNum++;
                GetFindData(pageNum, userHomeEdt.getText().toString().trim());
            }
        });
        userHomeEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Both branches reload page 1. True, which marks the action as handled, is
                // returned only when text was typed.
                boolean aBoolean = false;
                String string = userHomeEdt.getText().toString().trim();
                if (string != null && string.length() > 0) {
                    pageNum = 1;
                    dataBeans.clear();
                    GetFindData(pageNum, string);
                    KeyboardUtil.hideKeyboard(userHomeEdt);
                    aBoolean = true;
                } else {
                    pageNum = 1;
                    dataBeans.clear();
                    GetFindData(pageNum, "");
                    KeyboardUtil.hideKeyboard(userHomeEdt);
                    KeyboardUtil.hideKeyboard(userHomeEdt);
                }
                return aBoolean;
            }
        });
        // The six distance radios are made exclusive by hand: each click checks itself, unchecks
        // the other five and sets distance.
        radioServiceDistanceOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values map one to one: One 1, Two 5, Three 10, Four 15, Five 20, Six 0.
                distance = 1;
                radioServiceDistanceOne.setChecked(true);
                radioServiceDistanceTwo.setChecked(false);
                radioServiceDistanceThree.setChecked(false);
                radioServiceDistanceFour.setChecked(false);
                radioServiceDistanceFive.setChecked(false);
                radioServiceDistanceSix.setChecked(false);
            }
        });
        radioServiceDistanceTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                distance = 5;
                radioServiceDistanceOne.setChecked(false);
                radioServiceDistanceTwo.setChecked(true);
                radioServiceDistanceThree.setChecked(false);
                radioServiceDistanceFour.setChecked(false);
                radioServiceDistanceFive.setChecked(false);
                radioServiceDistanceSix.setChecked(false);
            }
        });
        radioServiceDistanceThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                distance = 10;
                radioServiceDistanceOne.setChecked(false);
                radioServiceDistanceTwo.setChecked(false);
                radioServiceDistanceThree.setChecked(true);
                radioServiceDistanceFour.setChecked(false);
                radioServiceDistanceFive.setChecked(false);
                radioServiceDistanceSix.setChecked(false);
            }
        });
        radioServiceDistanceFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                distance = 15;
                radioServiceDistanceOne.setChecked(false);
                radioServiceDistanceTwo.setChecked(false);
                radioServiceDistanceThree.setChecked(false);
                radioServiceDistanceFour.setChecked(true);
                radioServiceDistanceFive.setChecked(false);
                radioServiceDistanceSix.setChecked(false);
            }
        });
        radioServiceDistanceFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                distance = 20;
                radioServiceDistanceOne.setChecked(false);
                radioServiceDistanceTwo.setChecked(false);
                radioServiceDistanceThree.setChecked(false);
                radioServiceDistanceFour.setChecked(false);
                radioServiceDistanceFive.setChecked(true);
                radioServiceDistanceSix.setChecked(false);
            }
        });
        radioServiceDistanceSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                distance = 0;
                radioServiceDistanceOne.setChecked(false);
                radioServiceDistanceTwo.setChecked(false);
                radioServiceDistanceThree.setChecked(false);
                radioServiceDistanceFour.setChecked(false);
                radioServiceDistanceFive.setChecked(false);
                radioServiceDistanceSix.setChecked(true);
            }
        });
    }

    /**
     * Posts a sign-up for one posting for this user. On success the row leaves the list, and
     * otherwise the server's message is shown.
     */
    private void BaoMingData(int workId, final int position) {
        String url = NetWork.getProt() + "receipt/addReceipt";
        final RequestParams requestParams = RequestParamUtils.getRequestParams(url, getActivity());
        requestParams.addParameter("workId", workId);
        requestParams.addParameter("userId", userId);
        LogUtils.i("result", "requestParams===" + requestParams.toString());
        x.http().post(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result===" + result);
                if (result != null && result.length() > 0 && isAdded()) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // getInt and getString throw JSONException when a key is missing. The
                        // catch below then skips the row removal and shows a failure message.
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // Only code 1 counts as success. Any other code shows msg as it was sent.
                        if (code == 1) {
                            dataBeans.remove(position);
                            serviceAdapter.notifyItemRemoved(position);
                            // The full refresh after the removal rebinds every row, so the
                            // positions each row's click handlers captured at bind time match the
                            // shorter list.
                            serviceAdapter.notifyDataSetChanged();
                            Toast.makeText(getActivity(), "报名成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "报名失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("result", "requestParams===" + ex.getMessage() + "  ===" + ex.toString());
                // A network failure leaves the row in place and shows the retry message.
                Toast.makeText(getActivity(), "报名失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 开启定位
     */
    private void startLocaion() {
        // Asks for a single high-accuracy fix with the address included and mock locations
        // refused. The result arrives in mLocationListener, which also triggers the first list
        // load.
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        //高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取地址描述数据
        mLocationOption.setNeedAddress(true);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否开启模拟定位
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        // The option must be set before startLocation, or the client runs with its defaults.
        mLocationClient.startLocation();
    }

    @Override
    public void onDestroyView() {
        // The client is stopped, destroyed and dropped before the views go away, so no late fix
        // reaches the listener through this client.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroyView();
    }

    //定位监听器
    private AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Error code 0 means a usable fix. Any other code is only logged, and in that case the
            // shown code makes no list request until the user refreshes, searches or taps a
            // header.
            if (null != loc) {
                //解析定位结果
                if (loc.getErrorCode() == 0) {
                    latitude = loc.getLatitude();//获取纬度
                    longitude = loc.getLongitude();//获取经度

                    String city = loc.getCity();
                    if (city != null && city.length() > 0) {
                        groupAddress.setText(city);
                    }

                    // dataBeans is not cleared here, so this relies on the list still being empty
                    // at the first fix.
                    GetFindData(pageNum, userHomeEdt.getText().toString().trim());
                } else {
                    //定位失败:
                    LogUtils.i("AmapError", "location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:"
                            + loc.getErrorInfo());
                }
            }
        }
    };

    @Override
    protected void initView() {
        // Creates the preferences helper only once, so a second call keeps the same instance.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "login");
        }
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        drawableALL = getResources().getDrawable(R.mipmap.weixuanz);
        // setCompoundDrawables draws a drawable only when it has bounds, so the icon is sized to
        // its own minimum before use.
        drawableALL.setBounds(0, 0, drawableALL.getMinimumWidth(), drawableALL.getMinimumHeight());
        radioBanDistance.setCompoundDrawables(null, null, drawableALL, null);
        radioBanPay.setCompoundDrawables(null, null, drawableALL, null);
        radioBanGrade.setCompoundDrawables(null, null, drawableALL, null);
        startLocaion();
        // The adapter receives dataBeans itself, so later clear and addAll calls on the fragment's
        // list are what the adapter shows after a notify.
        serviceAdapter = new UserHomeServiceAdapter(dataBeans, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        findRecycler.setLayoutManager(manager);
        findRecycler.setAdapter(serviceAdapter);

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.user_home_service_frt;
    }

    /**
     * Handles the four sort headers, the filter drawer and the drawer's reset and confirm buttons.
     */
    @OnClick({R.id.radio_ban_fire, R.id.radio_ban_distance, R.id.radio_ban_pay, R.id.radio_ban_grade, R.id.radio_ban_screen, R.id.btn_reset_findGrp, R.id.btn_sure_findGrp})
    public void onClick(View view) {
        switch (view.getId()) {
            // The fire header drives the sort parameter and clears lately, range and score so that
            // only one sort key is sent.
            case R.id.radio_ban_fire:
                KeyboardUtil.hideKeyboard(radioBanFire);
                radioBanFire.setChecked(true);
                radioBanDistance.setChecked(false);
                radioBanPay.setChecked(false);
                radioBanGrade.setChecked(false);
                score = "";
                range = "";
                lately = "";
                // sort starts as "DESC" with searchAllType at 1, so the first tap switches to ASC
                // and the second returns to DESC.
                if (searchAllType == 1) {
                    sort = "ASC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    searchAllType = 2;
                } else {
                    sort = "DESC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    searchAllType = 1;
                }
                // Only the other three headers get the neutral icon here.
                radioBanDistance.setCompoundDrawables(null, null, drawableALL, null);
                radioBanPay.setCompoundDrawables(null, null, drawableALL, null);
                radioBanGrade.setCompoundDrawables(null, null, drawableALL, null);
                // Same restart sequence as refresh: page 1, an empty list, then a request with the
                // current search text.
                pageNum = 1;
                dataBeans.clear();
                GetFindData(pageNum, userHomeEdt.getText().toString().trim());
                break;
            // Drives lately and clears the others. Its first tap sends DESC, unlike the pay and
            // grade headers, which start with ASC.
            case R.id.radio_ban_distance:
                KeyboardUtil.hideKeyboard(radioBanDistance);
                radioBanFire.setChecked(false);
                radioBanDistance.setChecked(true);
                radioBanPay.setChecked(false);
                radioBanGrade.setChecked(false);
                score = "";
                range = "";
                sort = "";
                if (searchdistanceType == 1) {
                    // The arrow icon follows each toggle, so the header shows the direction that
                    // was just sent.
                    lately = "DESC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioBanDistance.setCompoundDrawables(null, null, drawable, null);
                    searchdistanceType = 2;
                } else {
                    lately = "ASC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioBanDistance.setCompoundDrawables(null, null, drawable, null);
                    searchdistanceType = 1;
                }
                radioBanPay.setCompoundDrawables(null, null, drawableALL, null);
                radioBanGrade.setCompoundDrawables(null, null, drawableALL, null);
                pageNum = 1;
                dataBeans.clear();
                GetFindData(pageNum, userHomeEdt.getText().toString().trim());
                break;
            // Drives range, first ASC and then DESC, and clears score, lately and sort.
            case R.id.radio_ban_pay:
                KeyboardUtil.hideKeyboard(radioBanPay);
                radioBanFire.setChecked(false);
                radioBanDistance.setChecked(false);
                radioBanPay.setChecked(true);
                radioBanGrade.setChecked(false);
                score = "";
                lately = "";
                sort = "";
                if (searchPayType == 1) {
                    range = "ASC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioBanPay.setCompoundDrawables(null, null, drawable, null);
                    searchPayType = 2;
                } else {
                    range = "DESC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioBanPay.setCompoundDrawables(null, null, drawable, null);
                    searchPayType = 1;
                }
                radioBanDistance.setCompoundDrawables(null, null, drawableALL, null);
                radioBanGrade.setCompoundDrawables(null, null, drawableALL, null);
                pageNum = 1;
                dataBeans.clear();
                GetFindData(pageNum, userHomeEdt.getText().toString().trim());
                break;
            // Drives score, first ASC and then DESC, and clears range, lately and sort.
            case R.id.radio_ban_grade:
                KeyboardUtil.hideKeyboard(radioBanGrade);
                radioBanFire.setChecked(false);
                radioBanDistance.setChecked(false);
                radioBanPay.setChecked(false);
                radioBanGrade.setChecked(true);
                range = "";
                lately = "";
                sort = "";
                if (searchgrdeType == 1) {
                    score = "ASC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioBanGrade.setCompoundDrawables(null, null, drawable, null);
                    searchgrdeType = 2;
                } else {
                    score = "DESC";
                    Drawable drawable = getResources().getDrawable(R.mipmap.search_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioBanGrade.setCompoundDrawables(null, null, drawable, null);
                    searchgrdeType = 1;
                }
                radioBanDistance.setCompoundDrawables(null, null, drawableALL, null);
                radioBanPay.setCompoundDrawables(null, null, drawableALL, null);
                pageNum = 1;
                dataBeans.clear();
                GetFindData(pageNum, userHomeEdt.getText().toString().trim());
                break;
            case R.id.radio_ban_screen:
                KeyboardUtil.hideKeyboard(radioBanScreen);
                // The drawer opens only if it is closed, so a second tap leaves it open.
                if (!findGrpDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    findGrpDrawerLayout.openDrawer(Gravity.RIGHT);
                }

                break;
            case R.id.btn_reset_findGrp:
                // Clearing sort to "" as well leaves no sort key at all, unlike the initial
                // "DESC".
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
                // Unchecking the checked category chip runs its listener with false, which sets
                // skill to "" and removes the keyword and condition chips from their groups.
                if (skillCheckBoxes != null && skillCheckBoxes.size() > 0) {
                    for (int i = 0; i < skillCheckBoxes.size(); i++) {
                        skillCheckBoxes.get(i).setChecked(false);
                    }
                }
                if (keywordCheckBoxes != null && keywordCheckBoxes.size() > 0) {
                    for (int i = 0; i < keywordCheckBoxes.size(); i++) {
                        keywordCheckBoxes.get(i).setChecked(false);
                    }
                }
                if (conditionCheckBoxes != null && conditionCheckBoxes.size() > 0) {
                    for (int i = 0; i < conditionCheckBoxes.size(); i++) {
                        conditionCheckBoxes.get(i).setChecked(false);
                    }
                }
                // Only the drawer inputs are cleared. The search box keeps its text.
                findGrpEdtStartDay.setText("");
                findGrpEdtEndDay.setText("");
                findGrpEdtMinxMoney.setText("");
                findGrpEdtMaxMoney.setText("");
                radioServiceDistanceOne.setChecked(false);
                radioServiceDistanceTwo.setChecked(false);
                radioServiceDistanceThree.setChecked(false);
                radioServiceDistanceFour.setChecked(false);
                radioServiceDistanceFive.setChecked(false);
                radioServiceDistanceSix.setChecked(false);
                break;
            case R.id.btn_sure_findGrp:
                if (findGrpDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    findGrpDrawerLayout.closeDrawers();
                }
                // The id lists are cleared on every confirm and rebuilt only when the current
                // category has keywords or conditions.
                keyword = "";
                condition = "";
                // Joins the ids of the checked chips by position. For example, if children 0 and 2
                // are checked and their keywords have ids 7 and 9, the loop yields "7,9," and the
                // trim below gives "7,9".
                if (keywordBeans.size() > 0) {
                    int childCount = findGrpKeywordMyGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        CheckBox checkBox = (CheckBox) findGrpKeywordMyGroup.getChildAt(i);
                        if (checkBox.isChecked()) {
                            keyword = keyword + keywordBeans.get(i).getId() + ",";
                        }
                    }
                    if (keyword != null && keyword.length() > 0) {
                        // Runs only when at least one chip was checked, so an empty result stays
                        // "" and no keyword parameter is sent.
                        keyword = keyword.substring(0, keyword.length() - 1);
                        LogUtils.i("keyword", "keyword====" + keyword);
                    }
                }
                if (conditionBeanList.size() > 0) {
                    int childCount = findGrpWorkCondition.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        CheckBox checkBox = (CheckBox) findGrpWorkCondition.getChildAt(i);
                        if (checkBox.isChecked()) {
                            condition = condition + conditionBeanList.get(i).getId() + ",";
                        }
                    }
                    if (condition != null && condition.length() > 0) {
                        condition = condition.substring(0, condition.length() - 1);
                        LogUtils.i("keyword", "condition==" + condition);
                    }
                }
                // The four drawer fields are taken as typed, with no check of format or order.
                startTime = findGrpEdtStartDay.getText().toString().trim();
                endTime = findGrpEdtEndDay.getText().toString().trim();
                startRange = findGrpEdtMinxMoney.getText().toString().trim();
                endRange = findGrpEdtMaxMoney.getText().toString().trim();
                // The distance set by the radios is not read here. It is already in the field and
                // goes out with this request.
                pageNum = 1;
                dataBeans.clear();
                GetFindData(pageNum, userHomeEdt.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker's code is handled. A missing coordinate extra falls back to 0.0,
        // which GetFindData then omits.
        if (requestCode == 103) {
            if (data != null && data.toString().length() > 0) {
                latitude = data.getDoubleExtra("latitude", 0.0);
                longitude = data.getDoubleExtra("longitude", 0.0);
                String city = data.getStringExtra("city");
                String address = data.getStringExtra("address");
                if (city != null && city.length() > 0) {
                    groupAddress.setText(city);
                }
                // The new coordinates are stored on the server, but the list is not reloaded here.
                // The next request of any kind uses them.
                saveUserAddress(latitude, longitude, address);

            }
        }
    }

    /**
     * Posts the address and coordinates as string body parameters. All callbacks are empty, so
     * success and failure both go unnoticed.
     */
    private void saveUserAddress(double latitude, double longitude, String address) {
        String url = NetWork.getProt() + "location/addUserLocation";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("staffId", userId + "");
        params.addBodyParameter("location", address);
        params.addBodyParameter("longitude", longitude + "");
        params.addBodyParameter("latitude", latitude + "");
        LogUtils.i("result", "params=" + params);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {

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
        });
    }


    /**
     * Renders dataBeans as posting cards and reports row taps and sign-up taps by position to the
     * two listeners set by the fragment.
     */
    static class UserHomeServiceAdapter extends RecyclerView.Adapter<UserHomeServiceAdapter.myHolder> {
        Context context;
        List<FindWorkBean.DataBean> dataBeans;
        private OnItemcommentListener onItemcommentListener = null;
        private OnItemClickListener monItemClickListener = null;

        /**
         * Keeps the caller's list, not a copy, so the fragment can change rows and then call a
         * notify method.
         */
        public UserHomeServiceAdapter(List<FindWorkBean.DataBean> dataBeans, FragmentActivity activity) {
            this.context = activity;
            this.dataBeans = dataBeans;
        }

        /**
         * Both listeners may be null, and the click handlers check for that before calling them.
         */
        public void setonItemClickListener(OnItemClickListener listener) {
            this.monItemClickListener = listener;
        }

        public void setOnItemcommentListener(OnItemcommentListener onItemcommentListener) {
            this.onItemcommentListener = onItemcommentListener;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching lets the RecyclerView add the view
            // itself while using the parent's layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.user_service_item, parent, false);
            myHolder myHolder = new myHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, final int position) {
            holder.findGrp_name.setText(dataBeans.get(position).getWorkName());
            double startRange = dataBeans.get(position).getStartRange();
            // Math.round takes the nearest whole number, so 2.6 shows "3万元" and 2.4 shows "2万元".
            holder.findGrp_price.setText(Math.round(startRange) + "万元");
            holder.findGrp_workName.setText(dataBeans.get(position).getUserName());
            holder.tv_findGrp_introduce.setText(dataBeans.get(position).getDescriptions());
            // The sign-up view is hidden on every bind.
            holder.tv_service_baoming.setVisibility(View.GONE);
            holder.tv_group_userScore.setText(dataBeans.get(position).getUserScore() + "分");
            final String photo = dataBeans.get(position).getPhoto();
            // The dates are rendered through TimeUtils and compared. One is added to diff so that
            // the span counts both ends, which means a diff of 0 shows 1 day.
            long diff = TimeUtils.getdateDiff(TimeUtils.timetodate(dataBeans.get(position).getStartTime() + ""), TimeUtils.timetodate(dataBeans.get(position).getEndTime() + ""), "yyyy-MM-dd");
            holder.service_time.setText(TimeUtils.timetodate(dataBeans.get(position).getStartTime() + "") +
                    " 至 " + TimeUtils.timetodate(dataBeans.get(position).getEndTime() + "") + "     预计" + (diff + 1) + "天");
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.touxiang);
            options.error(R.mipmap.touxiang);
            options.circleCrop();
            // The default avatar covers both loading and failure. The image URL is the configured
            // base followed by the row's photo path.
            Glide.with(context).applyDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + photo).into(holder.user_service_head);
            double distance = dataBeans.get(position).getDistance();
            // The distance prints as a raw double, so 2.5 shows "2.5km".
            holder.tvFindGrp_distance.setText(distance + "km");
            // Both handlers capture the position at bind time, and the fragment's full notify
            // after a removal rebinds them with new positions.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (monItemClickListener != null) {
                        monItemClickListener.onItemClick(position);
                    }
                }
            });
            holder.tv_service_baoming.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemcommentListener != null) {
                        onItemcommentListener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list's size, so the count changes as soon as the fragment changes
            // the list.
            return dataBeans.size();
        }

        /**
         * Looks up each view once per holder, so binding does no view searches.
         */
        class myHolder extends RecyclerView.ViewHolder {

            TextView tv_service_baoming;
            TextView findGrp_name;
            TextView findGrp_price;
            TextView findGrp_workName;
            TextView tv_findGrp_introduce;
            TextView tvFindGrp_distance;
            CircleImageView user_service_head;
            TextView tv_group_userScore;
            TextView service_time;

            public myHolder(View itemView) {
                super(itemView);
                tv_service_baoming = itemView.findViewById(R.id.tv_service_baoming);
                findGrp_name = itemView.findViewById(R.id.findGrp_name);
                findGrp_price = itemView.findViewById(R.id.findGrp_price);
                findGrp_workName = itemView.findViewById(R.id.findGrp_workName);
                tv_findGrp_introduce = itemView.findViewById(R.id.tv_findGrp_introduce);
                tvFindGrp_distance = itemView.findViewById(R.id.tvFindGrp_distance);
                user_service_head = itemView.findViewById(R.id.user_service_head);
                tv_group_userScore = itemView.findViewById(R.id.tv_group_userScore);
                service_time = itemView.findViewById(R.id.service_time);
            }
        }

        /**
         * Carries sign-up taps. It has the same method shape as OnItemClickListener but is set
         * through a separate setter.
         */
        public interface OnItemcommentListener {
            void onItemClick(int position);
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }
    }


    /**
     * Shows TimeStrBean entries as radio buttons, checking the ones whose type is 0.
     */
    static class FindGrpTimeAdapter extends BaseAdapter {
        Context context;
        List<TimeStrBean> timeStrList;

        public FindGrpTimeAdapter(Context context, List<TimeStrBean> timeStrList) {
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
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled view is reused as it is, and only the text and checked state are reset
            // below.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.search_work_radiobtn, viewGroup, false);
            }
            RadioButton radio_btn_work = view.findViewById(R.id.radio_btn_work);
            radio_btn_work.setText(timeStrList.get(i).getTime());
            int type = timeStrList.get(i).getType();
            // Both branches set the checked state, so a reused view never keeps the last row's
            // check.
            if (type == 0) {
                radio_btn_work.setChecked(true);
            } else {
                radio_btn_work.setChecked(false);
            }
            return view;
        }
    }

}
