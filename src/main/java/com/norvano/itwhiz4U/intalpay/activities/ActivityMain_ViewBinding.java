/*
 * Wires the main activity's views for ButterKnife. The constructor looks up the drawer layout and
 * seven drawer menu rows in a view tree. It gives every row a debouncing click listener that
 * forwards to the activity's onClickListenerItemDrawerMenu, and stores the same rows, in a fixed
 * order, as the activity's drawerMenuViews array. unbind reverses this by clearing the activity's
 * fields and every listener, and it can succeed only once per binding.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvano.itwhiz4U.intalpay.R;

public class ActivityMain_ViewBinding implements Unbinder {
  private ActivityMain target;

  /**
   * Each of these seven fields holds a row that also goes into drawerMenuViews; they are kept here
   * so unbind can detach the listeners after the activity's array has been nulled.
   */
  private View frgDrawerMenuHomeView;
  private View frgDrawerMenuProfileView;
  private View frgDrawerMenuOrderView;
  private View frgDrawerMenuWalletView;
  private View frgDrawerMenuTermsView;
  private View frgDrawerMenuHelpView;
  private View frgDrawerMenuLogoutView;

  /**
   * Binds against the activity's window decor view, so the activity must have set its layout
   * before this runs, or the required lookups below fail.
   */
  @UiThread
  public ActivityMain_ViewBinding(ActivityMain target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMain_ViewBinding(final ActivityMain target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent, and the typed variant also throws when the
    // view has another class; the quoted string names the field or method in that error.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.frgDrawerMenuHome, "method 'onClickListenerItemDrawerMenu'");
    frgDrawerMenuHomeView = view;
    // The debouncing listener ignores a further tap that arrives before it re-enables on a later
    // main-thread pass, so a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven rows share this single handler, so the activity must tell them apart by the id
        // of p0.
        target.onClickListenerItemDrawerMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frgDrawerMenuProfile, "method 'onClickListenerItemDrawerMenu'");
    frgDrawerMenuProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListenerItemDrawerMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frgDrawerMenuOrder, "method 'onClickListenerItemDrawerMenu'");
    frgDrawerMenuOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListenerItemDrawerMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frgDrawerMenuWallet, "method 'onClickListenerItemDrawerMenu'");
    frgDrawerMenuWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListenerItemDrawerMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frgDrawerMenuTerms, "method 'onClickListenerItemDrawerMenu'");
    frgDrawerMenuTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListenerItemDrawerMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frgDrawerMenuHelp, "method 'onClickListenerItemDrawerMenu'");
    frgDrawerMenuHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListenerItemDrawerMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frgDrawerMenuLogout, "method 'onClickListenerItemDrawerMenu'");
    frgDrawerMenuLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListenerItemDrawerMenu(p0);
      }
    });
    // Looks up the same seven ids again, this time typed as ConstraintLayout, in the order Home,
    // Profile, Order, Wallet, Terms, Help, Logout, so index 0 is Home and index 6 is Logout; a row
    // of another layout class throws here even though it passed the untyped lookup above.
    target.drawerMenuViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.frgDrawerMenuHome, "field 'drawerMenuViews'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.frgDrawerMenuProfile, "field 'drawerMenuViews'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.frgDrawerMenuOrder, "field 'drawerMenuViews'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.frgDrawerMenuWallet, "field 'drawerMenuViews'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.frgDrawerMenuTerms, "field 'drawerMenuViews'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.frgDrawerMenuHelp, "field 'drawerMenuViews'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.frgDrawerMenuLogout, "field 'drawerMenuViews'", ConstraintLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMain target = this.target;
    // A second call fails here instead of dereferencing views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.drawerMenuViews = null;

    // Removing each listener drops the anonymous class that captured target, so the rows no longer
    // keep the activity reachable.
    frgDrawerMenuHomeView.setOnClickListener(null);
    frgDrawerMenuHomeView = null;
    frgDrawerMenuProfileView.setOnClickListener(null);
    frgDrawerMenuProfileView = null;
    frgDrawerMenuOrderView.setOnClickListener(null);
    frgDrawerMenuOrderView = null;
    frgDrawerMenuWalletView.setOnClickListener(null);
    frgDrawerMenuWalletView = null;
    frgDrawerMenuTermsView.setOnClickListener(null);
    frgDrawerMenuTermsView = null;
    frgDrawerMenuHelpView.setOnClickListener(null);
    frgDrawerMenuHelpView = null;
    frgDrawerMenuLogoutView.setOnClickListener(null);
    frgDrawerMenuLogoutView = null;
  }
}
