/*
 * Binds ActivityGetBeneficiaryList's header image, title and list view from a source view, and
 * sends back-image clicks to its no-argument onViewClicked. unbind nulls those fields and removes
 * the listener; calling it a second time throws IllegalStateException.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvano.itwhiz4U.intalpay.R;

public class ActivityGetBeneficiaryList_ViewBinding implements Unbinder {
  private ActivityGetBeneficiaryList target;

  private View imageBackView;

  @UiThread
  public ActivityGetBeneficiaryList_ViewBinding(ActivityGetBeneficiaryList target) {
    // The decor view spans the whole window, so ids are looked up in the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGetBeneficiaryList_ViewBinding(final ActivityGetBeneficiaryList target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The clicked view is dropped here because the target's handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.texttitle = Utils.findRequiredViewAsType(source, R.id.texttitle, "field 'texttitle'", TextView.class);
    target.listBenificiary = Utils.findRequiredViewAsType(source, R.id.listBenificiary, "field 'listBenificiary'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGetBeneficiaryList target = this.target;
    // A null target means the bindings were already cleared, so a repeat call fails straight away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.texttitle = null;
    target.listBenificiary = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
