/*
 * Binds three TextViews of an ActivityFullDetail screen to that activity's fields. No clicks are
 * wired here. The constructor finds and type-checks each view under a root view, and unbind nulls
 * the three fields again.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.itwhiz4U.intalpay.R;

public class ActivityFullDetail_ViewBinding implements Unbinder {
  private ActivityFullDetail target;

  @UiThread
  public ActivityFullDetail_ViewBinding(ActivityFullDetail target) {
    // The window's decor view is the root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFullDetail_ViewBinding(ActivityFullDetail target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFullDetail target = this.target;
    // unbind is single-use; a second call finds target null and throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
  }
}
