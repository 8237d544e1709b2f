<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><title>dynamic - login</title></head>
<body>
<h1>dynamic</h1>
<c:if test="${not empty errormessage}"><p class="error"><c:out value="${errormessage}"/></p></c:if>
<form method="post" action="${pageContext.request.contextPath}/login.do">
	<table>
		<tr><th><label for="account">Account</label></th><td><input type="text" id="account" name="account" value="<c:out value="${param.account}"/>"></td></tr>
		<tr><th><label for="password">Password</label></th><td><input type="password" id="password" name="password"></td></tr>
	</table>
	<input type="submit" value="Log in">
</form>
</body>
</html>
