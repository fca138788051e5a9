/*
 * Connects ProductAddActivity to its layout. The constructor finds each required view in the given
 * root and casts it into one of the activity's 26 fields. It also attaches debouncing click
 * listeners that call eight activity methods. Five of the clicked views are also fields; the views
 * for lv_detail, tv_status and save are held only by this binding. unbind reverses all of this: it
 * forgets the target, nulls the 26 fields and detaches the eight listeners. Once that happens, the
 * activity must not use those fields or expect those clicks.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;

public class ProductAddActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, which is how a repeated unbind is
   * detected.
   */
  private ProductAddActivity target;

  private View viewTvSelectImg;

  private View viewTvWarehouse;

  private View viewTvPos;

  private View viewTvLable;

  private View viewTvCategory;

  /**
   * lv_detail, tv_status and save have no matching activity field, so unbind can detach their
   * listeners only through these three references.
   */
  private View viewLvDetail;

  private View viewTvStatus;

  private View viewSave;

  @UiThread
  public ProductAddActivity_ViewBinding(ProductAddActivity target) {
    // Resolves ids against the whole window decor, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductAddActivity_ViewBinding(final ProductAddActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding; the description names both, so
    // an error for a missing id shows which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_select_img, "field 'tv_select_img' and method 'setTv_select_img'");
    target.tv_select_img = Utils.castView(view, R.id.tv_select_img, "field 'tv_select_img'", TextView.class);
    viewTvSelectImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTv_select_img();
      }
    });
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.id_7f09042b, "field 'rv_list'", RecyclerView.class);
    target.tv_imgNum = Utils.findRequiredViewAsType(source, R.id.tv_imgNum, "field 'tv_imgNum'", TextView.class);
    // The cast succeeds only if the layout places a MyEditText, or a subclass of it, at this id; a
    // plain EditText there would throw at bind time.
    target.et_pnumber = Utils.findRequiredViewAsType(source, R.id.et_pnumber, "field 'et_pnumber'", MyEditText.class);
    target.et_date = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'et_date'", MyEditText.class);
    target.et_basicPack = Utils.findRequiredViewAsType(source, R.id.et_basicPack, "field 'et_basicPack'", MyEditText.class);
    target.et_defaultPack = Utils.findRequiredViewAsType(source, R.id.et_defaultPack, "field 'et_defaultPack'", MyEditText.class);
    target.et_defaultUnit = Utils.findRequiredViewAsType(source, R.id.et_defaultUnit, "field 'et_defaultUnit'", MyEditText.class);
    target.tv_defaultPack = Utils.findRequiredViewAsType(source, R.id.tv_defaultPack, "field 'tv_defaultPack'", TextView.class);
    target.et_tradePrice = Utils.findRequiredViewAsType(source, R.id.et_tradePrice, "field 'et_tradePrice'", MyEditText.class);
    // This id is handled like the named ones: a missing or wrongly typed view throws with the
    // 'tv_warehouse' description.
    view = Utils.findRequiredView(source, R.id.id_7f090629, "field 'tv_warehouse' and method 'tv_warehouse'");
    target.tv_warehouse = Utils.castView(view, R.id.id_7f090629, "field 'tv_warehouse'", TextView.class);
    viewTvWarehouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_warehouse();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pos, "field 'tv_pos' and method 'tv_pos'");
    target.tv_pos = Utils.castView(view, R.id.tv_pos, "field 'tv_pos'", TextView.class);
    viewTvPos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_pos();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lable, "field 'tv_lable' and method 'tv_lable'");
    target.tv_lable = Utils.castView(view, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    viewTvLable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_lable();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tv_category' and method 'tv_category'");
    target.tv_category = Utils.castView(view, R.id.tv_category, "field 'tv_category'", TextView.class);
    viewTvCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_category();
      }
    });
    // The plain field bindings from here on get no listener, so unbind only nulls them.
    target.tv_basicPack = Utils.findRequiredViewAsType(source, R.id.tv_basicPack, "field 'tv_basicPack'", TextView.class);
    target.tv_basicPack2 = Utils.findRequiredViewAsType(source, R.id.tv_basicPack2, "field 'tv_basicPack2'", TextView.class);
    target.et_pname = Utils.findRequiredViewAsType(source, R.id.et_pname, "field 'et_pname'", MyEditText.class);
    target.et_retail = Utils.findRequiredViewAsType(source, R.id.et_retail, "field 'et_retail'", MyEditText.class);
    target.et_packstock = Utils.findRequiredViewAsType(source, R.id.et_packstock, "field 'et_packstock'", MyEditText.class);
    target.et_minstock = Utils.findRequiredViewAsType(source, R.id.et_minstock, "field 'et_minstock'", MyEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.id_7f0901a8, "field 'et_code'", MyEditText.class);
    target.et_spec = Utils.findRequiredViewAsType(source, R.id.et_spec, "field 'et_spec'", MyEditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", MyEditText.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // Typed as CheckBox, so the layout view at ck_setPrice must be a CheckBox or a subclass of it.
    target.ck_setPrice = Utils.findRequiredViewAsType(source, R.id.ck_setPrice, "field 'ck_setPrice'", CheckBox.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // This is a method-only binding: the view is never cast, because any View can take a click
    // listener.
    view = Utils.findRequiredView(source, R.id.id_7f0902d4, "method 'lv_detail'");
    viewLvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_detail();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f09060e, "method 'tv_status'");
    viewTvStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_status();
      }
    });
    // Taps on this view reach target.save() through the same debouncing, which cuts rapid repeat
    // taps on the save action.
    view = Utils.findRequiredView(source, R.id.id_7f090454, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local lets the field be nulled before the cleanup, so any later call
    // sees null and throws.
    ProductAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code still reading these fields gets null.
    target.tv_select_img = null;
    target.rv_list = null;
    target.tv_imgNum = null;
    target.et_pnumber = null;
    target.et_date = null;
    target.et_basicPack = null;
    target.et_defaultPack = null;
    target.et_defaultUnit = null;
    target.tv_defaultPack = null;
    target.et_tradePrice = null;
    target.tv_warehouse = null;
    target.tv_pos = null;
    target.tv_lable = null;
    target.tv_category = null;
    target.tv_basicPack = null;
    target.tv_basicPack2 = null;
    target.et_pname = null;
    target.et_retail = null;
    target.et_packstock = null;
    target.et_minstock = null;
    target.et_code = null;
    target.et_spec = null;
    target.et_remark = null;
    target.text = null;
    target.ck_setPrice = null;
    target.tv_tip = null;

    // Each listener holds the activity, so it is detached before its view reference is dropped.
    viewTvSelectImg.setOnClickListener(null);
    viewTvSelectImg = null;
    viewTvWarehouse.setOnClickListener(null);
    viewTvWarehouse = null;
    viewTvPos.setOnClickListener(null);
    viewTvPos = null;
    viewTvLable.setOnClickListener(null);
    viewTvLable = null;
    viewTvCategory.setOnClickListener(null);
    viewTvCategory = null;
    viewLvDetail.setOnClickListener(null);
    viewLvDetail = null;
    viewTvStatus.setOnClickListener(null);
    viewTvStatus = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
