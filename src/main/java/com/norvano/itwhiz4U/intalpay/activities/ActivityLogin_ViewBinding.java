/*
 * Binds ActivityLogin's forget-password view to passwordForgetClickListener through a debounced
 * click listener, and removes that listener on unbind.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvano.itwhiz4U.intalpay.R;

public class ActivityLogin_ViewBinding implements Unbinder {
  private ActivityLogin target;

  private View view2131689630;

  @UiThread
  public ActivityLogin_ViewBinding(ActivityLogin target) {
    // Uses the window's decor view as the root, so the lookup covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLogin_ViewBinding(final ActivityLogin target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnLoginForgetPassword, "method 'passwordForgetClickListener'");
    view2131689630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordForgetClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLogin target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener stops the view from calling into the released activity.
    view2131689630.setOnClickListener(null);
    view2131689630 = null;
  }
}
