// Stand-in for AChartEngine's DefaultRenderer (org.achartengine.renderer), a library that no registry
// serves. Written from the tree's chart callers: the series renderers and the chart's common looks.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<>();
    private boolean antialiasing = true;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean showGrid;
    private boolean showLegend = true;
    private float labelsTextSize = 10;
    private float axisTitleTextSize = 12;
    private boolean panEnabled = true;
    private boolean zoomEnabled = true;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return index >= 0 && index < renderers.size() ? renderers.get(index) : null;
    }

    public SimpleSeriesRenderer[] getSeriesRenderers() {
        return renderers.toArray(new SimpleSeriesRenderer[0]);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public boolean isAntialiasing() {
        return antialiasing;
    }

    public void setAntialiasing(boolean antialiasing) {
        this.antialiasing = antialiasing;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public boolean isShowLegend() {
        return showLegend;
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLabelsTextSize(float size) {
        this.labelsTextSize = size;
    }

    public float getAxisTitleTextSize() {
        return axisTitleTextSize;
    }

    public void setAxisTitleTextSize(float size) {
        this.axisTitleTextSize = size;
    }

    public boolean isPanEnabled() {
        return panEnabled;
    }

    public void setPanEnabled(boolean enabled) {
        this.panEnabled = enabled;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setZoomEnabled(boolean enabled) {
        this.zoomEnabled = enabled;
    }
}
