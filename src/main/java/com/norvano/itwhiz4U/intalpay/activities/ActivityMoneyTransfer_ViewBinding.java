/*
 * Binds ActivityMoneyTransfer's eight annotated fields for ButterKnife by looking up each id in a
 * view tree and checking its type. Clicks on the back image and the transaction button go through
 * debouncing listeners into onViewClicked. unbind nulls every bound field, detaches both
 * listeners, and throws if it is called a second time.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvano.itwhiz4U.intalpay.R;

public class ActivityMoneyTransfer_ViewBinding implements Unbinder {
  private ActivityMoneyTransfer target;

  /**
   * These are kept apart from target's fields because unbind nulls those fields before it detaches
   * the listeners.
   */
  private View imageBackView;
  private View btnTranscationView;

  @UiThread
  public ActivityMoneyTransfer_ViewBinding(ActivityMoneyTransfer target) {
    // This uses the decor view, so the layout must already be set; ActivityMoneyTransfer binds
    // right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMoneyTransfer_ViewBinding(final ActivityMoneyTransfer target, View source) {
    this.target = target;

    View view;
    // Each clickable view is first fetched untyped for its listener, then castView checks its
    // class; a wrong widget class throws, with the quoted field name in the message.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method, which branches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws if its id is missing from the bound tree, so every id here must
    // exist there.
    target.texttitle = Utils.findRequiredViewAsType(source, R.id.texttitle, "field 'texttitle'", TextView.class);
    target.edtCustomerNumber = Utils.findRequiredViewAsType(source, R.id.edt_customerNumber, "field 'edtCustomerNumber'", EditText.class);
    target.edtBankAccountNo = Utils.findRequiredViewAsType(source, R.id.edt_BankAccountNo, "field 'edtBankAccountNo'", EditText.class);
    target.edtBankCode = Utils.findRequiredViewAsType(source, R.id.edt_BankCode, "field 'edtBankCode'", EditText.class);
    target.listBankcode = Utils.findRequiredViewAsType(source, R.id.listBankcode, "field 'listBankcode'", ListView.class);
    target.spinnerOperatorgas = Utils.findRequiredViewAsType(source, R.id.spinner_operatorgas, "field 'spinnerOperatorgas'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnTranscation, "field 'btnTranscation' and method 'onViewClicked'");
    target.btnTranscation = Utils.castView(view, R.id.btnTranscation, "field 'btnTranscation'", Button.class);
    btnTranscationView = view;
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
    ActivityMoneyTransfer target = this.target;
    // This guards against a second unbind, which would otherwise touch fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.texttitle = null;
    target.edtCustomerNumber = null;
    target.edtBankAccountNo = null;
    target.edtBankCode = null;
    target.listBankcode = null;
    target.spinnerOperatorgas = null;
    target.btnTranscation = null;

    // Detaching drops the anonymous listeners, each of which captured target.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    btnTranscationView.setOnClickListener(null);
    btnTranscationView = null;
  }
}
