/*
 * Collects a work or team-work posting (name, date range, pay, head count, skill, condition and
 * keyword ids, description, address and up to six photos) and posts it to the server. Values come
 * from picker popups, from child activities whose results arrive in onActivityResult under request
 * codes 100 to 103, and from the PictureAdapter grid. The send button checks the fields in a fixed
 * order. If photos were picked it runs uploadPicture, which calls SureSendData on success;
 * otherwise it calls SureSendData directly. When inputType is 2, the labels change, a free-text
 * fee field replaces the salary range, and a different endpoint and parameter names are used.
 */
package activity;

import addPicutils.AddPicCallBack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.GpsUtil;
import utils.KeyboardUtil;
import utils.LogUtils;
import utils.MyGridView;
import utils.MyRadioGroup;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

/**
 * 发布工作
 */
public class SendWorkActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ibt_SendBack)
    ImageButton ibtSendBack;//返回按钮
    @BindView(R.id.sendWork_GridView)
    MyGridView sendWorkGridView;//上传照片
    @BindView(R.id.edt_WorkName)
    EditText edtWorkName;//工作名称
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;//工作时间
    @BindView(R.id.edt_lwf)
    EditText edtLwf;//劳务费
    @BindView(R.id.tv_workMoney)
    TextView tvWorkMoney;//薪资范围
    @BindView(R.id.edt_personNum)
    EditText edtPersonNum;//需要人数
    @BindView(R.id.tv_selectSkill)
    TextView tvSelectSkill;//所需技能
    @BindView(R.id.tv_conditionSkill)
    TextView tvConditionSkill;//技能条件
    /**
     * Filled with one TextView per condition name returned under request code 101. It is emptied
     * whenever a new skill or a new keyword set is chosen.
     */
    @BindView(R.id.myGrd_condition)
    MyRadioGroup myGrdCondition;//所选的条件
    /**
     * Filled with one TextView per keyword name returned under request code 102. It is emptied
     * only when a new skill is chosen.
     */
    @BindView(R.id.myGrd_conditionKey)
    MyRadioGroup myGrdConditionKey;//所选的关键字
    @BindView(R.id.tv_keySkill)
    TextView tvKeySkill;//技能关键字
    @BindView(R.id.edtWork_explain)
    EditText edtWorkExplain;//工作描述
    @BindView(R.id.tvWork_address)
    TextView tvWorkAddress;//工作地址
    @BindView(R.id.tv_send_name)
    TextView tvSendName;//发布工作和劳务
    @BindView(R.id.btn_sureSend)
    Button btnSureSend;//确定发布
    /**
     * Rebuilt from imagePathList before the gallery opens, so the photos already picked show as
     * preselected there.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * This is the same list object the PictureAdapter reads. Every add or remove here must be
     * followed by notifyDataSetChanged so the grid matches.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    private TimePickerView StartpvTime, endpvTime;//工作时间
    private PictureAdapter pictureAdapter;
    /**
     * Gates the gallery in onAddClick. It is false only when exactly six photos are held, which is
     * the selector's maximum.
     */
    private boolean isOpen = true;
    private PopupWindow popupTimeWindow;//薪资范围
    private Context context= this;
    private View contentView;//遮盖层视图
    private Button btn_Salary_sure, btn_Salary_call;
    /**
     * One Intent is reused for every child-activity launch. Extras put for one launch, such as
     * skillId or skillPositionOne, therefore stay on the Intent for later launches.
     */
    private Intent intent = new Intent();
    private LoopView loopView_SalaryOne, loopView_SalaryTwo;//薪资滚轮
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Set from the SkillActivity result. -1 means nothing has been chosen, and both positions must
     * be set before the condition or keyword screens will open.
     */
    private int skillPositionOne = -1;//一级所选
    private int skillPositionTwo = -1;//二级所选
    private List<String> startList = new ArrayList<>();//起始薪资列表
    private List<String> endList = new ArrayList<>();//截止薪资列表
    /**
     * These hold the values currently highlighted on the two wheels. They reach startCost and
     * endCost only when the popup's confirm button is pressed.
     */
    private String startMoney = "", finishMoney = "";//起始薪资和截止薪资
    /**
     * The index selected on the second wheel. It is reapplied after the first wheel rebuilds
     * endList, so the end value keeps the same offset from the new start.
     */
    private int endPosition = 0;//二级滚轮的位置
    //发送的数据
    private String workName = "";//工作名称
    /**
     * Timestamp strings from TimeUtils.date2TimeStamp. An empty string means no valid range has
     * been confirmed, and the send button rejects that.
     */
    private String startTime = "";//服务器格式起始时间
    private String endTime = "";//服务器格式结束时间
    /**
     * -1 means no skill or category has been chosen; the send check tests for this value.
     */
    private int skillId = -1;//技能id，行业类别
    /**
     * Cleared whenever a new skill or a new keyword result arrives, so the condition has to be
     * chosen again after either.
     */
    private String special = "";//技能条件id
    private String keyWord = "";//关键词id,技能描述
    private String descriptions = "";//描述
    /**
     * Both stay 0 until an address result supplies them. They are sent as decimal strings, for
     * example "0.0".
     */
    private double latitude = 0;//纬度
    private double longitude = 0;//经度
    private String address = "";//地址
    /**
     * Holds the upload response's data string, or stays empty when no photos are attached.
     */
    private String image1 = "";//图片地址
    private int userId;
    /**
     * Sent as the trimmed text exactly as typed; it is not parsed as a number.
     */
    private String perCount; //需要人数
    /**
     * In salary mode these hold the confirmed wheel values. When inputType is 2, startCost is
     * overwritten with the fee text, and endCost keeps whatever it last held, normally the empty
     * string set in initSalaryRange.
     */
    private String startCost;
    private String endCost;
    /**
     * Read from the launching Intent with -1 as the default. Only the value 2 gets special
     * handling anywhere in this class.
     */
    private int inputType;
    /**
     * Date text from TimeUtils.format, set by the start picker and read by the end picker when it
     * checks and converts the range.
     */
    private String startTimeData;//本地格式起始时间
    /**
     * Shown at the start of uploadPicture and dismissed on failure there or in SureSendData's
     * callbacks. When SureSendData runs without a prior upload, the dialog is not showing, so its
     * dismiss checks do nothing.
     */
    private LoadingDailog loadingdialog;

    @Override
    protected int initLayout() {
        return R.layout.send_work_activity;
    }

    @Override
    protected void initView() {
        // The helper is created lazily here; -1 is the fallback passed for userId.
        if (sharedPreferencesHelper==null){
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        userId= (int) sharedPreferencesHelper.getSharedPreference("userId",-1);
        inputType = getIntent().getIntExtra("inputType", -1);
        // In team-work mode the fee EditText becomes visible and the salary TextView is set to
        // GONE. The salary popup therefore cannot be opened in that mode.
        if (inputType==2){
            tvSendName.setText("劳务费(万元)");
            tvSelectSkill.setHint("行业类别");
            tvKeySkill.setText("类别描述");
            edtLwf.setVisibility(View.VISIBLE);
            tvWorkMoney.setVisibility(View.GONE);
        }
        // The dialog can be cancelled with back, but a touch outside it does not close it.
        LoadingDailog.Builder loadBuilder=new LoadingDailog.Builder(this)
                .setMessage("发布中...")
                .setCancelable(true)
                .setCancelOutside(false);
        loadingdialog=loadBuilder.create();
    }

    @Override
    protected void onListener() {
        // Every clickable view here goes through the single onClick switch below.
        ibtSendBack.setOnClickListener(this);
        tvWorkTime.setOnClickListener(this);
        tvSelectSkill.setOnClickListener(this);
        tvConditionSkill.setOnClickListener(this);
        tvKeySkill.setOnClickListener(this);
        tvWorkMoney.setOnClickListener(this);
        btnSureSend.setOnClickListener(this);
        tvWorkAddress.setOnClickListener(this);

        edtWorkExplain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                LogUtils.i("hasFocus","hasFocus="+b);
            }
        });
        // This relies on pictureAdapter already existing, and it is created in initData.
        pictureAdapter.setmAddPicCallBack(new AddPicCallBack() {
            @Override
            public void onDeleteClick(int position) {
                // The position comes from the grid cell and indexes the list shared with the
                // adapter, so the grid is refreshed right after the removal.
                imagePathList.remove(position);
                pictureAdapter.notifyDataSetChanged();
                // Taken together, this ladder sets isOpen to true for any size below six and to
                // false at six. After a delete the size is at most five, so adding photos is
                // enabled again.
                if (imagePathList.size() == 0) {
                    isOpen = true;
                }
                if (imagePathList.size() == 1) {
                    isOpen = true;
                }
                if (imagePathList.size() == 2) {
                    isOpen = true;
                }
                if (imagePathList.size() == 3) {
                    isOpen = true;
                }
                if (imagePathList.size() == 4) {
                    isOpen = true;
                }
                if (imagePathList.size() == 5) {
                    isOpen = true;
                }
                if (imagePathList.size() == 6) {
                    isOpen = false;
                }
            }

            @Override
            public void onAddClick() {
                // mediaList is rebuilt from the current paths so the selector opens with the
                // existing picks already checked.
                mediaList.clear();
                for (int i = 0; i < imagePathList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imagePathList.get(i));
                    mediaList.add(localMedia);
                }
                if (isOpen) {
                    // The selection is capped at six and returned under request code 188.
                    // onActivityResult replaces the whole photo list with whatever comes back.
                    PictureSelector.create(SendWorkActivity.this)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .maxSelectNum(6)// 最大图片选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .isGif(false)// 是否显示gif图片
                            .theme(R.style.picture_default_style)
                            .isZoomAnim(true)
                            .compress(false)// 是否压缩
                            .previewImage(true)// 是否可预览图片
                            .selectionMedia(mediaList)
                            .minimumCompressSize(100)// 小于多少kb的图片不压缩
                            .forResult(188);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter gets the same imagePathList instance that this activity changes.
        pictureAdapter = new PictureAdapter(context, imagePathList);
        sendWorkGridView.setAdapter(pictureAdapter);
        //初始化时间选择器
        initstartTimeSelecter();
        initendTimeSelecter();
        //初始化薪资范围
        initSalaryRange();
        // If location is off, a prompt leads the user to the system location settings.
        boolean isOPen = GpsUtil.isOPen(context);
        if (!isOPen){
            openGPS();
        }
    }

    private void openGPS(){
        // The dialog cannot be cancelled, so its single button, which opens the location-settings
        // screen, is the only way to close it.
        new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("您需要开启位置信息")
                .setMessage("当前定位功能没有打开，无法获距离")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //自动跳向GPS设置界面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Start values are 100 to 600 in steps of 100. The first end list is each start plus 100,
     * giving 200 to 700, the same list the first wheel's listener builds when index 0 is picked.
     */
    private void initSalaryRange() {
        startList.clear();
        startList.add("100");
        startList.add("200");
        startList.add("300");
        startList.add("400");
        startList.add("500");
        startList.add("600");

        endList.add("200");
        endList.add("300");
        endList.add("400");
        endList.add("500");
        endList.add("600");
        endList.add("700");

        // The defaults are 100 and 200, but startCost and endCost are reset to empty at the end of
        // this method, so no range counts as chosen until confirm is pressed.
        startMoney=startList.get(0);
        finishMoney= endList.get(0);

        contentView = LayoutInflater.from(context).inflate(R.layout.salary_range_item, null, false);
        // The popup is full width and a fixed 600 pixels tall. The background drawable together
        // with setOutsideTouchable lets a touch outside the popup dismiss it.
        popupTimeWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 600);
        popupTimeWindow.setBackgroundDrawable(new BitmapDrawable());
        popupTimeWindow.setOutsideTouchable(true);
        popupTimeWindow.setTouchable(true);
        popupTimeWindow.setFocusable(false);
        popupTimeWindow.setAnimationStyle(R.style.MyPopWindowAnim);

        loopView_SalaryOne = (LoopView) contentView.findViewById(R.id.loopView_SalaryOne);
        loopView_SalaryTwo = (LoopView) contentView.findViewById(R.id.loopView_SalaryTwo);
        btn_Salary_sure = (Button) contentView.findViewById(R.id.btn_Salary_sure);
        btn_Salary_call = (Button) contentView.findViewById(R.id.btn_Salary_call);
        //确定
        btn_Salary_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this confirm step copies the wheel values into the fields that are sent.
                // The label then shows them as start-end followed by the per-day unit, for example
                // 100-200.
                startCost = startMoney;
                endCost = finishMoney;
                tvWorkMoney.setText(startMoney+"-"+finishMoney+"元/天");
                LogUtils.i("onClick","startCost="+startCost+"endCost="+endCost);
                if (popupTimeWindow != null && popupTimeWindow.isShowing()) {
                    popupTimeWindow.dismiss();
                }
            }
        });
        //取消
        btn_Salary_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupTimeWindow != null && popupTimeWindow.isShowing()) {
                    popupTimeWindow.dismiss();
                }
            }
        });
        //一级薪资范围
        loopView_SalaryOne.setNotLoop();
        // Picking a start rebuilds endList as six values, each 100 above the previous one. Picking
        // 300 at index 2 gives 400, 500, 600, 700, 800 and 900. If endPosition was 1, the end
        // wheel moves to 500 and finishMoney becomes 500.
        loopView_SalaryOne.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startMoney=startList.get(index);
                endList.clear();
                LogUtils.d("debug", "Item " + index);
                String money= startList.get(index);
                // Integer.parseInt runs only on the non-empty start strings added above.
                if (money!=null&&money.length()>0){
                    for (int i = 0; i < 6; i++) {
                        int endM = Integer.parseInt(money)+100;
                        endList.add(endM+"");
                        money=endM+"";
                    }
                    loopView_SalaryTwo.setItems(endList);
                    loopView_SalaryTwo.setCurrentPosition(endPosition);
                    finishMoney=endList.get(endPosition);
                }
            }
        });
        loopView_SalaryOne.setItems(startList);
        loopView_SalaryOne.setCurrentPosition(0);
        loopView_SalaryOne.setTextSize(16);
        loopView_SalaryOne.setBackgroundColor(Color.parseColor("#FFF6F6F6"));

        //二级薪资滚轮
        loopView_SalaryTwo.setNotLoop();
        // Only the index and its value are stored here; nothing is committed until confirm.
        loopView_SalaryTwo.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                endPosition=index;
                LogUtils.d("debug", "Item " + index);
                finishMoney=endList.get(index);
            }
        });
        loopView_SalaryTwo.setItems(endList);
        loopView_SalaryTwo.setCurrentPosition(0);
        loopView_SalaryTwo.setTextSize(16);
        loopView_SalaryTwo.setBackgroundColor(Color.parseColor("#FFF6F6F6"));
        // These are cleared so the send check fails until the user confirms a range in the popup.
        startCost="";
        endCost="";
    }

    /**
     * 结束时间选择器
     */
    private void initendTimeSelecter() {
        // The end date may be from tomorrow up to December 31 six years on; month 11 is December
        // because Calendar months start at 0. Calendar is lenient, so day + 1 at a month's end
        // rolls over, for example January 31 becomes February 1.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year=selectedDate.get(Calendar.YEAR);//获取年
        int month=selectedDate.get(Calendar.MONTH);//获取月
        int day=selectedDate.get(Calendar.DATE);//获取日
        startDate.set(year, month, day + 1);
        endDate.set(year + 6, 11, 31);
        // Built only once; later calls leave the existing picker in place.
        if (endpvTime == null) {
            endpvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picked end date is formatted the same way as startTimeData so
                    // TimeUtils.startBeforeEnd can compare the two.
                    String timeData = TimeUtils.format(date);
                    boolean check = TimeUtils.startBeforeEnd(startTimeData, timeData);
                    if (check) {
                        if (startTimeData!=null&&startTimeData.length()>0){
                            tvWorkTime.setText(startTimeData + " 至 " + timeData);
                        }
                        // Both timestamps are set only when the check passes. The send button
                        // looks at these, not at the displayed text.
                        startTime = TimeUtils.date2TimeStamp(startTimeData,"yyyy-MM-dd");
                        endTime = TimeUtils.date2TimeStamp(timeData,"yyyy-MM-dd");
                        LogUtils.i("tvTime", "startTimeData=" + startTimeData + "timeData=" + timeData);
                        LogUtils.i("tvTime", "startTime=" + startTime + "endTime=" + endTime);
                    } else {
                        Toast.makeText(context, "时间选择错误,请重新选择", Toast.LENGTH_SHORT).show();
                        tvWorkTime.setText("");
                        startTimeData="";
                        startTime = "";
                        endTime = "";
                    }
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentTextSize(18)
                    .setTitleSize(20)
                    .setTitleText("请选择结束时间")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setTitleColor(Color.WHITE)
                    .setSubmitColor(Color.WHITE)
                    .setCancelColor(Color.WHITE)
                    .setTitleBgColor(getResources().getColor(R.color.theme_color))
                    .setBgColor(Color.WHITE)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
        }
    }

    /**
     * 开始时间选择器
     */
    private void initstartTimeSelecter() {
        // The start date may be from today up to December 31 six years on. The end picker begins
        // one day later.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year=selectedDate.get(Calendar.YEAR);//获取年
        int month=selectedDate.get(Calendar.MONTH);//获取月
        int day=selectedDate.get(Calendar.DATE);//获取日
        startDate.set(year, month, day);
        endDate.set(year + 6, 11, 31);
        if (StartpvTime == null) {
            StartpvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    // Only the formatted text is kept here. The timestamps are not filled until
                    // the end picker confirms, so picking just a start still fails the send check.
                    startTimeData=TimeUtils.format(date);
                    StartpvTime.dismiss();
                    // Chains the two pickers so that confirming a start always leads straight to
                    // choosing an end.
                    if (endpvTime!=null&&!endpvTime.isShowing()) {
                        endpvTime.show();
                    }
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentTextSize(18)
                    .setTitleSize(20)
                    .setTitleText("请选择起始时间")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setTitleColor(Color.WHITE)
                    .setSubmitColor(Color.WHITE)
                    .setCancelColor(Color.WHITE)
                    .setTitleBgColor(getResources().getColor(R.color.theme_color))
                    .setBgColor(Color.WHITE)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_SendBack:
                // The caller receives result code 100 on back, the same code as a successful post.
                setResult(100);
                finish();
                break;
            case R.id.tv_work_time://时间选择
                // The keyboard is hidden before the picker so it does not cover the picker.
                KeyboardUtil.hideKeyboard(tvWorkTime);
                if (StartpvTime!=null&&!StartpvTime.isShowing()){
                    StartpvTime.show();
                }
                break;
            case R.id.tv_workMoney://薪资范围
                KeyboardUtil.hideKeyboard(tvWorkTime);
                if (popupTimeWindow != null && !popupTimeWindow.isShowing()) {
                    popupTimeWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_selectSkill://技能选择
                // SkillActivity gets the mode and returns under request code 100 with the skill id
                // and both list positions.
                intent.putExtra("type", inputType);
                intent.setClass(context, SkillActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_keySkill://选择工作技能关键字
                // Both skill positions must be set. Otherwise a toast tells the user to pick a
                // category first in team-work mode, or a skill in the other mode.
                if (skillPositionOne != -1) {
                    intent.putExtra("skillPositionOne", skillPositionOne);
                    if (skillPositionTwo != -1) {
                        intent.putExtra("skillPositionTwo", skillPositionTwo);
                        intent.putExtra("inputType", inputType);
                        // whereType 2 opens the keyword screen, which also gets skillId; the
                        // result comes back under request code 102.
                        intent.putExtra("whereType", 2);
                        intent.putExtra("skillId", skillId);
                        intent.setClass(context, ConditionAndKeyActivity.class);
                        startActivityForResult(intent, 102);
                    } else {
                        if (inputType==2){
                            Toast.makeText(context,"请选择行业类别",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context,"请选择技能",Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (inputType==2){
                        Toast.makeText(context,"请选择行业类别",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context,"请选择技能",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_conditionSkill://选择工作条件关键字
                if (skillPositionOne != -1) {
                    intent.putExtra("skillPositionOne", skillPositionOne);
                    if (skillPositionTwo != -1) {
                        intent.putExtra("skillPositionTwo", skillPositionTwo);
                        intent.putExtra("inputType", inputType);
                        // whereType 1 opens the condition screen, and its result comes back under
                        // request code 101. skillId is not added here, though the shared Intent
                        // still carries any extra set by an earlier launch.
                        intent.putExtra("whereType", 1);
                        intent.setClass(context, ConditionAndKeyActivity.class);
                        startActivityForResult(intent, 101);
                    } else {
                        if (inputType==2){
                            Toast.makeText(context,"请选择行业类别",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context,"请选择技能",Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (inputType==2){
                        Toast.makeText(context,"请选择行业类别",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context,"请选择技能",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tvWork_address://地址
                // The address screen's result comes back under request code 103 with the address
                // and its coordinates.
                intent.setClass(context, MyAddressActivity.class);
                startActivityForResult(intent, 103);
                break;
            case R.id.btn_sureSend://确定发布
                KeyboardUtil.hideKeyboard(btnSureSend);
                // Checks run in this order: name, start, end, then cost, head count, skill,
                // keyword, condition, description, address. The first one that fails shows a toast
                // and stops the rest.
                workName = edtWorkName.getText().toString().trim();
                if (workName.isEmpty()) {
                    Toast.makeText(context, "请输入工作名称", Toast.LENGTH_SHORT).show();
                } else if (startTime.equals("")) {
                    Toast.makeText(context, "请选择开始时间", Toast.LENGTH_SHORT).show();
                } else if (endTime.equals("")) {
                    Toast.makeText(context, "请选择结束时间", Toast.LENGTH_SHORT).show();
                }  else {
                    LogUtils.i("onClick","startCost="+startCost+"endCost="+endCost);
                    if (inputType==2){
                        // In team-work mode the typed fee is sent as startCost.
                        startCost=edtLwf.getText().toString().trim();
                        if (startCost.equals("")&&startCost.length()==0){
                            Toast.makeText(context, "请输入劳务费", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }else {
                        // startMoney always holds a wheel value, so in practice this check passes
                        // only after confirm has set endCost.
                        if (startMoney.equals("")|| endCost.equals("")) {
                            Toast.makeText(context, "请选择薪资范围", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    perCount = edtPersonNum.getText().toString().trim();
                    if (perCount.isEmpty()) {
                        Toast.makeText(context, "请填写需要人数", Toast.LENGTH_SHORT).show();
                    } else if (skillId==-1) {
                        if (inputType==2){
                            Toast.makeText(context, "请选择行业类别", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context, "请选择技能", Toast.LENGTH_SHORT).show();
                        }
                    } else if (keyWord.equals("")) {
                        if (inputType==2){
                            Toast.makeText(context, "请选择类别描述", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context, "请选择技能描述", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        LogUtils.e("special","specialAAAAA=="+special);
                        // Choosing keywords clears special, so the condition has to be picked
                        // after the keywords for this check to pass.
                        if (special.isEmpty()) {
                            Toast.makeText(context, "请选择条件", Toast.LENGTH_SHORT).show();
                        } else {
                            descriptions = edtWorkExplain.getText().toString().trim();
                            if (descriptions.equals("")) {
                                Toast.makeText(context, "请输入工作描述", Toast.LENGTH_SHORT).show();
                            } else {
                                if (address.equals("")) {
                                    Toast.makeText(context, "请选择工作地址", Toast.LENGTH_SHORT).show();
                                } else if (address.isEmpty()) {
                                    Toast.makeText(context, "请选择工作地址", Toast.LENGTH_SHORT).show();
                                } else {
                                    // With photos, the upload runs first and SureSendData is
                                    // called from its success callback. Without photos, image1 is
                                    // cleared and the data is posted straight away.
                                    if (imagePathList!=null&&imagePathList.size()>0){
                                        uploadPicture();
                                    }else {
                                        image1="";
                                        SureSendData();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadPicture() {
        // The dialog stays up through the upload and the post that follows. SureSendData's
        // onFinished dismisses it.
        if (loadingdialog!=null&&!loadingdialog.isShowing()){
            loadingdialog.show();
        }
        String path = NetWork.getProt() + "upload/imageToUrlArr";
        RequestParams params = RequestParamUtils.getRequestParams(path,context);
        // Every photo is added under the same form field name, "file", as a multipart body.
        params.setMultipart(true);
        for (int i = 0; i < imagePathList.size(); i++) {
            params.addBodyParameter("file", new File(imagePathList.get(i)), "multipart/form-data");
        }
        LogUtils.i("result", "params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                // The response is parsed only when it is non-empty. A missing data key throws
                // JSONException and ends in the failure toast below.
                if (result!=null&&result.length()>0){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String data = jsonObject.getString("data");
                        // An empty data value leaves image1 as it was before the call.
                        if (data!=null&&data.length()>0){
                            image1 = data;
                        }
                        SureSendData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (loadingdialog!=null&&loadingdialog.isShowing()){
                            loadingdialog.dismiss();
                        }
                        Toast.makeText(context, "图片上传失败,请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure dismisses the dialog and lets the user tap send again.
                if (loadingdialog!=null&&loadingdialog.isShowing()){
                    loadingdialog.dismiss();
                }
                Toast.makeText(context, "图片上传失败,请重试", Toast.LENGTH_SHORT).show();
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
     * 最终发布
     */
    private void SureSendData() {
        // Reads all the activity fields filled in earlier, so it must be called only after the
        // send button's checks pass.
        LogUtils.i("startCost","startCost="+startCost);
        String path;
        // The mode picks the endpoint: teamwork/addTeamWork for inputType 2, work/addWork
        // otherwise.
        if (inputType==2){
            path = NetWork.getProt() + "teamwork/addTeamWork";
        }else {
            path = NetWork.getProt() + "work/addWork";
        }
        RequestParams params = RequestParamUtils.getRequestParams(path,context);
        // Every value is sent as a string, including the numbers. For example, a userId of -1 goes
        // out as "-1".
        params.addBodyParameter("userId", userId+"");
        params.addBodyParameter("workName", workName);
        params.addBodyParameter("skillId", skillId+"");
        params.addBodyParameter("startTime", startTime);
        params.addBodyParameter("endTime", endTime);
        params.addBodyParameter("perCount", perCount);
        // The same two fields are sent under different parameter names: startCost and endCost for
        // team work, startRange and endRange otherwise.
        if (inputType==2){
            params.addBodyParameter("startCost", startCost);
            params.addBodyParameter("endCost", endCost);
        }else {
            params.addBodyParameter("startRange", startCost);
            params.addBodyParameter("endRange", endCost);
        }
        params.addBodyParameter("keyWord", keyWord);
        params.addBodyParameter("special", special);
        params.addBodyParameter("descriptions", descriptions);
        params.addBodyParameter("address", address);
        params.addBodyParameter("longitude", longitude+"");
        params.addBodyParameter("latitude", latitude+"");
        params.addBodyParameter("image1", image1);
        LogUtils.i("result", "最终发布 params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "最终发布 result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // A code of 1 means success: the dialog is closed, result 100 is set and
                        // the screen finishes. Any other code shows the server's msg text. A
                        // missing code or msg throws and shows the failure toast.
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
                            if (loadingdialog!=null&&loadingdialog.isShowing()){
                                loadingdialog.dismiss();
                            }
                            setResult(100);
                            finish();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "发布失败,请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "发布失败,请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Dismisses the dialog after every outcome, so an error or a non-1 code does not
                // leave it spinning.
                if (loadingdialog!=null&&loadingdialog.isShowing()){
                    loadingdialog.dismiss();
                }
            }
        });
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for every result, not only the picture selector's, and the value is used only
        // in the RESULT_OK branch.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // Only the picture selector's results are handled with RESULT_OK. Request codes 100 to 103
        // are handled only when the child activity returns some other result code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The returned selection replaces the old one completely, because the selector
                    // was opened with the existing photos preselected.
                    mediaList.clear();
                    imagePathList.clear();
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            LogUtils.i("selectList", "selectList==" + selectList.get(i).getCompressPath());
                            // The original path is stored, not the compressed one that is only
                            // logged, since compression is turned off when the selector opens.
                            imagePathList.add(selectList.get(i).getPath());
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(imagePathList.get(i));
                            mediaList.add(localMedia);
                        }

                        // As in onDeleteClick, this sets isOpen to false only at six photos.
                        if (imagePathList.size() == 0) {
                            isOpen = true;
                        }
                        if (imagePathList.size() == 1) {
                            isOpen = true;
                        }
                        if (imagePathList.size() == 2) {
                            isOpen = true;
                        }
                        if (imagePathList.size() == 3) {
                            isOpen = true;
                        }
                        if (imagePathList.size() == 4) {
                            isOpen = true;
                        }
                        if (imagePathList.size() == 5) {
                            isOpen = true;
                        }
                        if (imagePathList.size() == 6) {
                            isOpen = false;
                        }
                        LogUtils.i("onAddClick", "imagePathList==" + imagePathList.size() + "  mediaList=" + mediaList.size());
                        pictureAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (requestCode == 100) {
                // An Intent's string form is never empty, so this is in effect only a null check.
                if (data != null && data.toString().length() > 0) {
                    // A new skill resets the condition and keyword views and ids, because those
                    // choices were made for the previous skill.
                    myGrdCondition.removeAllViews();
                    myGrdConditionKey.removeAllViews();
                    special="";
                    keyWord="";
                    LogUtils.i("skillId", "skillId==" + data.toString());
                    // A missing extra gives -1, which the send button treats as no skill chosen.
                    skillId = data.getIntExtra("skillId", -1);
                    String skillNameTwo = data.getStringExtra("skillNameTwo");
                    skillPositionOne = data.getIntExtra("skillPositionOne", -1);
                    skillPositionTwo = data.getIntExtra("skillPositionTwo", -1);
                    if (skillNameTwo != null && skillNameTwo.length() > 0) {
                        tvSelectSkill.setText(skillNameTwo);
                    }
                }
                LogUtils.i("skillId", "skillId=>>>=" + skillId);
            } else if (requestCode == 101) {
                if (data != null && data.toString().length() > 0) {
                    // special receives the id string exactly as returned. The names list only
                    // drives what is displayed.
                    special = data.getStringExtra("conditionId");
                    LogUtils.e("special","special=="+special);
                    ArrayList<String> conditionList = data.getStringArrayListExtra("conditionList");
                    if (conditionList != null && conditionList.size() > 0) {
                        myGrdCondition.removeAllViews();
                        for (int i = 0; i < conditionList.size(); i++) {
                            TextView textView = new TextView(context);
                            // Margins and padding are raw pixel values, not dp.
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                            params.leftMargin = 12;
                            params.rightMargin = 12;
                            params.topMargin = 10;
                            params.bottomMargin = 10;
                            textView.setPadding(10, 0, 10, 0);
                            textView.setLayoutParams(params);
                            textView.setBackgroundResource(R.drawable.search_work_radio_selecter);
                            textView.setText(conditionList.get(i));
                            textView.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
                            myGrdCondition.addView(textView);
                        }
                        LogUtils.i("skillNameOne", "conditionId==" + special + " conditionList==" + conditionList.toString());
                    }
                }
            } else if (requestCode == 102) {
                if (data != null && data.toString().length() > 0) {
                    // A keyword result clears the condition view and special, so conditions have
                    // to be chosen again afterwards.
                    myGrdCondition.removeAllViews();
                    special = "";
                    keyWord = data.getStringExtra("keyId");
                    ArrayList<String> keywordArralyList = data.getStringArrayListExtra("keywordList");
                    if (keywordArralyList != null && keywordArralyList.size() > 0) {
                        myGrdConditionKey.removeAllViews();
                        for (int i = 0; i < keywordArralyList.size(); i++) {
                            TextView textView = new TextView(context);
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                            params.leftMargin = 12;
                            params.rightMargin = 12;
                            params.topMargin = 10;
                            params.bottomMargin = 10;
                            textView.setPadding(10, 0, 10, 0);
                            textView.setLayoutParams(params);
                            textView.setBackgroundResource(R.drawable.search_work_radio_selecter);
                            textView.setText(keywordArralyList.get(i));
                            textView.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
                            myGrdConditionKey.addView(textView);
                        }
                        LogUtils.i("skillNameOne", "keyId==" + keyWord + " keywordList==" + keywordArralyList.toString());
                    }
                }
            } else if (requestCode == 103) {
                if (data != null && data.toString().length() > 0) {
                    // Missing coordinates default to 0. A null or empty address is stored as an
                    // empty string, so the send check still asks for an address.
                    latitude = data.getDoubleExtra("latitude", 0);
                    longitude = data.getDoubleExtra("longitude", 0);
                    address = data.getStringExtra("address");
                    if (address != null && address.length() > 0) {
                        tvWorkAddress.setText(address);
                    } else {
                        address = "";
                    }
                }
            }
        }
    }


    /**
     * Shows each photo with a delete button, followed by one add tile while fewer than six photos
     * are held. Taps are reported through AddPicCallBack.
     */
    class PictureAdapter extends BaseAdapter {
        Context context;
        ArrayList<String> imagePathList;
        AddPicCallBack mAddPicCallBack;

        public void setmAddPicCallBack(AddPicCallBack mAddPicCallBack) {
            this.mAddPicCallBack = mAddPicCallBack;
        }

        public PictureAdapter(Context context, ArrayList<String> imagePathList) {
            this.context = context;
            this.imagePathList = imagePathList;
        }

        @Override
        public int getCount() {
            // With 2 photos there are 3 cells: positions 0 and 1 show photos and position 2 is the
            // add tile. With 6 photos there are just the 6 photo cells.
            return imagePathList.size()==6?imagePathList.size():(imagePathList.size()+1);
        }

        @Override
        public Object getItem(int i) {
            return imagePathList.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.picture_item, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Positions below the list size are photos; the one position past the end is the add
            // tile.
            if (position < imagePathList.size()) {
                Glide.with(context).load(imagePathList.get(position)).into(viewHolder.send_picture_iv);
                // Clears any add listener a recycled add-tile view might still carry.
                viewHolder.send_picture_iv.setOnClickListener(null);
                viewHolder.ibt_picture_delete.setVisibility(View.VISIBLE);
                viewHolder.ibt_picture_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAddPicCallBack != null) {
                            // The bound position is passed back to onDeleteClick, which removes
                            // that index from the shared list.
                            mAddPicCallBack.onDeleteClick(position);
                        }
                    }
                });
            } else {
                // The add tile hides the delete button and shows a fixed drawable; tapping it
                // calls onAddClick.
                viewHolder.ibt_picture_delete.setVisibility(View.GONE);
                Glide.with(context).load(R.mipmap.tjzp).into(viewHolder.send_picture_iv);
                viewHolder.send_picture_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAddPicCallBack != null) {
                            mAddPicCallBack.onAddClick();
                        }
                    }
                });
            }
            return view;
        }

        /**
         * Holds the two views of one grid cell so they are looked up only once, when the cell is
         * inflated.
         */
        public class ViewHolder {
            ImageView send_picture_iv;
            ImageButton ibt_picture_delete;

            public ViewHolder(View root) {
                send_picture_iv = (ImageView) root.findViewById(R.id.send_picture_iv);
                ibt_picture_delete = (ImageButton) root.findViewById(R.id.ibt_picture_delete);
            }
        }
    }
}
