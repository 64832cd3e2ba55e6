/**
 * Stand-in for the LoopView library (not served): told the new index when the wheel's selection
 * changes.
 */
package com.weigan.loopview;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
