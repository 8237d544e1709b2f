<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%--
 Suggestions for a relation field: one option per match, its value the code field, its label the display fields.
--%><c:forEach var="r" items="${results}"><option value="<c:out value="${r[codefield]}"/>"><c:forEach var="f" items="${displayfields}" varStatus="s"><c:if test="${!s.first}"> </c:if><c:out value="${r[f]}"/></c:forEach></option>
</c:forEach>
