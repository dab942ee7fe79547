/*
 * Hosts three shopping fragments in one frame and switches between them with three radio buttons.
 * initView builds the fragment list in button order and adds the home fragment. onClick maps a
 * button to an index, and setIndexSelected hides the fragment at mIndex and then shows the chosen
 * one, adding it first if needed. mIndex is the shared state that records which fragment is
 * visible, and the matching ViewBinding class fills the view fields.
 */
package lorvaVia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;

import java.util.ArrayList;
import java.util.List;

import utils.ActivityCollector;

public class ShoppingMainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.shop_btn_one)
    RadioButton shopBtnOne;
    @BindView(R.id.shop_btn_two)
    RadioButton shopBtnTwo;
    @BindView(R.id.shop_btn_three)
    RadioButton shopBtnThree;
    @BindView(R.id.frame_shop_layout)
    FrameLayout frameShopLayout;
    /**
     * Index into mFragments of the fragment now shown; it starts at 0, matching the home fragment
     * that initView adds.
     */
    private int mIndex;
    /**
     * Positions 0, 1 and 2 must line up with the indexes that onClick passes for the three
     * buttons.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private ShopHomeFragment shopHomeFragment;
    private ShopCarFragment shopCarFragment;
    private ShopMyFragment shopMyFragment;

    @Override
    protected int initLayout() {
        return R.layout.shopping_main_activity;
    }

    @Override
    protected void initView() {
        ActivityCollector.addOtherActivity(this);
        // Clearing first keeps the list at exactly three entries if initView runs again, while the
        // null checks reuse any fragment instances already created.
        mFragments.clear();
        if (shopHomeFragment == null) {
            shopHomeFragment = new ShopHomeFragment();
        }
        if (shopCarFragment == null) {
            shopCarFragment = new ShopCarFragment();
        }
        if (shopMyFragment == null) {
            shopMyFragment = new ShopMyFragment();
        }
        mFragments.add(shopHomeFragment);
        mFragments.add(shopCarFragment);
        mFragments.add(shopMyFragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The home fragment is added directly because mIndex starts at 0, so the
        // setIndexSelected(0) call just below returns at once and adds nothing.
        ft.add(R.id.frame_shop_layout, shopHomeFragment).commit();
        setIndexSelected(0);
    }

    private void setIndexSelected(int index) {
        // Skips the transaction when the chosen fragment is already visible, for example on a
        // second tap of the same button.
        if (mIndex == index) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.hide(mFragments.get(mIndex));
        // A fragment is added only on its first selection and merely shown afterwards, so each one
        // keeps its state while hidden. For example, from index 0 a tap on the second button hides
        // fragment 0, adds and shows fragment 1, and sets mIndex to 1.
        if (!mFragments.get(index).isAdded()) {
            ft.add(R.id.frame_shop_layout, mFragments.get(index)).show(mFragments.get(index));
        } else {
            ft.show(mFragments.get(index));
        }
        ft.commit();
        // Updated only after commit, so the next call hides the fragment that is shown now.
        mIndex = index;
    }

    @Override
    protected void onListener() {
        shopBtnOne.setOnClickListener(this);
        shopBtnTwo.setOnClickListener(this);
        shopBtnThree.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_btn_one:
                shopBtnOne.setChecked(true);
                setIndexSelected(0);
                break;
            case R.id.shop_btn_two:
                shopBtnTwo.setChecked(true);
                setIndexSelected(1);
                break;
            case R.id.shop_btn_three:
                shopBtnThree.setChecked(true);
                setIndexSelected(2);
                break;
            default:
                break;
        }
    }
}
