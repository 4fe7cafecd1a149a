/*
 * Binds the views of an ActivityEnterAmount screen to that activity's fields and sends clicks on
 * fifteen of them to its single onViewClicked handler. The constructor finds each view by resource
 * id under a root view, checks its type and stores it on the target. For each clickable view it
 * also keeps a private reference and attaches a debouncing listener. unbind reverses all of this:
 * it drops the target, nulls every field it set and detaches every listener. A binding can be
 * unbound only once.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvano.itwhiz4U.intalpay.R;

public class ActivityEnterAmount_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views, set in the constructor; unbind nulls it and then treats
   * null as the sign of a second call.
   */
  private ActivityEnterAmount target;

  /**
   * Each viewNNN field keeps one clickable view so that unbind can still remove its listener after
   * the target's own fields are nulled; the constructor sets all fifteen.
   */
  private View view2131689744;

  private View view2131689751;

  private View view2131689752;

  private View view2131689753;

  private View view2131689754;

  private View view2131689755;

  private View view2131689756;

  private View view2131689757;

  private View view2131689758;

  private View view2131689759;

  private View view2131689760;

  private View view2131689750;

  private View view2131689761;

  private View view2131689762;

  private View view2131689638;

  @UiThread
  public ActivityEnterAmount_ViewBinding(ActivityEnterAmount target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found; the content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views may only be touched on the main thread; source can be any view containing all the ids
   * below, not only the window.
   */
  @UiThread
  public ActivityEnterAmount_ViewBinding(final ActivityEnterAmount target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source; the quoted
    // description is only used to build that message, naming the field and method that needed the
    // view.
    view = Utils.findRequiredView(source, R.id.frgMicrophoneBig, "field 'frgMicrophoneBig' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws a similar message if not, so
    // a changed widget type in the layout fails here at bind time.
    target.frgMicrophoneBig = Utils.castView(view, R.id.frgMicrophoneBig, "field 'frgMicrophoneBig'", ImageView.class);
    // The local variable view is reused for every clickable view below, so each one is copied out
    // here before the next lookup overwrites it.
    view2131689744 = view;
    // The debouncing listener drops clicks that follow too closely on one it has just accepted, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed, so the activity's one handler can tell all fifteen
        // click sources apart.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one call and throws the same way when either fails.
    target.frgMicrophoneSmall = Utils.findRequiredViewAsType(source, R.id.frgMicrophoneSmall, "field 'frgMicrophoneSmall'", ImageView.class);
    target.frgMicrophoneText = Utils.findRequiredViewAsType(source, R.id.frgMicrophoneText, "field 'frgMicrophoneText'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // amount is bound as an EditText, but this binding gives it no listener of any kind.
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    // Grid buttons 1 to 9, back, 0 and double, and then send, each follow the same four steps:
    // required lookup, Button cast, kept reference, click routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.grid_layout_button1, "field 'gridLayoutButton1' and method 'onViewClicked'");
    target.gridLayoutButton1 = Utils.castView(view, R.id.grid_layout_button1, "field 'gridLayoutButton1'", Button.class);
    view2131689751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button2, "field 'gridLayoutButton2' and method 'onViewClicked'");
    target.gridLayoutButton2 = Utils.castView(view, R.id.grid_layout_button2, "field 'gridLayoutButton2'", Button.class);
    view2131689752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button3, "field 'gridLayoutButton3' and method 'onViewClicked'");
    target.gridLayoutButton3 = Utils.castView(view, R.id.grid_layout_button3, "field 'gridLayoutButton3'", Button.class);
    view2131689753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button4, "field 'gridLayoutButton4' and method 'onViewClicked'");
    target.gridLayoutButton4 = Utils.castView(view, R.id.grid_layout_button4, "field 'gridLayoutButton4'", Button.class);
    view2131689754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button5, "field 'gridLayoutButton5' and method 'onViewClicked'");
    target.gridLayoutButton5 = Utils.castView(view, R.id.grid_layout_button5, "field 'gridLayoutButton5'", Button.class);
    view2131689755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button6, "field 'gridLayoutButton6' and method 'onViewClicked'");
    target.gridLayoutButton6 = Utils.castView(view, R.id.grid_layout_button6, "field 'gridLayoutButton6'", Button.class);
    view2131689756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button7, "field 'gridLayoutButton7' and method 'onViewClicked'");
    target.gridLayoutButton7 = Utils.castView(view, R.id.grid_layout_button7, "field 'gridLayoutButton7'", Button.class);
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button8, "field 'gridLayoutButton8' and method 'onViewClicked'");
    target.gridLayoutButton8 = Utils.castView(view, R.id.grid_layout_button8, "field 'gridLayoutButton8'", Button.class);
    view2131689758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button9, "field 'gridLayoutButton9' and method 'onViewClicked'");
    target.gridLayoutButton9 = Utils.castView(view, R.id.grid_layout_button9, "field 'gridLayoutButton9'", Button.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button_back, "field 'gridLayoutButtonBack' and method 'onViewClicked'");
    target.gridLayoutButtonBack = Utils.castView(view, R.id.grid_layout_button_back, "field 'gridLayoutButtonBack'", Button.class);
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button0, "field 'gridLayoutButton0' and method 'onViewClicked'");
    target.gridLayoutButton0 = Utils.castView(view, R.id.grid_layout_button0, "field 'gridLayoutButton0'", Button.class);
    view2131689750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button_double, "field 'gridLayoutButtonDouble' and method 'onViewClicked'");
    target.gridLayoutButtonDouble = Utils.castView(view, R.id.grid_layout_button_double, "field 'gridLayoutButtonDouble'", Button.class);
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // send shares onViewClicked with the grid buttons, so only the handler's check on the passed
    // view separates a send from a key press.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", Button.class);
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relative1 must be a LinearLayout in the layout, or the type check throws.
    target.relative1 = Utils.findRequiredViewAsType(source, R.id.relative1, "field 'relative1'", LinearLayout.class);
    target.toolbarVolum = Utils.findRequiredViewAsType(source, R.id.toolbar_volum, "field 'toolbarVolum'", ImageView.class);
    target.texttitle = Utils.findRequiredViewAsType(source, R.id.texttitle, "field 'texttitle'", TextView.class);
    // imageBack is found after the toolbar views but wired like the buttons, so it is the
    // fifteenth view that reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    view2131689638 = view;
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
    ActivityEnterAmount target = this.target;
    // A second unbind finds target already null and throws, so releasing twice is an error, not a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Working on the local copy lets this.target be nulled first, which makes the guard above trip
    // on any later call.
    this.target = null;

    // Once nulled, the activity holds no views after unbind; any code in it that reads these
    // fields afterwards sees null.
    target.frgMicrophoneBig = null;
    target.frgMicrophoneSmall = null;
    target.frgMicrophoneText = null;
    target.text = null;
    target.amount = null;
    target.gridLayoutButton1 = null;
    target.gridLayoutButton2 = null;
    target.gridLayoutButton3 = null;
    target.gridLayoutButton4 = null;
    target.gridLayoutButton5 = null;
    target.gridLayoutButton6 = null;
    target.gridLayoutButton7 = null;
    target.gridLayoutButton8 = null;
    target.gridLayoutButton9 = null;
    target.gridLayoutButtonBack = null;
    target.gridLayoutButton0 = null;
    target.gridLayoutButtonDouble = null;
    target.send = null;
    target.relative1 = null;
    target.toolbarVolum = null;
    target.texttitle = null;
    target.imageBack = null;

    // Listeners are removed through the kept references because the target's fields are already
    // null; this also stops the views calling the activity held by each anonymous listener.
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
    view2131689751.setOnClickListener(null);
    view2131689751 = null;
    view2131689752.setOnClickListener(null);
    view2131689752 = null;
    view2131689753.setOnClickListener(null);
    view2131689753 = null;
    view2131689754.setOnClickListener(null);
    view2131689754 = null;
    view2131689755.setOnClickListener(null);
    view2131689755 = null;
    view2131689756.setOnClickListener(null);
    view2131689756 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689758.setOnClickListener(null);
    view2131689758 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
    view2131689750.setOnClickListener(null);
    view2131689750 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131689638.setOnClickListener(null);
    view2131689638 = null;
  }
}
