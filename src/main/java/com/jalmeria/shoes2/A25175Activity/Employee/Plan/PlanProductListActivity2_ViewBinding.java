/*
 * Binds the views of a PlanProductListActivity screen into that activity's fields and routes taps
 * on ten of them to its handler methods, following ButterKnife's Unbinder contract. Either
 * constructor looks up each required id under a root view and stores fourteen views in the
 * activity. It also attaches a debouncing click listener to each clickable view and keeps its own
 * reference to that view. unbind() is meant to be called once, after construction; it clears the
 * activity fields, detaches every listener and drops the kept references, and a second call
 * throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Plan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.shoes2.R;

public class PlanProductListActivity2_ViewBinding implements Unbinder
{
  /**
   * Activity that receives the views; it becomes null in unbind(), which is how a repeated
   * unbind() is detected.
   */
  private PlanProductListActivity2 target;
  /**
   * Each of these holds a clickable view so unbind() can remove its listener. Four of them (change
   * type, search, all, down arrow) are held only here and have no matching field on the activity.
   */
  private View viewSort;
  private View viewSearchType;
  private View viewAddOrder;
  private View viewClose;
  private View viewType;
  private View viewMall;
  private View viewChangeType;
  private View viewSearch;
  private View viewAll;
  private View viewIcDown;
  
  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required ids are not found and binding fails.
   */
  @UiThread
  public PlanProductListActivity2_ViewBinding(PlanProductListActivity2 target)
  {
    this(target, target.getWindow().getDecorView());
  }
  
  /**
   * Every lookup is required: ButterKnife's Utils throws IllegalStateException, naming the field
   * or method from the description string, when an id is absent, and castView throws when the view
   * has another type. A layout change can therefore crash here at bind time rather than later.
   */
  @UiThread
  public PlanProductListActivity2_ViewBinding(final PlanProductListActivity2 target, View source)
  {
    this.target = target;
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.cuxiao_shangpin_data_rv, "field 'rv_product_list'", RecyclerView.class);
    target.rv_fast_text_list = Utils.findRequiredViewAsType(source, R.id.chooseperson_bumen_rv, "field 'rv_fast_text_list'", RecyclerView.class);
    // One view both fills tv_sort and receives the choose_sort click, so the local variable is
    // reused for each field that also carries a handler.
    View view = Utils.findRequiredView(source, R.id.quanxiandiaozheng_sort_tv, "field 'tv_sort' and method 'choose_sort'");
    target.tv_sort = Utils.castView(view, R.id.quanxiandiaozheng_sort_tv, "field 'tv_sort'", TextView.class);
    viewSort = view;
    // The debouncing listener drops further taps until the main thread has run the re-enable step
    // it posts, so a quick double tap reaches choose_sort only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The anonymous listener captures target, which is why unbind() must detach it before the
        // activity can be released.
        target.choose_sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.renshigongzifage_type_tv, "field 'tv_search_type' and method 'search_type'");
    target.tv_search_type = Utils.castView(view, R.id.renshigongzifage_type_tv, "field 'tv_search_type'", TextView.class);
    viewSearchType = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.search_type();
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.bangongyongpinlingyong_code_et, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.baoxiaoshenhe_addpeople_tv, "field 'tv_addOrder' and method 'addOrder'");
    target.tv_addOrder = Utils.castView(view, R.id.baoxiaoshenhe_addpeople_tv, "field 'tv_addOrder'", TextView.class);
    viewAddOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.addOrder();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.planchuli_chuli_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ck_common = Utils.findRequiredViewAsType(source, R.id.coupon_common_ck, "field 'ck_common'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.classes_return_close_iv, "field 'iv_close' and method 'close'");
    target.iv_close = Utils.castView(view, R.id.classes_return_close_iv, "field 'iv_close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.close();
      }
    });
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.panhuang_kecun_lv1, "field 'lv1'", LinearLayout.class);
    target.lv_down = Utils.findRequiredViewAsType(source, R.id.pandian_write_lv, "field 'lv_down'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wages_type_tv, "field 'tv_type' and method 'type'");
    target.tv_type = Utils.castView(view, R.id.wages_type_tv, "field 'tv_type'", TextView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.planshangpin_sort_tv, "field 'tv_mall' and method 'mall'");
    target.tv_mall = Utils.castView(view, R.id.planshangpin_sort_tv, "field 'tv_mall'", TextView.class);
    viewMall = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.mall();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.pc_activity_scanfast_date_tv, "field 'tv_empty'", TextView.class);
    // This view is bound for its click only and is not exposed on the activity, so viewChangeType
    // is the sole reference used later to detach it.
    view = Utils.findRequiredView(source, R.id.cpgl_edithui_scanfast_rl, "method 'change_type'");
    viewChangeType = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.change_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.price_col_lv, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.wodemima_img_iv, "method 'all'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.all();
      }
    });
    view = Utils.findRequiredView(source, R.id.paishengshezhi_img_iv, "method 'ic_down'");
    viewIcDown = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.ic_down();
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    PlanProductListActivity2 target = this.target;
    // A second unbind() lands here because the first one nulled the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the field resets so the guard above trips on any later call.
    this.target = null;
    target.rv_product_list = null;
    target.rv_fast_text_list = null;
    target.tv_sort = null;
    target.tv_search_type = null;
    target.et_search = null;
    target.tv_addOrder = null;
    target.refreshLayout = null;
    target.ck_common = null;
    target.iv_close = null;
    target.lv1 = null;
    target.lv_down = null;
    target.tv_type = null;
    target.tv_mall = null;
    target.tv_empty = null;
    // Removing each listener drops the anonymous instance that holds the activity; the kept view
    // reference is then nulled too.
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewSearchType.setOnClickListener(null);
    viewSearchType = null;
    viewAddOrder.setOnClickListener(null);
    viewAddOrder = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewMall.setOnClickListener(null);
    viewMall = null;
    viewChangeType.setOnClickListener(null);
    viewChangeType = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewIcDown.setOnClickListener(null);
    viewIcDown = null;
  }
}
