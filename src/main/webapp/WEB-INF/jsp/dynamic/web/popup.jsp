<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- A small window without the menu: the logged-in account and its roles. --%>
<!DOCTYPE html>
<html>
<head><title>My account</title></head>
<body>
<h2>My account</h2>
<c:set var="user" value="${sessionScope.UserContext_User}"/>
<table border="1" cellspacing="0" cellpadding="3">
	<tr><th align="left">Account</th><td><c:out value="${user.account}"/></td></tr>
	<tr><th align="left">Name</th><td><c:out value="${user.name}"/></td></tr>
	<tr><th align="left">Roles</th><td><c:forEach var="role" items="${sessionScope.UserContext_Role}"><c:out value="${role.name}"/> </c:forEach></td></tr>
</table>
<p><a href="javascript:window.close()">Close</a></p>
</body>
</html>
