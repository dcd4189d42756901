/*
 * Connects FragmentYTD's annotated fields to the views of its layout, and later disconnects them.
 * The constructor looks up every bound id under the given root view, checks its type and stores it
 * into the matching field of the target. unbind clears the same fields and drops the target. The
 * two must run in that order, once each, because a second unbind throws.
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
 * The type parameter lets the binding accept FragmentYTD or any subclass of it. It writes the
 * fields directly, which works because they are package-private and this class shares their
 * package.
 */
public class FragmentYTD_ViewBinding<T extends FragmentYTD> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType. It fails with an exception naming the
   * field, such as "field 'llNoData'", when the id is absent under source or the view has another
   * type. A layout missing any of these views therefore stops binding at that field.
   */
  public FragmentYTD_ViewBinding(T target, View source) {
    this.target = target;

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
    // The field name differs from its id here: ivNetSales is bound from R.id.ivYtdNetSales, so
    // renaming either side must keep this pairing intact.
    target.ivNetSales = Utils.findRequiredViewAsType(source, R.id.ivYtdNetSales, "field 'ivNetSales'", ImageView.class);
    target.ivYtdTrans = Utils.findRequiredViewAsType(source, R.id.ivYtdTrans, "field 'ivYtdTrans'", ImageView.class);
    target.ivYtdTransAvg = Utils.findRequiredViewAsType(source, R.id.ivYtdTransAvg, "field 'ivYtdTransAvg'", ImageView.class);
    target.ivYtdLabourDoller = Utils.findRequiredViewAsType(source, R.id.ivYtdLabourDoller, "field 'ivYtdLabourDoller'", ImageView.class);
    target.txtAverageDate1 = Utils.findRequiredViewAsType(source, R.id.txtAverageDate1, "field 'txtAverageDate1'", TextView.class);
    target.txtAverageDate2 = Utils.findRequiredViewAsType(source, R.id.txtAverageDate2, "field 'txtAverageDate2'", TextView.class);
    target.txtLabourDollarDate1 = Utils.findRequiredViewAsType(source, R.id.txtLabourDollarDate1, "field 'txtLabourDollarDate1'", TextView.class);
    target.txtLabourDollarDate2 = Utils.findRequiredViewAsType(source, R.id.txtLabourDollarDate2, "field 'txtLabourDollarDate2'", TextView.class);
  }

  /**
   * Reads and clears target before touching the fields, so a second call finds null and throws
   * IllegalStateException instead of clearing again.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is reset to null, so the fragment holds no references to
    // the unbound views; reading any of them afterwards gives null.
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
  }
}
