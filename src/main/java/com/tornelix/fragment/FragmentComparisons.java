/*
 * Shows a three-tab comparisons screen: a ViewPager filled with Day, Date Range and YTD pages,
 * linked to a TabLayout that takes its tab titles from the adapter. On view creation it also
 * changes the host activity's chrome by hiding storeLay, setting the title and turning off the up
 * arrow. It also hides four menu items, so the host must supply those views, a support action bar
 * and those menu entries. Two static fields record that a tab has been shown and which page was
 * last selected, and being static they outlive any single instance. A delayed refresh keeps every
 * page in memory once the tabs exist.
 */
package com.tornelix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tornelix.R;
import com.tornelix.adapter.ViewPagerAdapter;

public class FragmentComparisons extends Fragment {

    private View rootView;
    private Context mContext;
    private static final String TAG = FragmentComparisons.class.getSimpleName();
    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Stays -1 until the user selects a page, then holds the selected index from 0 to 2; a new
     * instance does not reset it.
     */
    static int viewPagerPosition = -1;
    static boolean isFirstTabExecuted = false;

    public FragmentComparisons() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_comparisons, container, false);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;
        // Set on every view creation, before any page is selected, so it is already true while the
        // first tab is showing.
        isFirstTabExecuted = true;

        setHasOptionsMenu(true);

        // bind fields with ButterKnife
        ButterKnife.bind(FragmentComparisons.this, rootView);

        getActivity().findViewById(R.id.storeLay).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.txtTitle)).setText(getResources().getString(R.string.comparisons));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        mContext = getActivity();

        viewPager = view.findViewById(R.id.pager);
        setupViewPager(viewPager);

        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        Handler handler = new Handler();

        // refresh the pages shortly after the tabs are set up
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewPager.getAdapter() != null) {
                    // A limit of 3 is more than the two neighbours any of the three pages can
                    // have, so no page is destroyed while swiping between them.
                    viewPager.setOffscreenPageLimit(3);
                    viewPager.getAdapter().notifyDataSetChanged();
                }
            }
        }, 500);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                isFirstTabExecuted = true;
                viewPagerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // Insertion order fixes tab order: Day is position 0, Date Range 1 and YTD 2, which are
        // the values viewPagerPosition takes.
        viewPagerAdapter.addFragment(new FragmentDay(), "Day");
        viewPagerAdapter.addFragment(new FragmentDateRange(), "Date Range");
        viewPagerAdapter.addFragment(new FragmentYTD(), "YTD");
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_save).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_calender).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home case pops the back stack but falls out of the switch, so the superclass
            // result is still what gets returned.
            case android.R.id.home:
                getFragmentManager().popBackStack();
        }
        return super.onOptionsItemSelected(item);
    }
}
