/*
 * Restyles a Cewolf-rendered JFreeChart with a CategoryPlot by replacing the fonts of the title,
 * both axis labels, both sets of tick labels and the legend items. Each new font comes from
 * getFont, which keeps the current font's style and takes family and size from the parameter map
 * when they are given.
 */
package dynamic.web.util;

import de.laures.cewolf.ChartPostProcessor;

import java.awt.Font;
import java.io.Serializable;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;

public class CategoryChartPostProcessor implements ChartPostProcessor, Serializable {

	private static final long serialVersionUID = -8825255492688438972L;

    /**
     * 
     * @see de.laures.cewolf.ChartPostProcessor#processChart(java.lang.Object,
     *      java.util.Map)
     */
    @SuppressWarnings("unchecked")
	public void processChart(Object chart, Map param) {
        // These casts throw ClassCastException when the chart is not a JFreeChart or its plot is
        // not a CategoryPlot, for example a pie chart.
        JFreeChart jchart = (JFreeChart) chart;
        CategoryPlot plot = (CategoryPlot) jchart.getPlot();

        Font font = null;
        String fontName = (String) param.get("font");
        if (fontName == null) fontName = "verdana";
        
        font = jchart.getTitle().getFont();
        jchart.getTitle().setFont(getFont(font, param, "title"));

        font = plot.getDomainAxis().getLabelFont();
        plot.getDomainAxis().setLabelFont(getFont(font, param, "xaxis-title"));
        font = plot.getDomainAxis().getTickLabelFont();
        plot.getDomainAxis().setTickLabelFont(getFont(font, param, "xaxis-label"));

        font = plot.getRangeAxis().getLabelFont();
        plot.getRangeAxis().setLabelFont(getFont(font, param, "yaxis-title"));
        font = plot.getRangeAxis().getTickLabelFont();
        plot.getRangeAxis().setTickLabelFont(getFont(font, param, "yaxis-label"));
        
        // A chart built without a legend returns null here, so the legend font is changed only
        // when a legend exists.
        if (jchart.getLegend() != null) {
        	font = jchart.getLegend().getItemFont();
        	jchart.getLegend().setItemFont(getFont(font, param, "legend"));
        }
    }

    /**
     *
     * @param baseFont
     * @param param
     * @param prefix
     * @return
     */
    @SuppressWarnings("unchecked")
	protected Font getFont(Font baseFont, Map param, String prefix) {
        // Family lookup order is "<prefix>-font", then "basefont", then the current family; with
        // prefix "title" and only basefont=Arial set, the title becomes Arial in its existing
        // style and size.
        String fontName = (String) param.get(prefix + "-font");
        if (fontName == null) fontName = (String) param.get("basefont");
        if (fontName == null) {
            fontName = baseFont.getFamily();
        }

        int nFontSize = baseFont.getSize();
        // A "<prefix>-size" value such as "14" replaces the size; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        String fontSize = (String) param.get(prefix + "-size");
        if (fontSize != null) {
            nFontSize = Integer.parseInt(fontSize);
        }

        return new Font(fontName, baseFont.getStyle(), nFontSize);
    }

}
