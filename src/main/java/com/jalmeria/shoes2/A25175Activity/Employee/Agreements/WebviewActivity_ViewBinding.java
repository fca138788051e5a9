/*
 * Binds a WebviewActivity's WebView, toolbar title TextView and ProgressBar by looking up required
 * views under a root, and clears those fields on unbind. Binding needs the activity's layout
 * already in place, and unbind may run only once.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Agreements;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.shoes2.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity activity;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity activity) {
    // Uses the window decor view as root, so the content view must already be set or the required
    // lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity activity, View view) {
    this.activity = activity;

    activity.webview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webview'", WebView.class);
    activity.tv_toolbar = Utils.findRequiredViewAsType(view, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    activity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored activity first makes a second unbind throw rather than repeat.
    this.activity = null;

    activity.webview = null;
    activity.tv_toolbar = null;
    activity.mProgressBar = null;
  }
}
