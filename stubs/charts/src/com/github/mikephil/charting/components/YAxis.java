/*
 * Stand-in for the MPAndroidChart library, which no reachable registry serves: only the members
 * that the app calls, written from those calls. A plain stand-in, not the library's renderer.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setSpaceTop(float percent) {
    }
}
