/*
 * Connects ActivityValutStatement's annotated view fields to views found under a given root, and
 * routes clicks on the back image to onViewClicked. unbind reverses both.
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

public class ActivityValutStatement_ViewBinding implements Unbinder {
  private ActivityValutStatement target;

  private View imageBackView;

  @UiThread
  public ActivityValutStatement_ViewBinding(ActivityValutStatement target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityValutStatement_ViewBinding(final ActivityValutStatement target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    imageBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.texttitle = Utils.findRequiredViewAsType(source, R.id.texttitle, "field 'texttitle'", TextView.class);
    target.txtDateNew = Utils.findRequiredViewAsType(source, R.id.txt_date_new, "field 'txtDateNew'", TextView.class);
    target.txtAmountNew = Utils.findRequiredViewAsType(source, R.id.txt_amount_new, "field 'txtAmountNew'", TextView.class);
    target.txtStatusNew = Utils.findRequiredViewAsType(source, R.id.txt_status_new, "field 'txtStatusNew'", TextView.class);
    target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'listHistory'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityValutStatement target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.texttitle = null;
    target.txtDateNew = null;
    target.txtAmountNew = null;
    target.txtStatusNew = null;
    target.listHistory = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
