/*
 * Looks up MaterialAddActivity's text inputs, list, radio buttons and text views by resource id
 * and stores them in the activity's fields. It also attaches debounced click listeners that call
 * the activity's tv_supply, tv_category, setTv_select_img, tv_spec and save methods. The
 * constructor does all the binding at once, and unbind nulls every field and detaches each
 * listener. A binding can be unbound only once, because target is cleared on the first call and a
 * second call throws.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.R;

public class MaterialAddActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to detect a repeated call.
   */
  private MaterialAddActivity target;

  /**
   * These five view fields are kept only so unbind can remove their click listeners, whose
   * anonymous classes capture the activity as target.
   */
  private View tvSupplyView;

  private View tvCategoryView;

  private View selectImgView;

  private View tvSpecView;

  private View saveView;

  @UiThread
  public MaterialAddActivity_ViewBinding(MaterialAddActivity target) {
    // Binding against the window's decor view lets every lookup search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialAddActivity_ViewBinding(final MaterialAddActivity target, View source) {
    this.target = target;

    View view;
    target.et_pnumber = Utils.findRequiredViewAsType(source, R.id.et_pnumber, "field 'et_pnumber'", MyEditText.class);
    target.et_pname = Utils.findRequiredViewAsType(source, R.id.et_pname, "field 'et_pname'", MyEditText.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.id_7f09042b, "field 'rv_list'", RecyclerView.class);
    target.tv_imgNum = Utils.findRequiredViewAsType(source, R.id.tv_imgNum, "field 'tv_imgNum'", TextView.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", MyEditText.class);
    target.et_packing = Utils.findRequiredViewAsType(source, R.id.et_packing, "field 'et_packing'", MyEditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", MyEditText.class);
    target.ck_isInter = Utils.findRequiredViewAsType(source, R.id.ck_isInter, "field 'ck_isInter'", RadioButton.class);
    target.ck_notInter = Utils.findRequiredViewAsType(source, R.id.ck_notInter, "field 'ck_notInter'", RadioButton.class);
    // A view that needs both a field and a click handler is found once as a plain View and then
    // cast, so one lookup serves both; a missing id fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.id_7f090615, "field 'tv_supply' and method 'tv_supply'");
    target.tv_supply = Utils.castView(view, R.id.id_7f090615, "field 'tv_supply'", TextView.class);
    tvSupplyView = view;
    // The debouncing listener ignores any click that arrives before its posted reset runs, so a
    // fast double tap calls tv_supply only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_supply();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tv_category' and method 'tv_category'");
    target.tv_category = Utils.castView(view, R.id.tv_category, "field 'tv_category'", TextView.class);
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_category();
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.id_7f0901a8, "field 'et_code'", MyEditText.class);
    target.et_pinpai = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'et_pinpai'", MyEditText.class);
    target.et_chandi = Utils.findRequiredViewAsType(source, R.id.et_chandi, "field 'et_chandi'", MyEditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", MyEditText.class);
    // No field is bound for this view; only its click is wired, and the view is kept in
    // selectImgView for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_select_img, "method 'setTv_select_img'");
    selectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTv_select_img();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f09060c, "method 'tv_spec'");
    tvSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_spec();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f090454, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields are nulled, a failure further down still leaves
    // the binding marked as cleared.
    this.target = null;

    target.et_pnumber = null;
    target.et_pname = null;
    target.rv_list = null;
    target.tv_imgNum = null;
    target.et_weight = null;
    target.et_packing = null;
    target.et_price = null;
    target.ck_isInter = null;
    target.ck_notInter = null;
    target.tv_supply = null;
    target.tv_category = null;
    target.et_code = null;
    target.et_pinpai = null;
    target.et_chandi = null;
    target.et_remark = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer reference it after unbind.
    tvSupplyView.setOnClickListener(null);
    tvSupplyView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    selectImgView.setOnClickListener(null);
    selectImgView = null;
    tvSpecView.setOnClickListener(null);
    tvSpecView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
