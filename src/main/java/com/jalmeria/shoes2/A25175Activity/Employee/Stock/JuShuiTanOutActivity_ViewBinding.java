/*
 * Connects the views of the outbound screen to JuShuiTanOutActivity: eight typed views go into its
 * fields and seven clickable views forward taps to its handler methods. The constructor resolves
 * each id under the source root, checking type before it assigns. Clickable views are also kept
 * privately so that unbind can remove their listeners after nulling the activity's fields. The
 * activity's layout must be in place before binding, and unbind can be called only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class JuShuiTanOutActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, which marks this binding as spent.
   */
  private JuShuiTanOutActivity target;

  /**
   * These seven fields exist only so that unbind can reach the clickable views again to clear
   * their listeners.
   */
  private View lightView;

  private View noteView;

  private View jnameView;

  private View jwnameView;

  private View codeView;

  private View recordView;

  private View selectImgView;

  /**
   * Binds against the decor view of the window, which holds the content only once setContentView
   * has run.
   */
  @UiThread
  public JuShuiTanOutActivity_ViewBinding(JuShuiTanOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JuShuiTanOutActivity_ViewBinding(final JuShuiTanOutActivity target, View source) {
    this.target = target;

    // Holds each clickable lookup briefly; its value is saved to the matching private field before
    // the next lookup replaces it.
    View view;
    // Throws IllegalStateException if iv_light is absent; castView then throws too if it is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'iv_light'");
    target.iv_light = Utils.castView(view, R.id.iv_light, "field 'iv_light'", ImageView.class);
    lightView = view;
    // Shared debouncing: once any debounced tap fires, further taps on any such view are ignored
    // until a main-thread post re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_light();
      }
    });
    // Bound by type only, with no listener, so unbind only needs to null these fields.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    target.fl_my_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_my_container'", FrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tv_note' and method 'note'");
    target.tv_note = Utils.castView(view, R.id.tv_note, "field 'tv_note'", TextView.class);
    noteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.note();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jname, "field 'tv_jname' and method 'jname'");
    target.tv_jname = Utils.castView(view, R.id.tv_jname, "field 'tv_jname'", TextView.class);
    jnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jname();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jwname, "field 'tv_jwname' and method 'jwname'");
    target.tv_jwname = Utils.castView(view, R.id.tv_jwname, "field 'tv_jwname'", TextView.class);
    jwnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jwname();
      }
    });
    // No activity field for tv_code, tv_record or iv_selectImg; the private fields are the only
    // handles that unbind can use.
    view = Utils.findRequiredView(source, R.id.tv_code, "method 'code'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.code();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'tv_record'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The method shares its name with a view id, but no field called tv_record is bound here;
        // this call goes to the activity method.
        target.tv_record();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selectImg, "method 'iv_selectImg'");
    selectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_selectImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JuShuiTanOutActivity target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's bound fields read null from here on, so work that finishes late must not use
    // them.
    target.iv_light = null;
    target.et_code = null;
    target.checkbox2 = null;
    target.fl_my_container = null;
    target.lv = null;
    target.tv_note = null;
    target.tv_jname = null;
    target.tv_jwname = null;

    // Detaching each listener lets go of the activity reference held by its anonymous class.
    lightView.setOnClickListener(null);
    lightView = null;
    noteView.setOnClickListener(null);
    noteView = null;
    jnameView.setOnClickListener(null);
    jnameView = null;
    jwnameView.setOnClickListener(null);
    jwnameView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    selectImgView.setOnClickListener(null);
    selectImgView = null;
  }
}
