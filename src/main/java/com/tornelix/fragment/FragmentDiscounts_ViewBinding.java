/*
 * Writes the fragment's refresh layout and recycler view, found by id in the given root, straight
 * into its package-visible fields, and later nulls them again.
 */
package com.tornelix.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornelix.R;

/**
 * Binds the refresh layout and the list of FragmentDiscounts; unbind may run only once.
 */
public class FragmentDiscounts_ViewBinding<T extends FragmentDiscounts> implements Unbinder {
  protected T target;

  public FragmentDiscounts_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the layout lacks this id or the view has
    // another type, so binding fails at once rather than at first use.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
