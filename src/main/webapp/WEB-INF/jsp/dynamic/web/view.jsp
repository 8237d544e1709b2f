<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- One record: a line per header, then the buttons. --%>
<c:set var="d" value="${dispatcher}"/>
<h2><c:out value="${d.function.title}"/></h2>
<table border="1" cellspacing="0" cellpadding="3">
	<c:forEach var="h" items="${d.headers}">
		<tr>
			<th align="left"><c:out value="${h.title}"/></th>
			<td>
				<c:choose>
					<c:when test="${d.data.renderedData.containsKey(h.name)}">${d.data.renderedData[h.name]}</c:when>
					<c:otherwise><c:out value="${d.data[h.name]}"/></c:otherwise>
				</c:choose>
			</td>
		</tr>
	</c:forEach>
</table>
<p class="buttons">
	<c:forEach var="b" items="${d.buttons}">
		<a href="${b.link}"<c:if test="${not empty b.target}"> target="${b.target}"</c:if>>[<c:out value="${b.title}"/>]</a>
	</c:forEach>
</p>
