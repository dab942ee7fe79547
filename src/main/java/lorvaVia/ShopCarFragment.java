/*
 * Shows the logged-in user's shopping cart from the server, lets the user select rows, change
 * quantities, delete selected rows, change a row's spec in a bottom popup, and go to checkout with
 * the selected total. onResume reads the user id and calls GetShopCarData, which refills dataBeans
 * in place; the adapter holds that same list, and clearing selection there resets the total. The
 * adapter reports row clicks through four listener interfaces that initData wires up, and each
 * server change ends by reloading the cart. The spec popup runs GetProductData to build one choice
 * group per spec type, getNowPriceData and GetPriceDdata to refresh selectPrice on each pick, and
 * the confirm button to send updateData. initData uses carAdapter and the popup views, so initView
 * must run before it.
 */
package lorvaVia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import bean.ProductBean;
import bean.ProductPriceType;
import bean.ShopCarBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.calrovex.xian.biyingnetwork.BaseFragment;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.mob.MobSDK;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.ActivityCollector;
import utils.LogUtils;
import utils.MyRadioGroup;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

public class ShopCarFragment extends BaseFragment {
    @BindView(R.id.shop_car_iv)
    ImageView shopCarIv;
    @BindView(R.id.shop_carRecycler)
    RecyclerView shopCarRecycler;
    @BindView(R.id.shop_bottom_CheckBox)
    CheckBox shopBottomCheckBox;
    @BindView(R.id.tv_shopCar_money)
    TextView tvShopCarMoney;
    @BindView(R.id.tv_deleteCar)
    TextView tvDeleteCar;

    //透明色
    private WindowManager.LayoutParams lp;
    /**
     * Created once in initPopWindow and reused for every row's spec edit.
     */
    private PopupWindow popupWindow;
    /**
     * Popup content view, also passed to showAtLocation as the anchor.
     */
    private View view;
    //弹出的View
    private ImageView iv_dialog_bg;
    private TextView tv_dialog_price;
    private TextView tv_dialog_describe;
    private TextView tv_dialog_inventory;
    private TextView tv_dialog_type;
    private TextView tv_dialog_buyNum;
    /**
     * Refilled by GetProductData with a title TextView and a MyRadioGroup per spec type; emptied
     * at the start of each load.
     */
    private LinearLayout liner_dialog_nature;
    /**
     * Hidden in initPopWindow so that only the confirm button shows at the bottom of the popup.
     */
    private LinearLayout liner_bootem_car;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private ShopCarAdapter carAdapter;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Sum of price × stock over rows whose type is 1; the checkout button does nothing but toast
     * unless this is above zero.
     */
    private double allMoney = 0.00;
    /**
     * Gets one entry per selected row during a checkbox recount; only its size is used, compared
     * with dataBeans' size to drive the select-all box.
     */
    private List<String> numList = new ArrayList<>();

    /**
     * -1 when no "userId" is stored in the "login" preferences.
     */
    private int userId;
    /**
     * Same list instance given to the adapter, so it is cleared and refilled rather than replaced;
     * each row's type is 0 for unselected and 1 for selected.
     */
    private List<ShopCarBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Cart row id of the row whose spec popup is open; the confirm button sends it to updateData.
     */
    private int ItemId;
    /**
     * Goods id sent by updateData and GetPriceDdata; every row callback sets it before calling
     * either.
     */
    private int productId;
    private String images;
    /**
     * Price that updateData sends and requires to be positive; set from the row's price on each
     * callback, replaced by the spec price from GetPriceDdata, and zeroed when confirm finds a
     * missing choice.
     */
    private double selectPrice;
    /**
     * Spec types of the product in the popup; index i matches radioGroupList index i and the i-th
     * type name in the JSON sent back.
     */
    private List<ProductBean.DataBean.SpecTypeBean> valueBeanList = new ArrayList<>();
    /**
     * The row's stored spec values in order, used to pre-check the matching choice in each group.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Texts of the checked boxes, one per group that has a choice, in group order.
     */
    private List<String> radioTvList = new ArrayList<>();
    private List<MyRadioGroup> radioGroupList = new ArrayList<>();
    /**
     * Holds {"type", "value"} objects built from the current choices, sent as a JSON array.
     */
    private List<JSONObject> objectList = new ArrayList<>();
    /**
     * Total stock from the product detail; caps the popup's quantity.
     */
    private int inventoryint;
    /**
     * One Intent reused for every checkout launch.
     */
    private Intent intent = new Intent();

    @Override
    public void onResume() {
        super.onResume();
        // The helper is built only once, on the first resume.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "login");
        }

        // Read again on every resume, so the cart reloads for whichever user is stored at that
        // time.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);

        GetShopCarData();
    }

    /**
     * Wires the adapter's row callbacks, the delete button and the select-all box; each callback
     * reads dataBeans by the position the adapter passes.
     */
    @Override
    protected void initData() {
        //条目的属性点击事件
        carAdapter.setItemTypeListener(new ShopCarAdapter.OnItemTypeListener() {
            @Override
            public void onItemTypeClick(final int position) {

                // Cleared because it is refilled below from this row's own spec.
                typeList.clear();
                ItemId = dataBeans.get(position).getId();
                productId = dataBeans.get(position).getGoodsId();
                selectPrice = dataBeans.get(position).getPrice();
                final double price = dataBeans.get(position).getPrice();
                // The popup's quantity field starts at the row's current count.
                tv_dialog_buyNum.setText("" + dataBeans.get(position).getStock());
                String spec = dataBeans.get(position).getSpec();
                LogUtils.i("result", "spec==" + spec);

                images = dataBeans.get(position).getImages();

                // The spec is a JSON array such as
                // [{"type":"Color","value":"Red"},{"type":"Size","value":"L"}], which gives
                // typeList ["Red","L"]; GetProductData then pre-checks "Red" in group 0 and "L" in
                // group 1.
                if (spec != null && spec.length() > 0) {
                    try {
                        JSONArray array = new JSONArray(spec);
                        for (int i = 0; i < array.length(); i++) {

                            JSONObject object = array.getJSONObject(i);

                            String value = object.getString("value");

                            LogUtils.i("result", "value==" + value);
                            typeList.add(value);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                // GetProductData adds fresh groups, so the old ones are dropped first; otherwise
                // group indexes would no longer match valueBeanList.
                radioGroupList.clear();
                GetProductData(productId, price, images);
            }
        });
        //选择框点击事件
        carAdapter.setCheckListener(new ShopCarAdapter.clickAllCheckListener() {
            @Override
            public void OnClickCheck(int position) {

                // Toggles the row between 0 and 1; any other type value is left as it is.
                int state = dataBeans.get(position).getType();
                if (state == 0) {
                    dataBeans.get(position).setType(1);
                }
                if (state == 1) {
                    dataBeans.get(position).setType(0);
                }

                carAdapter.notifyDataSetChanged();
                numList.clear();
                // The total is rebuilt from scratch over all selected rows, e.g. price 12.5 × 2
                // plus 3.0 × 1 gives 28.0, shown as "¥28.0".
                allMoney = 0.00;
                for (int j = 0; j < dataBeans.size(); j++) {
                    if (dataBeans.get(j).getType() == 1) {

                        //总价格
                        double v = dataBeans.get(j).getPrice() * dataBeans.get(j).getStock();

                        allMoney = allMoney + v;
                        numList.add(allMoney + "");
                    }
                }

                //保留两为小数
                double v = TimeUtils.formatDouble2(allMoney);
                tvShopCarMoney.setText("¥" + v);

                // The select-all box is checked only when every row is selected.
                if (numList.size() == dataBeans.size()) {
                    shopBottomCheckBox.setChecked(true);
                } else {
                    shopBottomCheckBox.setChecked(false);
                }

            }
        });

        //删除事件
        tvDeleteCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the ids of the selected rows, each followed by a comma.
                String ids = "";
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (dataBeans.get(i).getType() == 1) {
                        int id = dataBeans.get(i).getId();
                        ids = ids + id + ",";
                    }
                }
                // ids is empty when no row is selected, and then no request is sent.
                if (ids != null && ids.length() > 0) {
                    // Drops the trailing comma: ids 5 and 9 give "5,9," and then "5,9".
                    ids = ids.substring(0, ids.length() - 1);
                    LogUtils.i("ids", "ids==" + ids);

                    String url = NetWork.getShopProt() + "cart/delCart";
                    RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());

                    params.addBodyParameter("strId", ids);
                    x.http().post(params, new Callback.CacheCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // isAdded stops the callback from touching views or getActivity after
                            // the fragment has been detached.
                            if (result != null && result.length() > 0 && isAdded()) {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    int code = object.getInt("code");
                                    String msg = object.getString("msg");
                                    // A code of 1 means success; reloading also clears the
                                    // selection and resets the total to zero.
                                    if (code == 1) {
                                        //s删除成功更新数据
                                        GetShopCarData();
                                    } else {
                                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public boolean onCache(String result) {
                            // Returning false from onCache means the cached copy is not used as
                            // the result, so the network response is what gets handled.
                            return false;
                        }
                    });

                }

            }
        });
        //增加数量点击事件
        carAdapter.setAddClickListener(new ShopCarAdapter.OnItemAddClickListener() {
            // The adapter has already raised the row's count locally and passes the new count; the
            // fields are set so that updateData sends this row's goods id and price, and the empty
            // spec leaves the spec parameter out.
            @Override
            public void onAddClick(int position, int mun) {

                selectPrice = dataBeans.get(position).getPrice();
                productId = dataBeans.get(position).getGoodsId();
                images = dataBeans.get(position).getImages();
                int id = dataBeans.get(position).getId();
                updateData("", mun, id);

            }
        });

        //减少数量事件
        carAdapter.setLostClickListener(new ShopCarAdapter.OnItemLostClickListener() {
            // Same as the add callback, with the lowered count; the adapter never passes less than
            // 1.
            @Override
            public void onLoseClick(int position, int num) {

                selectPrice = dataBeans.get(position).getPrice();
                productId = dataBeans.get(position).getGoodsId();
                images = dataBeans.get(position).getImages();
                int id = dataBeans.get(position).getId();
                updateData("", num, id);

            }
        });
        //全选事件
        shopBottomCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only a user tap passes this check, so setChecked calls made from GetShopCarData
                // or the row checkbox callback do not change the selection.
                if (buttonView.isPressed()) {
                    allMoney = 0.00;
                    // Checking selects every row and sums price × stock; unchecking clears every
                    // row, so the total stays at the 0.00 set just above.
                    if (isChecked) {

                        for (int z = 0; z < dataBeans.size(); z++) {
                            dataBeans.get(z).setType(1);
                            double price = dataBeans.get(z).getPrice();
                            int stock = dataBeans.get(z).getStock();
                            double paice = price * stock;
                            LogUtils.i("paice", "paice==" + paice);
                            allMoney = allMoney + paice;
                        }

                        //保留两为小数
                        double v = TimeUtils.formatDouble2(allMoney);
                        LogUtils.i("paice", "paice==" + v);
                        tvShopCarMoney.setText("¥" + v);
                    } else {

                        for (int z = 0; z < dataBeans.size(); z++) {
                            dataBeans.get(z).setType(0);
                        }

                        double v = TimeUtils.formatDouble2(allMoney);
                        LogUtils.i("paice", "paice==" + v);
                        tvShopCarMoney.setText("¥" + v);
                    }
                    carAdapter.notifyDataSetChanged();
                }


            }
        });
    }

    /**
     * Loads the product detail, rebuilds the spec choices in the popup and shows it; prices is
     * shown as the starting price and image is added to the image base URL.
     */
    private void GetProductData(int productId, final double prices, final String image) {
        String url = NetWork.getShopProt() + "goods/getGoodsDetail";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("id", productId + "");
        Log.i("result", "params=" + params.toString());

        x.http().get(params, new Callback.CacheCallback<String>() {

            @SuppressLint("ResourceType")
            @Override
            public void onSuccess(String result) {

                // Runs before the result check, so old choices are removed even when the response
                // is empty.
                liner_dialog_nature.removeAllViews();
                LogUtils.i("result", "resultcccccccc=" + result);
                if (result != null && result.length() > 0 && isAdded()) {
                    Gson gson = new Gson();
                    ProductBean productBean = gson.fromJson(result, ProductBean.class);
                    ProductBean.DataBean data = productBean.getData();

                    inventoryint = data.getInventoryint();
                    List<ProductBean.DataBean.SpecTypeBean> specType = data.getSpecType();

                    valueBeanList.clear();
                    valueBeanList.addAll(specType);
                    String Typetitle = "";

                    // For each spec type, a title TextView and a MyRadioGroup of CheckBoxes are
                    // added to liner_dialog_nature, and the group is added to radioGroupList in
                    // the same order.
                    for (int v = 0; v < valueBeanList.size(); v++) {
                        String name = valueBeanList.get(v).getName();

                        if (name != null && name.length() > 0) {

                            // Type names joined with two spaces, e.g. "Color  Size  ", for the
                            // describe and type labels.
                            Typetitle = Typetitle + name + "  ";
                        }

                        final MyRadioGroup group = new MyRadioGroup(getActivity());
                        radioGroupList.add(group);

                        String nameOne = valueBeanList.get(v).getName();
                        TextView textView = new TextView(getActivity());
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(14);
                        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                                , ViewGroup.LayoutParams.WRAP_CONTENT);
                        tvParams.leftMargin = 30;
                        tvParams.rightMargin = 30;
                        tvParams.topMargin = 30;
                        tvParams.bottomMargin = 30;
                        textView.setLayoutParams(tvParams);
                        textView.setText(nameOne);
                        List<ProductBean.DataBean.SpecTypeBean.ValueBean> valueBeans = valueBeanList.get(v).getValue();
                        LogUtils.i("result", "valueBeansSize=" + valueBeanList.size());
                        // One styled CheckBox for each value of this spec type.
                        for (int i = 0; i < valueBeans.size(); i++) {

                            CheckBox tempButton = new CheckBox(getActivity());
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.leftMargin = 20;
                            params.rightMargin = 20;
                            params.topMargin = 12;
                            params.bottomMargin = 12;
                            tempButton.setLayoutParams(params);
                            tempButton.setBackground(getActivity().getDrawable(R.drawable.shop_dialog));
                            tempButton.setButtonDrawable(null); // 可以去掉RadioButton自带的那个点
                            tempButton.setText(valueBeans.get(i).getName());
                            tempButton.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
                            // The id equals the box's index in its group, and the listener below
                            // uses that id to find the box again with getChildAt.
                            tempButton.setId(i);
                            // Group v is paired with the row's v-th stored value; groups past the
                            // end of typeList get "" and have nothing pre-checked.
                            String typeName = v < typeList.size() ? typeList.get(v) : "";
                            LogUtils.i("result", "typeName=" + typeName);
                            if (typeName.equals(tempButton.getText())) {
                                tempButton.setChecked(true);
                            }
                            // The box is pre-checked before its listener is attached, so
                            // pre-checking does not send a price request.
                            group.addView(tempButton);

                            // Makes the CheckBoxes act like radio buttons: checking one unchecks
                            // every box in the group and then checks the clicked one again, which
                            // keeps at most one choice per group; unchecking alone sends nothing.
                            tempButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {

                                        for (int o = 0; o < group.getChildCount(); o++) {
                                            CheckBox childAt = (CheckBox) group.getChildAt(o);
                                            childAt.setChecked(false);
                                        }

                                        CheckBox childAt = (CheckBox) group.getChildAt(buttonView.getId());
                                        childAt.setChecked(true);

                                        // Every new choice re-runs the price lookup, which sends a
                                        // request only once all spec types have a choice.
                                        getNowPriceData();
                                    }
                                }

                            });


                        }
                        liner_dialog_nature.addView(textView);
                        liner_dialog_nature.addView(group);
                    }

                    RequestOptions options = new RequestOptions();
                    options.fitCenter();
                    options.placeholder(R.color.iv_back);
                    options.error(R.color.iv_back);
                    Glide.with(getActivity()).setDefaultRequestOptions(options).load(NetWork.getImageUrl(getActivity()) + image).into(iv_dialog_bg);
                    tv_dialog_price.setText("¥" + prices);

                    if (Typetitle != null && Typetitle.length() > 0) {
                        tv_dialog_describe.setText("请选择:    " + Typetitle);
                        tv_dialog_type.setText(Typetitle);
                    }

                    tv_dialog_inventory.setText("总库存: " + inventoryint + data.getInventoryUnit());

                    // Dims the activity window and shows the popup at the bottom only when it is
                    // not already open; a reload while it is open only refreshes its contents.
                    if (popupWindow != null && !popupWindow.isShowing()) {
                        lp.alpha = 0.4f;
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getActivity().getWindow().setAttributes(lp);
                        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    }


                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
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
     * 出入的属性进行匹配并返回价格
     */
    private void getNowPriceData() {

        // Walks each group and collects the text of its checked box.
        LogUtils.i("result", "size==" + radioGroupList.size() + " valueBeanListSize=  " + valueBeanList.size());
        radioTvList.clear();
        for (int i = 0; i < radioGroupList.size(); i++) {
            MyRadioGroup group = radioGroupList.get(i);
            for (int b = 0; b < group.getChildCount(); b++) {
                CheckBox childAt = (CheckBox) group.getChildAt(b);
                boolean checked = childAt.isChecked();
                if (checked) {

                    String s = (String) childAt.getText();
                    radioTvList.add(s);

                }
            }
        }

        // Each group keeps at most one checked box, so equal sizes mean every spec type has a
        // choice; index j then pairs the j-th type name with the j-th choice.
        if (radioTvList != null && radioTvList.size() == valueBeanList.size()) {
            objectList.clear();
            for (int j = 0; j < radioTvList.size(); j++) {
                String keyName = valueBeanList.get(j).getName();
                String valueName = radioTvList.get(j);

                try {
                    JSONObject object = new JSONObject();
                    object.put("type", keyName);
                    object.put("value", valueName);
                    objectList.add(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // ArrayList.toString around JSONObject.toString gives JSON array text, e.g.
            // [{"type":"Color","value":"Red"}, {"type":"Size","value":"L"}].
            String specs = objectList.toString();
            if (specs != null && specs.length() > 0) {

                GetPriceDdata(specs);
            }

        }
    }

    /**
     * 通过http请求获取价格
     *
     * @param specs
     */
    private void GetPriceDdata(String specs) {

        // Sends the goods id and spec JSON; the specBase price in the response becomes
        // selectPrice, which the confirm button then sends through updateData.
        String url = NetWork.getShopProt() + "goods/getGoodsBase";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("id", "" + productId);
        params.addBodyParameter("spec", specs);
        LogUtils.i("result", "params========" + params.toString());

        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {

                LogUtils.i("result", "result========" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    ProductPriceType productPriceType = gson.fromJson(result, ProductPriceType.class);

                    ProductPriceType.DataBean.SpecBaseBean spec_base = productPriceType.getData().getSpecBase();
                    selectPrice = spec_base.getPrice();

                    tv_dialog_price.setText("" + selectPrice);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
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

    private void initPopWindow() {
        // The popup is MATCH_PARENT wide and wraps its height; the background drawable together
        // with outside-touchable lets a tap outside close it.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.product_details_window, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.MyPopWindowAnim);

        iv_dialog_bg = (ImageView) view.findViewById(R.id.iv_dialog_bg);
        tv_dialog_price = (TextView) view.findViewById(R.id.tv_dialog_price);

        tv_dialog_inventory = (TextView) view.findViewById(R.id.tv_dialog_inventory);
        tv_dialog_describe = (TextView) view.findViewById(R.id.tv_dialog_describe);
        tv_dialog_type = (TextView) view.findViewById(R.id.tv_dialog_type);

        ImageButton tv_dialog_reduceNum = (ImageButton) view.findViewById(R.id.tv_dialog_reduceNum);
        tv_dialog_buyNum = (TextView) view.findViewById(R.id.tv_dialog_buyNum);
        ImageButton tv_dialog_addNum = (ImageButton) view.findViewById(R.id.tv_dialog_addNum);
        liner_dialog_nature = (LinearLayout) view.findViewById(R.id.liner_dialog_nature);
        liner_bootem_car = (LinearLayout) view.findViewById(R.id.liner_bootem_car);

        // Hides the bottom bar and shows the confirm button, so the popup only edits the row.
        liner_bootem_car.setVisibility(View.GONE);
        TextView tv_car_sure = (TextView) view.findViewById(R.id.tv_car_sure);
        tv_car_sure.setVisibility(View.VISIBLE);

        tv_car_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Collects the choices the same way getNowPriceData does.
                radioTvList.clear();
                for (int i = 0; i < radioGroupList.size(); i++) {
                    MyRadioGroup group = radioGroupList.get(i);
                    for (int b = 0; b < group.getChildCount(); b++) {
                        CheckBox childAt = (CheckBox) group.getChildAt(b);
                        boolean checked = childAt.isChecked();
                        if (checked) {

                            String s = (String) childAt.getText();
                            radioTvList.add(s);

                        }
                    }
                }

                if (radioTvList != null && radioTvList.size() == valueBeanList.size()) {
                    objectList.clear();
                    for (int j = 0; j < radioTvList.size(); j++) {
                        String keyName = valueBeanList.get(j).getName();
                        String valueName = radioTvList.get(j);

                        try {
                            JSONObject object = new JSONObject();
                            object.put("type", keyName);
                            object.put("value", valueName);
                            objectList.add(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The quantity comes from the popup's counter, which starts at the row's count
                    // and is kept between 1 and inventoryint by the buttons below.
                    String num = tv_dialog_buyNum.getText().toString();
                    int nums = Integer.parseInt(num);
                    //进行数据更新
                    updateData(objectList.toString(), nums, ItemId);

                } else {
                    selectPrice = 0.00;
                    Toast.makeText(getActivity(), "请选择属性", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //增加商品数量
        tv_dialog_addNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = tv_dialog_buyNum.getText().toString();
                int i = Integer.parseInt(num);
                // Caps the count at the product's stock: with inventoryint 5, a shown 5 stays 5
                // and a toast appears.
                if (i < inventoryint) {
                    tv_dialog_buyNum.setText("" + (i + 1));
                } else {
                    Toast.makeText(getActivity(), "库存不足", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //减少商品数量
        tv_dialog_reduceNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String num = tv_dialog_buyNum.getText().toString();
                int i = Integer.parseInt(num);
                // Keeps the count at least 1.
                if (i > 1) {
                    tv_dialog_buyNum.setText("" + (i - 1));
                }

            }
        });

        // 关闭popWindow时恢复透明色
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied when the popup was shown.
                lp.alpha = 1.0f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 更新数据
     *
     * @param specs
     * @param nums
     * @param id
     */
    private void updateData(String specs, int nums, int id) {
        // Posts an update for cart row id; goodsId and price come from the productId and
        // selectPrice fields, so callers set both first.
        String url = NetWork.getShopProt() + "cart/updateCart";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());

        params.addBodyParameter("goodsId", "" + productId);
        params.addBodyParameter("id", "" + id);
        // The quantity buttons pass "", so the spec parameter is left out and only the count
        // changes.
        if (specs != null && specs.length() > 0) {

            params.addBodyParameter("spec", specs);
        }

        // Nothing is sent unless selectPrice is positive; the user gets a "choose attributes"
        // toast instead.
        if (selectPrice > 0) {
            params.addBodyParameter("price", "" + selectPrice);
            params.addBodyParameter("stock", "" + nums);
            params.addBodyParameter("userId", "" + userId);
            LogUtils.i("result", "result==" + params.toString());

            x.http().post(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (result != null && result.length() > 0 && isAdded()) {
                        try {
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            String msg = object.getString("msg");
                            // On success the popup closes if it is open and the cart reloads,
                            // which also clears the selection.
                            if (code == 1) {

                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                                GetShopCarData();

                            } else {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "更新失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    LogUtils.i("result", "result==" + result);

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(getActivity(), "更新失败", Toast.LENGTH_SHORT).show();
                    // Reloading after an error replaces the count the adapter already changed
                    // locally with the server's data.
                    GetShopCarData();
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
        } else {
            Toast.makeText(getActivity(), "请选择属性", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 获取购物车数据
     */
    private void GetShopCarData() {
        // Fetches the cart of userId, which onResume reads before calling this.
        String url = NetWork.getShopProt() + "cart/getUserCartList";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("userId", "" + userId);

        LogUtils.i("result", "params=" + params.toString());

        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    ShopCarBean shopCarBean = gson.fromJson(result, ShopCarBean.class);
                    List<ShopCarBean.DataBean> data = shopCarBean.getData();
                    // Refilled in place because the adapter keeps a reference to this list.
                    dataBeans.clear();
                    if (data != null) {
                        dataBeans.addAll(data);
                    }
                    // Shows the empty-cart image when no rows come back.
                    if (dataBeans.size() == 0) {
                        shopCarIv.setVisibility(View.VISIBLE);
                    } else {
                        shopCarIv.setVisibility(View.GONE);
                    }

                    // Every reload starts with no rows selected.
                    for (int i = 0; i < dataBeans.size(); i++) {
                        dataBeans.get(i).setType(0);
                    }
                    carAdapter.notifyDataSetChanged();
                }
                // The total and select-all box are reset even when the response is empty.
                allMoney = 0.00;
                shopBottomCheckBox.setChecked(false);
                double v = TimeUtils.formatDouble2(allMoney);
                tvShopCarMoney.setText("¥" + v);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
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
    protected void onListener() {

    }

    @Override
    protected void initView() {
        // The adapter gets the fragment's own dataBeans list, so later in-place refills show up
        // after notifyDataSetChanged.
        carAdapter = new ShopCarAdapter(getActivity(), dataBeans);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        shopCarRecycler.setLayoutManager(manager);
        shopCarRecycler.setAdapter(carAdapter);
        // Keeps the window's attribute object so the popup can change its alpha later.
        lp = getActivity().getWindow().getAttributes();
        initPopWindow();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.shop_car_fragment;
    }

    /**
     * Handles the share, close and checkout buttons bound by ButterKnife.
     */
    @OnClick({R.id.iv_shopCar_share, R.id.iv_shopCar_close, R.id.shopCar_clearing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shopCar_share:
                shareApp();
                break;
            case R.id.iv_shopCar_close:
                ActivityCollector.ExitOtherFinishAll();
                break;
            case R.id.shopCar_clearing:
                // Checkout needs a positive selected total, and then passes the whole list,
                // selected or not, with each row's type flag, under "carList".
                if (allMoney > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("carList", (Serializable) dataBeans);
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), ShopSureCodeActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "请选择购买的产品", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment builds the root view, and ButterKnife binds the annotated fields to it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings after the base class tears down the view.
        unbinder.unbind();
    }

    /**
     * 分享
     */
    private void shareApp() {
        // Builds a OnekeyShare dialog with a title, link, text and the share_logo image, and shows
        // it using the MobSDK context.
        OnekeyShare oks = new OnekeyShare();

        oks.setTitle("慧聘-找工作 找员工");
        oks.setTitleUrl("http://share.example/index/upload/download.html");
        oks.setText("”慧聘”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.share_logo);

        oks.setImageData(bmp);
        oks.setUrl("http://share.example/index/upload/download.html");
        oks.setComment("”慧聘”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        oks.show(MobSDK.getContext());

    }

    /**
     * Renders cart rows from the list it shares with the fragment and reports checkbox, spec and
     * quantity clicks through four optional listeners; each click is ignored when its listener is
     * null.
     */
    static class ShopCarAdapter extends RecyclerView.Adapter<ShopCarAdapter.myHolder> {
        private Context context;
        List<ShopCarBean.DataBean> dataBeans;
        private clickAllCheckListener checkListener;
        private OnItemTypeListener itemTypeListener;
        private OnItemLostClickListener lostClickListener;
        private OnItemAddClickListener addClickListener;

        public ShopCarAdapter(FragmentActivity activity, List<ShopCarBean.DataBean> dataBeans) {
            context = activity;
            this.dataBeans = dataBeans;
        }

        public interface clickAllCheckListener {
            void OnClickCheck(int position);
        }

        public void setCheckListener(clickAllCheckListener checkListener) {
            this.checkListener = checkListener;
        }

        public interface OnItemTypeListener {
            void onItemTypeClick(int position);
        }

        public void setItemTypeListener(OnItemTypeListener itemTypeListener) {
            this.itemTypeListener = itemTypeListener;
        }

        /**
         * num is the row's count after the decrement, always at least 1.
         */
        public interface OnItemLostClickListener {
            void onLoseClick(int position, int num);
        }

        public void setLostClickListener(OnItemLostClickListener lostClickListener) {
            this.lostClickListener = lostClickListener;
        }

        /**
         * num is the row's count after the increment, never above the row's inventory.
         */
        public interface OnItemAddClickListener {
            void onAddClick(int position, int num);
        }

        public void setAddClickListener(OnItemAddClickListener addClickListener) {
            this.addClickListener = addClickListener;
        }

        @Override
        public ShopCarAdapter.myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.shop_car_item, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ShopCarAdapter.myHolder holder, final int position) {
            RequestOptions options = new RequestOptions();
            options.error(R.color.iv_back);
            options.placeholder(R.color.iv_back);
            options.fitCenter();
            // Image URL is the image base URL followed by the row's image path.
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + dataBeans.get(position).getImages()).into(holder.shop_car_imageview);
            // Type 0 shows unchecked and any other value shows checked.
            int type = dataBeans.get(position).getType();
            if (type == 0) {
                holder.shop_car_checkBox.setChecked(false);
            } else {
                holder.shop_car_checkBox.setChecked(true);
            }
            holder.tv_shop_num.setText("" + dataBeans.get(position).getStock());

            // An OnClickListener is used rather than a checked-change listener, so the setChecked
            // calls above do not fire the callback during binding.
            holder.shop_car_checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkListener != null) {
                        checkListener.OnClickCheck(position);
                    }

                }
            });

            holder.tv_shopCar_title.setText(dataBeans.get(position).getTitle());
            String spec = dataBeans.get(position).getSpec();
            // Cleared first so a reused holder does not keep the previous row's spec text.
            holder.tv_car_specification.setText("");

            // Joins the spec values with three spaces and pads them, e.g. Red and L give " Red   L
            // ".
            if (spec != null && spec.length() > 0) {

                try {
                    JSONArray array = new JSONArray(spec);

                    String title = "";
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String value = object.getString("value");
                        title = title + value + "   ";
                    }

                    if (title != null && title.length() > 0) {

                        holder.tv_car_specification.setText(" " + title + " ");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            holder.tv_shopCar_price.setText("¥" + dataBeans.get(position).getPrice());

            holder.tv_car_specification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemTypeListener != null) {
                        itemTypeListener.onItemTypeClick(position);
                    }

                }
            });

            //增加数量
            holder.ibt_shop_addNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checks the next count against the row's inventory: with inventory 3 and 3
                    // shown, 4 is refused with a toast.
                    int inventoryint = dataBeans.get(position).getInventoryint();
                    String num = holder.tv_shop_num.getText().toString();
                    int anInt = Integer.parseInt(num);
                    int numInt = anInt + 1;
                    if (inventoryint >= numInt) {
                        holder.tv_shop_num.setText("" + numInt);

                        // The row's count is updated locally before the listener sends it to the
                        // server.
                        dataBeans.get(position).setStock(numInt);

                        if (addClickListener != null) {
                            addClickListener.onAddClick(position, numInt);
                        }

                    } else {
                        Toast.makeText(context, "库存量不足", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            //减少数量
            holder.ibt_shop_subtractNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String num = holder.tv_shop_num.getText().toString();
                    int anInt = Integer.parseInt(num);
                    int numInt = anInt - 1;
                    // At a count of 1 nothing happens, so a row's count never goes below 1 here.
                    if (numInt > 0) {

                        holder.tv_shop_num.setText("" + numInt);
                        dataBeans.get(position).setStock(numInt);

                        if (lostClickListener != null) {
                            lostClickListener.onLoseClick(position, numInt);
                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        /**
         * Holds the views of one cart row layout, looked up once when the holder is created.
         */
        class myHolder extends RecyclerView.ViewHolder {
            ImageView shop_car_imageview;
            TextView tv_car_specification;
            ImageButton ibt_shop_addNum;
            ImageButton ibt_shop_subtractNum;
            TextView tv_shop_num;
            TextView tv_shopCar_title;
            TextView tv_shopCar_price;
            CheckBox shop_car_checkBox;

            public myHolder(View itemView) {
                super(itemView);
                shop_car_imageview = (ImageView) itemView.findViewById(R.id.shop_car_imageview);
                tv_car_specification = (TextView) itemView.findViewById(R.id.tv_car_specification);
                ibt_shop_addNum = (ImageButton) itemView.findViewById(R.id.ibt_shop_addNum);
                ibt_shop_subtractNum = (ImageButton) itemView.findViewById(R.id.ibt_shop_subtractNum);
                tv_shop_num = (TextView) itemView.findViewById(R.id.tv_shop_num);
                tv_shopCar_title = (TextView) itemView.findViewById(R.id.tv_shopCar_title);
                tv_shopCar_price = (TextView) itemView.findViewById(R.id.tv_shopCar_price);
                shop_car_checkBox = (CheckBox) itemView.findViewById(R.id.shop_car_checkBox);

            }
        }
    }
}
