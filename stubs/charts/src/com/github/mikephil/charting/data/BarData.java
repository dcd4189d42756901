/*
 * Stand-in for the MPAndroidChart library, which no reachable registry serves: only the members
 * that the app calls, written from those calls. A plain stand-in, not the library's renderer.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Keeps the data sets and the bar width, and gives the extent of their entries. */
public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setValueTextSize(float size) {
    }

    public void notifyDataChanged() {
    }

    public float getXMin() {
        return extent()[0];
    }

    public float getXMax() {
        return extent()[1];
    }

    public float getYMax() {
        return extent()[2];
    }

    /** The smallest and largest x and the largest y of all entries, each 0 where there are none. */
    private float[] extent() {
        float[] extent = {Float.MAX_VALUE, -Float.MAX_VALUE, 0f};
        for (IBarDataSet set : dataSets) {
            for (BarEntry e : set.getValues()) {
                extent[0] = Math.min(extent[0], e.getX());
                extent[1] = Math.max(extent[1], e.getX());
                extent[2] = Math.max(extent[2], e.getY());
            }
        }
        if (extent[0] > extent[1]) {
            extent[0] = 0f;
            extent[1] = 0f;
        }
        return extent;
    }
}
