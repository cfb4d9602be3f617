// Stand-in for MPAndroidChart's PieChart (not served here): a plain View that holds its PieData
// and draws the slices, the hole, the entry labels and the legend with Canvas calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Draws the pie synchronously in onDraw from the PieData last set, with the pie at the top of the
 * view and a one-row legend under it. Unlike MPAndroidChart, this stub handles no touches, so the
 * rotation and tap-highlight settings have no effect, and it never draws the description or the
 * centre text.
 */
public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean drawHole = true;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;
    private boolean drawEntryLabels = true;
    private Typeface centerTextTypeface;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        holePaint.setColor(Color.WHITE);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(13f * getResources().getDisplayMetrics().density);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Drops the data; the chart draws nothing until new data is set. */
    public void clear() {
        data = null;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setEntryLabelColor(int color) {
        labelPaint.setColor(color);
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        labelPaint.setTypeface(typeface);
    }

    /** Size in dp, as the library takes it. */
    public void setEntryLabelTextSize(float size) {
        labelPaint.setTextSize(size * getResources().getDisplayMetrics().density);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    /** Degrees where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Draws the final state at once; there is no animation here. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        // MPAndroidChart instead grows the slices over durationMillis using the given easing.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        float legendHeight = legend.isEnabled() ? labelPaint.getTextSize() * 1.5f : 0f;
        float size = Math.min(getWidth(), getHeight() - legendHeight);
        if (total <= 0f || size <= 0f) {
            return;
        }
        float radius = size / 2f;
        float cx = getWidth() / 2f;
        float cy = radius;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The slice space is a gap in pixels at the rim, drawn as a gap in degrees.
        float gapDegrees = (float) Math.toDegrees(set.getSliceSpace() / radius);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = entry.getValue() / total * 360f;
            if (sweep > 0f) {
                slicePaint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle + gapDegrees / 2f, Math.max(sweep - gapDegrees, 0f), true, slicePaint);
                // Only entry labels are drawn here; unlike MPAndroidChart, slice values are never
                // drawn, even when the data set's draw-values flag is on.
                if (drawEntryLabels && entry.getLabel() != null && !entry.getLabel().isEmpty()) {
                    double middle = Math.toRadians(angle + sweep / 2f);
                    float labelRadius = radius * 0.7f;
                    canvas.drawText(entry.getLabel(), cx + (float) Math.cos(middle) * labelRadius,
                            cy + (float) Math.sin(middle) * labelRadius, labelPaint);
                }
            }
            angle += sweep;
        }
        if (drawHole) {
            Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
            ring.setColor(transparentCircleColor);
            ring.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, ring);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, holePaint);
        }
        if (legend.isEnabled()) {
            float x = 0f;
            float y = size + legendHeight * 0.8f;
            float box = labelPaint.getTextSize() * 0.8f;
            Paint legendText = new Paint(labelPaint);
            legendText.setTextAlign(Paint.Align.LEFT);
            legendText.setColor(Color.DKGRAY);
            for (int i = 0; i < set.getEntries().size(); i++) {
                slicePaint.setColor(set.getColor(i));
                canvas.drawRect(x, y - box, x + box, y, slicePaint);
                x += box * 1.5f;
                String label = set.getEntries().get(i).getLabel();
                canvas.drawText(label, x, y, legendText);
                x += legendText.measureText(label) + box;
            }
        }
    }
}
