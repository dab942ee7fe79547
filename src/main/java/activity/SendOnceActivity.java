/*
 * Provides the form for posting a short-term work offer, or for editing one when the activity is
 * launched with an id. The offer covers a title, a date range, pay, head count, skill, keywords,
 * conditions, description, address and up to six pictures. Picker screens are started for results
 * (100 skill, 101 conditions, 102 keywords, 103 address, 188 gallery), and onActivityResult writes
 * their answers into shared fields. The submit button checks those fields in a fixed order. When
 * new local pictures are pending (deleteOne 0), uploadPicture posts them first and its reply fills
 * image1 before SureSendData posts the form; otherwise SureSendData posts directly. inputType 2
 * switches the endpoint, the pay parameter names and the pay input, using the labor-fee field
 * instead of the salary wheels.
 */
package activity;

import addPicutils.AddPicCallBack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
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

import bean.SendOnceBean;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.MainActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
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

import utils.ActivityCollector;
import utils.KeyboardUtil;
import utils.LogUtils;
import utils.MyGridView;
import utils.MyRadioGroup;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

/**
 * The fields below carry the form state between callbacks. Each picker result or network reply
 * writes them and the submit handler reads them, so they are the only link between the screens
 * started for a result and the final post.
 */
public class SendOnceActivity extends BaseActivity {

    /**
     * Refers to the activity itself, so anonymous listeners can hand it to Toast, Intent and the
     * adapter without writing SendOnceActivity.this.
     */
    private Context context = this;
    private PictureAdapter pictureAdapter;
    /**
     * Read from the "login" preferences in initView, -1 when nothing is stored, and posted as the
     * userId parameter.
     */
    private int userId;
    /**
     * Launch extra: 2 selects the team-work endpoint, the typed labor fee and category wording in
     * the toasts. Any other value, including the -1 default, selects the salary wheels and skill
     * wording.
     */
    private int inputType;
    private View contentView;
    private PopupWindow popupTimeWindow;
    /**
     * Timestamp strings made by TimeUtils.date2TimeStamp from the picked dates, or the raw numbers
     * of a loaded record. Empty means not chosen yet and stops submission; a rejected end date
     * empties both.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Formatted start date written by the start picker. The end picker reads it for its order
     * check and for the range text it shows.
     */
    private String startTimeData;
    private TimePickerView endpvTime;
    private TimePickerView StartpvTime;
    /**
     * Items of the two salary wheels; endList is rebuilt each time the first wheel moves, so it
     * always lists values above the current start.
     */
    private List<String> startList = new ArrayList<>();
    private List<String> endList = new ArrayList<>();
    /**
     * Values currently under the two wheels. They reach startCost and endCost only when the
     * popup's confirm button is pressed.
     */
    private String startMoney = "";
    private String finishMoney = "";
    /**
     * Index of the second wheel's current item, set back to 0 whenever endList is rebuilt.
     */
    private int p = 0;
    /**
     * Names split from a loaded record's comma-separated fields, used only to build chips in
     * GetSendDate.
     */
    private List<String> keywordArralyList = new ArrayList<>();
    private List<String> specialList = new ArrayList<>();
    /**
     * One Intent reused for every screen this activity starts and for MainActivity after posting,
     * so extras put for one screen stay on it for the later ones.
     */
    private Intent intent = new Intent();
    /**
     * Both ids are cleared when a new skill comes back on 100; special is also cleared when new
     * keywords come back on 102, because conditions are picked per keyword.
     */
    private String special = "";// 选中条件的id
    private String keyWord = "";// 选中行业类别的id
    private String perCount;// 需要人数
    /**
     * In salary mode these hold the confirmed wheel values; in labor-fee mode submit overwrites
     * startCost with the typed fee. initSalaryRange ends by emptying both.
     */
    private String startCost;// 工资范围
    private String endCost;
    /**
     * -1 until a skill is chosen; the keyword and condition buttons refuse to open while either is
     * -1. A loaded record sets both to its skillId.
     */
    private int skillPositionOne = -1;
    private int skillPositionTwo = -1;
    @BindView(R.id.ibt_SendOnceBack)
    ImageButton ibtSendOnceBack;
    @BindView(R.id.edt_WorkNameOnce)
    EditText edtWorkNameOnce;
    @BindView(R.id.tv_work_timeOnce)
    TextView tvWorkTimeOnce;
    @BindView(R.id.tv_workMoneyOnce)
    TextView tvWorkMoneyOnce;
    @BindView(R.id.edt_lwfOnce)
    EditText edtLwfOnce;
    @BindView(R.id.edt_personNumOnce)
    EditText edtPersonNumOnce;
    @BindView(R.id.tv_keySkillOnce)
    TextView tvKeySkillOnce;
    @BindView(R.id.tv_selectSkillOnce)
    TextView tvSelectSkillOnce;
    @BindView(R.id.tv_conditionSkillOnce)
    TextView tvConditionSkillOnce;
    @BindView(R.id.myGrd_conditionOnce)
    MyRadioGroup myGrdConditionOnce;
    @BindView(R.id.myGrd_conditionKeyOnce)
    MyRadioGroup myGrdConditionKeyOnce;
    @BindView(R.id.edtWork_explainOnce)
    EditText edtWorkExplainOnce;
    @BindView(R.id.tv_send_nameOnce)
    TextView tvSendNameOnce;
    @BindView(R.id.tvWork_addressOnce)
    TextView tvWorkAddressOnce;
    @BindView(R.id.sendWork_GridViewOnce)
    MyGridView sendWorkGridViewOnce;
    @BindView(R.id.btn_sureSendOnce)
    Button btnSureSendOnce;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private String descriptions;
    /**
     * -1 means no skill chosen; submit checks it before keyWord and special.
     */
    private int skillId = -1;

    /**
     * address must be non-empty to submit; it is set by result 103 or by a loaded record.
     */
    private String workName = "";
    private String address = "";
    /**
     * Comma-separated picture list sent in the post: server names from a loaded record, the upload
     * reply, or the entries left after a delete, e.g. ["a.jpg","b.jpg"] joins to "a.jpg,b.jpg".
     */
    private String image1 = "";


    /**
     * The same list instance the adapter shows, so every change here appears after
     * notifyDataSetChanged; the gallery caps a pick at six entries.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Filled from result 103 or a loaded record; both stay 0.0 when the address screen returns no
     * coordinates.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private LoopView loopView_SalaryOne;
    private LoopView loopView_SalaryTwo;
    private Button btn_Salary_sure;
    private Button btn_Salary_call;
    private LoadingDailog loadingdialog;

    /**
     * LocalMedia copies of the chosen paths, handed back to the gallery as its preselection.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Gates the gallery in onAddClick; it turns false only when exactly six pictures are held.
     */
    private boolean isOpen = true;

    /**
     * The adapter reads it to choose between loading a path directly and prefixing the server
     * image URL. onAddClick sets it to 0 and nothing here sets it back to 1.
     */
    private int isAdd = 1;// 1：服务器上的图片，0：本地新选的图片
    /**
     * deleteOne picks the submit path. At 1, image1 is sent as it stands; at 0, imagePathList is
     * uploaded first and the returned value is sent. onAddClick sets it to 0, and a delete that
     * leaves server images sets it back to 1.
     */
    private int deleteOne = 1;

    @Override
    protected int initLayout() {
        return R.layout.send_once_activity;
    }

    /**
     * Reads the user and the mode, then builds the two date pickers and the salary popup. The
     * click handlers null-check each of these, so one that was never built simply never opens. The
     * loading dialog used during upload is built last.
     */
    @Override
    protected void initView() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // The default -1 comes back when no user is stored; the cast expects the stored value to
        // be an Integer.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        inputType = getIntent().getIntExtra("inputType", -1);
        // The start picker is built before the end picker, but its listener looks up endpvTime
        // only when a date is picked, so both exist by then.
        initstartTimeSelecter();
        initendTimeSelecter();// 选择时间
        initSalaryRange();

        //创建LoadingDialog
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("发布中...")
                .setCancelable(true)
                .setCancelOutside(false);
        // The back key can cancel the dialog but a touch outside cannot; it is shown only on the
        // upload path.
        loadingdialog = loadBuilder.create();
    }

    /***
     * 选择薪资范围
     */
    private void initSalaryRange() {
        // startList is cleared and refilled, but endList is only appended to, so on the first call
        // the end items are 200 to 700.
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

        // Seeds the wheel values with the first items, so confirming without scrolling sets 100
        // and 200.
        startMoney = startList.get(0);
        finishMoney = endList.get(0);

        // The popup is full width and 600 pixels high; the salary field's click handler shows it
        // at the bottom of the window.
        contentView = LayoutInflater.from(context).inflate(R.layout.salary_range_item, null, false);

        popupTimeWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, 600);
        // Together with setOutsideTouchable, the background drawable lets a touch outside close
        // the popup. With focus off, the window behind keeps its own focus.
        popupTimeWindow.setBackgroundDrawable(new BitmapDrawable());
        popupTimeWindow.setOutsideTouchable(true);
        popupTimeWindow.setTouchable(true);
        popupTimeWindow.setFocusable(false);
        popupTimeWindow.setAnimationStyle(R.style.MyPopWindowAnim);

        loopView_SalaryOne = (LoopView) contentView.findViewById(R.id.loopView_SalaryOne);
        loopView_SalaryTwo = (LoopView) contentView.findViewById(R.id.loopView_SalaryTwo);
        btn_Salary_sure = (Button) contentView.findViewById(R.id.btn_Salary_sure);
        btn_Salary_call = (Button) contentView.findViewById(R.id.btn_Salary_call);
        btn_Salary_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 确定薪资范围
                startCost = startMoney;
                // Only this button copies the wheel values into the posted fields: with the wheels
                // at 300 and 500 the field shows "300-500元/天" and 300 and 500 are posted.
                endCost = finishMoney;
                tvWorkMoneyOnce.setText(startMoney + "-" + finishMoney + "元/天");

                LogUtils.i("onClick", "startCost=" + startCost + "endCost=" + endCost);

                if (popupTimeWindow != null) {
                    if (popupTimeWindow.isShowing()) {
                        popupTimeWindow.dismiss();
                    }
                }

            }
        });
        // Cancel only closes the popup. The wheel values stay where they are, but they are not
        // copied into startCost and endCost.
        btn_Salary_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 取消
                if (popupTimeWindow != null) {
                    if (popupTimeWindow.isShowing()) {
                        popupTimeWindow.dismiss();
                    }
                }
            }
        });

        // 设置是否循环播放
        loopView_SalaryOne.setNotLoop();
        //滚动监听
        loopView_SalaryOne.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Moving the first wheel rebuilds the end list as the six hundreds above the
                // chosen start, e.g. start 300 gives 400, 500, 600, 700, 800, 900, so no end can
                // be at or below the start.
                startMoney = startList.get(index);
                endList.clear();
                LogUtils.d("debug", "Item " + index);
                int str = 0;
                // This local startMoney hides the field and serves as a running counter; the field
                // keeps the chosen start set just above.
                String startMoney = startList.get(index);
                if (startMoney != null && startMoney.length() > 0) {
                    for (int i = 0; i < 6; i++) {
                        // Each pass adds 100 to the previous value. The items are built from
                        // numeric strings, so parseInt always receives digits.
                        str = Integer.parseInt(startMoney) + 100;
                        endList.add(str + "");
                        startMoney = str + "";
                    }

                    // The second wheel returns to its first item and finishMoney follows it, so an
                    // end taken from the previous list cannot remain selected.
                    loopView_SalaryTwo.setItems(endList);
                    loopView_SalaryTwo.setCurrentPosition(0);
                    p = 0;
                    finishMoney = endList.get(p);
                }
            }
        });

        // Both wheels start at index 0, which matches the seeded startMoney and finishMoney.
        loopView_SalaryOne.setItems(startList);
        loopView_SalaryOne.setCurrentPosition(0);
        loopView_SalaryOne.setTextSize(16);
        loopView_SalaryOne.setBackgroundColor(Color.parseColor("#FFF6F6F6"));


        // 设置是否循环播放
        loopView_SalaryTwo.setNotLoop();
        //滚动监听
        loopView_SalaryTwo.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // p and finishMoney follow the second wheel; the index refers to the endList
                // currently shown.
                p = index;
                LogUtils.d("debug", "Item " + index);
                finishMoney = endList.get(index);
            }
        });

        loopView_SalaryTwo.setItems(endList);
        loopView_SalaryTwo.setCurrentPosition(0);
        loopView_SalaryTwo.setTextSize(16);
        loopView_SalaryTwo.setBackgroundColor(Color.parseColor("#FFF6F6F6"));

        // Emptied so that submitting in salary mode shows the salary toast until the confirm
        // button has been pressed at least once.
        startCost = "";
        endCost = "";
    }

    /****
     * 选择结束时间
     */
    private void initendTimeSelecter() {
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);

        // The end picker allows dates from tomorrow. Calendar is lenient by default, so day + 1 on
        // the last day of a month rolls into the next month. The upper bound is December 31 six
        // years ahead, since month 11 is December in Calendar's 0-based months.
        startDate.set(year, month, day + 1);
        endDate.set(year + 6, 11, 31);

        // Built once; a later call keeps the existing picker with its original range.
        if (endpvTime == null) {
            //时间选择器

            endpvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Runs when an end date is confirmed. When TimeUtils.startBeforeEnd accepts
                    // the pair, both dates become timestamps with the day pattern. Otherwise the
                    // start is cleared as well, so the user must pick both dates again through the
                    // start picker.
                    String timeData = TimeUtils.format(date);
                    boolean startBeforeEnd = TimeUtils.startBeforeEnd(startTimeData, timeData);
                    if (startBeforeEnd) {

                        // The range text is shown only when a start date exists, but the
                        // timestamps are computed in either case.
                        if (startTimeData != null && startTimeData.length() > 0) {
                            tvWorkTimeOnce.setText(startTimeData + " 至 " + timeData);
                        }

                        startTime = TimeUtils.date2TimeStamp(startTimeData, "yyyy-MM-dd");
                        endTime = TimeUtils.date2TimeStamp(timeData, "yyyy-MM-dd");
                        LogUtils.i("tvTime", "startTimeData=" + startTimeData + "timeData=" + timeData);
                    } else {
                        Toast.makeText(context, "时间选择错误,请重新选择", Toast.LENGTH_SHORT).show();
                        tvWorkTimeOnce.setText("");
                        startTimeData = "";
                        startTime = "";
                        endTime = "";
                    }
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentTextSize(18)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setTitleText("请选择结束时间")//标题文字
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setTitleColor(Color.WHITE)//标题文字颜色
                    .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                    .setCancelColor(Color.WHITE)//取消按钮文字颜色
                    .setTitleBgColor(getResources().getColor(R.color.theme_color))
                    //标题背景颜色
                    .setBgColor(Color.WHITE)
                    //滚轮背景颜色
                    .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
    }

    /****
     * 选择开始时间
     */
    private void initstartTimeSelecter() {
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);

        // The start range begins today, so a start earlier than today cannot be picked here.
        // Submit still compares against today's midnight, because a loaded record can bring an
        // older start.
        startDate.set(year, month, day);
        endDate.set(year + 6, 11, 31);
        if (StartpvTime == null) {
            //时间选择器

            StartpvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    // Picking a start stores it, closes this picker and opens the end picker, so
                    // the two dates are always chosen as a pair.
                    startTimeData = TimeUtils.format(date);
                    // 确定开始时间后展示结束时间选择器
                    StartpvTime.dismiss();
                    if (endpvTime != null) {
                        if (!endpvTime.isShowing()) {
                            endpvTime.show();
                        }
                    }
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentTextSize(18)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setTitleText("请选择起始时间")//标题文字
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setTitleColor(Color.WHITE)//标题文字颜色
                    .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                    .setCancelColor(Color.WHITE)//取消按钮文字颜色
                    .setTitleBgColor(getResources().getColor(R.color.theme_color))
                    .setBgColor(Color.WHITE)
                    .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
    }

    /**
     * Wires every control. pictureAdapter must already exist because its callback is set here, and
     * it is created in initData.
     */
    @Override
    protected void onListener() {

        // 选择工地地址
        tvWorkAddressOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen address, latitude and longitude come back on request 103.
                intent.setClass(context, MyAddressActivity.class);
                startActivityForResult(intent, 103);
            }
        });
        // 图片删除与添加
        pictureAdapter.setmAddPicCallBack(new AddPicCallBack() {
            @Override
            public void onDeleteClick(int position) {
                String imags = "";
                // position is the cell index bound in getView, which equals the list index because
                // the picture cells come before the add cell.
                imagePathList.remove(position);
                if (imagePathList != null && imagePathList.size() > 0) {
                    // Rejoins the remaining entries into image1 and then strips the trailing
                    // comma: removing the middle of "a,b,c" leaves "a,c".
                    for (int i = 0; i < imagePathList.size(); i++) {
                        imags += imagePathList.get(i) + ",";
                    }
                    image1 = imags.substring(0, imags.length() - 1);
                    // Only server pictures (isAdd 1) switch back to direct sending. After new
                    // local picks deleteOne stays 0, so the remaining files are still uploaded on
                    // submit.
                    if (isAdd == 1 && image1 != null && image1.length() > 0) {
                        deleteOne = 1;// 剩余图片无需重新上传
                    }

                } else {
                    image1 = "";
                }

                LogUtils.i("image1", "image1==" + image1);
                pictureAdapter.notifyDataSetChanged();
                // isOpen becomes true for any count from 0 to 5 and false only at 6, so the
                // gallery stays available whenever the add cell can be shown.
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
                // A new pick replaces the whole set, server pictures included. The list and image1
                // are cleared, isAdd 0 makes the adapter load plain paths, and deleteOne 0 forces
                // an upload on submit.
                mediaList.clear();
                imagePathList.clear();
                isAdd = 0;
                deleteOne = 0;
                pictureAdapter.notifyDataSetChanged();
                image1 = "";
                // imagePathList was cleared just above, so this loop adds nothing and the gallery
                // opens with no preselection.
                for (int i = 0; i < imagePathList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imagePathList.get(i));
                    mediaList.add(localMedia);
                }

                // The gallery limits the pick to six images without compression and returns the
                // selection on request code 188.
                if (isOpen) {
                    PictureSelector.create(SendOnceActivity.this)
                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .maxSelectNum(6)// 最大图片选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .isGif(false)// 是否显示gif图片
                            // 自定义主题
                            .theme(R.style.picture_default_style)
                            .isZoomAnim(true)
                            .compress(false)// 是否压缩
                            .previewImage(true)// 是否可预览图片
                            .selectionMedia(mediaList)// 是否传入已选图片
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(188);//结果回调onActivityResult code
                }


            }
        });

        // 返回事件
        ibtSendOnceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 时间
        tvWorkTimeOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so it does not cover the bottom picker. Only the start
                // picker opens here; it opens the end picker itself once a start is chosen.
                KeyboardUtil.hideKeyboard(tvWorkTimeOnce);
                if (StartpvTime != null) {
                    if (!StartpvTime.isShowing()) {
                        StartpvTime.show();
                    }
                }

            }
        });
        // 薪资范围
        tvWorkMoneyOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(tvWorkMoneyOnce);
                if (popupTimeWindow != null) {
                    if (!popupTimeWindow.isShowing()) {
                        // Shown at the bottom of the window; the contentView argument supplies the
                        // window the popup attaches to.
                        popupTimeWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        // 选择技能
        tvSelectSkillOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 1 is passed to the skill screen; its answer, with the skill id, name and
                // two positions, returns on 100.
                intent.putExtra("type", 1);
                intent.setClass(context, SkillActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        // 关键技能
        tvKeySkillOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword screen opens only once both skill levels are set. Its result returns
                // on 102.
                if (skillPositionOne != -1) {
                    intent.putExtra("skillPositionOne", skillPositionOne);
                    if (skillPositionTwo != -1) {
                        intent.putExtra("skillPositionTwo", skillPositionTwo);
                        intent.putExtra("inputType", inputType);
                        // whereType 2 asks the shared ConditionAndKeyActivity for keywords; the
                        // condition button below passes 1 and receives its answer on 101.
                        intent.putExtra("whereType", 2);
                        intent.putExtra("skillId", skillId);
                        intent.setClass(context, ConditionAndKeyActivity.class);
                        startActivityForResult(intent, 102);
                    } else {
                        // With inputType 2 the prompt names an industry category; otherwise it
                        // names a skill. The same choice of wording recurs in the other prompts.
                        if (inputType == 2) {
                            Toast.makeText(context, "请选择行业类别", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "请选择技能", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (inputType == 2) {
                        Toast.makeText(context, "请选择行业类别", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "请选择技能", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // 条件
        tvConditionSkillOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the keyword button. Conditions need both skill positions but no
                // chosen keyword to open.
                if (skillPositionOne != -1) {
                    intent.putExtra("skillPositionOne", skillPositionOne);
                    if (skillPositionTwo != -1) {
                        intent.putExtra("skillPositionTwo", skillPositionTwo);
                        intent.putExtra("inputType", inputType);
                        // whereType 1 selects conditions on the shared screen.
                        intent.putExtra("whereType", 1);
                        intent.putExtra("skillId", skillId);
                        intent.setClass(context, ConditionAndKeyActivity.class);
                        startActivityForResult(intent, 101);
                    } else {
                        if (inputType == 2) {
                            Toast.makeText(context, "请选择行业类别", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "请选择技能", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (inputType == 2) {
                        Toast.makeText(context, "请选择行业类别", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "请选择技能", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // 提交发布
        btnSureSendOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 强求时间如果选择数据小于当前时间，则需重新选择
                workName = edtWorkNameOnce.getText().toString().trim();
                // The checks run in a fixed order and stop at the first failure with its own
                // toast: name, start time, end time, start not before today, pay, head count,
                // skill, keyword, conditions, description, address.
                if (workName.isEmpty()) {
                    Toast.makeText(context, "请输入工作名称", Toast.LENGTH_SHORT).show();
                } else if (startTime.equals("")) {

                    Toast.makeText(context, "请选择开始时间", Toast.LENGTH_SHORT).show();

                } else if (endTime.equals("")) {

                    Toast.makeText(context, "请选择结束时间", Toast.LENGTH_SHORT).show();

                } else {

                    // Builds today's midnight as "year-month-day 00:00:00". The month gets + 1
                    // because Calendar months start at 0, and no zero padding is added.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(calendar.YEAR);
                    int month = calendar.get(calendar.MONTH) + 1;
                    int day = calendar.get(calendar.DATE);
                    // 头日期
                    String times = year + "-" + month + "-" + day + " " + "00:00:00";
                    LogUtils.i("startTime", "times=" + times);
                    String timeStamp = TimeUtils.date2TimeStamp(times, "yyyy-MM-dd HH:mm:ss");
                    LogUtils.i("startTime", "startTime=" + startTime + "timeStamp=" + timeStamp);
                    // Both sides come from TimeUtils.date2TimeStamp and so share a unit. Midnight
                    // is the bound, so a start on today passes and one on yesterday fails.
                    if (Long.valueOf(startTime) < Long.valueOf(timeStamp)) {
                        Toast.makeText(context, "开始时间不能小于当前时间，请重新选择", Toast.LENGTH_SHORT).show();
                    } else {
                        LogUtils.i("onClick", "startCost=" + startCost + "endCost=" + endCost);
                        if (inputType == 2) {
                            // In labor-fee mode the typed fee replaces startCost, and endCost is
                            // posted as it stands.
                            startCost = edtLwfOnce.getText().toString().trim();
                            if (startCost.equals("") && startCost.length() == 0) {
                                Toast.makeText(context, "请输入劳务费", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            // startMoney always holds a wheel value, so the check that can fail
                            // here is endCost. It stays empty until the popup is confirmed or a
                            // record is loaded.
                            if (startMoney.equals("") || endCost.equals("")) {
                                Toast.makeText(context, "请选择薪资范围", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        perCount = edtPersonNumOnce.getText().toString().trim();
                        if (perCount.isEmpty()) {
                            Toast.makeText(context, "请填写需要人数", Toast.LENGTH_SHORT).show();
                        } else {
                            if (skillId == -1) {
                                if (inputType == 2) {
                                    Toast.makeText(context, "请选择行业类别", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "请选择技能", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (keyWord.equals("")) {
                                    if (inputType == 2) {
                                        Toast.makeText(context, "请选择类别描述", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "请选择技能描述", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    LogUtils.e("special", "specialAAAAA==" + special);
                                    if (special.isEmpty()) {
                                        Toast.makeText(context, "请选择条件", Toast.LENGTH_SHORT).show();
                                    } else {
                                        descriptions = edtWorkExplainOnce.getText().toString().trim();
                                        if (descriptions.equals("")) {
                                            Toast.makeText(context, "请输入工作描述", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (address.equals("")) {
                                                Toast.makeText(context, "请选择工作地址", Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (address.isEmpty()) {
                                                    Toast.makeText(context, "请选择工作地址", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // With pictures, deleteOne 1 means image1 already
                                                    // holds server names and is sent directly, while 0
                                                    // means local files are uploaded first and the reply
                                                    // fills image1. Without pictures image1 is emptied
                                                    // so that no earlier list is posted.
                                                    if (imagePathList != null && imagePathList.size() > 0) {

                                                        if (deleteOne == 1) {
                                                            SureSendData();
                                                        } else {
                                                            uploadPicture();// 图片上传
                                                        }
                                                    } else {
                                                        image1 = "";
                                                        SureSendData();
                                                    }


                                                }


                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }

                }


            }
        });
    }

    /***
     * 图片上传
     */
    private void uploadPicture() {
        //显示LoadingDialog
        if (loadingdialog != null) {
            if (!loadingdialog.isShowing()) {
                // This dialog is dismissed by the callbacks in SureSendData, or when the upload
                // fails.
                loadingdialog.show();
            }
        }
        // Every file goes under the same part name "file" in one multipart request.
        String url = NetWork.getProt() + "upload/imageToUrlArr";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.setMultipart(true);
        for (int i = 0; i < imagePathList.size(); i++) {
            params.addBodyParameter("file", new File(imagePathList.get(i)), "multipart/form-data");
        }
        LogUtils.i("result", "params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                // The reply's data field becomes image1 exactly as returned. An empty data leaves
                // image1 unchanged, and the post follows in both cases.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String data = jsonObject.getString("data");
                        if (data != null && data.length() > 0) {
                            image1 = data;
                        }
                        SureSendData();
                    } catch (JSONException e) {
                        // A reply that is not JSON or has no data field ends the flow here, with
                        // the dialog closed, a toast and no post.
                        e.printStackTrace();
                        if (loadingdialog != null && loadingdialog.isShowing()) {
                            loadingdialog.dismiss();
                        }
                        Toast.makeText(context, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (loadingdialog != null && loadingdialog.isShowing()) {
                    loadingdialog.dismiss();
                }
                Toast.makeText(context, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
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

    /***
     * 最终发布
     */
    private void SureSendData() {
        LogUtils.i("startCost", "startCost=" + startCost);
        //网络请求
        String url;
        // inputType 2 posts to the team-work endpoint; every other value posts to the regular work
        // endpoint.
        if (inputType == 2) {
            url = NetWork.getProt() + "teamwork/addTeamWork";
        } else {
            url = NetWork.getProt() + "work/addWork";
        }

        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId", userId + "");
        params.addBodyParameter("workName", workName);
        params.addBodyParameter("skillId", skillId + "");
        params.addBodyParameter("startTime", startTime);
        params.addBodyParameter("endTime", endTime);
        params.addBodyParameter("perCount", perCount);
        // The pay pair is the same two values under different names per endpoint: startCost and
        // endCost for team work, startRange and endRange otherwise.
        if (inputType == 2) {
            params.addBodyParameter("startCost", startCost);
            params.addBodyParameter("endCost", endCost);
        } else {
            params.addBodyParameter("startRange", startCost);
            params.addBodyParameter("endRange", endCost);
        }

        params.addBodyParameter("keyWord", keyWord);
        params.addBodyParameter("special", special);
        params.addBodyParameter("descriptions", descriptions);
        params.addBodyParameter("address", address);
        // Coordinates are sent as decimal strings, 0.0 when the address screen gave none.
        params.addBodyParameter("longitude", longitude + "");
        params.addBodyParameter("latitude", latitude + "");
        params.addBodyParameter("image1", image1);
        LogUtils.i("result", "最终发布 params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "最终发布 result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // code 1 means success; any other code shows the server's msg and leaves
                        // the form open for another try.
                        if (code == 1) {
                            Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
                            //隐藏LoadingDialog
                            if (loadingdialog != null) {
                                if (loadingdialog.isShowing()) {
                                    loadingdialog.dismiss();
                                }
                            }
                            // After finishing, the activity is also removed from ActivityCollector
                            // and MainActivity is started through the shared intent, which still
                            // carries any extras put for earlier screens.
                            finish();
                            ActivityCollector.removeActivity(SendOnceActivity.this);
                            intent.setClass(context, MainActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "发布失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("result", "ex =" + ex.toString());
                Toast.makeText(context, "发布失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            // Runs after the success or error callback, so the upload's loading dialog is closed
            // here. On the direct path the dialog was never shown.
            @Override
            public void onFinished() {
                //隐藏LoadingDialog
                if (loadingdialog != null) {
                    if (loadingdialog.isShowing()) {
                        loadingdialog.dismiss();
                    }
                }
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // The adapter wraps imagePathList itself, so later clear and add calls on that list change
        // what the grid shows.
        pictureAdapter = new PictureAdapter(context, imagePathList);
        sendWorkGridViewOnce.setAdapter(pictureAdapter);

        // 带有id进来时，加载该工作的详情
        id = getIntent().getIntExtra("id", -1);

        // An id other than -1 means editing an existing post; its details are fetched and written
        // into the form and the shared fields.
        if (id != -1) {
            GetSendDate();
        }
    }

    /**
     * Id of the post being edited, or -1 for a new one.
     */
    private int id;

    /***
     * 加载已发布工作的详情
     */
    private void GetSendDate() {
        // Always queries the regular work endpoint with a GET carrying the id, whatever inputType
        // was passed.
        String url = NetWork.getProt() + "work/selectWorkInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", id + "");
        LogUtils.i("result", "params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @SuppressLint("ResourceType")
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);

                if (result != null && result.length() > 0) {

                    Gson gson = new Gson();
                    // Gson maps the whole reply onto SendOnceBean, and the form is filled only
                    // from its data object.
                    SendOnceBean sendOnceBean = gson.fromJson(result, SendOnceBean.class);
                    SendOnceBean.DataBean data = sendOnceBean.getData();
                    edtWorkNameOnce.setText(data.getWorkName());
                    int endTimes = data.getEndTime();
                    int startTimes = data.getStartTime();
                    // Stored times are ints. TimeUtils.timetodate turns them into text for
                    // display, while the raw numbers become startTime and endTime for posting.
                    String start = TimeUtils.timetodate(startTimes + "");
                    String end = TimeUtils.timetodate(endTimes + "");
                    tvWorkTimeOnce.setText(start + " 至 " + end);
                    tvWorkMoneyOnce.setText(data.getStartRange() + "-" + data.getEndRange()+"元/天");
                    edtPersonNumOnce.setText(data.getPerCount() + "");
                    tvSelectSkillOnce.setText(data.getSkillName());

                    // Filling these fields lets an unchanged loaded post pass every submit check
                    // without reopening any picker.
                    startTime = data.getStartTime() + "";
                    endTime = data.getEndTime() + "";
                    startCost = data.getStartRange() + "";
                    endCost = data.getEndRange() + "";
                    perCount = data.getPerCount() + "";

                    skillId = data.getSkillId();
                    // Both skill positions take skillId, which makes them differ from -1, so the
                    // keyword and condition buttons open at once for a loaded post.
                    skillPositionOne = data.getSkillId();
                    skillPositionTwo = data.getSkillId();
                    keyWord = data.getKeyWord();

                    special = data.getSpecial();
                    descriptions = data.getDescriptions();
                    address = data.getAddress();
                    longitude = data.getLongitude();
                    latitude = data.getLatitude();

                    edtWorkExplainOnce.setText(data.getDescriptions());
                    tvWorkAddressOnce.setText(data.getAddress());


                    String keyWordName = data.getKeyWordName();
                    LogUtils.i("result", "keyWordName=" + keyWordName);

                    // keyWordName is comma-separated, and each piece becomes one chip, e.g. "A,B"
                    // gives two chips; the group is emptied first so chips never pile up.
                    keywordArralyList.clear();
                    myGrdConditionKeyOnce.removeAllViews();
                    //根据','分割
                    String[] sourceStrArray = keyWordName.split(",");
                    LogUtils.i("result", "sourceStrArray=" + sourceStrArray.toString());
                    for (int i = 0; i < sourceStrArray.length; i++) {
                        //就是根据拆分好的数组，一个一个的设置内容
                        LogUtils.i("result", "sourceStrArray[i]=" + sourceStrArray[i]);
                        keywordArralyList.add(sourceStrArray[i]);
                    }

                    for (int i = 0; i < keywordArralyList.size(); i++) {
                        LogUtils.i("result", "keywordArralyList=" + keywordArralyList.get(i));
                        TextView rb = new TextView(context);

                        // Margins are plain pixel values, 12 left and right and 10 top and bottom.
                        // The same chip style is built again for conditions and for the results of
                        // 101 and 102.
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.WRAP_CONTENT,
                                RadioGroup.LayoutParams.WRAP_CONTENT);

                        int pLeft = 12;
                        int pRight = 12;
                        int pTop = 10;
                        int pBottom = 10;
                        params.leftMargin = pLeft;
                        params.rightMargin = pRight;
                        params.topMargin = pTop;
                        params.bottomMargin = pBottom;
                        rb.setPadding(10, 0, 10, 0);//设置内边距
                        rb.setLayoutParams(params);//将布局参数设置进去
                        rb.setBackgroundResource(R.drawable.search_work_radio_selecter);
                        rb.setText(keywordArralyList.get(i));
                        rb.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
                        myGrdConditionKeyOnce.addView(rb);
                    }

                    // Condition names are split and drawn the same way into the condition group.
                    String specialName = data.getSpecialName();
                    specialList.clear();
                    myGrdConditionOnce.removeAllViews();
                    //根据','分割

                    String[] split = specialName.split(",");
                    for (int i = 0; i < split.length; i++) {
                        specialList.add(split[i]);
                    }
                    for (int i = 0; i < specialList.size(); i++) {
                        TextView rb = new TextView(context);

                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.WRAP_CONTENT,
                                RadioGroup.LayoutParams.WRAP_CONTENT);

                        int pLeft = 12;
                        int pRight = 12;
                        int pTop = 10;
                        int pBottom = 10;
                        params.leftMargin = pLeft;
                        params.rightMargin = pRight;
                        params.topMargin = pTop;
                        params.bottomMargin = pBottom;
                        rb.setPadding(10, 0, 10, 0);//设置内边距
                        rb.setLayoutParams(params);//将布局参数设置进去
                        rb.setBackgroundResource(R.drawable.search_work_radio_selecter);
                        rb.setText(specialList.get(i));
                        rb.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
                        myGrdConditionOnce.addView(rb);
                    }


                    // The stored image1 is kept as is, so an unchanged post resubmits the same
                    // names. isAdd is still 1, so the adapter prefixes the server URL.
                    image1 = data.getImage1();

                    imagePathList.clear();
                    // Empty pieces from the split are skipped, so a record with no pictures shows
                    // only the add cell.
                    String[] images = image1.split(",");
                    for (int i = 0; i < images.length; i++) {
                        if (images[i].length() > 0) {
                            imagePathList.add(images[i]);
                        }
                    }
                    pictureAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "加载失败，请重试", Toast.LENGTH_SHORT).show();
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

    @SuppressLint("ResourceType")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The switch dispatches on the request code only, and resultCode is never read. Each case
        // checks data for null instead.
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // selectList is parsed for every request code but used only by case 188.
        switch (requestCode) {
            case 100:
                // 技能
                if (data != null && data.toString().length() > 0) {
                    // A new skill voids the keywords and conditions chosen for the old one, so
                    // their chips and ids are cleared and must be picked again.
                    myGrdConditionOnce.removeAllViews();
                    myGrdConditionKeyOnce.removeAllViews();

                    special = "";
                    keyWord = "";

                    LogUtils.i("skillId", "skillId==" + data.toString());
                    data.getStringExtra("skillNameOne");
                    skillId = data.getIntExtra("skillId", -1);
                    String skillNameTwo = data.getStringExtra("skillNameTwo");
                    // Both positions default to -1 when missing, which keeps the keyword and
                    // condition buttons closed.
                    skillPositionOne = data.getIntExtra("skillPositionOne", -1);
                    skillPositionTwo = data.getIntExtra("skillPositionTwo", -1);
                    LogUtils.i("skillNameOne", "skillNameOne==" + skillPositionTwo + " skillPositionOne==" + skillPositionOne);
                    if (skillNameTwo != null && skillNameTwo.length() > 0) {
                        tvSelectSkillOnce.setText(skillNameTwo);
                    }
                }


                break;
            case 101:
                // 条件
                if (data != null && data.toString().length() > 0) {
                    // conditionId becomes special exactly as sent. Chips are redrawn only when a
                    // non-empty name list comes back; otherwise the old chips remain while special
                    // changes.
                    special = data.getStringExtra("conditionId");// 选中条件的id
                    LogUtils.e("special", "special==" + special);
                    ArrayList<String> conditionList = data.getStringArrayListExtra("conditionList");
                    if (conditionList != null && conditionList.size() > 0) {
                        myGrdConditionOnce.removeAllViews();
                        for (int i = 0; i < conditionList.size(); i++) {
                            TextView rb = new TextView(context);

                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                                    RadioGroup.LayoutParams.WRAP_CONTENT,
                                    RadioGroup.LayoutParams.WRAP_CONTENT);

                            int pLeft = 12;
                            int pRight = 12;
                            int pTop = 10;
                            int pBottom = 10;
                            params.leftMargin = pLeft;
                            params.rightMargin = pRight;
                            params.topMargin = pTop;
                            params.bottomMargin = pBottom;
                            rb.setPadding(10, 0, 10, 0);//设置内边距
                            rb.setLayoutParams(params);//将布局参数设置进去
                            rb.setBackgroundResource(R.drawable.search_work_radio_selecter);
                            rb.setText(conditionList.get(i));
                            rb.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
                            myGrdConditionOnce.addView(rb);
                        }

                        LogUtils.i("skillNameOne", "conditionId==" + special + " conditionList==" + conditionList.toString());

                    }
                }

                break;
            case 102:
                // 关键字
                if (data != null && data.toString().length() > 0) {
                    myGrdConditionOnce.removeAllViews();

                    special = "";
                    // New keywords clear the condition chips and special, since conditions are
                    // picked per keyword. Keyword chips are replaced only when a name list comes
                    // back.
                    keyWord = data.getStringExtra("keyId");// 选中行业类别id
                    ArrayList<String> keywordList = data.getStringArrayListExtra("keywordList");
                    if (keywordList != null && keywordList.size() > 0) {
                        myGrdConditionKeyOnce.removeAllViews();

                        for (int i = 0; i < keywordList.size(); i++) {
                            TextView rb = new TextView(context);

                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                                    RadioGroup.LayoutParams.WRAP_CONTENT,
                                    RadioGroup.LayoutParams.WRAP_CONTENT);

                            int pLeft = 12;
                            int pRight = 12;
                            int pTop = 10;
                            int pBottom = 10;
                            params.leftMargin = pLeft;
                            params.rightMargin = pRight;
                            params.topMargin = pTop;
                            params.bottomMargin = pBottom;
                            rb.setPadding(10, 0, 10, 0);//设置内边距
                            rb.setLayoutParams(params);//将布局参数设置进去
                            rb.setBackgroundResource(R.drawable.search_work_radio_selecter);
                            rb.setText(keywordList.get(i));
                            rb.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
                            myGrdConditionKeyOnce.addView(rb);
                        }
                        LogUtils.i("skillNameOne", "keyId==" + keyWord + " keywordList==" + keywordList.toString());

                    }
                }

                break;
            case 103:
                //选择地址
                if (data != null && data.toString().length() > 0) {
                    // Missing coordinates default to 0.0, and a null or empty address is stored as
                    // empty so the submit check fails.
                    latitude = data.getDoubleExtra("latitude", 0.0);
                    longitude = data.getDoubleExtra("longitude", 0.0);
                    address = data.getStringExtra("address");
                    if (address != null && address.length() > 0) {
                        tvWorkAddressOnce.setText(address);
                    } else {
                        address = "";
                    }
                }

                break;

            case 188:
                // 图片、视频、音频选择结果回调
                mediaList.clear();
                // The gallery returns the whole selection, so both lists are rebuilt from it;
                // mediaList keeps the paths as the next preselection.
                imagePathList.clear();
                if (selectList != null && selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        LogUtils.i("selectList", "selectList==" + selectList.get(i).getPath());
                        imagePathList.add(selectList.get(i).getPath());

                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(imagePathList.get(i));
                        mediaList.add(localMedia);

                    }

                    // Same rule as after a delete: true for 0 to 5 pictures, false at 6.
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
                    // The grid is refreshed only when something was picked.
                    pictureAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the picture entries followed by one add cell. It holds the activity's own
     * imagePathList and reads the activity's isAdd, so it is tied to this activity's state.
     */
    class PictureAdapter extends BaseAdapter {
        Context context;
        ArrayList<String> imagePathList;
        AddPicCallBack mAddPicCallBack;// 接口，用于向外部传递回调事件

        public PictureAdapter(Context context, ArrayList<String> imagePathList) {
            this.context = context;
            this.imagePathList = imagePathList;
        }

        // 设置回调接口
        public void setmAddPicCallBack(AddPicCallBack mAddPicCallBack) {
            this.mAddPicCallBack = mAddPicCallBack;
        }

        /**
         * Adds one add cell after the pictures until six are held: 2 pictures give 3 cells, 6
         * pictures give 6.
         */
        @Override
        public int getCount() {
            // 因为图片最多有6张，所以图片是6张时，不要再加号了
            return imagePathList.size() == 6 ? imagePathList.size() : imagePathList.size() + 1;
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Recycled views keep their holder in the tag. Because a cell may switch between
            // picture and add roles, its listeners and visibility are reset on every bind.
            PictureAdapter.ViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.picture_item, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }

            // 填充数据
            if (position < imagePathList.size()) {// 已有图片的位置
                // isAdd 0 means local file paths, loaded directly. Otherwise each entry is a
                // server name appended to NetWork.getImageUrl.
                if (isAdd == 0) {
                    Glide.with(context)
                            .load(imagePathList.get(position))
                            .into(holder.send_picture_iv);
                } else {
                    Glide.with(context)
                            .load(NetWork.getImageUrl(context) + imagePathList.get(position))
                            .into(holder.send_picture_iv);
                }


                // Removes a click listener that a recycled add cell may have left on the image.
                holder.send_picture_iv.setOnClickListener(null);
                holder.ibt_picture_delete.setVisibility(View.VISIBLE);

                // 删除按钮，回调到外部
                holder.ibt_picture_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAddPicCallBack != null) {
                            // The position captured at bind time is the list index that
                            // onDeleteClick removes.
                            mAddPicCallBack.onDeleteClick(position);
                        }
                    }
                });
            } else {
                // The add cell hides the delete button, shows the tjzp mipmap and starts
                // onAddClick when tapped.
                holder.ibt_picture_delete.setVisibility(View.GONE);

                Glide.with(context)
                        .load(R.mipmap.tjzp)
                        .into(holder.send_picture_iv);
                holder.send_picture_iv.setOnClickListener(new View.OnClickListener() {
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
         * Holds the two views looked up once per inflated cell, so rebinding skips findViewById.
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
