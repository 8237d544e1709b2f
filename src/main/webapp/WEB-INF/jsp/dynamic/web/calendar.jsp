<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- A month: a week a row from Sunday, each day with the description of its rows. --%>
<c:set var="cal" value="${dispatcher.data}"/>
<h2><c:out value="${dispatcher.function.title}"/></h2>
<p><a href="${cal.preMonthUrl}">&lt;</a> <b>${cal.yearNum}-${cal.monthNum}</b> <a href="${cal.nextMonthUrl}">&gt;</a></p>
<table border="1" cellspacing="0" cellpadding="3" width="100%">
	<tr><th>Sun</th><th>Mon</th><th>Tue</th><th>Wed</th><th>Thu</th><th>Fri</th><th>Sat</th></tr>
	<tr>
	<c:forEach var="blank" items="${cal.nullDays}"><td>&nbsp;</td></c:forEach>
	<c:forEach var="day" items="${cal.month.days}">
		<td valign="top" width="14%" class="day${day.dayOfWeek}">
			<b>${day.day}</b>
			<c:forEach var="row" items="${day.list}"><div class="item">${row.desc}</div></c:forEach>
		</td>
		<c:if test="${day.dayOfWeek == 7}"></tr><tr></c:if>
	</c:forEach>
	</tr>
</table>
