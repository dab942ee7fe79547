/*
 * Lists a team's members and lets the current user invite someone by phone number, or dissolve or
 * leave the team. teamId and groupUserId come from the intent, and userId comes from the "login"
 * shared preferences. Comparing groupUserId with userId decides leadership, which sets the bottom
 * button text, hides the invite bar for non-leaders and picks the dialog and toast wording.
 * GetGroupMember fills a list of JSONObject that GroupAdapter binds. postGroup sends invite or
 * quit requests; a successful invite reloads the members, and a successful quit returns result 100
 * and closes the screen.
 */
package activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.KeyboardUtil;
import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.isChinaPhoneLegal;

/**
 * des：班组成员  groupUserId 班组长id，teamId 班组id
 */
public class MyGroupActivity extends BaseActivity {

    /**
     * These fields are filled by Butter Knife binding, so they are package-visible and stay null
     * until binding has run.
     */
    @BindView(R.id.group_recycler)
    RecyclerView groupRecycler;
    @BindView(R.id.grp_invite_edt)
    EditText grpInviteEdt;
    @BindView(R.id.tv_GroupDissolve)
    TextView tvGroupDissolve;
    @BindView(R.id.liner_group_bootem)
    LinearLayout linerGroupBootem;

    private Context context = this;
    /**
     * groupUserId and teamId are -1 when missing from the intent, and userId is -1 when nothing is
     * stored.
     */
    private int groupUserId, teamId, userId;
    /**
     * Raw member objects from the server, read with opt* calls in the adapter and replaced
     * wholesale on each successful load.
     */
    private List<JSONObject> members = new ArrayList<>();
    private GroupAdapter groupAdapter;

    @Override
    protected int initLayout() {
        return R.layout.my_group_activity;
    }

    @Override
    protected void initView() {
        groupUserId = getIntent().getIntExtra("groupUserId", -1);
        teamId = getIntent().getIntExtra("teamId", -1);
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        // Leadership is decided only by comparing this stored login id with groupUserId.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // 只有班组长可以邀请成员和解散班组，成员可以退出
        if (groupUserId == userId) {
            tvGroupDissolve.setText("解散班组");
        } else {
            tvGroupDissolve.setText("退出班组");
            // Non-leaders lose the bottom bar, while tv_GroupDissolve stays visible as the leave
            // action.
            linerGroupBootem.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        groupAdapter = new GroupAdapter();
        groupRecycler.setLayoutManager(new LinearLayoutManager(context));
        groupRecycler.setAdapter(groupAdapter);
        // The list is loaded once here, and afterwards it reloads only after a successful invite.
        GetGroupMember();
    }

    @Override
    protected void onListener() {
    }

    @OnClick({R.id.tv_GroupDissolve, R.id.ibt_group_finish, R.id.btn_invite})
    public void onClick(View view) {
        // One handler serves all three bound views, dispatched on the clicked view's id.
        switch (view.getId()) {
            case R.id.ibt_group_finish:
                finish();
                break;
            case R.id.btn_invite:
                // The keyboard is closed whether or not the number passes the check.
                KeyboardUtil.hideKeyboard(grpInviteEdt);
                String phone = grpInviteEdt.getText().toString().trim();
                // The number is checked locally with isChinaPhoneLegal, and invalid input sends no
                // request.
                if (!isChinaPhoneLegal.isChinaPhoneLegal(phone)) {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    RequestParams params = RequestParamUtils.getRequestParams(NetWork.getProt() + "team/inviteMember", context);
                    params.addBodyParameter("teamId", teamId + "");
                    params.addBodyParameter("phone", phone);
                    // With quit false, a success clears the field and reloads members instead of
                    // closing the screen.
                    postGroup(params, false);
                }
                break;
            case R.id.tv_GroupDissolve:
                // The request is sent only from the positive button. The dialog text depends on
                // whether this user is the leader.
                new AlertDialog.Builder(context)
                        .setMessage(groupUserId == userId ? "确定解散班组吗？" : "确定退出班组吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both roles send the same team/quitTeam request with only teamId,
                                // and the client adds no role flag.
                                RequestParams params = RequestParamUtils.getRequestParams(NetWork.getProt() + "team/quitTeam", context);
                                params.addBodyParameter("teamId", teamId + "");
                                postGroup(params, true);
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * des：获取班组成员
     */
    private void GetGroupMember() {
        // Code 1 refills the list from the "data" array in server order, code 1001 shows the
        // scan-number dialog, and other codes show the server's "msg". Malformed JSON or missing
        // keys raise JSONException and show the load-failure toast.
        String url = NetWork.getProt() + "team/getTeamMember";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("teamId", teamId + "");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else if (code == 1) {
                            // The list is cleared only after a successful response, so a failed
                            // reload keeps the old members on screen.
                            members.clear();
                            JSONArray data = object.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                members.add(data.getJSONObject(i));
                            }
                            groupAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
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
     * des：邀请成员 / 解散或退出班组（quit 为 true 时成功后关闭名片页）
     */
    private void postGroup(RequestParams params, final boolean quit) {
        // Shared POST handler for inviting and quitting, where quit chooses what happens after
        // code 1.
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // getString throws when "msg" is absent, so such a response goes to the
                        // catch block even when code is 1.
                        String msg = object.getString("msg");
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else if (code == 1) {
                            if (quit) {
                                Toast.makeText(context, groupUserId == userId ? "解散成功" : "退出成功", Toast.LENGTH_SHORT).show();
                                // Result 100 tells the launching screen that membership changed
                                // before this screen closes.
                                setResult(100);
                                finish();
                            } else {
                                Toast.makeText(context, "邀请成功", Toast.LENGTH_SHORT).show();
                                // Clearing the field means a repeated tap fails the phone check
                                // instead of resending the same number.
                                grpInviteEdt.setText("");
                                // The list is reloaded so the invited member appears.
                                GetGroupMember();
                            }
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * des：班组成员 adapter
     */
    class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from my_group_item, and its ViewHolder caches the three views
            // so binding does no lookups.
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.my_group_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            JSONObject member = members.get(position);
            holder.tvName.setText(member.optString("userName"));
            // The leader's row shows the role label instead of a phone number. optInt returns 0
            // for a missing "leader" key, so such a row shows the phone.
            holder.tvPhone.setText(member.optInt("leader") == 1 ? "班组长" : member.optString("phone"));
            RequestOptions options = new RequestOptions();
            // The same avatar is used as both error and placeholder image, so a failed photo load
            // still shows the default picture.
            options.error(R.mipmap.touxiang);
            options.placeholder(R.mipmap.touxiang);
            Glide.with(context).setDefaultRequestOptions(options)
                    .load(NetWork.getImageUrl(context) + member.optString("photo")).into(holder.ivPhoto);
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            CircleImageView ivPhoto;
            TextView tvName, tvPhone;

            ViewHolder(View itemView) {
                super(itemView);
                ivPhoto = (CircleImageView) itemView.findViewById(R.id.group_item_photo);
                tvName = (TextView) itemView.findViewById(R.id.group_item_name);
                tvPhone = (TextView) itemView.findViewById(R.id.group_item_phone);
            }
        }
    }
}
