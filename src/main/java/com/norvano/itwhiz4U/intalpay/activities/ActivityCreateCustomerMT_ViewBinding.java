/*
 * Butter Knife view binding for ActivityCreateCustomerMT. The constructor finds each required view
 * by id, casts it, and stores it in the activity's fields. It also attaches debouncing click
 * listeners to the back arrow, create button, resend link and account link, all forwarding to
 * onViewClicked. unbind reverses this once, nulling the fields and removing the listeners.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvano.itwhiz4U.intalpay.R;

public class ActivityCreateCustomerMT_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private ActivityCreateCustomerMT target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View viewImageBack;
  private View viewBtnCreteCustomer;
  private View viewTxtResedOtp;
  private View viewTxtAlreadyAccount;

  @UiThread
  public ActivityCreateCustomerMT_ViewBinding(ActivityCreateCustomerMT target) {
    // Uses the window's decor view as the search root, so it must run after setContentView, or the
    // lookups find no views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCreateCustomerMT_ViewBinding(final ActivityCreateCustomerMT target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    viewImageBack = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // processed, so a double tap starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so they are found and type-checked in a single call.
    target.texttitle = Utils.findRequiredViewAsType(source, R.id.texttitle, "field 'texttitle'", TextView.class);
    target.edtCustomerName = Utils.findRequiredViewAsType(source, R.id.edt_customerName, "field 'edtCustomerName'", EditText.class);
    target.edtCustomerNumber = Utils.findRequiredViewAsType(source, R.id.edt_customerNumber, "field 'edtCustomerNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCreteCustomer, "field 'btnCreteCustomer' and method 'onViewClicked'");
    target.btnCreteCustomer = Utils.castView(view, R.id.btnCreteCustomer, "field 'btnCreteCustomer'", Button.class);
    viewBtnCreteCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtResedOtp, "field 'txtResedOtp' and method 'onViewClicked'");
    target.txtResedOtp = Utils.castView(view, R.id.txtResedOtp, "field 'txtResedOtp'", TextView.class);
    viewTxtResedOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAlreadyAccount, "field 'txtAlreadyAccount' and method 'onViewClicked'");
    target.txtAlreadyAccount = Utils.castView(view, R.id.txtAlreadyAccount, "field 'txtAlreadyAccount'", TextView.class);
    viewTxtAlreadyAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearStart = Utils.findRequiredViewAsType(source, R.id.linearStart, "field 'linearStart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCreateCustomerMT target = this.target;
    // A binding can be cleared only once. A second call throws instead of touching already-null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.texttitle = null;
    target.edtCustomerName = null;
    target.edtCustomerNumber = null;
    target.btnCreteCustomer = null;
    target.txtResedOtp = null;
    target.txtAlreadyAccount = null;
    target.linearStart = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable after unbind.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewBtnCreteCustomer.setOnClickListener(null);
    viewBtnCreteCustomer = null;
    viewTxtResedOtp.setOnClickListener(null);
    viewTxtResedOtp = null;
    viewTxtAlreadyAccount.setOnClickListener(null);
    viewTxtAlreadyAccount = null;
  }
}
