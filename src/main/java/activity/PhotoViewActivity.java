/*
 * Copies the passed list into dataBean, sets the pager adapter and jumps to the start position in
 * initData. The page listener keeps the "n/total" label in step with swipes. The adapter builds
 * one ImageView per page and loads it with Glide. Each page's click listener closes the activity.
 */
package activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;

import java.util.ArrayList;
import java.util.List;

import utils.NetWork;

/**
 * Full-screen images: the Bundle's "dataBean" list of relative paths, prefixed with the image
 * base, in a pager opened at "currentPosition" (default 0). Tapping an image closes the screen.
 */
public class PhotoViewActivity extends BaseActivity {

    private ViewPager photoViewPager;
    private TextView tvPhotoIndex;
    private Context context = this;
    /**
     * Never null. With no extras or no list it stays empty, giving an empty pager and a label
     * ending in "/0".
     */
    private List<String> dataBean = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.photo_view_activity;
    }

    @Override
    protected void initView() {
        photoViewPager = findViewById(R.id.photo_viewPager);
        tvPhotoIndex = findViewById(R.id.tv_photo_index);
    }

    @Override
    protected void initData() {
        int currentPosition = 0;
        if (getIntent().getExtras() != null) {
            // Unchecked cast of the Serializable extra. A null value leaves dataBean empty.
            List<String> list = (List<String>) getIntent().getExtras().getSerializable("dataBean");
            if (list != null) {
                dataBean.addAll(list);
            }
            currentPosition = getIntent().getExtras().getInt("currentPosition", 0);
        }
        photoViewPager.setAdapter(new PhotoAdapter());
        photoViewPager.setCurrentItem(currentPosition);
        // The label is one-based: position 2 in a list of 5 shows "3/5".
        tvPhotoIndex.setText((currentPosition + 1) + "/" + dataBean.size());
    }

    @Override
    protected void onListener() {
        photoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvPhotoIndex.setText((position + 1) + "/" + dataBean.size());
            }
        });
    }

    class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return dataBean.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a key matches only
            // its own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The full URL is the base from NetWork.getImageUrl followed by the relative path in
            // dataBean.
            Glide.with(context).load(NetWork.getImageUrl(context) + dataBean.get(position))
                    .apply(new RequestOptions().fitCenter()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view must be added to the container before it is returned. destroyItem removes
            // the same object.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
