<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="cewolf" uri="http://cewolf.sourceforge.net/taglib/cewolf.tld" %>
<%-- A chart of the function's producer and post processor, which the controller put in the request. --%>
<c:set var="func" value="${dispatcher.function}"/>
<h2><c:out value="${func.title}"/></h2>
<cewolf:chart id="chart" title="${func.title}" type="${func.chartType}" showlegend="${func.useLegend}">
	<cewolf:data>
		<cewolf:producer id="${func.id}"/>
	</cewolf:data>
	<cewolf:chartpostprocessor id="${func.id}_cpp"/>
</cewolf:chart>
<cewolf:img chartid="chart" renderer="/cewolf" width="${func.chartWidth}" height="${func.chartHeight}"/>
