/*
 * Connects AllStoreActivity's annotated fields to the views in its layout and sends clicks on the
 * calendar and back icons to openDatePicker and goBack. The constructor runs once, during
 * ButterKnife.bind, and unbind undoes every assignment.
 */
package com.tornelix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllStoreActivity_ViewBinding<T extends AllStoreActivity> implements Unbinder {
    protected T target;
    /**
     * The clicked views are kept only so unbind can remove their listeners.
     */
    private View imgCalanderClickView;
    private View imgBackArrowClickView;

    /**
     * Each required lookup fails with an exception naming the field if the id is not in the
     * layout; the text argument is that message.
     */
    @UiThread
    public AllStoreActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
        target.mAllStoreHolder = Utils.findRequiredViewAsType(source, R.id.mAllStoreHolder, "field 'mAllStoreHolder'", LinearLayout.class);
        target.tv_NetSalesAll = Utils.findRequiredViewAsType(source, R.id.tv_NetSalesAll, "field 'tv_NetSalesAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgCalander, "field 'imgCalander' and method 'openDatePicker'");
        target.imgCalander = Utils.castView(view, R.id.imgCalander, "field 'imgCalander'", ImageView.class);
        imgCalanderClickView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open two
        // date dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDatePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBackArrow, "field 'imgBackArrow' and method 'goBack'");
        target.imgBackArrow = Utils.castView(view, R.id.imgBackArrow, "field 'imgBackArrow'", ImageView.class);
        imgBackArrowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.tv_Date = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'tv_Date'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llProgress = null;
        target.mAllStoreHolder = null;
        target.tv_NetSalesAll = null;
        target.imgCalander = null;
        target.imgBackArrow = null;
        target.tv_Date = null;

        // Removing the listeners drops their hidden reference to the activity as well as the view
        // reference.
        imgCalanderClickView.setOnClickListener(null);
        imgCalanderClickView = null;
        imgBackArrowClickView.setOnClickListener(null);
        imgBackArrowClickView = null;

        this.target = null;
    }
}
