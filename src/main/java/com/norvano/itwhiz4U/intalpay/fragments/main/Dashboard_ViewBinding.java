/*
 * Wires Dashboard's two annotated views to its fields and handlers. The constructor looks up each
 * required view in source, casts it into the target's field, keeps it and installs a listener that
 * calls back into the target. Grid item clicks pass only the position to onGridSelected, and
 * microphone clicks go through ButterKnife's debouncing listener to microphoneClick. unbind undoes
 * all of this.
 */
package com.norvano.itwhiz4U.intalpay.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvano.itwhiz4U.intalpay.R;

public class Dashboard_ViewBinding implements Unbinder {
  private Dashboard target;

  private View dashboardCollectionView;

  private View microphoneBigView;

  @UiThread
  public Dashboard_ViewBinding(Dashboard target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names if the layout lacks this id,
    // so both ids must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.frgDashboardCollectionView, "field 'dashboardCollection' and method 'onGridSelected'");
    target.dashboardCollection = Utils.castView(view, R.id.frgDashboardCollectionView, "field 'dashboardCollection'", GridView.class);
    dashboardCollectionView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onGridSelected(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.frgMicrophoneBig, "field 'microphoneBig' and method 'microphoneClick'");
    target.microphoneBig = Utils.castView(view, R.id.frgMicrophoneBig, "field 'microphoneBig'", ImageView.class);
    microphoneBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.microphoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dashboard target = this.target;
    // The first call sets target to null, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dashboardCollection = null;
    target.microphoneBig = null;

    ((AdapterView<?>) dashboardCollectionView).setOnItemClickListener(null);
    dashboardCollectionView = null;
    microphoneBigView.setOnClickListener(null);
    microphoneBigView = null;
  }
}
