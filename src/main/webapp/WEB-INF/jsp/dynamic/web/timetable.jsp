<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- A time table: a row per list item, a column per day, with the row sums and the column sums. --%>
<c:set var="d" value="${dispatcher}"/>
<h2><c:out value="${d.function.title}"/></h2>
<p>
	<a href="${preMonthUrl}">&lt;</a> <b>${year}-${month}</b> <a href="${nextMonthUrl}">&gt;</a>
	<c:forEach var="b" items="${d.buttons}"> <a href="${b.link}">[<c:out value="${b.title}"/>]</a></c:forEach>
</p>
<table border="1" cellspacing="0" cellpadding="2" width="${d.width}">
	<tr><c:forEach var="h" items="${d.headers}"><th width="${h.width}"><c:out value="${h.title}"/></th></c:forEach></tr>
	<c:forEach var="row" items="${d.datas}">
		<tr<c:if test="${not empty row.className}"> class="${row.className}"</c:if>>
			<c:forEach var="h" items="${d.headers}">
				<td align="right">
					<c:choose>
						<c:when test="${row.renderedData.containsKey(h.name)}">${row.renderedData[h.name]}</c:when>
						<c:otherwise><c:out value="${row[h.name]}"/></c:otherwise>
					</c:choose>
				</td>
			</c:forEach>
		</tr>
	</c:forEach>
	<tr class="sum"><c:forEach var="h" items="${d.headers}"><td align="right">${d.data.renderedData[h.name]}</td></c:forEach></tr>
</table>
