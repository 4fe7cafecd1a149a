/*
 * Wraps every subclass layout in a shared frame. Both setContentView overloads inflate
 * activity_base, put the subclass view into its a_base_container frame, look up the toolbar
 * controls and only then hand the whole frame to the framework. Subclasses then drive the toolbar
 * label, drawer button and filter button through the show, hide and get methods. They swap
 * fragments tagged with the fragment's simple class name, so getFragment can find them again.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.IntelPay;
import com.norvano.itwhiz4U.intalpay.R;

/**
 * Main activity (or everyother activity) - Setup the Draver menu and inner fragments here
 */
public class BaseActivity extends AppCompatActivity {

    public static final int RIGHT_ANIMATION = 0xFFFFFFFB;
    public static final int LEFT_ANIMATION  = 0xFFFFFFFA;
    public static final int DOWN_ANIMATION  = 0xFFFFFFF9;
    public static final int UP_ANIMATION    = 0xFFFFFFF8;

    private ImageView drawerButtonMenu;
    private ImageView menuToolbarLists;

    RelativeLayout fullLayout;
    RelativeLayout toolbar;

    private TextView txtToolBarLabel;

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated without a parent and passed on, so resource ids go through the
        // same wrapping as views.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * The toolbar helpers below depend on this having run, because the fields they touch stay null
     * until initializeControls fills them.
     */
    @Override
    public void setContentView(View view) {
        // set the main view
        fullLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
        // grab the frame layout an add to it the content view
        FrameLayout contentLayout = fullLayout.findViewById(R.id.a_base_container);
        contentLayout.addView(view);
        // grab the toolbar controls
        initializeControls(fullLayout);

        // set the content view (already setup)
        super.setContentView(fullLayout);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    /**
     * The default label is the label resource declared for this activity in the manifest. Any
     * exception, such as a zero label resource, is caught and leaves the text view as the layout
     * set it.
     */
    private void initializeControls(View view){
        toolbar = view.findViewById(R.id.toolbar_base_section);
        drawerButtonMenu = view.findViewById(R.id.toolbar_drawer_button);
        menuToolbarLists = view.findViewById(R.id.toolbar_filter_button);
        txtToolBarLabel = view.findViewById(R.id.toolbarLabel);
        // setup the default label
        try {
            String label = getString(getPackageManager().getActivityInfo(getComponentName(), 0).labelRes);
            if (!TextUtils.isEmpty(label)){
                txtToolBarLabel.setVisibility(View.VISIBLE);
                txtToolBarLabel.setText(label);
            }
        } catch (Exception e){}
    }

    public RelativeLayout getToolbarView(){ return toolbar; }
    public void showToolBar(){ toolbar.setVisibility(View.VISIBLE); }
    public void hideToolBar(){ toolbar.setVisibility(View.GONE); }

    public void showDraverMenuButton(){ drawerButtonMenu.setVisibility(View.VISIBLE); }
    /**
     * INVISIBLE keeps the button's space in the toolbar, while hideToolBar uses GONE and frees the
     * space.
     */
    public void hideDraverMenuButton(){ drawerButtonMenu.setVisibility(View.INVISIBLE); }
    public ImageView getDraverMenuControl(){ return this.drawerButtonMenu; }

    public void showBackButtonMenu(){ menuToolbarLists.setVisibility(View.VISIBLE); }
    public void hideBackButtonMenu(){ menuToolbarLists.setVisibility(View.INVISIBLE); }
    public ImageView getBackButtonControl(){ return this.menuToolbarLists; }

    public void setLabel(int resId){ setLabel(getString(resId)); }
    /**
     * The label is made visible first, because initializeControls shows it only when a default
     * label exists.
     */
    public void setLabel(String label){
        if (txtToolBarLabel.getVisibility() == View.GONE)
            txtToolBarLabel.setVisibility(View.VISIBLE);
        txtToolBarLabel.setText(label);
    }

    /**
     * Replace fragment at the container view, unless one with the same tag is already there
     * @param fragment Fragment to be put in the container
     * @param layoutId Container (view) where the fragment will be placed
     */
    public void setFragment(Fragment fragment, int layoutId){
        // findFragmentByTag searches the whole manager, not just layoutId, so a second call with
        // any instance of the same fragment class does nothing.
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = fragment.getClass().getSimpleName();
        if (fragmentManager.findFragmentByTag(tag) == null)
            fragmentManager.beginTransaction().replace(layoutId, fragment, tag).commit();
    }

    public static void setFragmentAnimation(FragmentManager fragmentManager, Fragment fragment, int layoutResIs, boolean addToBackStack, int typeAnimation){

        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        IntelPay.log.err("COUNT FRAGMENT APP -> "+fragmentManager.getBackStackEntryCount());

        // Popping with a null name and the inclusive flag clears the whole back stack before the
        // replace, so the stack afterwards holds only what this transaction adds.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        fragmentTransaction.replace(layoutResIs, fragment, tag);

        // don't add to stack when is master fragment
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }

        fragmentTransaction.commit();

        System.gc();

    }

    /**
     * Returns null when no fragment carries the class's simple name as its tag, the tag that
     * setFragment and setFragmentAnimation assign.
     */
    public Fragment getFragment(Class cl){
        return getSupportFragmentManager().findFragmentByTag(cl.getSimpleName());
    }

    /**
     * This is a plain cast, so an activity that does not extend BaseActivity throws
     * ClassCastException.
     */
    public static BaseActivity get(Activity activity){
        return ((BaseActivity) activity);
    }

    }
