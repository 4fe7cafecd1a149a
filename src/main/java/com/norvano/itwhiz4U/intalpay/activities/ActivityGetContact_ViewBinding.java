/*
 * Binds the views of an ActivityGetContact screen to that activity's fields and sends clicks on
 * thirteen of them to its one onViewClicked handler. The constructor finds each view by id under a
 * root view and checks its type. Clickable views also get a kept reference and a debouncing
 * listener. Two lookups are optional and leave their field null when the layout lacks the id.
 * send, imgGetContact and btnMovecontact are bound without any listener. unbind nulls the target,
 * every field and every listener, and may run only once.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvano.itwhiz4U.intalpay.R;

public class ActivityGetContact_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here marks the binding as already cleared.
   */
  private ActivityGetContact target;

  /**
   * The viewNNN fields keep the thirteen clickable views so unbind can detach their listeners
   * after the target's fields are cleared.
   */
  private View view2131689638;

  private View view2131689751;

  private View view2131689752;

  private View view2131689753;

  private View view2131689754;

  private View view2131689755;

  private View view2131689756;

  private View view2131689757;

  private View view2131689758;

  private View view2131689759;

  private View view2131689761;

  private View view2131689750;

  private View view2131689760;

  @UiThread
  public ActivityGetContact_ViewBinding(ActivityGetContact target) {
    // Searches the whole window via its decor view; the activity's content view must be in place
    // first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread; source can be any view that contains the ids looked up below.
   */
  @UiThread
  public ActivityGetContact_ViewBinding(final ActivityGetContact target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is missing or the view is not an
    // ImageView.
    target.imagLanguvage = Utils.findRequiredViewAsType(source, R.id.imagLanguvage, "field 'imagLanguvage'", ImageView.class);
    // The description names only the method, so a missing image_back is reported as needed by
    // onViewClicked; the castView message on the next line names the field.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    view2131689638 = view;
    // The debouncing listener drops clicks arriving too soon after one it accepted, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the single handler tell all thirteen click sources apart.
        target.onViewClicked(p0);
      }
    });
    // Optional lookup: if the layout has no texttitle id, the field is set to null, so the
    // activity must check it before use.
    target.texttitle = Utils.findOptionalViewAsType(source, R.id.texttitle, "field 'texttitle'", TextView.class);
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The field relativelayout is filled from the id relative1, so renaming either one does not
    // change the other.
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relative1, "field 'relativelayout'", LinearLayout.class);
    target.relative2 = Utils.findRequiredViewAsType(source, R.id.relative2, "field 'relative2'", LinearLayout.class);
    // Grid buttons 1 to 9, then double, 0 and back, repeat the same steps: required lookup, Button
    // cast, kept reference, click routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.grid_layout_button1, "method 'onViewClicked'");
    target.gridLayoutButton1 = Utils.castView(view, R.id.grid_layout_button1, "field 'gridLayoutButton1'", Button.class);
    view2131689751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button2, "method 'onViewClicked'");
    target.gridLayoutButton2 = Utils.castView(view, R.id.grid_layout_button2, "field 'gridLayoutButton2'", Button.class);
    view2131689752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button3, "method 'onViewClicked'");
    target.gridLayoutButton3 = Utils.castView(view, R.id.grid_layout_button3, "field 'gridLayoutButton3'", Button.class);
    view2131689753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button4, "method 'onViewClicked'");
    target.gridLayoutButton4 = Utils.castView(view, R.id.grid_layout_button4, "field 'gridLayoutButton4'", Button.class);
    view2131689754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button5, "method 'onViewClicked'");
    target.gridLayoutButton5 = Utils.castView(view, R.id.grid_layout_button5, "field 'gridLayoutButton5'", Button.class);
    view2131689755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button6, "method 'onViewClicked'");
    target.gridLayoutButton6 = Utils.castView(view, R.id.grid_layout_button6, "field 'gridLayoutButton6'", Button.class);
    view2131689756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button7, "method 'onViewClicked'");
    target.gridLayoutButton7 = Utils.castView(view, R.id.grid_layout_button7, "field 'gridLayoutButton7'", Button.class);
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button8, "method 'onViewClicked'");
    target.gridLayoutButton8 = Utils.castView(view, R.id.grid_layout_button8, "field 'gridLayoutButton8'", Button.class);
    view2131689758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button9, "method 'onViewClicked'");
    target.gridLayoutButton9 = Utils.castView(view, R.id.grid_layout_button9, "field 'gridLayoutButton9'", Button.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are wired in a different order than on the amount screen, but order has no effect,
    // since each view keeps its own listener and kept reference.
    view = Utils.findRequiredView(source, R.id.grid_layout_button_double, "method 'onViewClicked'");
    target.gridLayoutButtonDouble = Utils.castView(view, R.id.grid_layout_button_double, "field 'gridLayoutButtonDouble'", Button.class);
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button0, "method 'onViewClicked'");
    target.gridLayoutButton0 = Utils.castView(view, R.id.grid_layout_button0, "field 'gridLayoutButton0'", Button.class);
    view2131689750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_layout_button_back, "method 'onViewClicked'");
    target.gridLayoutButtonBack = Utils.castView(view, R.id.grid_layout_button_back, "field 'gridLayoutButtonBack'", Button.class);
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second optional lookup: gridLayoutButton stays null when the layout has no such id, and
    // unlike the keys it gets no listener.
    target.gridLayoutButton = Utils.findOptionalViewAsType(source, R.id.grid_layout_button, "field 'gridLayoutButton'", GridLayout.class);
    target.frgMicrophoneSmall = Utils.findRequiredViewAsType(source, R.id.frgMicrophoneSmall, "field 'frgMicrophoneSmall'", ImageView.class);
    target.frgMicrophoneText = Utils.findRequiredViewAsType(source, R.id.frgMicrophoneText, "field 'frgMicrophoneText'", TextView.class);
    target.frgMicrophoneBig = Utils.findRequiredViewAsType(source, R.id.frgMicrophoneBig, "field 'frgMicrophoneBig'", ImageView.class);
    // send is bound as a Button but gets no click routing from this binding.
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    // imgGetContact must be a Button in the layout despite its name, or the type check throws.
    target.imgGetContact = Utils.findRequiredViewAsType(source, R.id.img_getContact, "field 'imgGetContact'", Button.class);
    target.toolbarVolum = Utils.findRequiredViewAsType(source, R.id.toolbar_volum, "field 'toolbarVolum'", ImageView.class);
    // The field listView is filled from the id listView_contact and must be a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView_contact, "field 'listView'", ListView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.btnMovecontact = Utils.findRequiredViewAsType(source, R.id.btn_movecontact, "field 'btnMovecontact'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGetContact target = this.target;
    // Calling unbind a second time throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references; the optional ones may already be
    // null, which is harmless.
    target.imagLanguvage = null;
    target.imageBack = null;
    target.texttitle = null;
    target.phonenumber = null;
    target.scrollView = null;
    target.relativelayout = null;
    target.relative2 = null;
    target.gridLayoutButton1 = null;
    target.gridLayoutButton2 = null;
    target.gridLayoutButton3 = null;
    target.gridLayoutButton4 = null;
    target.gridLayoutButton5 = null;
    target.gridLayoutButton6 = null;
    target.gridLayoutButton7 = null;
    target.gridLayoutButton8 = null;
    target.gridLayoutButton9 = null;
    target.gridLayoutButtonDouble = null;
    target.gridLayoutButton0 = null;
    target.gridLayoutButtonBack = null;
    target.gridLayoutButton = null;
    target.frgMicrophoneSmall = null;
    target.frgMicrophoneText = null;
    target.frgMicrophoneBig = null;
    target.send = null;
    target.imgGetContact = null;
    target.toolbarVolum = null;
    target.listView = null;
    target.text = null;
    target.btnMovecontact = null;

    // Listeners are cleared through the kept references because the target fields are already
    // null; this stops the views calling into the activity.
    view2131689638.setOnClickListener(null);
    view2131689638 = null;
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
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689750.setOnClickListener(null);
    view2131689750 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
  }
}
