/*
 * Lets the user search for a place by keyword and returns the chosen place's coordinates to the
 * calling activity. Each text change starts a new asynchronous POI search limited to the city
 * passed in the starting intent. onPoiSearched fills the shared addressBeans list only for the
 * newest query, and AddressAdapter shows that same list. Tapping a row puts its latitude and
 * longitude into the result intent with result code 112 and closes the screen.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import bean.AddressBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;

import java.util.ArrayList;
import java.util.List;

import utils.KeyboardUtil;

public class OtherAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

  @BindView(R.id.edt_tv_address)
  EditText edtTvAddress;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.address_lv)
  ListView addressLv;

  private Context context = this;
  private String city;
  /**
   * Latest text of the search box. It is set on every change and read by doSearchQuery.
   */
  private String keyWord;
  private AddressAdapter addressAdapter;
  /**
   * A single list instance shared with AddressAdapter. It is cleared and refilled in place, so the
   * adapter never needs a new reference.
   */
  private List<AddressBean> addressBeans = new ArrayList<>();
  private Intent intent = new Intent();
  /**
   * The most recent query. onPoiSearched compares each result against it to drop answers to older
   * searches.
   */
  private PoiSearch.Query query;
  private PoiResult poiResult;
  private int currentPage;
  private PoiSearch poiSearch;

  @Override
  protected int initLayout() {
    return R.layout.other_address_activity;
  }

  @Override
  protected void initView() {
    // The city limits the search area. When the extra is missing or empty, the label keeps its
    // layout text.
    city = getIntent().getStringExtra("city");

    if (city != null && city.length() > 0) {
      tvAddress.setText(city);
    }
  }

  @Override
  protected void onListener() {
    // The adapter is created before the text watcher is added, because any search result calls
    // notifyDataSetChanged on it.
    addressAdapter = new AddressAdapter(context, addressBeans);
    addressLv.setAdapter(addressAdapter);
    addressLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position maps straight onto addressBeans, the list the adapter displays.
        double latitude = addressBeans.get(position).getLatitude();
        double longitude = addressBeans.get(position).getLongitude();

        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);

        // The caller receives result code 112 with the latitude and longitude extras. The back
        // button closes the screen without setting a result.
        setResult(112, intent);

        finish();
        KeyboardUtil.hideKeyboard(edtTvAddress);
      }
    });

    edtTvAddress.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        keyWord = String.valueOf(s);
        // An empty box, such as after deleting the last character, shows a toast and leaves the
        // previous results on screen instead of searching.
        if ("".equals(keyWord)) {
          Toast.makeText(OtherAddressActivity.this, "请输入搜索关键字", 0).show();
        } else {
          doSearchQuery();
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    edtTvAddress.setFocusable(true);
    edtTvAddress.setFocusableInTouchMode(true);
    edtTvAddress.requestFocus();
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
  }

  /**
   * 开始进行poi搜索
   */
  private void doSearchQuery() {
    // Every search restarts at page 0 and only that page is requested, so at most 50 results are
    // shown.
    currentPage = 0;
    query = new PoiSearch.Query(keyWord, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
    query.setPageSize(50);// 设置每页最多返回多少条poiitem
    query.setPageNum(currentPage);// 设置查第一页

    poiSearch = new PoiSearch(this, query);
    poiSearch.setOnPoiSearchListener(this);
    // The search runs asynchronously, so fast typing can leave several searches in flight whose
    // answers arrive in any order.
    poiSearch.searchPOIAsyn();
  }

  @Override
  protected void initData() {

  }

  @OnClick(R.id.ibt_back)
  public void onClick() {
    finish();
    KeyboardUtil.hideKeyboard(edtTvAddress);
  }

  @Override
  public void onPoiSearched(PoiResult result, int rCode) {
    // Only rCode 1000 is handled as a success. Any other code is shown raw in a toast, and the
    // list is left as it was.
    if (rCode == 1000) {
      if (result != null && result.getQuery() != null) {// 搜索poi的结果
        // Answers to an earlier query, replaced by a later keystroke, are ignored here so stale
        // results never overwrite newer ones.
        if (result.getQuery().equals(query)) {// 是否是同一条
          // The list is cleared before refilling, so each accepted result fully replaces the old
          // rows; an empty page leaves the list empty.
          addressBeans.clear();

          poiResult = result;
          List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
          for (PoiItem poiItem : poiItems) {
            String title = poiItem.getTitle();
            String text = poiItem.getSnippet();
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            double latitude = latLonPoint.getLatitude();
            double longitude = latLonPoint.getLongitude();

            AddressBean addressBean = new AddressBean();
            addressBean.setTitle(title);
            addressBean.setText(text);
            addressBean.setLatitude(latitude);
            addressBean.setLongitude(longitude);

            addressBeans.add(addressBean);
          }

          addressAdapter.notifyDataSetChanged();
        }
      } else {
        Toast.makeText(this, "暂无数据", 0).show();
      }
    } else {
      Toast.makeText(this, String.valueOf(rCode), 0).show();
    }
  }

  @Override
  public void onPoiItemSearched(PoiItem poiItem, int i) {

  }

  class AddressAdapter extends BaseAdapter {

    private Context context;
    private List<AddressBean> addressBeans;

    public AddressAdapter(Context context, List<AddressBean> addressBeans) {
      this.context = context;
      this.addressBeans = addressBeans;
    }

    @Override
    public int getCount() {
      return addressBeans.size();
    }

    @Override
    public Object getItem(int position) {
      return addressBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      // Rows are recycled: a new row is inflated only when convertView is null. Both text views
      // are set every time, so a reused row never keeps old text.
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.address_item, parent, false);
      }

      TextView tv_address_title = (TextView) convertView.findViewById(R.id.tv_address_title);
      TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);

      tv_address_title.setText(addressBeans.get(position).getTitle());
      tv_address.setText(addressBeans.get(position).getText());

      return convertView;
    }
  }
}
