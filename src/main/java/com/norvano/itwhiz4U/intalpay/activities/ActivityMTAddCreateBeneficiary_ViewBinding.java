/*
 * Connects ActivityMTAddCreateBeneficiary's bound fields to the views in its layout and sends
 * clicks on the back image, the get-beneficiary text and the add button to its onViewClicked. The
 * constructor looks up each view by id and fails with a message naming the field if the view is
 * missing or has the wrong type. unbind undoes this by nulling those fields and removing the three
 * click listeners. It can run only once per instance.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvano.itwhiz4U.intalpay.R;

public class ActivityMTAddCreateBeneficiary_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and treats null as "already unbound".
   */
  private ActivityMTAddCreateBeneficiary target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View view2131689638;

  private View view2131689698;

  private View view2131689697;

  @UiThread
  public ActivityMTAddCreateBeneficiary_ViewBinding(ActivityMTAddCreateBeneficiary target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMTAddCreateBeneficiary_ViewBinding(final ActivityMTAddCreateBeneficiary target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    view2131689638 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // re-enabled on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up, cast and assigned.
    target.texttitle = Utils.findRequiredViewAsType(source, R.id.texttitle, "field 'texttitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_getBenficiary, "field 'txtGetBenficiary' and method 'onViewClicked'");
    target.txtGetBenficiary = Utils.castView(view, R.id.txt_getBenficiary, "field 'txtGetBenficiary'", TextView.class);
    view2131689698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtCustomerNumber = Utils.findRequiredViewAsType(source, R.id.edt_customerNumber, "field 'edtCustomerNumber'", EditText.class);
    target.edtBankAccountNo = Utils.findRequiredViewAsType(source, R.id.edt_BankAccountNo, "field 'edtBankAccountNo'", EditText.class);
    target.edtBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.edt_BeneficiaryName, "field 'edtBeneficiaryName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAddCustomer, "field 'btnAddCustomer' and method 'onViewClicked'");
    target.btnAddCustomer = Utils.castView(view, R.id.btnAddCustomer, "field 'btnAddCustomer'", Button.class);
    view2131689697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearStart = Utils.findRequiredViewAsType(source, R.id.linearStart, "field 'linearStart'", LinearLayout.class);
    target.edtBankCode = Utils.findRequiredViewAsType(source, R.id.edt_BankCode, "field 'edtBankCode'", EditText.class);
    target.listBankcode = Utils.findRequiredViewAsType(source, R.id.listBankcode, "field 'listBankcode'", ListView.class);
    target.edtBeneficiaryNumber = Utils.findRequiredViewAsType(source, R.id.edt_BeneficiaryNumber, "field 'edtBeneficiaryNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMTAddCreateBeneficiary target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.texttitle = null;
    target.txtGetBenficiary = null;
    target.edtCustomerNumber = null;
    target.edtBankAccountNo = null;
    target.edtBeneficiaryName = null;
    target.btnAddCustomer = null;
    target.linearStart = null;
    target.edtBankCode = null;
    target.listBankcode = null;
    target.edtBeneficiaryNumber = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131689638.setOnClickListener(null);
    view2131689638 = null;
    view2131689698.setOnClickListener(null);
    view2131689698 = null;
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
  }
}
