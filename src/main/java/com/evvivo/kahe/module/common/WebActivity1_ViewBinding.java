/*
 * Connects WebActivity1's WebView and progress view to the layout views with the same ids, and
 * clears both fields in unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.evvivo.kahe.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.CircleProgressView;

public class WebActivity1_ViewBinding implements Unbinder {
  private WebActivity1 target;

  @UiThread
  public WebActivity1_ViewBinding(WebActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity1_ViewBinding(WebActivity1 target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'progressBar'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity1 target = this.target;
    // unbind works once; after target is set to null, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
  }
}
