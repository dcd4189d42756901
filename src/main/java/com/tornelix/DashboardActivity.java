/*
 * Drives a six-tab dashboard screen. Each bottom-bar tab click maps to a position from 0 to 5.
 * openFragment turns that position into a new fragment in the container, and changeBottomTab
 * recolors the bar and sets the title. Both methods read the current position in fragment_pos,
 * which is saved into and restored from the instance state bundle. On first launch position 0 is
 * opened; on recreation only the bar and title are redrawn, because the fragment manager brings
 * back the fragment that was showing.
 */
package com.tornelix;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornelix.fragment.FragmentAlert;
import com.tornelix.fragment.FragmentCloseOut;
import com.tornelix.fragment.FragmentComparisons;
import com.tornelix.fragment.FragmentDash;
import com.tornelix.fragment.FragmentDaySummary;
import com.tornelix.fragment.FragmentEmployee;

public class DashboardActivity extends AppCompatActivity {

    /**
     * Bundle key under which fragment_pos is saved, read back in onCreate with the same key.
     */
    private final String KEY_INDEX              = "key_pos";

//    view
    @BindView(R.id.toolbar)             Toolbar toolbar;
    /**
     * Visible screen title inside the toolbar layout; changeBottomTab rewrites it on every tab
     * change.
     */
    @BindView(R.id.txtTitle)            TextView txtTitle;


    /**
     * Six tab containers for positions 0 to 5 in this order, each wired to a click handler that
     * opens its position.
     */
    @BindView(R.id.mDashboardView)      LinearLayout mDashboardView;
    @BindView(R.id.mEmployeeView)       LinearLayout mEmployeeView;
    @BindView(R.id.mAlertView)          LinearLayout mAlertView;
    @BindView(R.id.mDaySummaryView)     LinearLayout mDaySummaryView;
    @BindView(R.id.mCloseOutView)       LinearLayout mCloseOutView;
    @BindView(R.id.mComparisonsView)    LinearLayout mComparisonsView;


//    variable
    private Context mContext;


    /**
     * Position of the tab now shown, or -1 before any tab has opened; the -1 start lets the first
     * openFragment(0) pass the same-position check.
     */
    public int  fragment_pos        = -1;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the position so onCreate can redraw the matching highlight and title after the
        // activity is recreated, for example on rotation.
        outState.putInt(KEY_INDEX, fragment_pos);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before ButterKnife.bind, which looks up the toolbar, title
        // and tab views inside it.
        setContentView(R.layout.activity_dashboard);

        // changeBottomTab reads mContext to resolve tab colors, so it is set before the first
        // openFragment call.
        mContext = this;
        // Binds the annotated fields and click handlers; setSupportActionBar below needs toolbar
        // to be non-null already.
        ButterKnife.bind(this);

        // Makes the bound toolbar the action bar, so getSupportActionBar returns it and the
        // options menu items appear on it.
        setSupportActionBar(toolbar);

        // The action bar's own title is blanked because changeBottomTab writes the visible title
        // into txtTitle.
        getSupportActionBar().setTitle("");

        // A null bundle means a fresh start, so the Dashboard tab at position 0 is opened.
        if (savedInstanceState == null) {
            openFragment(0);
        } else {
            // The fragment manager restores the fragment itself, so here only the position is read
            // back and the bar is redrawn, with no new transaction.
            fragment_pos = savedInstanceState.getInt(KEY_INDEX);

            changeBottomTab();
        }
    }


    /**
     * Tab clicks map to positions 0 to 5 in bar order; openFragment and changeBottomTab use the
     * same numbering, so all three places must change together.
     */
    @OnClick(R.id.mDashboardView)
    void onClickDashBoard(View view) {
        openFragment(0);
    }

    @OnClick(R.id.mEmployeeView)
    void onClickDashEmployee(View view) {
        openFragment(1);
    }

    @OnClick(R.id.mAlertView)
    void onClickDashAlert(View view) {
        openFragment(2);
    }

    @OnClick(R.id.mDaySummaryView)
    void onClickDashDaySummary(View view) {
        openFragment(3);
    }

    @OnClick(R.id.mCloseOutView)
    void onClickCloseOutView(View view) {
        openFragment(4);
    }

    @OnClick(R.id.mComparisonsView)
    void onClickComparisonsView(View view) {
        openFragment(5);
    }



    /**
     * Shows the fragment for a tab position. Example: on Dashboard (fragment_pos 0), a tap on
     * Employees calls openFragment(1). That sets fragment_pos to 1 and highlights the second icon
     * and label with the title "Employees". It then replaces the container content with a new
     * FragmentEmployee tagged "FragmentEmployee".
     */
    private void openFragment(int index) {
        // A tap on the tab already shown returns here, so the current fragment is not rebuilt and
        // keeps its state.
        if (index == fragment_pos) return;
        fragment_pos = index;

        // fragment_pos is updated first because changeBottomTab reads the field rather than taking
        // a parameter.
        changeBottomTab();

        Fragment fragment   = null;
        String fragment_tag = null;
        // Each position creates a fresh fragment instance, tagged with its class name so the
        // fragment manager can find it by tag.
        switch (fragment_pos) {
            case 0:
                fragment        = new FragmentDash();
                fragment_tag    = "FragmentDash";
                break;

            case 1:
                fragment        = new FragmentEmployee();
                fragment_tag    = "FragmentEmployee";
                break;

            case 2:
                fragment        = new FragmentAlert();
                fragment_tag    = "FragmentAlert";
                break;

            case 3:
                fragment        = new FragmentDaySummary();
                fragment_tag    = "FragmentDaySummary";
                break;

            case 4:
                fragment        = new FragmentCloseOut();
                fragment_tag    = "FragmentCloseOut";
                break;

            case 5:
                fragment        = new FragmentComparisons();
                fragment_tag    = "FragmentComparisons";
                break;
        }

        // replace removes whatever fragment sits in fragmentContainer and adds the new one with
        // the open transition; commit schedules the change rather than running it at once.
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragmentContainer, fragment, fragment_tag)
                .commit();
    }

    /**
     * Recolors the bottom bar and sets the title from fragment_pos. Every case writes all six
     * icons and labels, the selected one in colorTabSelect and the rest in colorTabNormal. That
     * clears the previous highlight without needing to know which tab it was.
     */
    private void changeBottomTab() {
        String app_title_name = null;
        switch (fragment_pos) {
            // Position n highlights iv(n+1) and tv(n+1); for example position 3 highlights iv4 and
            // tv4 and picks the title "Day Summary".
            case 0:
                app_title_name = "Dashboard";
                ((ImageView)findViewById(R.id.iv1)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabSelect));
                ((ImageView)findViewById(R.id.iv2)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv3)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv4)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv5)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv6)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));

                ((TextView)findViewById(R.id.tv1)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabSelect));
                ((TextView)findViewById(R.id.tv2)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv3)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv4)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv5)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv6)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                break;

            case 1:
                app_title_name = "Employees";
                ((ImageView)findViewById(R.id.iv1)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv2)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabSelect));
                ((ImageView)findViewById(R.id.iv3)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv4)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv5)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv6)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));

                ((TextView)findViewById(R.id.tv1)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv2)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabSelect));
                ((TextView)findViewById(R.id.tv3)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv4)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv5)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv6)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                break;

            case 2:
                app_title_name = "Alert";
                ((ImageView)findViewById(R.id.iv1)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv2)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv3)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabSelect));
                ((ImageView)findViewById(R.id.iv4)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv5)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv6)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));

                ((TextView)findViewById(R.id.tv1)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv2)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv3)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabSelect));
                ((TextView)findViewById(R.id.tv4)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv5)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv6)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                break;

            case 3:
                app_title_name = "Day Summary";
                ((ImageView)findViewById(R.id.iv1)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv2)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv3)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv4)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabSelect));
                ((ImageView)findViewById(R.id.iv5)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv6)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));

                ((TextView)findViewById(R.id.tv1)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv2)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv3)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv4)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabSelect));
                ((TextView)findViewById(R.id.tv5)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv6)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                break;

            case 4:
                app_title_name = "Last Close Out";
                ((ImageView)findViewById(R.id.iv1)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv2)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv3)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv4)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv5)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabSelect));
                ((ImageView)findViewById(R.id.iv6)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));

                ((TextView)findViewById(R.id.tv1)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv2)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv3)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv4)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv5)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabSelect));
                ((TextView)findViewById(R.id.tv6)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                break;

            case 5:
                app_title_name = "Comparisons";
                ((ImageView)findViewById(R.id.iv1)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv2)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv3)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv4)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv5)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((ImageView)findViewById(R.id.iv6)).setColorFilter(ContextCompat.getColor(mContext, R.color.colorTabSelect));

                ((TextView)findViewById(R.id.tv1)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv2)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv3)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv4)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv5)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabNormal));
                ((TextView)findViewById(R.id.tv6)).setTextColor(ContextCompat.getColor(mContext, R.color.colorTabSelect));
                break;
        }

        // The title is written once after the switch, so each case only chooses the string; only
        // positions 0 to 5 have a case.
        txtTitle.setText(app_title_name);
    }


    /**
     * Adds the dashboard menu items to the toolbar that onCreate made the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

}
