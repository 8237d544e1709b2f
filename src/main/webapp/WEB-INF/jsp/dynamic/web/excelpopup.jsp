<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- The page range of an Excel export of the list named by fid, with the list's text filter. --%>
<h2><c:out value="${dispatcher.function.title}"/></h2>
<form method="get" action="${contextPath}/excel.do">
	<input type="hidden" name="fid" value="<c:out value="${param.fid}"/>">
	<input type="hidden" name="filter_name" value="<c:out value="${param.filter_name}"/>">
	<input type="hidden" name="filter_value" value="<c:out value="${param.filter_value}"/>">
	Pages <input type="number" name="<c:out value="${param.fid}"/>_pageno" value="1" min="1" size="4">
	to <input type="number" name="endpageno" value="1" min="1" size="4">
	<input type="submit" value="Download">
</form>
