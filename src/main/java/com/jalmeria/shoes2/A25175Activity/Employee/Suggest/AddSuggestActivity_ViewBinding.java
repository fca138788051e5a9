/*
 * Connects AddSuggestActivity's annotated fields and click handler to its views. The constructor
 * looks up the content EditText and the rv_list RecyclerView by id, and makes the addSuggest view
 * call addSuggest through a debouncing listener. unbind reverses all of this and clears the target
 * first, so a second call throws IllegalStateException.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Suggest;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class AddSuggestActivity_ViewBinding implements Unbinder {
  private AddSuggestActivity target;

  private View addSuggestView;

  @UiThread
  public AddSuggestActivity_ViewBinding(AddSuggestActivity target) {
    // Searches from the window's decor view, so it must run after setContentView, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSuggestActivity_ViewBinding(final AddSuggestActivity target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'et_content'", EditText.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // findRequiredView throws if the id is absent, and the quoted text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.addSuggest, "method 'addSuggest'");
    addSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSuggest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.rv_list = null;

    addSuggestView.setOnClickListener(null);
    addSuggestView = null;
  }
}
