/*
 * Lets the user pick one skill, or an industry category when the launching intent's type extra is
 * 2, from a two-level list, and returns the choice to the caller. initData builds both adapters
 * over the activity's own lists and then loads the level-one categories from skill/getSkillTypes.
 * A tap on a category fills the second list with its children, and a tap on a child records its
 * id, name and both positions. The confirm button sends these back with result code 100. The type
 * field on every bean doubles as a selection flag: 1 marks the highlighted row and 2 marks every
 * other row.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import bean.SkillBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;

public class SkillActivity extends BaseActivity {

    @BindView(R.id.skillLv_One)
    ListView skillLvOne;
    @BindView(R.id.skillLv_Two)
    ListView skillLvTwo;
    @BindView(R.id.tv_skill_sure)
    TextView tvSkillSure;
    @BindView(R.id.skill_title)
    TextView skillTitle;
    private SkillOneAdapter skillOneAdapter;
    private SkillTwoAdapter skillTwoAdapter;
    /**
     * Shared with skillOneAdapter by reference, so it must be changed in place and never
     * reassigned, or the level-one list stops following it.
     */
    private List<SkillBean.DataBean> dataBeans=new ArrayList<>();
    private Context context=this;
    /**
     * Holds the children of the tapped category and is shared with skillTwoAdapter by reference,
     * which is why the click handler clears and refills it instead of assigning a new list.
     */
    private List<SkillBean.DataBean.SkillResultListBean> resultListBeans=new ArrayList<>();
    /**
     * One Intent is reused for the result; putExtra on the same keys overwrites earlier values.
     */
    private Intent intent = new Intent();
    private String skillNameTwo="";
    /**
     * Row indexes of the current picks, where -1 means none; they are returned as extras alongside
     * the id.
     */
    private int skillPositionOne=-1;
    private int skillPositionTwo=-1;
    /**
     * Is -1 while no item of the shown category is picked; confirm refuses to finish while it is
     * -1.
     */
    private int skillId=-1;
    private int type;

    @Override
    protected int initLayout() {
        return R.layout.skill_activity;
    }

    @Override
    protected void initView() {
        // Defaults to 1 when the caller passes no type; the same value is sent to the server and
        // picks the title and the warning text.
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            skillTitle.setText("行业类别");
        }
    }
    @Override
    protected void onListener() {
        skillLvOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping category 3 flags every category 2 and then only row 3 as 1, so exactly
                // one row is highlighted after the redraw.
                skillPositionOne=position;
                for (int i=0;i<dataBeans.size();i++){
                    dataBeans.get(i).setType(2);
                }
                dataBeans.get(position).setType(1);
                skillOneAdapter.notifyDataSetChanged();

                // A new category drops any earlier child pick, so confirm warns again until a
                // child in this category is tapped.
                skillId=-1;
                skillNameTwo="";
                skillPositionTwo=-1;
                List<SkillBean.DataBean.SkillResultListBean> skillResultList = dataBeans.get(position).getSkillResultList();
                // A category without a child list leaves the second list empty instead of failing
                // on null.
                resultListBeans.clear();
                if (skillResultList != null) {
                    resultListBeans.addAll(skillResultList);
                }
                // Child flags are reset because the bean objects keep the flag from an earlier
                // visit to this category.
                for (int i=0;i<resultListBeans.size();i++){
                    resultListBeans.get(i).setType(2);
                }
                skillTwoAdapter.notifyDataSetChanged();
            }
        });
        skillLvTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // skillId stops being -1 here, which is what lets confirm finish.
                skillPositionTwo=position;
                skillNameTwo = resultListBeans.get(position).getName();
                skillId = resultListBeans.get(position).getId();
                for (int i=0;i<resultListBeans.size();i++){
                    resultListBeans.get(i).setType(2);
                }
                resultListBeans.get(position).setType(1);
                skillTwoAdapter.notifyDataSetChanged();
            }
        });
        tvSkillSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no child picked yet, warn with the text that matches the picker mode and
                // stay open.
                if (skillId == -1) {
                    if (type == 2) {
                        Toast.makeText(context, "请选择行业类别", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "请选择技能", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    intent.putExtra("skillId", skillId);
                    intent.putExtra("skillNameTwo", skillNameTwo);
                    intent.putExtra("skillPositionOne", skillPositionOne);
                    intent.putExtra("skillPositionTwo", skillPositionTwo);
                    // A caller must check for result code 100 to read these extras.
                    setResult(100, intent);
                    finish();
                }
            }
        });
    }
    @Override
    protected void initData() {
        // Adapters are attached before the request, so onSuccess only needs to fill dataBeans and
        // notify.
        skillOneAdapter = new SkillOneAdapter(context,dataBeans);
        skillLvOne.setAdapter(skillOneAdapter);

        skillTwoAdapter = new SkillTwoAdapter(context,resultListBeans);
        skillLvTwo.setAdapter(skillTwoAdapter);
        GetSkillData();
    }

    private void GetSkillData() {
        String url = NetWork.getProt() + "skill/getSkillTypes";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // Sent as the type parameter so the server returns the list for the current mode.
        params.addBodyParameter("type", type + "");
        LogUtils.i("result","params="+params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result","result="+result);
                if (result!= null && result.length() > 0) {
                    Gson gson = new Gson();
                    SkillBean skillBean = gson.fromJson(result, SkillBean.class);
                    // Code 1001 shows the dialog from MyAutoDialogUtil instead of filling the
                    // list; any other code is treated as data.
                    if (skillBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    }else {
                        List<SkillBean.DataBean> data = skillBean.getData();
                        if (data != null) {
                            // Every loaded category starts unselected, and the rows are appended
                            // to whatever dataBeans already holds.
                            for (int i=0;i<data.size();i++){
                                data.get(i).setType(2);
                            }
                            dataBeans.addAll(data);
                        }
                        skillOneAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("result","error="+ex);
                // A failure only shows a toast, and the lists stay as they were.
                Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            // Returning false means a cached response is not taken as the result, so the list
            // comes from the network reply.
            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }
    /**
     * Back button bound through ButterKnife; it finishes without setResult, so the caller gets no
     * skill extras.
     */
    @OnClick(R.id.ibt_skill_finish)
    public void onClick() {
        this.finish();
    }

    /**
     * Level-one rows show the item name, and the flagged row gets theme-colour text on a light
     * grey background.
     */
    class SkillOneAdapter extends BaseAdapter{
        Context context;
        List<SkillBean.DataBean> dataBeans;

        public SkillOneAdapter(Context context, List<SkillBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        @Override
        public int getCount() {
            return dataBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return dataBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just row positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled row is offered; both branches below set the colours
            // because a reused row keeps the previous row's colours.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.skill_activity_item_xml, parent, false);
            }
            TextView tv_skillTitle = convertView.findViewById(R.id.tv_skillTitle);
            tv_skillTitle.setText(dataBeans.get(position).getName());
            if (dataBeans.get(position).getType() == 1) {
                tv_skillTitle.setTextColor(getResources().getColor(R.color.theme_color));
                tv_skillTitle.setBackgroundColor(Color.parseColor("#F8F8F8"));
            } else {
                tv_skillTitle.setTextColor(getResources().getColor(R.color.black));
                tv_skillTitle.setBackgroundColor(Color.WHITE);
            }

            return convertView;
        }
    }

    /**
     * Level-two rows show only the name, and a pick is marked by text colour alone, with no
     * background change.
     */
    class SkillTwoAdapter extends BaseAdapter{
        Context context;
        List<SkillBean.DataBean.SkillResultListBean> resultListBeans;

        public SkillTwoAdapter(Context context, List<SkillBean.DataBean.SkillResultListBean> resultListBeans) {
            this.context = context;
            this.resultListBeans = resultListBeans;
        }

        @Override
        public int getCount() {
            return resultListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return resultListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.skill_two_item, parent, false);
            }
            TextView tv_skillTwoTitle = convertView.findViewById(R.id.tv_skillTwoTitle);
            tv_skillTwoTitle.setText(resultListBeans.get(position).getName());
            if (resultListBeans.get(position).getType() == 1) {
                tv_skillTwoTitle.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                tv_skillTwoTitle.setTextColor(getResources().getColor(R.color.black));
            }

            return convertView;
        }
    }
}
