<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- A menu set: one line per entry; a title entry is shown as a heading. --%>
<h2><c:out value="${dispatcher.function.title}"/></h2>
<ul>
<c:forEach var="menu" items="${dispatcher.menus}">
	<c:choose>
		<c:when test="${menu.flagTitle}"><li><b><c:out value="${menu.title}"/></b></li></c:when>
		<c:otherwise><li><c:if test="${not empty menu.icon}"><img src="${menu.icon}" alt=""> </c:if><a href="${menu.url}"<c:if test="${not empty menu.target}"> target="${menu.target}"</c:if>><c:out value="${menu.title}"/></a></li></c:otherwise>
	</c:choose>
</c:forEach>
</ul>
