/*
 * Cewolf post-processor that restyles a pie chart. Slice labels show "{0} = {2}", which is the
 * section key and its percentage. The title, slice label and legend fonts are rebuilt from the
 * param map. getFont picks the family from <prefix>-font, else basefont, else the current family,
 * and the size from <prefix>-size, keeping the style.
 */
package dynamic.web.util;

import de.laures.cewolf.ChartPostProcessor;

import java.awt.Font;
import java.io.Serializable;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot;

//pie chart의 post processor
public class PieChartPostProcessor implements ChartPostProcessor, Serializable {
	private static final long serialVersionUID = -8825255492688438972L;

	// Custom font setting
	public void processChart(Object chart, final Map param) {
		JFreeChart jchart = (JFreeChart) chart;
		PiePlot plot = (PiePlot) jchart.getPlot();

		StandardPieSectionLabelGenerator labels = new StandardPieSectionLabelGenerator("{0} = {2}");
		plot.setLabelGenerator(labels);

		Font font = null;

		// title
		if (jchart.getTitle() != null) {
			font = jchart.getTitle().getFont();
			jchart.getTitle().setFont(getFont(font, param, "title"));
		}
		// slice label
		font = plot.getLabelFont();
		// Slice labels read the xaxis-title keys, for example xaxis-title-size set to 12.
		plot.setLabelFont(getFont(font, param, "xaxis-title"));
		// legend
		if (jchart.getLegend() != null) {
			font = jchart.getLegend().getItemFont();
			jchart.getLegend().setItemFont(getFont(font, param, "legend"));
		}
	}

	protected Font getFont(Font baseFont, Map param, String prefix) {
		String fontName = (String) param.get(prefix + "-font");
		if (fontName == null) {
			fontName = (String) param.get("basefont");
		}
		if (fontName == null) {
			fontName = baseFont.getFamily();
		}

		int nFontSize = baseFont.getSize();

		String fontSize = (String) param.get(prefix + "-size");
		if (fontSize != null) {
			// A non-numeric size throws NumberFormatException out of processChart.
			nFontSize = Integer.parseInt(fontSize);
		}

		return new Font(fontName, baseFont.getStyle(), nFontSize);
	}

}
