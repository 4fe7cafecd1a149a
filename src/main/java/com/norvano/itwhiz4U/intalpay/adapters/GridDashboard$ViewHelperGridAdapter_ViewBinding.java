/*
 * Connects a GridDashboard.ViewHelperGridAdapter holder to one grid cell: the constructor finds
 * the image and text views by id and stores them in the holder, and unbind clears them.
 */
package com.norvano.itwhiz4U.intalpay.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.itwhiz4U.intalpay.R;

public class GridDashboard$ViewHelperGridAdapter_ViewBinding implements Unbinder {
  private GridDashboard.ViewHelperGridAdapter target;

  @UiThread
  public GridDashboard$ViewHelperGridAdapter_ViewBinding(GridDashboard.ViewHelperGridAdapter target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.GridItemSectionImageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.GridItemSectionTextView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridDashboard.ViewHelperGridAdapter target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
