// Stand-in for MPAndroidChart's Legend (not served): the colour key drawn under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
