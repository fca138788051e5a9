/*
 * Binds UpdateActivity's toolbar title, content editor, address text and a plain line view, and
 * routes btn_submit to submit(). unbind nulls them and may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.R;

/** Binds UpdateActivity's @BindView fields and the btn_submit click (missing from the tree; written from its annotations). */
public class UpdateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; serves as the already-cleared marker.
   */
  private UpdateActivity target;

  private View submitView;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
    this.target = target;
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    // et_content is looked up through R.id.content and must be a MyEditText.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'et_content'", MyEditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // line is bound as a plain View, so a view of any type with that id passes.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // Kept in a field so that unbind can detach the listener.
    submitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind throws at the check above.
    this.target = null;
    target.tv_toolbar = null;
    target.et_content = null;
    target.tv_address = null;
    target.line = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
