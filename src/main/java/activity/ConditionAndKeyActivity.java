/*
 * Shows a list of selectable conditions or keywords for one skill and returns the picked items to
 * the calling screen. The intent extra whereType picks the mode (1 for conditions, 2 for
 * keywords), and skillId names the skill sent with every request. initView sets the title and
 * search bar for the mode, and initData fetches the skill through GetSkillData, which fills
 * conList or keyList and adds one CheckBox per item to the radio group in the same order. In
 * keyword mode the add button posts a new word and then refetches the list. The confirm button
 * reads the checked boxes by position, joins their ids and returns them with setResult.
 */
package activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import bean.KeyBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;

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

/**
 * 条件，关键词界面
 */
public class ConditionAndKeyActivity extends BaseActivity{

    @BindView(R.id.conditionMyRadioGrp)
    MyRadioGroup conditionMyRadioGrp;
    @BindView(R.id.ibt_MerBack)
    ImageButton ibtMerBack;
    @BindView(R.id.tv_skill_sure)
    Button tvSkillSure;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.edt_keyword)
    EditText edtKeyword;
    @BindView(R.id.btn_add_keyword)
    TextView btnAddKeyword;
    @BindView(R.id.liner_top_search)
    LinearLayout linerTopSearch;
    /**
     * Read from the intent in initView. Any value other than 1 or 2, including the default -1,
     * leaves the title unset and makes GetSkillData and the confirm button do nothing.
     */
    private int whereType;//1代表条件，2代表关键词
    private int inputType;
    private Context context = this;
    /**
     * Sent as skillId when adding a word and as id when fetching the skill. It is -1 when the
     * caller did not set the extra.
     */
    private int skillId;
    /**
     * One Intent is reused as the result, and each confirm puts fresh extras into it before
     * setResult.
     */
    private Intent intent = new Intent();
    private List<String> conditionList = new ArrayList<>();//存放选中的条件名称
    private List<String> keywordList = new ArrayList<>();//存放选中的关键词名称
    /**
     * Server items in the order their checkboxes were added, so child index i of
     * conditionMyRadioGrp matches conList.get(i). Only GetSkillData refills it.
     */
    private List<KeyBean.DataBean.ConditionBean> conList = new ArrayList<>();
    /**
     * Keyword counterpart of conList: child index i of the radio group matches keyList.get(i) in
     * keyword mode.
     */
    private List<KeyBean.DataBean.KeywordBean> keyList = new ArrayList<>();

    @Override
    protected int initLayout () {
        return R.layout.condition_and_key_activity;
    }

    @Override
    protected void initView () {
        // Each extra falls back to -1 when the caller did not set it.
        whereType = getIntent().getIntExtra("whereType", -1);
        inputType = getIntent().getIntExtra("inputType", -1);
        skillId = getIntent().getIntExtra("skillId", -1);
        // Conditions come only from the server, so the add-keyword bar is hidden; keyword mode
        // shows it.
        if (whereType == 1) {
            linerTopSearch.setVisibility(View.GONE);
            tvTitleTop.setText("条件");
        }
        if (whereType == 2) {
            linerTopSearch.setVisibility(View.VISIBLE);
            tvTitleTop.setText("关键词");
        }
    }

    @Override
    protected void onListener () {
        btnAddKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // The text is trimmed, so input of only spaces counts as empty and gets the toast
                // instead of a request.
                String keys = edtKeyword.getText().toString().trim();
                if (keys != null && keys.length() > 0) {
                   //添加关键词
                    searchingInfo(keys);
                } else {
                    Toast.makeText(context, "请添加关键词", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*
    * 添加关键词
    *
    * */
    private void searchingInfo (String keys) {
        // Posts the new word for the current skill. On code 1 the input is cleared and the list
        // reloaded from the server; any other code toasts the server's msg.
        String url = NetWork.getProt() + "skillword/addSkillWord";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("keyWord", keys);
        params.addBodyParameter("skillId", skillId+"");
        LogUtils.i("result", "result===" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess (String result) {
                LogUtils.i("result", "result===" + result);
                if (result!=null&&result.length()>0) {
                    try {
                        // getInt and getString throw JSONException if code or msg is missing; the
                        // catch below then leaves the screen unchanged.
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code==1) {//添加关键词成功之后，清空一下数据
                            //先清空edt文本，再隐藏键盘，清除已添加的选项，然后请服务端再次取值
                            edtKeyword.setText("");
                            KeyboardUtil.hideKeyboard(edtKeyword);
                            // The old checkboxes are cleared here, and GetSkillData clears them
                            // again right before appending, so no entry shows twice.
                            conditionMyRadioGrp.removeAllViews();
                            Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                            //再次请求服务端，设置
                            GetSkillData();
                        }else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A failed request shows a toast; a cancelled one leaves the screen unchanged.
            @Override
            public void onError (Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancelled (CancelledException cex) {

            }
            @Override
            public void onFinished () {

            }
            @Override
            public boolean onCache (String result) {
                // Returns false, so a cached body is not taken as the answer.
                return false;
            }
        });
    }

    @Override
    protected void initData () {
        GetSkillData();
    }

    /**
     * 解析服务端发回来的数据，进去界面显示
     */
    private void GetSkillData () {
        // Fetches the skill by id with GET, and the body is parsed with Gson into KeyBean.
        String url = NetWork.getProt() + "skill/getSkillNameById";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", skillId + "");
        LogUtils.i("result", "result=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @SuppressLint("ResourceType")
            @Override
            public void onSuccess (String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    KeyBean keyBean = gson.fromJson(result, KeyBean.class);
                    // Code 1001 opens the dialog from MyAutoDialogUtil instead of drawing the
                    // list.
                    if (keyBean.getCode()==1001){
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    }else {
                        List<KeyBean.DataBean> data = keyBean.getData();
                        // Only the first DataBean is read. A missing or empty data list leaves the
                        // current checkboxes and lists as they were.
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        if (whereType == 1) {//条件
                            List<KeyBean.DataBean.ConditionBean> condition = data.get(0).getCondition();
                            // A null or empty condition list skips the redraw, so conList keeps
                            // its last content.
                            if (condition != null && condition.size() > 0) {
                                // Views and list are cleared together so the box at child index i
                                // and conList.get(i) stay paired, which the confirm handler relies
                                // on.
                                conditionMyRadioGrp.removeAllViews();
                                conList.clear();
                                conList.addAll(condition);
                                for (int i = 0; i < conList.size(); i++) {
                                    CheckBox checkBox = new CheckBox(context);
                                    // Margins are raw pixels (12 left and right, 10 top and
                                    // bottom), not dp, so the spacing changes with screen density.
                                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.leftMargin = 12;
                                    params.rightMargin = 12;
                                    params.topMargin = 10;
                                    params.bottomMargin = 10;
                                    checkBox.setLayoutParams(params);
                                    checkBox.setBackgroundResource(R.drawable.search_work_radio_selecter);
                                    // With the button drawable removed, the selector background
                                    // alone shows the checked state, and the text colour follows
                                    // the state list.
                                    checkBox.setButtonDrawable(null);
                                    checkBox.setText(conList.get(i).getName());
                                    checkBox.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
                                    // The id is the list index (0, 1, 2 …); the confirm handler
                                    // reads boxes by child position, not by id.
                                    checkBox.setId(i);
                                    checkBox.setChecked(false);
                                    conditionMyRadioGrp.addView(checkBox);
                                }
                            }
                        } else if (whereType == 2) {//关键字
                            // Same build as the condition branch, but paired with keyList so child
                            // index i matches keyList.get(i).
                            List<KeyBean.DataBean.KeywordBean> keyword = data.get(0).getKeyword();
                            if (keyword != null && keyword.size() > 0) {
                                conditionMyRadioGrp.removeAllViews();
                                keyList.clear();
                                keyList.addAll(keyword);
                                for (int i = 0; i < keyList.size(); i++) {
                                    CheckBox checkBox = new CheckBox(context);
                                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.leftMargin = 12;
                                    params.rightMargin = 12;
                                    params.topMargin = 10;
                                    params.bottomMargin = 10;
                                    checkBox.setLayoutParams(params);
                                    checkBox.setBackgroundResource(R.drawable.search_work_radio_selecter);
                                    checkBox.setButtonDrawable(null);
                                    checkBox.setText(keyList.get(i).getName());
                                    checkBox.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
                                    checkBox.setId(i);
                                    checkBox.setChecked(false);
                                    conditionMyRadioGrp.addView(checkBox);
                                }
                            }
                        }
                    }
                }
            }
            @Override
            public void onError (Throwable ex, boolean isOnCallback) {
                // A failed fetch only toasts; the lists and checkboxes keep whatever they held.
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled (CancelledException cex) {

            }

            @Override
            public void onFinished () {

            }

            @Override
            public boolean onCache (String result) {
                return false;
            }
        });
    }

    @OnClick({R.id.ibt_MerBack, R.id.tv_skill_sure})
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.ibt_MerBack:
                finish();
                break;
            case R.id.tv_skill_sure:
                if (whereType == 1) {
                    //遍历checkBox，如果被选中，找到对应的条件ID，返回给上一界面
                    conditionList.clear();
                    // An empty conList means the server sent no conditions, so the
                    // contact-platform toast is shown instead.
                    if (conList.size() > 0) {
                        String conditionId = "";
                        int childCount = conditionMyRadioGrp.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            CheckBox box = (CheckBox) conditionMyRadioGrp.getChildAt(i);
                            if (box.isChecked()) {
                                // Ids are joined with a trailing comma: checked ids 3 and 7 give
                                // "3,7," which the substring below turns into "3,7".
                                conditionId += conList.get(i).getId() + ",";
                                conditionList.add(conList.get(i).getName());
                            }
                        }
                        // An empty string means no box was checked, so the screen stays open.
                        // whereType is 1 in this branch, so the 请选择条件 toast is the one shown.
                        if (conditionId != null && conditionId.length() > 0) {
                            conditionId = conditionId.substring(0, conditionId.length() - 1);
                            intent.putExtra("conditionId", conditionId);
                            // The cast holds because conditionList is created as an ArrayList.
                            intent.putStringArrayListExtra("conditionList", (ArrayList<String>) conditionList);
                            // The caller gets conditionId as a comma-separated string and
                            // conditionList with the names in the same order.
                            setResult(101, intent);
                            finish();
                        } else {
                            if (whereType == 1) {
                                Toast.makeText(context, "请选择条件", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "请选择或者添加关键词", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(context, "暂无此信息，请联系平台发布", Toast.LENGTH_SHORT).show();
                    }
                } else if (whereType == 2) {
                    keywordList.clear();
                    // Same walk as the condition branch, reading keyList and returning keyId and
                    // keywordList.
                    if (keyList.size() > 0) {
                        String keyId = "";
                        int childCount = conditionMyRadioGrp.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            CheckBox box = (CheckBox) conditionMyRadioGrp.getChildAt(i);
                            if (box.isChecked()) {
                                keyId += keyList.get(i).getId() + ",";
                                keywordList.add(keyList.get(i).getName());
                            }
                        }
                        if (keyId != null && keyId.length() > 0) {
                            keyId = keyId.substring(0, keyId.length() - 1);
                            intent.putExtra("keyId", keyId);
                            intent.putStringArrayListExtra("keywordList", (ArrayList<String>) keywordList);
                            // Result code 102 marks a keyword result, as 101 marks a condition
                            // result.
                            setResult(102, intent);
                            finish();
                        } else {
                            // whereType is 2 here, so the keyword toast is the one shown.
                            if (whereType == 1) {
                                Toast.makeText(context, "请选择条件", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "请选择或者添加关键词", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(context, "暂无此信息，请联系平台发布", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }


}
