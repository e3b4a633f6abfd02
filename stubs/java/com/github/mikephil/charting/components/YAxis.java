// Stand-in for MPAndroidChart's YAxis (not served): the value axis at the chart's side.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
