// Stand-in for the chart library's BarChart: keeps its data and draws the bars with the axes'
// labels and grid lines. No touch scaling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The description and legend are kept only for their settings; this stub never draws them,
     * while the library draws both when they are enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * True by default in this stub, while the library leaves the grid background off until it is
     * enabled.
     */
    private boolean drawGridBackground = true;
    private BarData data;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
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

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = 0;
        float yMax = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getValues()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 0;
        }
        xMin -= data.getBarWidth() / 2;
        xMax += data.getBarWidth() / 2;
        if (!Float.isNaN(axisLeft.getAxisMinimum())) {
            yMin = axisLeft.getAxisMinimum();
        }
        if (!Float.isNaN(axisLeft.getAxisMaximum())) {
            yMax = axisLeft.getAxisMaximum();
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }

        float left = getPaddingLeft() + (axisLeft.isEnabled() ? 32 * density : 8 * density);
        float right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? 32 * density : 8 * density);
        boolean labelsBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = getPaddingTop() + (labelsBottom ? 8 : 20) * density;
        float bottom = getHeight() - getPaddingBottom() - (labelsBottom ? 20 : 8) * density;
        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top) / (yMax - yMin);

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }

        float step = Math.max(axisLeft.getGranularity(), (float) Math.ceil((yMax - yMin) / 5));
        for (float value = yMin; value <= yMax + 0.0001f; value += step) {
            float y = bottom - (value - yMin) * yScale;
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            if (axisLeft.isEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(value), left - 4 * density, y + 4 * density, paint);
            }
            // Right-axis labels reuse the left axis's range and step, and the right axis's own
            // minimum and maximum are ignored, while the library scales each y axis on its own.
            if (axisRight.isEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getFormattedLabel(value), right + 4 * density, y + 4 * density, paint);
            }
        }

        float base = bottom - (Math.max(0, yMin) - yMin) * yScale;
        float labelY = labelsBottom ? bottom + 14 * density : top - 6 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getValues()) {
                float centre = left + (entry.getX() - xMin) * xScale;
                float half = data.getBarWidth() / 2 * xScale;
                paint.setColor(set.getColor());
                canvas.drawRect(centre - half, bottom - (entry.getY() - yMin) * yScale, centre + half, base, paint);
                if (xAxis.isEnabled()) {
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(xAxis.getFormattedLabel(entry.getX()), centre, labelY, paint);
                }
            }
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, bottom, right, bottom, paint);
    }
}
