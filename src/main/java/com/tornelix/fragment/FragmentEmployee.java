/*
 * A menu screen with four tappable panels, each opening a detail screen in the activity's
 * fragmentContainer. onCreateView only inflates the layout. onViewCreated then binds the panels
 * and their click handlers through FragmentEmployee_ViewBinding and sets up the title bar. Each
 * handler replaces the container and adds the change to the back stack, so the detail screens' up
 * button returns here.
 */
package com.tornelix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tornelix.R;

public class FragmentEmployee extends Fragment {

    RelativeLayout mEmployeeView;

    RelativeLayout mDollorView;

    RelativeLayout mVoidsView;

    RelativeLayout mDiscountView;

    private Context mContext;
    private View rootView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view passed in is the one onCreateView inflated; binding has to wait until now so
        // the panels exist to be looked up.
        rootView = view;
        setHasOptionsMenu(true);
        ButterKnife.bind(this, rootView);

        getActivity().findViewById(R.id.storeLay).setVisibility(View.GONE);
        TextView txtTitle = getActivity().findViewById(R.id.txtTitle);
        // Sets the shared title back to the employees heading, since the detail screens write
        // their own titles into the same view.
        txtTitle.setText(getResources().getString(R.string.employees));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Set after binding, so mContext is null until onViewCreated has run.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_employee, container, false);
        return rootView;
    }

    void onClickDiscount(View view) {
        // Replacing the container and adding to the back stack lets popBackStack in
        // FragmentDiscounts bring this screen back; every tap creates a new FragmentDiscounts.
        getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).replace(R.id.fragmentContainer, new FragmentDiscounts()).commit();
    }

    void onClickVoided(View view) {
        getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).replace(R.id.fragmentContainer, new FragmentVoids()).commit();
    }

    void onClickEmployee(View view) {
        getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).replace(R.id.fragmentContainer, new FragmentEmployeeDetails()).commit();
    }

    void onClickDollor(View view) {
        getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).replace(R.id.fragmentContainer, new FragmentLaborDollar()).commit();
    }

    /**
     * All four toolbar actions are hidden on this screen.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_save).setVisible(false);
        menu.findItem(R.id.action_calender).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // With the up arrow turned off, home needs no handling, so it falls through to
                // super.
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


}
