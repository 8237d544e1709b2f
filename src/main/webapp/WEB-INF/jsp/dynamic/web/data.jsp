<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- The table of a list, also served alone for rtype=data. A rendered cell is written as the
     render made it; a plain property is escaped. --%>
<c:set var="d" value="${dispatcher}"/>
<table border="1" cellspacing="0" cellpadding="3" id="${d.function.id}">
	<tr>
		<c:forEach var="h" items="${d.headers}">
			<th<c:if test="${not empty h.width and h.width != '*'}"> width="${h.width}"</c:if>>
				<c:choose>
					<c:when test="${not empty d.sorts[h.name]}"><a href="${d.sortUrl}&amp;${d.function.id}_sort=${h.name}_${d.sorts[h.name]}"><c:out value="${h.title}"/></a></c:when>
					<c:otherwise><c:out value="${h.title}"/></c:otherwise>
				</c:choose>
			</th>
		</c:forEach>
	</tr>
	<c:forEach var="row" items="${d.datas}">
		<tr<c:if test="${not empty row.className}"> class="${row.className}"</c:if>>
			<c:forEach var="h" items="${d.headers}">
				<td align="${h.align}"<c:if test="${not empty h.className}"> class="${h.className}"</c:if>>
					<c:choose>
						<c:when test="${row.renderedData.containsKey(h.name)}">${row.renderedData[h.name]}</c:when>
						<c:otherwise><c:out value="${row[h.name]}"/></c:otherwise>
					</c:choose>
				</td>
			</c:forEach>
		</tr>
	</c:forEach>
	<c:forEach var="blank" items="${d.blankDatas}">
		<tr><c:forEach var="h" items="${d.headers}"><td>&nbsp;</td></c:forEach></tr>
	</c:forEach>
	<c:if test="${not empty d.sumData}">
		<c:set var="sums" value="${','.concat(d.function.sumHeader).concat(',')}"/>
		<tr class="sum">
			<c:forEach var="h" items="${d.headers}">
				<td align="${h.align}">
					<c:choose>
						<c:when test="${d.sumData.renderedData.containsKey(h.name)}">${d.sumData.renderedData[h.name]}</c:when>
						<c:when test="${sums.contains(','.concat(h.name).concat(','))}"><c:out value="${d.sumData[h.name]}"/></c:when>
					</c:choose>
				</td>
			</c:forEach>
		</tr>
	</c:if>
</table>
