<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- The tree of a function as nested lists; alone for rtype=data. --%>
<c:if test="${param.rtype != 'data'}"><h2><c:out value="${dispatcher.function.title}"/></h2></c:if>
${dispatcher.html}
