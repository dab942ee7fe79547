/*
 * Lets the user create a new delivery address or edit an existing one, and delete it when editing.
 * initView reads the saved userId and the launch extras, and type 1 switches to edit mode by
 * filling the form from extras. initData downloads the region tree and turns it into three nested
 * name lists for a three-level picker. The province, city and area ids are shared fields: they are
 * set from extras or from a picker choice, then read by addAdressData. Both the save and delete
 * requests set result 300 and close the screen when the reply code is 1.
 */
package lorvaVia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import bean.cityBean;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.ActivityCollector;
import utils.KeyboardUtil;
import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

public class EdtAddressActivity extends BaseActivity {
    @BindView(R.id.edt_addressName)
    EditText edtAddressName;
    @BindView(R.id.edt_addressPhone)
    EditText edtAddressPhone;
    @BindView(R.id.edt_addressRemark)
    EditText edtAddressRemark;
    @BindView(R.id.box_address)
    CheckBox boxAddress;
    @BindView(R.id.tv_addressCity)
    TextView tvAddressCity;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Created lazily in initView over the "login" preference file; it is only needed to read
     * userId.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * -1 when no userId has been stored; it is sent as-is with every save.
     */
    private int userId;
    private Context context = this;
    /**
     * Raw region beans kept in the same order as the three name lists, so picker positions can be
     * mapped back to ids.
     */
    private List<cityBean.DataBean> dataBeanList = new ArrayList<>();
    //省
    private List<String> options1Items = new ArrayList<>();
    //市
    private List<List<String>> options2Items = new ArrayList<>();
    //区
    private List<List<List<String>>> options3Items = new ArrayList<>();
    /**
     * Stays null until the region list has loaded, which is why the city-field click checks it.
     */
    private OptionsPickerView<String> pvOptions;
    /**
     * In edit mode these are seeded from the extras and overwritten by any picker choice; in add
     * mode they keep the int default 0 until a choice is made.
     */
    private int provinceId, cityId, areaId;//省、市、区域的id
    /**
     * Only the value 1 means edit mode; -1 or any other value is treated as adding.
     */
    private int type = -1;
    /**
     * Sent to the server only when type is 1.
     */
    private int addressId = -1;//地址id
    /**
     * Only used to pre-tick the checkbox; the value actually saved comes from the checkbox state.
     */
    private int isDefault;

    @Override
    protected int initLayout() {
        return R.layout.edt_address_activity;
    }

    @Override
    protected void initView() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // The stored value is boxed, so the Integer cast unboxes it; the default -1 applies when
        // the key is missing.
        userId = (Integer) sharedPreferencesHelper.getSharedPreference("userId", -1);
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {//type有值，说明是编辑地址
            String address = getIntent().getStringExtra("address");//详细地址
            String countyName = getIntent().getStringExtra("countyName");//区域
            String tel = getIntent().getStringExtra("tel");//联系电话
            String cityName = getIntent().getStringExtra("cityName");//城市
            String name = getIntent().getStringExtra("name");//姓名
            String provinceName = getIntent().getStringExtra("provinceName");//省
            addressId = getIntent().getIntExtra("addressId", -1);//地址id
            cityId = getIntent().getIntExtra("cityId", -1);//市ID
            provinceId = getIntent().getIntExtra("provinceId", -1);//省ID
            areaId = getIntent().getIntExtra("areaId", -1);//区域id
            isDefault = getIntent().getIntExtra("isDefault", -1);//是否是默认地址
            // Only 1 ticks the box; other values leave the checkbox as the layout defines it.
            if (isDefault == 1) {
                boxAddress.setChecked(true);
            }
            edtAddressName.setText(name);
            edtAddressPhone.setText(tel);
            // Joined with no separator, unlike picker choices, which use two spaces; for example
            // the names A, B and C show as "ABC".
            tvAddressCity.setText(provinceName + cityName + countyName);
            edtAddressRemark.setText(address);
            // The delete control is shown only in edit mode, because only then is there an
            // addressId to delete.
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the addressId field when the click happens, not when the listener is
                    // created.
                    deteteAddress(addressId);
                }
            });
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // Registers the screen so ActivityCollector.ExitOtherFinishAll can close it together with
        // the others.
        ActivityCollector.addOtherActivity(this);

    }

    /**
     * 删除地址
     */
    private void deteteAddress(int id) {
        // Posts the address id to the shop base URL; RequestParamUtils supplies the common request
        // setup.
        String url = NetWork.getShopProt() + "address/delAddress";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", id+"");
        LogUtils.i("result", "params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                // An empty or null body is ignored, with no message and no finish.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // Code 1 is success and uses the same result code 300 as a save, so the
                        // caller handles both outcomes the same way; for any other code the
                        // server's msg is shown.
                        if (code == 1) {
                            setResult(300);
                            finish();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures show a generic "delete failed, try later" toast.
                Toast.makeText(context, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            // Returning false tells xUtils not to accept a cached body in place of the network
            // reply.
            @Override
            public boolean onCache(String result) {
                return false;
            }
        });

    }


    @Override
    protected void onListener() {

    }

    @Override
    protected void initData() {
        // Starts the region download; the picker is built only after it succeeds.
        GetCityDate();
    }

    private void GetCityDate() {
        // Uses the base from NetWork.getProt(), not the shop base that save and delete use.
        String url = NetWork.getProt() + "signup/getAreaList";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        LogUtils.i("result", "params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    // Gson maps the whole reply onto cityBean, including code and the nested
                    // province → city → area data.
                    cityBean cityBean = gson.fromJson(result, cityBean.class);
                    int code = cityBean.getCode();
                    // Any code other than 1001 is treated as carrying region data.
                    if (code == 1001) {//返回结果为1001时弹出扫码数量提示
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        List<cityBean.DataBean> data = cityBean.getData();
                        // Appended in the same order as the name lists, which keeps the picker
                        // index to id mapping aligned.
                        dataBeanList.addAll(data);
                        LogUtils.i("cityBean", "size=" + data.size());
                        // For a province with two cities holding 3 and 1 areas, this adds
                        // ["c1","c2"] to options2Items and [[a1,a2,a3],[b1]] to options3Items.
                        for (int i = 0; i < data.size(); i++) {
                            ArrayList<String> CityList = new ArrayList<>();//添加城市数据
                            List<List<String>> Province_AreaList = new ArrayList<>();//添加区域的数据

                            String proviceName = data.get(i).getName();
                            options1Items.add(proviceName);//省

                            for (int p = 0; p < data.get(i).getCityList().size(); p++) {//遍历该省份的所有城市
                                List<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                                String cityName = data.get(i).getCityList().get(p).getName();
                                CityList.add(cityName);
                                for (int k = 0; k < data.get(i).getCityList().get(p).getAreaList().size(); k++) {
                                    String areName = data.get(i).getCityList().get(p).getAreaList().get(k).getName();
                                    City_AreaList.add(areName);
                                }

                                Province_AreaList.add(City_AreaList);
                            }
                            options2Items.add(CityList);
                            options3Items.add(Province_AreaList);
                        }
                        // Built after all three lists are filled, so the picker sees the complete
                        // tree.
                        initCityView();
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
     * Builds the three-level picker once the lists exist; the selection callback updates both the
     * label and the id fields.
     */
    private void initCityView() {
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1)
                        + "  " + options2Items.get(options1).get(option2)
                        + "  " + options3Items.get(options1).get(option2).get(options3);
                // The same three positions index dataBeanList, which gives the server ids because
                // both structures were filled in the same order.
                provinceId = dataBeanList.get(options1).getId();
                cityId = dataBeanList.get(options1).getCityList().get(option2).getId();
                areaId = dataBeanList.get(options1).getCityList().get(option2).getAreaList().get(options3).getId();
                tvAddressCity.setText(tx);
            }
        })
                .setTitleText("请选择地址")
                .setCancelText("取消")// 取消按钮文字
                .setSubmitText("确定")// 确认按钮文字
                .setContentTextSize(18)// 设置滚轮文字大小
                .setTitleSize(20)// 标题文字大小
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(Color.WHITE)// 标题文字颜色
                .setSubmitColor(Color.WHITE)// 确定按钮文字颜色
                .setCancelColor(Color.WHITE)// 取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.theme_color))// 顶部标题栏背景颜色
                .setBgColor(Color.WHITE)// 滚轮背景颜色
                .build();

        //三级选择器
        pvOptions.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * One handler serves the header buttons, the city field and the save button, and dispatches on
     * the clicked view's id.
     */
    @OnClick({2131689887, 2131689888, 2131689889, 2131689893, 2131689895, 2131689897})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_dressManger_back://返回
                finish();
                break;
            case R.id.iv_dressManger_share://分享到第三方
                shareApp();
                break;
            case R.id.iv_dressManger_close://退出
                // Closes every activity registered through ActivityCollector, this one included.
                ActivityCollector.ExitOtherFinishAll();
                break;
            case R.id.tv_addressCity://弹出地址选择框
                // The keyboard is hidden first so it does not cover the picker.
                KeyboardUtil.hideKeyboard(tvAddressCity);
                // Taps made before the region list has loaded do nothing, and a second tap while
                // the picker is open does not reopen it.
                if (pvOptions != null) {
                    if (!pvOptions.isShowing()) {
                        pvOptions.show();
                    }
                }
                break;
            case R.id.btn_save_address://保存地址
                // Trimmed, so input that is only whitespace counts as empty.
                String name = edtAddressName.getText().toString().trim();
                String phone = edtAddressPhone.getText().toString().trim();
                String remarks = edtAddressRemark.getText().toString().trim();
                // Checked in this order (name, then phone, then detail), and only the first
                // missing field is reported; the region choice is not checked.
                if (name.isEmpty()) {
                    Toast.makeText(context, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
                } else if (phone.isEmpty()) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (remarks.isEmpty()) {
                    Toast.makeText(context, "请输入详细地址", Toast.LENGTH_SHORT).show();
                } else {
                    addAdressData(name, phone, remarks);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 保存地址
     */
    private void addAdressData(String name, String phone, String remarks) {
        // Add and edit share this endpoint; an edit is marked only by the extra id parameter
        // below.
        String url = NetWork.getShopProt() + "address/addAddress";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("address", remarks);
        params.addBodyParameter("province", provinceId+"");
        params.addBodyParameter("city",cityId+"");
        params.addBodyParameter("county", areaId+"");
        // The default flag is taken from the checkbox at save time, as "1" or "0".
        if (boxAddress.isChecked()) {
            params.addBodyParameter("isDefault", "1");
        } else {
            params.addBodyParameter("isDefault", "0");
        }
        params.addBodyParameter("name", name);
        params.addBodyParameter("tel", phone);
        params.addBodyParameter("userId", userId+"");
        // Only edit mode sends the existing address id.
        if (type == 1) {
            params.addBodyParameter("id", addressId+"");
        }
        LogUtils.i("result", "params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // On success the screen returns result 300 and closes, the same as after a
                        // delete.
                        if (code == 1) {
                            setResult(300);
                            finish();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Logged a second time whatever the outcome of the parsing above.
                LogUtils.i("result", "result==" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * 分享到第三方
     */

    private void shareApp() {
        // Builds a ShareSDK one-key share with a title, text, logo image and link, and opens it
        // using the MobSDK context.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("聚才-找工作 找员工");
        oks.setTitleUrl("http://app.example/index/upload/download.html");
        oks.setText("”聚才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        // The logo bitmap is decoded from resources again on every share.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
        oks.setImageData(bmp);
        oks.setUrl("http://app.example/index/upload/download.html");
        oks.setComment("”聚才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        oks.show(MobSDK.getContext());
    }
}
