/*
 * Holds the ButterKnife binding for ActivityTest. The constructor finds the dashboard GridView,
 * stores it in dashboardCollection and forwards item clicks to onGridSelected. unbind clears both
 * and can run only once per binding.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.itwhiz4U.intalpay.R;

public class ActivityTest_ViewBinding implements Unbinder {
  private ActivityTest target;

  private View collectionView;

  @UiThread
  public ActivityTest_ViewBinding(ActivityTest target) {
    // Uses the window's decor view as the root for the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTest_ViewBinding(final ActivityTest target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no frgDashboardCollectionView.
    view = Utils.findRequiredView(source, R.id.frgDashboardCollectionView, "field 'dashboardCollection' and method 'onGridSelected'");
    target.dashboardCollection = Utils.castView(view, R.id.frgDashboardCollectionView, "field 'dashboardCollection'", GridView.class);
    collectionView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position, p2, is passed on.
        target.onGridSelected(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTest target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dashboardCollection = null;

    ((AdapterView<?>) collectionView).setOnItemClickListener(null);
    collectionView = null;
  }
}
