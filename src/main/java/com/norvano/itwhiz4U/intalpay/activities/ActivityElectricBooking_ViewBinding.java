/*
 * Butter Knife view binding for ActivityElectricBooking. The constructor finds and type-checks
 * each required view from the root view and writes it into the activity's fields. The back arrow
 * and the submit button get debouncing listeners that call onViewClicked, and unbind clears all of
 * it once.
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

public class ActivityElectricBooking_ViewBinding implements Unbinder {
  private ActivityElectricBooking target;

  /**
   * Only these two views take clicks, so only they are kept for listener removal in unbind.
   */
  private View viewImageBack;
  private View viewBtnElecBoadr;

  @UiThread
  public ActivityElectricBooking_ViewBinding(ActivityElectricBooking target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityElectricBooking_ViewBinding(final ActivityElectricBooking target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws during binding, with the quoted description naming
    // the field.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.texttitle = Utils.findRequiredViewAsType(source, R.id.texttitle, "field 'texttitle'", TextView.class);
    target.spinnerOperatorelectricBoard = Utils.findRequiredViewAsType(source, R.id.spinner_operatorelectricBoard, "field 'spinnerOperatorelectricBoard'", Spinner.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.edtEbNo = Utils.findRequiredViewAsType(source, R.id.edt_ebNo, "field 'edtEbNo'", EditText.class);
    target.edtBillAmount = Utils.findRequiredViewAsType(source, R.id.edt_billAmount, "field 'edtBillAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_elecBoadr, "field 'btnElecBoadr' and method 'onViewClicked'");
    target.btnElecBoadr = Utils.castView(view, R.id.btn_elecBoadr, "field 'btnElecBoadr'", Button.class);
    viewBtnElecBoadr = view;
    // Forwards to the same onViewClicked as the back arrow. The handler tells the two views apart
    // by their ids.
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
    ActivityElectricBooking target = this.target;
    // After the first unbind the target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.texttitle = null;
    target.spinnerOperatorelectricBoard = null;
    target.line1 = null;
    target.edtEbNo = null;
    target.edtBillAmount = null;
    target.btnElecBoadr = null;

    // Listeners are detached after the fields are nulled, using the views kept in this binding.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewBtnElecBoadr.setOnClickListener(null);
    viewBtnElecBoadr = null;
  }
}
