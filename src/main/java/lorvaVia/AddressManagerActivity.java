/*
 * Shows the signed-in user's saved addresses as a vertical list fetched from the shop server, and
 * lets the user pick one, edit one or add a new one. initView reads the user id from the "login"
 * preferences. initData attaches the adapter and starts the first fetch. onListener wires the add
 * button and both adapter callbacks, so it needs the adapter that initData creates. Adding or
 * editing opens EdtAddressActivity with request code 300, and its return clears and reloads the
 * list. Picking a row sends that row's fields back with result code 100; leaving with no saved
 * address also sends 100, but with an empty "address" extra.
 */
package lorvaVia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import bean.AddressManagerBean;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.ActivityCollector;
import utils.LogUtils;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

public class AddressManagerActivity extends BaseActivity {

    @BindView(R.id.address_recycler)
    RecyclerView addressRecycler;
    @BindView(R.id.btn_add_address)
    Button btnAddAddress;
    /**
     * Held as a field so the anonymous listeners and callbacks below can use the activity as their
     * Context.
     */
    private Context context = this;
    private AddressAdapter addressAdapter;
    /**
     * One Intent is reused for every launch and every result, so extras put by an earlier click
     * stay on it. For example, "type" = 1 from an edit still rides along on a later result.
     */
    private Intent intent = new Intent();
    /**
     * The adapter keeps this same list object rather than a copy, so rows change only by filling
     * or clearing this list and then calling notifyDataSetChanged; the field is never reassigned.
     */
    private List<AddressManagerBean.DataBean> dataBeans = new ArrayList<>();
    // 1 when the user has no saved address
    private int type = 0;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * -1 when the "login" preferences hold no userId; the fetch then sends "-1" as the userId
     * parameter.
     */
    private int userId;

    @Override
    protected int initLayout() {
        return R.layout.address_manager_activity;
    }

    @Override
    protected void initView() {
        // Creates the helper on first use only, so any later call reuses the same instance.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // Registers this screen so the close button's ExitOtherFinishAll call can finish it
        // together with the other registered screens.
        ActivityCollector.addOtherActivity(this);
    }

    @Override
    protected void onListener() {
        btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Intent with no extras, unlike the edit path, so EdtAddressActivity gets
                // no "type" or address fields when adding.
                Intent addIntent = new Intent(context, EdtAddressActivity.class);
                startActivityForResult(addIntent, 300);
            }
        });
        // Copies every field of the tapped row, including its province, city and county ids, onto
        // the shared intent. It adds "type" = 1, which the add button's fresh intent lacks.
        addressAdapter.setEdtItemClickListener(new AddressAdapter.OnEdtItemClickListener() {
            @Override
            public void onClick(int position) {
                String address = dataBeans.get(position).getAddress();
                String countyName = dataBeans.get(position).getCountyName();
                String tel = dataBeans.get(position).getTel();
                String cityName = dataBeans.get(position).getCityName();
                String name = dataBeans.get(position).getName();
                String provinceName = dataBeans.get(position).getProvinceName();
                int id = dataBeans.get(position).getId();
                int isDefault = dataBeans.get(position).getIsDefault();
                int cityId = dataBeans.get(position).getCity();
                int areaId = dataBeans.get(position).getCounty();
                int provinceId = dataBeans.get(position).getProvince();
                intent.putExtra("isDefault", isDefault);
                intent.putExtra("cityId", cityId);
                intent.putExtra("areaId", areaId);
                intent.putExtra("provinceId", provinceId);
                intent.putExtra("type", 1);
                intent.putExtra("addressId", id);
                intent.putExtra("address", address);
                intent.putExtra("countyName", countyName);
                intent.putExtra("tel", tel);
                intent.putExtra("cityName", cityName);
                intent.putExtra("name", name);
                intent.putExtra("provinceName", provinceName);
                intent.setClass(context, EdtAddressActivity.class);
                startActivityForResult(intent, 300);
            }
        });
        // A row tap hands the chosen address back to the caller and closes this screen.
        addressAdapter.setListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                String address = dataBeans.get(position).getAddress();
                String countyName = dataBeans.get(position).getCountyName();
                String tel = dataBeans.get(position).getTel();
                String cityName = dataBeans.get(position).getCityName();
                String name = dataBeans.get(position).getName();
                String provinceName = dataBeans.get(position).getProvinceName();
                int id = dataBeans.get(position).getId();
                int city = dataBeans.get(position).getCity();
                // The row's city id is sent under the key "airCode".
                intent.putExtra("airCode", city);
                intent.putExtra("addressId", id);
                intent.putExtra("address", address);
                intent.putExtra("countyName", countyName);
                intent.putExtra("tel", tel);
                intent.putExtra("cityName", cityName);
                intent.putExtra("name", name);
                intent.putExtra("provinceName", provinceName);
                // Uses the same result code 100 as the no-address exit, so a caller tells them
                // apart by whether "address" is empty.
                setResult(100, intent);
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        addressAdapter = new AddressAdapter(context, dataBeans);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        addressRecycler.setLayoutManager(manager);
        addressRecycler.setAdapter(addressAdapter);
        // The list is still empty at this point, so this first load needs no clearing.
        GetAddressData();
    }

    /**
     * Sends a GET with the userId and appends the returned rows to dataBeans. It does not clear
     * first, so every caller that reloads must empty the list beforehand, as onActivityResult
     * does.
     */
    private void GetAddressData() {
        String url = NetWork.getShopProt() + "address/getUserAddress";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId", userId + "");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                // A null or empty body leaves both the list and type as they were.
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    AddressManagerBean addressManagerBean = gson.fromJson(result, AddressManagerBean.class);
                    List<AddressManagerBean.DataBean> data = addressManagerBean.getData();
                    // A null data field appends nothing; with an empty list, type then becomes 1.
                    if (data != null) {
                        dataBeans.addAll(data);
                    }
                    // type is recomputed from the whole list after each successful load. For
                    // example, 0 rows sets it to 1, and 2 rows sets it to 0.
                    if (dataBeans.size() == 0) {
                        type = 1;
                    } else {
                        type = 0;
                    }
                    addressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the list and type stay unchanged, so type keeps its previous value, 0
                // before any successful load.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // With no saved address the caller receives an empty "address" under code 100. Otherwise
        // the screen closes without setting any result here.
        if (type == 1) {
            intent.putExtra("address", "");
            setResult(100, intent);
            finish();
            return super.onKeyDown(keyCode, event);
        } else {
            finish();
            return super.onKeyDown(keyCode, event);
        }
    }


    @OnClick({R.id.relative_address_back, R.id.iv_address_share, R.id.iv_address_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_address_back:
                // Same exit rule as the hardware back key in onKeyDown.
                if (type == 1) {
                    intent.putExtra("address", "");
                    setResult(100, intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.iv_address_share:
                shareApp();
                break;
            case R.id.iv_address_close:
                // Finishes every activity registered through addOtherActivity, including this one.
                ActivityCollector.ExitOtherFinishAll();
                break;
        }
    }

    /**
     * Builds a share panel with a title, text, link and the share_logo bitmap, then shows it using
     * the context from MobSDK.
     */
    private void shareApp() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("示例-找工作 找员工");
        oks.setTitleUrl("http://app.example/index/upload/download.html");
        oks.setText("”示例”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
        oks.setImageData(bmp);
        oks.setUrl("http://app.example/index/upload/download.html");
        oks.setComment("”示例”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        oks.show(MobSDK.getContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 300 reloads the list, whatever the resultCode or data.
        if (requestCode == 300) {
            // Emptying the list before the fetch keeps the appending loader from duplicating rows.
            // For example, 2 old rows plus 3 fetched would otherwise show 5 rows.
            dataBeans.clear();
            addressAdapter.notifyDataSetChanged();
            GetAddressData();
        }
    }

    /**
     * Renders each address row and forwards row taps and edit-button taps to listeners set by the
     * activity.
     */
    static class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.myHolder> {

        private Context context;
        private List<AddressManagerBean.DataBean> dataBeans;
        private OnEdtItemClickListener edtItemClickListener;
        private OnItemClickListener listener;

        public void setEdtItemClickListener(OnEdtItemClickListener edtItemClickListener) {
            this.edtItemClickListener = edtItemClickListener;
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public AddressAdapter(Context context, List<AddressManagerBean.DataBean> dataBeans) {
            this.context = context;
            // Keeps the caller's list reference, so getItemCount and binding always reflect the
            // activity's current contents.
            this.dataBeans = dataBeans;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.address_manager_item, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, int position) {
            // Joins the four address parts with hyphens. For example, province A, city B, county C
            // and address "12 Road" display as "A-B-C-12 Road".
            holder.tv_address_name.setText(dataBeans.get(position).getProvinceName() + "-" + dataBeans.get(position).getCityName() + "-" + dataBeans.get(position).getCountyName() + "-" + dataBeans.get(position).getAddress());
            holder.tv_address_userName.setText(dataBeans.get(position).getName());
            holder.tv_address_phone.setText(dataBeans.get(position).getTel());
            // The position captured at bind time is the one passed on. The listener null checks
            // make taps before setListener or setEdtItemClickListener do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
            holder.ibt_update_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (edtItemClickListener != null) {
                        edtItemClickListener.onClick(position);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }


        /**
         * Looks up the row's four views once per holder, so binding only sets text and listeners.
         */
        class myHolder extends RecyclerView.ViewHolder {

            TextView tv_address_name;
            TextView tv_address_userName;
            TextView tv_address_phone;
            ImageButton ibt_update_address;

            public myHolder(View itemView) {
                super(itemView);
                tv_address_name = (TextView) itemView.findViewById(R.id.tv_address_name);
                tv_address_userName = (TextView) itemView.findViewById(R.id.tv_address_userName);
                tv_address_phone = (TextView) itemView.findViewById(R.id.tv_address_phone);
                ibt_update_address = (ImageButton) itemView.findViewById(R.id.ibt_update_address);
            }
        }


        /**
         * Receives the adapter position of a tapped row.
         */
        public interface OnItemClickListener {
            void onClick(int position);
        }

        /**
         * Receives the adapter position of the row whose edit button was tapped.
         */
        public interface OnEdtItemClickListener {
            void onClick(int position);
        }

    }


}
