/*
 * Binds the email input and two clickable views of an Activityforget screen to the activity's
 * fields. Both clicks go to its one onViewClicked handler through debouncing listeners. unbind
 * nulls the fields and detaches both listeners, and may run only once.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvano.itwhiz4U.intalpay.R;

public class Activityforget_ViewBinding implements Unbinder {
  private Activityforget target;

  /**
   * Kept references to the two clickable views, so that unbind can remove their listeners after
   * the target's fields are nulled.
   */
  private View view2131689630;

  private View view2131689631;

  @UiThread
  public Activityforget_ViewBinding(Activityforget target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activityforget_ViewBinding(final Activityforget target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when inputLoginEmail is missing from the layout or is not an
    // EditText.
    target.inputLoginEmail = Utils.findRequiredViewAsType(source, R.id.inputLoginEmail, "field 'inputLoginEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLoginForgetPassword, "field 'btnLoginForgetPassword' and method 'onViewClicked'");
    // btnLoginForgetPassword is type-checked only as a TextView, so any TextView subclass passes;
    // its clicks share onViewClicked with btnforgorpassword.
    target.btnLoginForgetPassword = Utils.castView(view, R.id.btnLoginForgetPassword, "field 'btnLoginForgetPassword'", TextView.class);
    view2131689630 = view;
    // The debouncing listener drops clicks that follow too closely on an accepted one, so one tap
    // triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnforgorpassword, "field 'btnforgorpassword' and method 'onViewClicked'");
    target.btnforgorpassword = Utils.castView(view, R.id.btnforgorpassword, "field 'btnforgorpassword'", Button.class);
    view2131689631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activityforget target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputLoginEmail = null;
    target.btnLoginForgetPassword = null;
    target.btnforgorpassword = null;

    view2131689630.setOnClickListener(null);
    view2131689630 = null;
    view2131689631.setOnClickListener(null);
    view2131689631 = null;
  }
}
