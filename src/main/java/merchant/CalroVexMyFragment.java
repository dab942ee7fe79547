/*
 * Shows the signed-in account's profile page. It reads phone, userId and type from the "login"
 * preferences and shows either the user or the staff set of rows. It loads the profile from
 * users/getUserInfo on every resume and on each pull-to-refresh, then fills the views. Row clicks
 * open other screens through one shared Intent, dial a number, or open one of two dialogs. Each
 * dialog posts to users/updateUser, and a reply with code 1 calls autoRefresh, so the profile
 * reloads through the refresh listener. staffStatus, applyStatus, balance and teamId are written
 * by the load and read by the click handler, so clicks made before the first reply see their
 * default of 0.
 */
package merchant;

import activity.AboutMeActivity;
import activity.BalanceActivity;
import activity.CheckPayMoney;
import activity.ExpendActivity;
import activity.FirmApproveActivity;
import activity.IdentityActivity;
import activity.IncomeActivity;
import activity.InvoiceInfoActivity;
import activity.MyAttentionActivity;
import activity.MyCollectActivity;
import activity.MyGroupCardActivity;
import activity.MyInvoiceActivity;
import activity.MySkillActivity;
import activity.MyVisitingCardActivity;
import activity.SettingActivity;
import activity.SheBaoActivity;
import activity.UserVisitingCardActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import bean.UserInfo;

import butterknife.BindView;

import com.calrovex.xian.biyingnetwork.BaseFragment;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.MyDialog;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

/**
 * The fragment is its own click listener, so every row registered in onListener is handled by the
 * one onClick switch on the view id.
 */
public class CalroVexMyFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.ibt_setting)
    ImageButton ibtSetting;
    @BindView(R.id.user_state)
    TextView userState;
    @BindView(R.id.my_circleImageView)
    CircleImageView myCircleImageView;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userRank)
    TextView tvUserRank;
    @BindView(R.id.tv_teamName)
    TextView tvTeamName;
    @BindView(R.id.liner_shenfen)
    LinearLayout linerShenfen;
    @BindView(R.id.my_liner_group)
    LinearLayout myLinerGroup;
    @BindView(R.id.tv_userGrade)
    TextView tvUserGrade;
    @BindView(R.id.tv_userCash)
    TextView tvUserCash;
    @BindView(R.id.liner_baozheng)
    LinearLayout linerBaozheng;
    @BindView(R.id.tv_userBalance)
    TextView tvUserBalance;
    @BindView(R.id.liner_balance)
    LinearLayout linerBalance;
    @BindView(R.id.tv_userXinBi)
    TextView tvUserXinBi;
    @BindView(R.id.tv_myIncome)
    TextView tvMyIncome;
    @BindView(R.id.liner_income)
    LinearLayout linerIncome;
    @BindView(R.id.tv_myExpenditure)
    TextView tvMyExpenditure;
    @BindView(R.id.liner_expend)
    LinearLayout linerExpend;
    @BindView(R.id.tv_myRecord)
    TextView tvMyRecord;
    @BindView(R.id.liner_qiye)
    LinearLayout linerQiye;
    @BindView(R.id.liner_my_visitingCard)
    LinearLayout linerMyVisitingCard;
    @BindView(R.id.liner_my_social)
    LinearLayout linerMySocial;
    @BindView(R.id.liner_my_collect)
    LinearLayout linerMyCollect;
    @BindView(R.id.liner_my_skill)
    LinearLayout linerMySkill;
    @BindView(R.id.liner_about_me)
    LinearLayout linerAboutMe;
    @BindView(R.id.my_SmartRefresh)
    SmartRefreshLayout mySmartRefresh;
    @BindView(R.id.tv_skillPrice)
    TextView tvSkillPrice;
    @BindView(R.id.liner_topCard)
    LinearLayout linerTopCard;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.liner_piao)
    LinearLayout linerPiao;
    @BindView(R.id.tv_myStaffStatus)
    TextView tvMyStaffStatus;
    @BindView(R.id.liner_state)
    LinearLayout linerState;
    @BindView(R.id.liner_renzheng)
    LinearLayout linerRenzheng;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.liner_userType)
    LinearLayout linerUserType;
    @BindView(R.id.liner_userState)
    LinearLayout linerUserState;
    @BindView(R.id.tv_myUserStatus)
    TextView tvMyUserStatus;
    @BindView(R.id.liner_visiting)
    LinearLayout linerVisiting;
    @BindView(R.id.tv_view_card)
    TextView tvViewCard;
    @BindView(R.id.tv_fapiao_view)
    TextView tvFapiaoView;
    @BindView(R.id.tv_skill_view)
    TextView tvSkillView;
    @BindView(R.id.liner_my_invoice)
    LinearLayout linerMyInvoice;
    @BindView(R.id.my_tv_phone)
    TextView myTvPhone;
    @BindView(R.id.liner_phone)
    LinearLayout linerPhone;
    @BindView(R.id.liner_attention)
    LinearLayout linerAttention;
    /**
     * Account kind read from preferences. With 1 the page uses the user layout and userStatus
     * labels; any other value uses the staff layout and applyStatus labels.
     */
    private int type;
    /**
     * Last balance from the profile reply, passed to BalanceActivity as the "balance" extra.
     */
    private double balance;
    /**
     * Preference "userId", or -1 when absent; sent as the "id" body field in both update requests.
     */
    private int userId;
    /**
     * Preference "phone", or "" when absent; it is the only lookup key sent to users/getUserInfo.
     */
    private String phone;
    /**
     * Work state from the last profile reply: 1 resting, 2 seeking work, 3 working, 4 cancelled, 5
     * disabled, or 0 before any reply. Only 1 and 2 let the state dialog open.
     */
    private int staffStatus;
    /**
     * Staff application state from the last reply. 1 and 4 open the apply dialog, 2 shows a
     * pending toast, and any other value opens IdentityActivity.
     */
    private int applyStatus;
    /**
     * Confirmation dialog for applying as staff, built once in initDialog.
     */
    private MyDialog myDialog;
    /**
     * Helper over the "login" preference file; created lazily in initView and also written by
     * GetUserInfo.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected void initData() {
    }

    /**
     * Posts the stored phone to users/getUserInfo and copies the parsed reply into the views and
     * into the status fields that onClick reads. Both onResume and the pull-to-refresh listener
     * call it.
     */
    private void GetUserInfo() {
        String url = NetWork.getProt() + "users/getUserInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addParameter("phone", phone);
        // onFinished runs whether the request succeeded or failed, so the refresh spinner stops in
        // either case.
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // isAdded guards the calls to getResources and getActivity, which need an attached
                // fragment; a reply that arrives after detach is dropped.
                if (result != null && result.length() > 0 && isAdded()) {
                    Gson gson = new Gson();
                    UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                    int code = userInfo.getCode();
                    // Code 1001 only shows the scan-number dialog and leaves every field and view
                    // unchanged.
                    if (code == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(getActivity());

                    } else {
                        // No code other than 1001 is checked here, so any other code is read as a
                        // profile.
                        UserInfo.DataBean dataBean = userInfo.getData();
                        applyStatus = dataBean.getApplyStatus();
                        staffStatus = dataBean.getStaffStatus();
                        String userName = dataBean.getUserName();
                        // The stored userName is replaced only when the reply has a non-empty one,
                        // so an empty name keeps the old value.
                        if (userName!=null&&userName.length()>0){
                            sharedPreferencesHelper.remove("userName");
                            sharedPreferencesHelper.put("userName",userName);
                        }
                        // Only states 1 and 2 change the text colour and preselect a radio button
                        // in the state dialog, matching the two choices that dialog offers.
                        if(staffStatus == 1){
                            tvMyStaffStatus.setTextColor(getResources().getColor(R.color.theme_color));
                            tvMyStaffStatus.setText("休息中");
                            radBtn_StateRest.setChecked(true);
                        }
                        if(staffStatus == 2){
                            tvMyStaffStatus.setTextColor(getResources().getColor(R.color.cl_person));
                            tvMyStaffStatus.setText("找工作");
                            radBtn_StateOrder.setChecked(true);
                        }
                        // States 3 to 5 set only the text, and no branch covers other values, so
                        // an unknown state leaves the previous text in place.
                        if(staffStatus == 3){
                            tvMyStaffStatus.setText("工作中");
                        }
                        if(staffStatus == 4){
                            tvMyStaffStatus.setText("注销");
                        }
                        if(staffStatus == 5){
                            tvMyStaffStatus.setText("禁用");
                        }

                        // The same placeholder image serves while loading and on error, and
                        // circleCrop trims the photo to a circle.
                        RequestOptions options = new RequestOptions();
                        options.fitCenter();

                        options.placeholder(R.mipmap.touxiang);
                        options.error(R.mipmap.touxiang);

                        options.circleCrop();
                        // The photo path from the reply is appended to the image base URL with no
                        // separator added.
                        Glide.with(getActivity())
                                .setDefaultRequestOptions(options)
                                .load(NetWork.getImageUrl(getActivity())+ userInfo.getData().getPhoto())
                                .into(myCircleImageView);

                        tvUserName.setText(dataBean.getUserName());
                        // The score is shown with the 分 suffix, so a score of 90 shows as "90分".
                        tvUserGrade.setText(dataBean.getUserScore() + "分");
                        tvUserCash.setText(dataBean.getDeposit() + "");
                        balance = dataBean.getBalance();
                        // A double turns into its Java string, so a balance of 100 shows as
                        // "100.0" and 12.5 as "12.5".
                        tvUserBalance.setText(balance + "");
                        tvUserXinBi.setText("信币: " + dataBean.getCurrency());

                        tvMyIncome.setText(dataBean.getIncome() + "元");//收入
                        tvMyExpenditure.setText(dataBean.getExpenditure() + "元");//支出
                        tvMyRecord.setText(dataBean.getRecord() + "元");

                        // The skill price is written only when present, so an empty skill keeps
                        // whatever text the view had before.
                        if (dataBean.getSkill() != null && dataBean.getSkill().length() > 0) {
                            tvSkillPrice.setText(dataBean.getSkill() + "元/天");//技能
                        }
                        // The preference phone is overwritten only by a non-empty reply value.
                        // Later loads send whichever phone initView read, because this does not
                        // update the phone field.
                        String phone1 = dataBean.getPhone();
                        if (phone1!=null&&phone1.length()>0){
                            sharedPreferencesHelper.put("phone",phone1);
                        }

                        // Values 1 to 3 map to personal user, company user and platform-certified;
                        // other values leave the text unchanged.
                        int userType = dataBean.getUserType();
                        if (userType == 1) {
                            tvUserType.setText("普通个人用户");
                        }
                        if (userType == 2) {
                            tvUserType.setText("普通企业用户");
                        }
                        if (userType == 3) {
                            tvUserType.setText("平台认证");
                        }
                        int userStatus = dataBean.getUserStatus();
                        // The type chosen in initView picks which status is shown: userStatus on
                        // the user page, applyStatus on the staff page.
                        if(type == 1) {
                            if (userStatus == 1) {
                                userState.setText("待审请");
                            } else if (userStatus == 2) {
                                userState.setText("待审核");
                            } else if (userStatus == 3) {
                                userState.setText("已暂停");
                            } else if (userStatus == 4) {
                                userState.setText("正常");
                            }
                        }
                        else{
                            // In order, applyStatus 1 to 5 label not opened, applied, approved,
                            // closed and certified.
                            if(applyStatus == 1){
                                tvMyUserStatus.setText("未开启");
                            }
                            else if(applyStatus == 2){
                                tvMyUserStatus.setText("已申请");
                            }
                            else if(applyStatus == 3){
                                tvMyUserStatus.setText("已通过");
                            }
                            else if(applyStatus == 4){
                                tvMyUserStatus.setText("已关闭");
                            }
                            else if(applyStatus == 5){
                                tvMyUserStatus.setText("已认证");
                            }


                        }

                        tvTeamName.setText(dataBean.getTeamName());
                        // Stored for the group row, which treats 0 as having no team.
                        teamId = dataBean.getTeamId();


                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows a load-failed toast.
                Toast.makeText(getActivity(),"加载失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Stops the spinner for loads started by onResume as well as for pulled refreshes.
                mySmartRefresh.finishRefresh();
            }

            @Override
            public boolean onCache(String result) {
                // Returning false does not accept the cached string as the result.
                return false;
            }


        });




    }

    /**
     * Registers the rows that onClick handles and connects the pull-to-refresh to GetUserInfo.
     * linerRenzheng, linerUserType and linerUserState get no click listener here.
     */
    @Override
    protected void onListener() {
        linerShenfen.setOnClickListener(this);
        linerMyVisitingCard.setOnClickListener(this);
        linerBalance.setOnClickListener(this);
        linerIncome.setOnClickListener(this);
        linerMySocial.setOnClickListener(this);
        linerMyCollect.setOnClickListener(this);
        linerMySkill.setOnClickListener(this);
        linerAboutMe.setOnClickListener(this);
        myLinerGroup.setOnClickListener(this);
        ibtSetting.setOnClickListener(this);
        linerExpend.setOnClickListener(this);
        linerQiye.setOnClickListener(this);
        linerTopCard.setOnClickListener(this);
        linerVisiting.setOnClickListener(this);
        linerState.setOnClickListener(this);

        // autoRefresh in both update callbacks also triggers this listener, which is how a
        // successful update reloads the profile.
        mySmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                GetUserInfo();

            }
        });

        // The page only supports pulling down; load-more is turned off.
        mySmartRefresh.setEnableLoadMore(false);
        linerPhone.setOnClickListener(this);
        linerMyInvoice.setOnClickListener(this);
        linerPiao.setOnClickListener(this);
        linerBaozheng.setOnClickListener(this);
        linerAttention.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile every time the fragment resumes, for example when returning from a
        // screen opened by onClick.
        GetUserInfo();

    }

    /**
     * Reads the stored session, switches rows between the user and staff layouts by type, then
     * builds both dialogs.
     */
    @Override
    protected void initView() {

        // The helper is created only once, even if initView runs again.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "login");
        }
        // The casts require the stored "userId" and "type" to be Integers and "phone" a String,
        // matching the defaults passed in.
        phone = (String) sharedPreferencesHelper.getSharedPreference("phone", "");
        userId = (Integer) sharedPreferencesHelper.getSharedPreference("userId", -1);

        type = (Integer) sharedPreferencesHelper.getSharedPreference("type", 0);
        // Only type 1 gets the user layout; 0, 2 or any other value falls to the staff branch.
        if (type == 1) {
            tvUserRank.setText("用户");
            linerMySocial.setVisibility(View.GONE);
            linerMySkill.setVisibility(View.GONE);
            tvSkillView.setVisibility(View.GONE);
            linerMyVisitingCard.setVisibility(View.GONE);
            linerState.setVisibility(View.GONE);//状态
            linerRenzheng.setVisibility(View.GONE);//职能认证厅
            linerMyInvoice.setVisibility(View.VISIBLE);//发票
            tvFapiaoView.setVisibility(View.VISIBLE);
            linerQiye.setVisibility(View.VISIBLE);//企业认证
            linerVisiting.setVisibility(View.VISIBLE);//我的名片
            tvViewCard.setVisibility(View.VISIBLE);//我的名片
            linerUserType.setVisibility(View.VISIBLE);//用户类型
            linerUserState.setVisibility(View.VISIBLE);//用户状态
        } else {
            // The staff layout hides the company, card, user-type and user-status rows and shows
            // the state, social, skill, visiting-card and certification rows.
            tvUserRank.setText("员工");
            linerQiye.setVisibility(View.GONE);
            linerVisiting.setVisibility(View.GONE);
            linerUserType.setVisibility(View.GONE);//用户类型
            linerUserState.setVisibility(View.GONE);//用户状态
            tvViewCard.setVisibility(View.GONE);//我的名片
            linerState.setVisibility(View.VISIBLE);//状态
            linerMySocial.setVisibility(View.VISIBLE);
            linerMySkill.setVisibility(View.VISIBLE);
            tvSkillView.setVisibility(View.VISIBLE);
            linerMyVisitingCard.setVisibility(View.VISIBLE);
            linerRenzheng.setVisibility(View.VISIBLE);//职能认证厅
            linerMyInvoice.setVisibility(View.GONE);//发票
            tvFapiaoView.setVisibility(View.GONE);
        }
        // Both dialogs are built here, before any click can open them.
        initDialog();

        UpdateDialog();
    }
    /**
     * Set by UpdateDialog from its inflated view. GetUserInfo checks them to preselect the state
     * that came back.
     */
    private RadioButton radBtn_StateRest;
    private  RadioButton radBtn_StateOrder;

    /**
     * Builds the work-state dialog: close dismisses it, and confirm posts the checked choice, "1"
     * for rest or "2" for taking orders, through updateState.
     */
    private void UpdateDialog() {

        // A new view is inflated on every call, while the dialog itself is created only when
        // StateDialog is still null.
        View view2 = getLayoutInflater().inflate(R.layout.update_state_dialog, null);
        if (StateDialog == null) {
            StateDialog = new MyDialog(getActivity(), -1, 0, view2, R.style.DialogTheme);
        }
        ImageButton ibt_StateClose = (ImageButton) view2.findViewById(R.id.ibt_StateClose);
         radBtn_StateRest = (RadioButton) view2.findViewById(R.id.radBtn_StateRest);
         radBtn_StateOrder = (RadioButton) view2.findViewById(R.id.radBtn_StateOrder);
        Button btn_sureState = (Button) view2.findViewById(R.id.btn_sureState);
        ibt_StateClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StateDialog != null && StateDialog.isShowing())
                    StateDialog.dismiss();

            }
        });

        // The dialog stays open after confirm; updateState dismisses it only when the server
        // returns code 1.
        btn_sureState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each checked button sends its own request, and none is sent when neither is
                // checked.
                if (radBtn_StateRest.isChecked()){
                    updateState("1");
                }

                if (radBtn_StateOrder.isChecked()){
                    updateState("2");

                }
            }
        });

        // This preselects from staffStatus as it is at build time, which is 0 before the first
        // load. GetUserInfo repeats the selection once real data arrives.
        if(staffStatus == 1){
            radBtn_StateRest.setChecked(true);
            radBtn_StateOrder.setChecked(false);
        }
        if(staffStatus == 2){
            radBtn_StateOrder.setChecked(true);
            radBtn_StateRest.setChecked(false);
        }

    }
    /**
     * Dialog for choosing the work state; liner_state opens it only when staffStatus is 1 or 2.
     */
    private  MyDialog StateDialog;
    /**
     * One Intent is reused by every navigation click and never reset, so extras from earlier
     * clicks stay on it for later ones.
     */
    private Intent intent = new Intent();
    /**
     * Team id from the last profile reply; 0 means no team.
     */
    private int teamId;

    /**
     * Builds the staff-application dialog: close only dismisses it, and confirm dismisses it and
     * sends the application.
     */
    private void initDialog() {
        View view1 = getLayoutInflater().inflate(R.layout.lingsheng_dialog, null);
        if (myDialog == null) {
            myDialog = new MyDialog(getActivity(), -1, 0, view1, R.style.DialogTheme);
        }
        Button staff_dialog_close = (Button) view1.findViewById(R.id.staff_dialog_close);
        Button staff_dialog_sure = (Button) view1.findViewById(R.id.staff_dialog_sure);
        staff_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDialog != null && myDialog.isShowing())
                    myDialog.dismiss();
            }
        });
        staff_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request runs, so a failure shows only as a toast.
                if (myDialog != null && myDialog.isShowing())
                    myDialog.dismiss();
                updatePersonState();
            }
        });
    }

    /**
     * Posts applyStatus 2 for this userId, which moves the account to the pending state shown by
     * the liner_shenfen toast.
     */
    private void updatePersonState() {

        String url = NetWork.getProt() + "users/updateUser";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("id",userId+"");
        params.addBodyParameter("applyStatus", 2+"");

        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0 && isAdded()) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // "data" is read before the code check. A response without it throws
                        // JSONException, shows the failure toast and skips the refresh, even when
                        // the code is 1.
                        String msg = object.getString("data");
                        // A code of 1 starts a refresh so the new applyStatus is fetched; any
                        // other code shows the "data" text as the message.
                        if(code == 1){

                            mySmartRefresh.autoRefresh();
                        }
                        else {

                            Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(),"提交失败",Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(),"提交失败",Toast.LENGTH_SHORT).show();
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
     * Supplies the layout that the base class inflates for this fragment.
     */
    @Override
    protected int setLayoutResourceID() {
        return R.layout.calrovex_my_activity;
    }

    @Override
    public void onClick(View view) {
        // Routes on the id of the clicked row. Most cases only set a target class and start the
        // shared intent.
        switch (view.getId()) {
            case R.id.ibt_setting:
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            // Sends the same "title" and "uId" extras as the liner_my_visitingCard case.
            case R.id.liner_topCard:
                intent.putExtra("title", "我的名片");
                intent.putExtra("uId", userId);
                intent.setClass(getActivity(), UserVisitingCardActivity.class);
                startActivity(intent);
                break;
            case R.id.liner_baozheng:
                intent.setClass(getActivity(), CheckPayMoney.class);
                startActivity(intent);
                break;
            // Sends the balance from the last load, which is 0.0 before any reply.
            case R.id.liner_balance:
                intent.putExtra("balance", balance);
                intent.setClass(getActivity(), BalanceActivity.class);
                startActivity(intent);
                break;
            case R.id.liner_income:
                intent.putExtra("userId",userId);
                intent.setClass(getActivity(), IncomeActivity.class);
                startActivity(intent);
                break;
            case R.id.liner_expend:
                intent.putExtra("userId",userId);
                intent.setClass(getActivity(), ExpendActivity.class);
                startActivity(intent);
                break;
            case R.id.liner_my_invoice:
                intent.setClass(getActivity(), MyInvoiceActivity.class);
                startActivity(intent);
                break;
            case R.id.liner_my_skill:
                intent.putExtra("userId",userId);
                intent.setClass(getActivity(), MySkillActivity.class);
                startActivity(intent);

                break;
            case R.id.liner_my_social:
                intent.putExtra("userId",userId);
                intent.setClass(getActivity(), SheBaoActivity.class);
                startActivity(intent);
                break;
            case R.id.liner_qiye:
                intent.setClass(getActivity(), FirmApproveActivity.class);
                startActivity(intent);
                break;
            case R.id.liner_my_visitingCard:
                intent.putExtra("uId",userId);
                intent.setClass(getActivity(), UserVisitingCardActivity.class);
                intent.putExtra("title","我的名片");
                startActivity(intent);
                break;
            // Type 1 opens the company card with classification 2 and "uId". Type 2 sends
            // classification 1 with "userId". Any other type opens nothing.
            case R.id.liner_visiting:
                if(type==1) {
                    intent.putExtra("input", 1);
                    intent.putExtra("title", "企业名片");
                    intent.putExtra("classification", 2);
                    intent.putExtra("uId",userId);
                    intent.setClass(getActivity(), MyVisitingCardActivity.class);
                    startActivity(intent);
                }
               if(type == 2){
                   intent.putExtra("classification",1);
                   intent.putExtra("userId", userId);
                   intent.setClass(getActivity(), MyVisitingCardActivity.class);
                   startActivity(intent);
               }
                break;
            // A teamId of 0, either before loading or with no team, shows a no-team toast and
            // returns without navigating.
            case R.id.my_liner_group:
                if(teamId == 0){
                    Toast.makeText(getActivity(),"暂无班组",Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.putExtra("teamId", teamId);
                intent.setClass(getActivity(), MyGroupCardActivity.class);
                startActivity(intent);
                break;
            // Only states 1 and 2 open the state dialog; 3, 4, 5 and 0 do nothing.
            case R.id.liner_state:
                if(staffStatus == 1) {
                    if (StateDialog != null && !StateDialog.isShowing()) {
                        StateDialog.show();
                    }
                }
                else if(staffStatus == 2){
                    if (StateDialog != null && !StateDialog.isShowing()) {
                        StateDialog.show();
                    }

                }
                else if(staffStatus == 3){

                }
                else if(staffStatus == 4){

                }
                else if(staffStatus == 5){

                }
                break;
            case R.id.liner_shenfen://个人员工认证
                LogUtils.i("result","applyStatus=="+applyStatus);
                // States 1 and 4 both offer the application dialog, so a closed application can be
                // sent again.
                if(applyStatus == 1){
                    if (myDialog != null && !myDialog.isShowing()) {
                        myDialog.show();
                    }
                }
                else if(applyStatus == 2){
                    Toast.makeText(getActivity(),"已经申请员工，等待审核",Toast.LENGTH_SHORT).show();
                }
                else if(applyStatus == 4){
                    if (myDialog != null && !myDialog.isShowing()) {
                        myDialog.show();
                    }
                }
                else {
                    // Covers applyStatus 3, 5, 0 and any other value.
                    intent.setClass(getActivity(), IdentityActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.liner_my_collect:
                intent.putExtra("userId", userId);
                intent.setClass(getActivity(), MyCollectActivity.class);
                startActivity(intent);

                break;
            case R.id.liner_attention://关注

                intent.setClass(getActivity(), MyAttentionActivity.class);
                startActivity(intent);

                break;
            case R.id.liner_about_me:
                intent.setClass(getActivity(), AboutMeActivity.class);
                startActivity(intent);

                break;
            case R.id.liner_piao:
                intent.setClass(getActivity(), InvoiceInfoActivity.class);
                startActivity(intent);

                break;
            case R.id.liner_phone:
                // This local phone hides the field and reads whatever text myTvPhone currently
                // shows.
                String phone = myTvPhone.getText().toString();
                if(!phone.isEmpty()){
                    // A separate Intent is used here, so the shared one is left untouched.
                    // ACTION_DIAL opens the dialer with the number filled in, for example
                    // "tel:123", without placing the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:"+phone);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;

        }
    }
    /**
     * Posts the chosen work state ("1" or "2") for this userId. On code 1 it closes the dialog and
     * starts a refresh; otherwise it shows the server's "data" text.
     */
    private void updateState(String staffStatus){
        String url = NetWork.getProt() + "users/updateUser";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("id",userId+"");
        params.addBodyParameter("staffStatus", staffStatus);

        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0 && isAdded()) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // As in updatePersonState, "data" is read before the code, so a reply
                        // without it goes to the failure toast.
                        String msg = object.getString("data");
                        if(code == 1){
                            if (StateDialog != null && StateDialog.isShowing())
                                StateDialog.dismiss();
                            // The refresh runs GetUserInfo, which rewrites the state text and the
                            // radio selection from the server.
                            mySmartRefresh.autoRefresh();
                        }
                        else {

                            Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(),"提交失败",Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(),"提交失败",Toast.LENGTH_SHORT).show();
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
}
