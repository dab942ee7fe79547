/*
 * Binds SearchWorkActivity's fields to the views of its layout and later clears them. The
 * constructor looks up each id under a root view and stores the view, cast to the field's declared
 * class, in the matching field of the target. unbind nulls the same fields and the held target, so
 * it can succeed only once per binding. Every lookup is required, so binding must happen after the
 * activity's layout is in place, or the first missing id fails the constructor.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.coder.jerry.underlineradiobtnlib.UnderLineRadioBtn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import utils.MyRadioGroup;

public class SearchWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects that it was
   * already called.
   */
  private SearchWorkActivity target;

  /**
   * Uses the window's decor view as the search root, so any id inside the activity's whole window
   * can be found.
   */
  @UiThread
  public SearchWorkActivity_ViewBinding(SearchWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains the layout; every lookup below searches only beneath it.
   */
  @UiThread
  public SearchWorkActivity_ViewBinding(SearchWorkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found under source or
    // the view is not an instance of the given class; the quoted text names the field in that
    // message.
    target.ibtSearchBack = Utils.findRequiredViewAsType(source, R.id.ibt_search_back, "field 'ibtSearchBack'", ImageButton.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'searchRecycler'", RecyclerView.class);
    target.searchDrawer = Utils.findRequiredViewAsType(source, R.id.search_drawer, "field 'searchDrawer'", DrawerLayout.class);
    target.searchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refreshLayout, "field 'searchRefreshLayout'", SmartRefreshLayout.class);
    target.radioSearchAll = Utils.findRequiredViewAsType(source, R.id.radio_search_all, "field 'radioSearchAll'", UnderLineRadioBtn.class);
    target.radioSearchDistance = Utils.findRequiredViewAsType(source, R.id.radio_search_distance, "field 'radioSearchDistance'", UnderLineRadioBtn.class);
    target.radioSearchPay = Utils.findRequiredViewAsType(source, R.id.radio_search_pay, "field 'radioSearchPay'", UnderLineRadioBtn.class);
    target.radioSearchGrade = Utils.findRequiredViewAsType(source, R.id.radio_search_grade, "field 'radioSearchGrade'", UnderLineRadioBtn.class);
    target.tvSearchScreen = Utils.findRequiredViewAsType(source, R.id.tv_search_screen, "field 'tvSearchScreen'", TextView.class);
    // These three fields are bound as MyRadioGroup, so the layout element behind each id must be
    // that class or a subclass, or the cast check in the lookup fails.
    target.searchMyGroup = Utils.findRequiredViewAsType(source, R.id.search_myGroup, "field 'searchMyGroup'", MyRadioGroup.class);
    target.searchKeywordMyGroup = Utils.findRequiredViewAsType(source, R.id.search_keyword_myGroup, "field 'searchKeywordMyGroup'", MyRadioGroup.class);
    target.searchWorkCondition = Utils.findRequiredViewAsType(source, R.id.search_work_condition, "field 'searchWorkCondition'", MyRadioGroup.class);
    target.btnSureSearch = Utils.findRequiredViewAsType(source, R.id.btn_sure_search, "field 'btnSureSearch'", Button.class);
    target.searchTvCity = Utils.findRequiredViewAsType(source, R.id.search_tv_city, "field 'searchTvCity'", TextView.class);
    target.edtStartDay = Utils.findRequiredViewAsType(source, R.id.edt_start_day, "field 'edtStartDay'", EditText.class);
    target.edtEndDay = Utils.findRequiredViewAsType(source, R.id.edt_end_day, "field 'edtEndDay'", EditText.class);
    target.edtMinxMoney = Utils.findRequiredViewAsType(source, R.id.edt_minx_money, "field 'edtMinxMoney'", EditText.class);
    target.edtMaxMoney = Utils.findRequiredViewAsType(source, R.id.edt_max_money, "field 'edtMaxMoney'", EditText.class);
    target.btnResetSearch = Utils.findRequiredViewAsType(source, R.id.btn_reset_search, "field 'btnResetSearch'", Button.class);
    target.edtSearchTitle = Utils.findRequiredViewAsType(source, R.id.edt_search_title, "field 'edtSearchTitle'", EditText.class);
    target.ivSearchNot = Utils.findRequiredViewAsType(source, R.id.iv_search_not, "field 'ivSearchNot'", ImageView.class);
    // The six distance options are bound one by one as plain RadioButton fields, each needing its
    // own id in the layout.
    target.searchDistanceOne = Utils.findRequiredViewAsType(source, R.id.search_distanceOne, "field 'searchDistanceOne'", RadioButton.class);
    target.searchDistanceTwo = Utils.findRequiredViewAsType(source, R.id.search_distanceTwo, "field 'searchDistanceTwo'", RadioButton.class);
    target.searchDistanceThree = Utils.findRequiredViewAsType(source, R.id.search_distanceThree, "field 'searchDistanceThree'", RadioButton.class);
    target.searchDistanceFour = Utils.findRequiredViewAsType(source, R.id.search_distanceFour, "field 'searchDistanceFour'", RadioButton.class);
    target.searchDistanceFive = Utils.findRequiredViewAsType(source, R.id.search_distanceFive, "field 'searchDistanceFive'", RadioButton.class);
    target.searchDistanceSix = Utils.findRequiredViewAsType(source, R.id.search_distanceSix, "field 'searchDistanceSix'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a second call sees
    // null and throws instead of clearing again.
    SearchWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads any of these fields gets null rather than a view
    // from the old layout.
    target.ibtSearchBack = null;
    target.searchRecycler = null;
    target.searchDrawer = null;
    target.searchRefreshLayout = null;
    target.radioSearchAll = null;
    target.radioSearchDistance = null;
    target.radioSearchPay = null;
    target.radioSearchGrade = null;
    target.tvSearchScreen = null;
    target.searchMyGroup = null;
    target.searchKeywordMyGroup = null;
    target.searchWorkCondition = null;
    target.btnSureSearch = null;
    target.searchTvCity = null;
    target.edtStartDay = null;
    target.edtEndDay = null;
    target.edtMinxMoney = null;
    target.edtMaxMoney = null;
    target.btnResetSearch = null;
    target.edtSearchTitle = null;
    target.ivSearchNot = null;
    target.searchDistanceOne = null;
    target.searchDistanceTwo = null;
    target.searchDistanceThree = null;
    target.searchDistanceFour = null;
    target.searchDistanceFive = null;
    target.searchDistanceSix = null;
  }
}
