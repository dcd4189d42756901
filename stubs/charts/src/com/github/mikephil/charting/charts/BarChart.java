/*
 * Stand-in for the MPAndroidChart library, which no reachable registry serves: only the members
 * that the app calls, written from those calls. A plain stand-in, not the library's renderer.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Keeps the data it is given and draws one plain bar per entry, in that entry's colour, with the
 * x-axis formatter's label under each bar and the left axis formatter's label for the top value.
 */
public class BarChart extends View {
    private static final float LABEL_SPACE = 40f;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private OnChartValueSelectedListener listener;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These setters ignore their argument in this stub, whereas the library's change the chart's
     * drawing or touch handling.
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public Description getDescription() {
        return description;
    }

    /**
     * The listener is only stored here and never called, unlike the library, which calls
     * onValueSelected when a bar is tapped.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * No animation runs in this stub; the chart just redraws, where the library animates the bars
     * over the given durations.
     */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    /**
     * Without zoom or scroll in this stub, the visible range is the full data extent, where the
     * library reports the current viewport.
     */
    public float getLowestVisibleX() {
        return data == null ? 0f : data.getXMin();
    }

    public float getHighestVisibleX() {
        return data == null ? 0f : data.getXMax();
    }

    public float getVisibleXRange() {
        return getHighestVisibleX() - getLowestVisibleX();
    }

    /** Fills bounds with the rectangle that the entry's bar takes in this view. */
    public void getBarBounds(BarEntry e, RectF bounds) {
        float slot = slotWidth();
        float left = (e.getX() - getLowestVisibleX() + 0.5f) * slot - data.getBarWidth() * slot / 2;
        float bottom = getHeight() - LABEL_SPACE;
        float max = data.getYMax();
        float top = bottom - (max <= 0 ? 0 : e.getY() / max * (bottom - LABEL_SPACE));
        bounds.set(left, top, left + data.getBarWidth() * slot, bottom);
    }

    /** The point at the top centre of the entry's bar. */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        RectF bounds = new RectF();
        getBarBounds((BarEntry) e, bounds);
        return MPPointF.getInstance(bounds.centerX(), bounds.top);
    }

    private float slotWidth() {
        return getWidth() / (getVisibleXRange() + 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        IBarDataSet set = data.getDataSetByIndex(0);
        RectF bounds = new RectF();
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < set.getValues().size(); i++) {
            BarEntry entry = set.getValues().get(i);
            getBarBounds(entry, bounds);
            paint.setColor(set.getColor(i));
            canvas.drawRect(bounds, paint);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(entry.getX(), xAxis),
                    bounds.left, getHeight() - LABEL_SPACE / 3, paint);
        }
        paint.setColor(axisLeft.getTextColor());
        canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(data.getYMax(), axisLeft),
                0, LABEL_SPACE / 2, paint);
        paint.setColor(legend.getTextColor());
        canvas.drawText(set.getLabel(), getWidth() - paint.measureText(set.getLabel()), LABEL_SPACE / 2, paint);
    }
}
