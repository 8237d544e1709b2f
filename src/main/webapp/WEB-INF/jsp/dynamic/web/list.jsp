<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- A list: its buttons, filters, date filters and text filter, the table, then the page links. --%>
<c:set var="d" value="${dispatcher}"/>
<h2><c:out value="${d.function.title}"/></h2>
<p class="buttons">
	<c:forEach var="b" items="${d.buttons}">
		<a href="${b.link}"<c:if test="${not empty b.target}"> target="${b.target}"</c:if>>[<c:out value="${b.title}"/>]</a>
	</c:forEach>
</p>
<c:if test="${not empty d.filters or not empty d.dateFilters}">
<form method="post" action="${d.defaultUrl}" class="filter">
	<c:if test="${not empty d.filters}">
		<select name="filter_name">
			<c:forEach var="f" items="${d.filters}">
				<option value="${f.name}"<c:if test="${f.name == filter_name}"> selected</c:if>><c:out value="${f.title}"/></option>
			</c:forEach>
		</select>
		<input type="text" name="filter_value" value="<c:out value="${filter_value}"/>">
	</c:if>
	<c:if test="${not empty d.dateFilters}">
		<select name="date_filter_name">
			<c:forEach var="f" items="${d.dateFilters}">
				<option value="${f.name}"><c:out value="${f.title}"/></option>
			</c:forEach>
		</select>
		<input type="date" name="date_filter_start" value="${date_filter_start}"> ~
		<input type="date" name="date_filter_end" value="${date_filter_end}">
	</c:if>
	<input type="submit" value="Filter"> <a href="${d.filterRemoveUrl}">clear</a>
</form>
</c:if>
<c:if test="${not empty d.textFilter.items}">
<p class="textfilter">
	<c:forEach var="t" items="${d.textFilter.items}"><a href="${t.link}"><c:out value="${t.name}"/></a> </c:forEach>
</p>
</c:if>
<jsp:include page="/WEB-INF/jsp/dynamic/web/data.jsp"/>
<p class="pages">
	<c:forEach var="n" items="${d.navigations}">
		<c:choose>
			<c:when test="${n.selected}"><b>${n.name}</b></c:when>
			<c:otherwise><a href="${n.url}">${n.name}</a></c:otherwise>
		</c:choose>
	</c:forEach>
	<c:if test="${d.parameter.totalCount > 0}">(<c:out value="${d.parameter.totalCount}"/> rows)</c:if>
</p>
