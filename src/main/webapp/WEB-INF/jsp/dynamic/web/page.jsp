<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- The page frame: the main menu, a business error if there is one, then the view of each function. --%>
<!DOCTYPE html>
<html>
<head>
<title>dynamic<c:if test="${not empty dispatcher.function.title}"> - <c:out value="${dispatcher.function.title}"/></c:if></title>
<style>.error { color: #c00; } .table-tr-second { background: #eee; } .sum { font-weight: bold; }</style>
<script>
// Deletes the rows whose checkboxes named "ids" are checked.
function deleteChecked(fid) {
	var ids = [], boxes = document.getElementsByName('ids');
	for (var i = 0; i < boxes.length; i++) if (boxes[i].checked) ids.push(boxes[i].value);
	if (ids.length > 0) location.href = '${contextPath}/delete.do?fid=' + fid + '&ids=' + ids.join(',');
}
// Fills the suggestions of a relation field with the matches of what was typed.
function suggest(input, fid) {
	var request = new XMLHttpRequest();
	request.open('GET', '${contextPath}/ajax.do?fid=' + fid + '&field=' + input.name + '&query=' + encodeURIComponent(input.value));
	request.onload = function() { document.getElementById(input.name + '_list').innerHTML = request.responseText; };
	request.send();
}
</script>
</head>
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
