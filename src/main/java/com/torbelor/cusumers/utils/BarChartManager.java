/*
 * Wraps an MPAndroidChart BarChart and draws one bar series whose x labels come from a string
 * array. The constructor only captures the axes. showBarChart reapplies the fixed styling on each
 * call, then sets labels, y range and data and invalidates the chart.
 */
package com.torbelor.cusumers.utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * 柱状图：柱子 x 从 1 开始，第 x 根柱子的标签为 xValues[x - 1]。
 */
public class BarChartManager {
    private BarChart mBarChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    public BarChartManager(BarChart barChart) {
        this.mBarChart = barChart;
        leftAxis = mBarChart.getAxisLeft();
        rightAxis = mBarChart.getAxisRight();
        xAxis = mBarChart.getXAxis();
    }

    private void initBarChart() {
        mBarChart.getDescription().setEnabled(false);
        mBarChart.getLegend().setEnabled(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setScaleEnabled(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);

        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(1f);
        rightAxis.setEnabled(false);
    }

    /**
     * @param maxCount y 轴上限，留出一格
     * @param color    柱子颜色
     */
    public void showBarChart(List<BarEntry> yVals, final String[] xValues, String label, int maxCount, int color) {
        initBarChart();
        // One label slot per entry; with granularity 1 no fractional positions get labels.
        xAxis.setLabelCount(yVals.size());
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps a bar's x to its label: x 1 gives xValues[0], while x 0, x past the array
                // and null entries give an empty label.
                int index = (int) value - 1;
                if (index < 0 || index >= xValues.length || xValues[index] == null) {
                    return "";
                }
                return xValues[index];
            }
        });
        // The y axis spans 0 to maxCount + 1, so maxCount 7 gives a top of 8 and the tallest bar
        // stays one unit below it.
        leftAxis.setAxisMaximum(maxCount + 1);

        BarDataSet barDataSet = new BarDataSet(yVals, label);
        barDataSet.setColor(color);
        BarData barData = new BarData(barDataSet);
        // Width is in x units, so each bar fills half the one-unit gap between positions.
        barData.setBarWidth(0.5f);
        mBarChart.setData(barData);
        mBarChart.invalidate();
    }
}
