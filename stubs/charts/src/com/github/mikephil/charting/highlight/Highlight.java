/*
 * Stand-in for the MPAndroidChart library, which no reachable registry serves: only the members
 * that the app calls, written from those calls. A plain stand-in, not the library's renderer.
 */
package com.github.mikephil.charting.highlight;

/** Which bar was selected; this stand-in selects none. */
public class Highlight {
}
