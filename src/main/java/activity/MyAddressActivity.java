/*
 * Lets the user confirm a place and returns it to the caller. A one-shot location fix from the
 * location client fills latitude, longitude, city and address, and shows city and address. Picking
 * another place in OtherAddressActivity comes back through onActivityResult, and Geo turns its
 * coordinates into a new address by reverse geocoding. The confirm button refuses while address is
 * still empty and otherwise returns result 103 with all four values. initView finds the views
 * before it starts locating, because the location callback writes to them.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;

import utils.LogUtils;

/**
 * Place picker. It shows the current position (city and address) from the location client; the
 * search row opens OtherAddressActivity in that city, whose pick (result 112, latitude/longitude)
 * is turned into an address. Confirming answers result 103 with "latitude", "longitude",
 * "address" and "city".
 */
public class MyAddressActivity extends BaseActivity {

    private ImageButton ibtMyAddressFinish;
    private TextView tvMyAddressSearch;
    private TextView tvMyAddressCity;
    private TextView tvMyAddressAddress;
    private Button btnMyAddressSure;
    /**
     * Initialised when the activity object is built, so it is already set when initView uses it.
     */
    private Context context = this;
    private Intent intent = new Intent();
    /**
     * Latitude and longitude stay 0 until a fix or a reverse lookup succeeds.
     */
    private double latitude;
    private double longitude;
    /**
     * An empty address means no place is known yet; the confirm button checks for this.
     */
    private String address = "";
    private String city = "";

    //======================================定位=====================================================
    private AMapLocationClient mLocationClient;
    /**
     * A non-zero error code is only logged, so the fields keep their old values and confirm keeps
     * asking the user to wait.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    city = amapLocation.getCity();
                    // getAddress can still give null, which the confirm check also covers.
                    address = amapLocation.getAddress();
                    tvMyAddressCity.setText(city);
                    tvMyAddressAddress.setText(address);
                } else {
                    LogUtils.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Builds a client for a single high-accuracy fix with address data and starts it; the result
     * arrives in mLocationListener.
     */
    private void startLocaion() {
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //返回地址信息，只定位一次
        locationOption.setNeedAddress(true);
        // With a one-time fix the listener runs at most once for this client; later changes of
        // place come only from Geo.
        locationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(locationOption);
        mLocationClient.startLocation();
    }

    @Override
    protected int initLayout() {
        return R.layout.my_address_activity;
    }

    @Override
    protected void initView() {
        ibtMyAddressFinish = findViewById(R.id.ibt_myAddress_finish);
        tvMyAddressSearch = findViewById(R.id.tv_myAddress_search);
        tvMyAddressCity = findViewById(R.id.tv_myAddress_city);
        tvMyAddressAddress = findViewById(R.id.tv_myAddress_address);
        btnMyAddressSure = findViewById(R.id.btn_myAddress_sure);
        // Called after the view lookups so that the callback never writes to unset TextViews.
        startLocaion();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onListener() {
        ibtMyAddressFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索地址
        tvMyAddressSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the city from the fix, which is still empty if no fix has arrived yet.
                intent.putExtra("city", city);
                intent.setClass(context, OtherAddressActivity.class);
                // 112 is the request code; the reply is matched below by its result code, not by
                // this value.
                startActivityForResult(intent, 112);
            }
        });
        //确定
        btnMyAddressSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks confirm until a fix or reverse lookup has filled in an address.
                if (address == null || address.isEmpty()) {
                    Toast.makeText(context, "正在获取位置，请稍候", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra("latitude", latitude);
                data.putExtra("longitude", longitude);
                data.putExtra("address", address);
                data.putExtra("city", city);
                // The caller has to check for result code 103 to read these extras.
                setResult(103, data);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker must set result code 112; missing coordinate extras become 0, so a reply
        // without them would look up the point at 0, 0.
        if (resultCode == 112 && data != null) {
            Geo(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0));
        }
    }

    //地址反解
    private void Geo(final double lat, final double lng) {
        // A new search object is made for each lookup, with its own listener.
        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Success needs the success code, a result, an address object and a formatted
                // address; any other case shows a failure toast and changes nothing.
                if (i == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null
                        && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    // Coordinates are stored only on success, so they always match the shown
                    // address; the city is not changed and still comes from the location fix.
                    latitude = lat;
                    longitude = lng;
                    address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    tvMyAddressAddress.setText(address);
                } else {
                    Toast.makeText(context, "获取地址失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Searches within a 200-unit radius around the point, using the library's own coordinate
        // system.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lng), 200, GeocodeSearch.AMAP);
        // Runs in the background; the answer comes back through the listener above.
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where locating never started.
        if (mLocationClient != null) {
            // Releases the location client's resources when the screen goes away.
            mLocationClient.onDestroy();
        }
    }
}
