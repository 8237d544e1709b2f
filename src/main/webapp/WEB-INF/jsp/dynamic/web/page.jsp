<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- The page frame: the main menu, a business error if there is one, then the view of each function. --%>
<!DOCTYPE html>
<html>
<head><title>dynamic<c:if test="${not empty dispatcher.function.title}"> - <c:out value="${dispatcher.function.title}"/></c:if></title></head>
<body>
<div class="menu">
	<c:forEach var="menu" items="${menuHandler.getMenus('MAIN')}">
		<a href="${menu.url}"<c:if test="${not empty menu.target}"> target="${menu.target}"</c:if>><c:out value="${menu.title}"/></a> |
	</c:forEach>
	<a href="${contextPath}/logout.do">Log out</a>
</div>
<hr>
<c:if test="${not empty exception}"><p class="error"><c:out value="${exception.message}"/></p></c:if>
<c:if test="${not empty dispatcher}">
	<jsp:include page="/WEB-INF/jsp/${dispatcher.function.view}.jsp"/>
</c:if>
<c:forEach var="one" items="${dispatchers}">
	<c:set var="dispatcher" value="${one}" scope="request"/>
	<jsp:include page="/WEB-INF/jsp/${one.function.view}.jsp"/>
</c:forEach>
</body>
</html>
