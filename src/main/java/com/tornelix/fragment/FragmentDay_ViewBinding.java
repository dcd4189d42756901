/*
 * Assigns every view field of FragmentDay from an inflated layout through required lookups, and
 * unbind sets the same fields back to null. There are no click handlers here, so binding is only
 * field assignment and clearing. The constructor must run with the view that holds all these ids
 * before FragmentDay reads any of its fields.
 */
package com.tornelix.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornelix.R;

/**
 * Generic on T, so a subclass of FragmentDay can be bound with the same code. The fields are
 * written directly, so they must be visible from this package.
 */
public class FragmentDay_ViewBinding<T extends FragmentDay> implements Unbinder {
  protected T target;

  /**
   * Every lookup below is required. If the layout lacks an id, or the view there has another type,
   * construction stops with an exception naming the field. Fields assigned before that point keep
   * their values.
   */
  public FragmentDay_ViewBinding(T target, View source) {
    this.target = target;

    // The swipe container and the no-data layout come first. The remaining lookups are TextViews
    // and ImageViews, assigned in the same order that unbind clears them.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.txtYtdMDate1 = Utils.findRequiredViewAsType(source, R.id.txtYtdMDate1, "field 'txtYtdMDate1'", TextView.class);
    target.txtYtdMDate2 = Utils.findRequiredViewAsType(source, R.id.txtYtdMDate2, "field 'txtYtdMDate2'", TextView.class);
    target.txtYTDDate1 = Utils.findRequiredViewAsType(source, R.id.txtYTDDate1, "field 'txtYTDDate1'", TextView.class);
    target.txtYTDDate2 = Utils.findRequiredViewAsType(source, R.id.txtYTDDate2, "field 'txtYTDDate2'", TextView.class);
    target.txtYtdDate3 = Utils.findRequiredViewAsType(source, R.id.txtYtdDate3, "field 'txtYtdDate3'", TextView.class);
    target.txtYtdDate4 = Utils.findRequiredViewAsType(source, R.id.txtYtdDate4, "field 'txtYtdDate4'", TextView.class);
    target.txtNetSales1 = Utils.findRequiredViewAsType(source, R.id.txtNetSales1, "field 'txtNetSales1'", TextView.class);
    target.txtNetSales2 = Utils.findRequiredViewAsType(source, R.id.txtNetSales2, "field 'txtNetSales2'", TextView.class);
    target.txtNetSalesDiff = Utils.findRequiredViewAsType(source, R.id.txtNetSalesDiff, "field 'txtNetSalesDiff'", TextView.class);
    target.txtTransaction1 = Utils.findRequiredViewAsType(source, R.id.txtTransaction1, "field 'txtTransaction1'", TextView.class);
    target.txtTransaction2 = Utils.findRequiredViewAsType(source, R.id.txtTransaction2, "field 'txtTransaction2'", TextView.class);
    target.txtTransactionDiff = Utils.findRequiredViewAsType(source, R.id.txtTransactionDiff, "field 'txtTransactionDiff'", TextView.class);
    target.txtTransactionAvg1 = Utils.findRequiredViewAsType(source, R.id.txtTransactionAvg1, "field 'txtTransactionAvg1'", TextView.class);
    target.txtTransactionAvg2 = Utils.findRequiredViewAsType(source, R.id.txtTransactionAvg2, "field 'txtTransactionAvg2'", TextView.class);
    target.txtTransactionAvgDiff = Utils.findRequiredViewAsType(source, R.id.txtTransactionAvgDiff, "field 'txtTransactionAvgDiff'", TextView.class);
    target.txtLabourDoller1 = Utils.findRequiredViewAsType(source, R.id.txtLabourDoller1, "field 'txtLabourDoller1'", TextView.class);
    target.txtLabourDoller2 = Utils.findRequiredViewAsType(source, R.id.txtLabourDoller2, "field 'txtLabourDoller2'", TextView.class);
    target.txtLabourDollerDiff = Utils.findRequiredViewAsType(source, R.id.txtLabourDollerDiff, "field 'txtLabourDollerDiff'", TextView.class);
    target.txtNetSalesPercent = Utils.findRequiredViewAsType(source, R.id.txtNetSalesPercent, "field 'txtNetSalesPercent'", TextView.class);
    target.txtTransactionPercent = Utils.findRequiredViewAsType(source, R.id.txtTransactionPercent, "field 'txtTransactionPercent'", TextView.class);
    target.txtTransactionAvgPercent = Utils.findRequiredViewAsType(source, R.id.txtTransactionAvgPercent, "field 'txtTransactionAvgPercent'", TextView.class);
    target.txtLabourPercent = Utils.findRequiredViewAsType(source, R.id.txtLabourPercent, "field 'txtLabourPercent'", TextView.class);
    // Field and id names differ here: the field ivNetSales gets the view with id ivYtdNetSales,
    // and the error text names the field, not the id.
    target.ivNetSales = Utils.findRequiredViewAsType(source, R.id.ivYtdNetSales, "field 'ivNetSales'", ImageView.class);
    target.ivYtdTrans = Utils.findRequiredViewAsType(source, R.id.ivYtdTrans, "field 'ivYtdTrans'", ImageView.class);
    target.ivYtdTransAvg = Utils.findRequiredViewAsType(source, R.id.ivYtdTransAvg, "field 'ivYtdTransAvg'", ImageView.class);
    target.ivYtdLabourDoller = Utils.findRequiredViewAsType(source, R.id.ivYtdLabourDoller, "field 'ivYtdLabourDoller'", ImageView.class);
    // These last lookups are TextView-typed like the labels above. A layout that puts another view
    // type under one of these ids fails here.
    target.txtAverageDate1 = Utils.findRequiredViewAsType(source, R.id.txtAverageDate1, "field 'txtAverageDate1'", TextView.class);
    target.txtAverageDate2 = Utils.findRequiredViewAsType(source, R.id.txtAverageDate2, "field 'txtAverageDate2'", TextView.class);
    target.txtLabourDollarDate1 = Utils.findRequiredViewAsType(source, R.id.txtLabourDollarDate1, "field 'txtLabourDollarDate1'", TextView.class);
    target.txtLabourDollarDate2 = Utils.findRequiredViewAsType(source, R.id.txtLabourDollarDate2, "field 'txtLabourDollarDate2'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local, so the check and the clearing use one reference.
    T target = this.target;
    // A second unbind throws, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every field drops the fragment's references to this layout's views, so the fragment
    // object no longer holds them after unbind.
    target.swipeRefreshLayout = null;
    target.llNoData = null;
    target.txtYtdMDate1 = null;
    target.txtYtdMDate2 = null;
    target.txtYTDDate1 = null;
    target.txtYTDDate2 = null;
    target.txtYtdDate3 = null;
    target.txtYtdDate4 = null;
    target.txtNetSales1 = null;
    target.txtNetSales2 = null;
    target.txtNetSalesDiff = null;
    target.txtTransaction1 = null;
    target.txtTransaction2 = null;
    target.txtTransactionDiff = null;
    target.txtTransactionAvg1 = null;
    target.txtTransactionAvg2 = null;
    target.txtTransactionAvgDiff = null;
    target.txtLabourDoller1 = null;
    target.txtLabourDoller2 = null;
    target.txtLabourDollerDiff = null;
    target.txtNetSalesPercent = null;
    target.txtTransactionPercent = null;
    target.txtTransactionAvgPercent = null;
    target.txtLabourPercent = null;
    target.ivNetSales = null;
    target.ivYtdTrans = null;
    target.ivYtdTransAvg = null;
    target.ivYtdLabourDoller = null;
    target.txtAverageDate1 = null;
    target.txtAverageDate2 = null;
    target.txtLabourDollarDate1 = null;
    target.txtLabourDollarDate2 = null;

    // Clearing target last marks the binding as used up for the check above.
    this.target = null;
  }
}
