/*
 * Connects ActivityGasBooking's view fields to views found by id under a source view, and routes
 * clicks on the back image and the gas button to its onViewClicked(View), which receives the
 * clicked view. unbind reverses this: it nulls every bound field and removes both listeners, and
 * it may be called only once.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvano.itwhiz4U.intalpay.R;

public class ActivityGasBooking_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings were already released.
   */
  private ActivityGasBooking target;

  /**
   * Kept so that unbind can detach the click listeners after the target's own fields have been
   * nulled.
   */
  private View imageBackView;

  private View btnGasView;

  @UiThread
  public ActivityGasBooking_ViewBinding(ActivityGasBooking target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGasBooking_ViewBinding(final ActivityGasBooking target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks and passes on the clicked view,
    // so one onViewClicked can tell the back image and the gas button apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.texttitle = Utils.findRequiredViewAsType(source, R.id.texttitle, "field 'texttitle'", TextView.class);
    target.spinnerOperatorgas = Utils.findRequiredViewAsType(source, R.id.spinner_operatorgas, "field 'spinnerOperatorgas'", Spinner.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.edtGasNo = Utils.findRequiredViewAsType(source, R.id.edt_gasNo, "field 'edtGasNo'", EditText.class);
    target.edtBillAmount = Utils.findRequiredViewAsType(source, R.id.edt_billAmount, "field 'edtBillAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_gas, "field 'btnGas' and method 'onViewClicked'");
    target.btnGas = Utils.castView(view, R.id.btn_gas, "field 'btnGas'", Button.class);
    btnGasView = view;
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
    ActivityGasBooking target = this.target;
    // A second call throws instead of silently doing nothing, because the target reference is
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.texttitle = null;
    target.spinnerOperatorgas = null;
    target.line1 = null;
    target.edtGasNo = null;
    target.edtBillAmount = null;
    target.btnGas = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
    btnGasView.setOnClickListener(null);
    btnGasView = null;
  }
}
