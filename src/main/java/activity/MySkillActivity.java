/*
 * Lists the skill entries the server returns for a user id and lets the user change an entry's
 * daily wage, open an apply screen, or view an entry's attachment picture. initData builds the
 * adapter on the shared dataBeans list and calls GetSkillData, which empties that list and refills
 * it from the server. A row click stores the entry's id and opens the wage dialog. The dialog's
 * confirm button sends that id and the typed amount through updataPrice, which reloads the list on
 * success. Coming back from the apply screen with request code 100 also reloads the list.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.MySkillBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;

import java.io.Serializable;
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
import utils.MyDialog;
import utils.NetWork;
import utils.RequestParamUtils;

/**
 * Setup is split across the BaseActivity hooks. onListener needs the dialog buttons from initView
 * and the adapter from initData, so both must already exist when listeners are attached.
 */
public class MySkillActivity extends BaseActivity {

    @BindView(R.id.skill_recycler)
    RecyclerView skillRecycler;
    @BindView(R.id.tv_skill_apply)
    TextView tvSkillApply;
    @BindView(R.id.skill_not_iv)
    ImageView skillNotIv;

    /**
     * Held as a field so the anonymous listeners and HTTP callbacks can reach the activity,
     * because inside them "this" is the callback object.
     */
    private Context context = this;
    private MySkillAdapter mySkillAdapter;
    /**
     * The adapter holds this same list instance. Reloads clear and refill it rather than replacing
     * it, so notifyDataSetChanged is enough to show new rows.
     */
    private List<MySkillBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Taken from the "userId" extra, or -1 when the extra is absent. It is sent as text in every
     * list request, for example "-1".
     */
    private int userId;
    /**
     * One Intent object serves both the apply launch and the picture launch, so extras added for
     * the picture viewer are still attached on a later apply launch.
     */
    private Intent intent = new Intent();

    private MyDialog mMyDialog;
    private EditText edt_skill_money;
    private Button btn_skill_close, btn_skill_sure;
    /**
     * Holds the id of the row clicked last. The confirm button sends this value, and it stays
     * unchanged until another row is clicked.
     */
    private int id;

    @Override
    protected int initLayout() {
        return R.layout.my_skill_activity;
    }

    @Override
    protected void initView() {
        // The dialog content is inflated without a parent because MyDialog hosts it. Its three
        // views are looked up once and kept in fields for the listeners.
        View view = getLayoutInflater().inflate(R.layout.my_skill_dialog, null);
        edt_skill_money = (EditText) view.findViewById(R.id.edt_skill_money);
        btn_skill_close = (Button) view.findViewById(R.id.btn_skill_close);
        btn_skill_sure = (Button) view.findViewById(R.id.btn_skill_sure);

        // The null check builds the dialog only once per activity instance, even if initView runs
        // again.
        if (mMyDialog == null) {
            mMyDialog = new MyDialog(this, -1, 0, view, R.style.DialogTheme);
        }

    }

    @Override
    protected void onListener() {
        // Dismissing does not clear the text field, so an amount typed earlier is still there the
        // next time the dialog opens.
        btn_skill_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyDialog != null) {
                    if (mMyDialog.isShowing()) {
                        mMyDialog.dismiss();
                    }
                }
            }
        });

        btn_skill_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so input of only spaces counts as empty. For example, "  "
                // becomes "", shows the fill-in toast and sends nothing.
                String startWages = edt_skill_money.getText().toString().trim();
                if (startWages != null && startWages.length() > 0) {
                    // The dialog can only be opened by a row click, so id here is the id of the
                    // row that opened it.
                    updataPrice(id, startWages);
                } else {
                    Toast.makeText(context, "请填写金额", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tvSkillApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请
                intent.setClass(context, PeiXunApplyActivity.class);
                // Request code 100 is what onActivityResult checks before reloading the list.
                startActivityForResult(intent, 100);
            }
        });
        // Position is the adapter position captured when the row was bound. It indexes dataBeans
        // directly, so the list must not have shrunk since that bind.
        mySkillAdapter.setOnItemClickListener(new MySkillAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                //更改
                id = dataBeans.get(position).getId();
                if (mMyDialog != null) {
                    if (!mMyDialog.isShowing()) {
                        mMyDialog.show();
                    }
                }
            }
        });

        mySkillAdapter.setPictureListener(new MySkillAdapter.OnClickPictureListener() {
            @Override
            public void onClick(int position) {
                // 查看图片
                picList.clear();
                String enclosure = dataBeans.get(position).getEnclosure();
                // If the enclosure is null or empty, nothing is opened and picList stays empty.
                if (enclosure != null && enclosure.length() > 0) {
                    picList.add(enclosure);
                    if (picList != null && picList.size() > 0) {
                        Bundle bundle = new Bundle();
                        // ArrayList implements Serializable, so the cast succeeds. The viewer
                        // receives the list under the key "dataBean".
                        bundle.putSerializable("dataBean", (Serializable) picList);
                        intent.putExtras(bundle);
                        intent.setClass(context, PhotoViewActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * This field is initialized when the activity is constructed, before any listener can run,
     * even though it is declared below the methods.
     */
    private List<String> picList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads for any result code, including a cancelled apply screen.
        if (requestCode == 100) {
            GetSkillData();
        }
    }

    private void updataPrice(int id, String startWage) {
        // The endpoint path is appended to the base address that NetWork.getProt returns.
        String url = NetWork.getProt() + "attestation/updateAttestation";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("startWages", startWage);
        // The entry id is sent as a decimal string, for example 42 becomes "42".
        params.addBodyParameter("id", id + "");
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                // When the reply body is null or empty, no toast appears and the dialog stays open
                // with its text.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // "data" is read before the code is checked. A reply without it throws
                        // here, so even code 1 then shows the failure toast and does not reload.
                        String msg = object.getString("data");
                        // Only code 1 counts as success. Success hides the keyboard, clears the
                        // amount, closes the dialog and reloads the list. Any other code shows the
                        // server's "data" text as the message.
                        if (code == 1) {
                            KeyboardUtil.hideKeyboard(edt_skill_money);
                            edt_skill_money.setText("");
                            if (mMyDialog != null) {
                                if (mMyDialog.isShowing()) {
                                    mMyDialog.dismiss();
                                }
                            }
                            Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                            GetSkillData();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure leaves the dialog open and the typed amount in place, so the
                // user can press confirm again.
                Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false refuses the cached reply, so only the network response reaches
                // onSuccess.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter receives the activity's list by reference, which is why GetSkillData only
        // has to mutate dataBeans and notify.
        mySkillAdapter = new MySkillAdapter(context, dataBeans);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        skillRecycler.setLayoutManager(manager);
        skillRecycler.setAdapter(mySkillAdapter);
        // The extra must be read before GetSkillData, because each request sends userId.
        userId = getIntent().getIntExtra("userId", -1);
        GetSkillData();
    }


    private void GetSkillData() {
        // The list is emptied and the view notified before the request, so old rows disappear
        // while the request is pending. If the request fails, the list stays empty.
        dataBeans.clear();
        mySkillAdapter.notifyDataSetChanged();
        String url = NetWork.getProt() + "attestation/getAttestationList";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId", userId + "");
        LogUtils.i("result", "params=" + params.toString());
        // The request is a GET, but userId is added as a body parameter through RequestParams.
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    MySkillBean mySkillBean = gson.fromJson(result, MySkillBean.class);
                    // Code 1001 only shows the dialog from MyAutoDialogUtil. The list stays empty
                    // and the placeholder image keeps whatever visibility it had.
                    if (mySkillBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        List<MySkillBean.DataBean> data = mySkillBean.getData();
                        // A null data array counts as no entries, so the placeholder image is
                        // shown.
                        if (data != null) {
                            dataBeans.addAll(data);
                        }

                        // The list is created with the activity and never reassigned, so this test
                        // comes down to the size: zero rows show the placeholder, one or more hide
                        // it.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            skillNotIv.setVisibility(View.GONE);
                        } else {
                            skillNotIv.setVisibility(View.VISIBLE);
                        }
                        mySkillAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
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

    @OnClick(R.id.ibt_skill_back)
    public void onClick() {
        finish();
    }

    /**
     * Static, so it holds no reference to the activity. It gets the context and the shared row
     * list through the constructor and reports clicks through two optional listener interfaces.
     */
    static class MySkillAdapter extends RecyclerView.Adapter<MySkillAdapter.myHolder> {
        Context context;
        List<MySkillBean.DataBean> dataBeans;

        public MySkillAdapter(Context context, List<MySkillBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        /**
         * When this is null, row clicks do nothing.
         */
        private OnItemClickListener listener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public interface OnItemClickListener {
            void onClick(int position);
        }

        /**
         * Set by the activity to open an entry's picture. When it is null, clicks on the state
         * label do nothing.
         */
        private OnClickPictureListener pictureListener;

        public void setPictureListener(OnClickPictureListener pictureListener) {
            this.pictureListener = pictureListener;
        }

        interface OnClickPictureListener {
            void onClick(int position);
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.my_skill_item, parent, false);
            myHolder myHolder = new myHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, final int position) {
            // Each row shows the entry's skill name and its starting wage.
            holder.tv_jineng_title.setText(dataBeans.get(position).getSkillName());

            // Math.round rounds to the nearest whole number before the per-day suffix is added.
            // For example, 150.6 gives "151元/天" and 150.4 gives "150元/天".
            holder.tv_skill_money.setText(Math.round(dataBeans.get(position).getStartWages()) + "元/天");
            // The click handlers capture position as it was at bind time and pass it back for the
            // activity to index dataBeans.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });

            // The state label, not the whole row, is what opens the picture.
            holder.tv_skillState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pictureListener != null) {
                        pictureListener.onClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is read from the shared list, so it changes whenever the activity mutates
            // dataBeans.
            return dataBeans.size();
        }

        /**
         * The three label views are looked up once per holder, so binding does not search the row
         * layout again.
         */
        class myHolder extends RecyclerView.ViewHolder {
            TextView tv_jineng_title, tv_skill_money, tv_skillState;

            public myHolder(View itemView) {
                super(itemView);
                tv_jineng_title = (TextView) itemView.findViewById(R.id.tv_jineng_title);
                tv_skill_money = (TextView) itemView.findViewById(R.id.tv_skill_money);
                tv_skillState = (TextView) itemView.findViewById(R.id.tv_skillState);
            }
        }
    }

}
