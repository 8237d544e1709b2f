/*
 * Cewolf chart post-processor that leaves the chart unchanged; processChart only casts it to
 * JFreeChart and prints its plot's runtime class name to standard output.
 */
package dynamic.web.util;

import de.laures.cewolf.ChartPostProcessor;

import java.io.Serializable;
import java.util.Map;

import org.jfree.chart.JFreeChart;

public class GanntChartPostProcessor implements ChartPostProcessor,
		Serializable {

	private static final long serialVersionUID = -8825255492688438972L;

	/**
	 * 
	 * @see de.laures.cewolf.ChartPostProcessor#processChart(java.lang.Object,
	 *      java.util.Map)
	 */
	@SuppressWarnings("unchecked")
	public void processChart(Object chart, Map param) {
		JFreeChart jchart = (JFreeChart) chart;
		System.out.println(jchart.getPlot().getClass().getName());
	}

}
