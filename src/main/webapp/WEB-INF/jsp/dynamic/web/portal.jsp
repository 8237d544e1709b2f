<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- A portal: a box per portlet with its title, icons, rows and page links. --%>
<h2><c:out value="${dispatcher.function.title}"/></h2>
<c:forEach var="info" items="${portletinfos}">
	<c:set var="portlet" value="${info.portlet}"/>
	<div class="portlet" style="border: 1px solid #999; margin: 4px; padding: 4px;">
		<h3>
			<a href="${contextPath}/${portlet.url}"><c:out value="${portlet.title}"/></a>
			<c:forEach var="icon" items="${portlet.icons}"><a href="${contextPath}${icon.renderLink}" title="<c:out value="${icon.title}"/>"><img src="${imageHandler[icon.image]}" alt="<c:out value="${icon.title}"/>"></a></c:forEach>
		</h3>
		<c:set var="dispatcher" value="${info.dispatcher}" scope="request"/>
		<jsp:include page="/WEB-INF/jsp/dynamic/web/data.jsp"/>
		<p class="pages">
			<c:forEach var="n" items="${info.dispatcher.navigations}">
				<c:choose>
					<c:when test="${n.selected}"><b>${n.name}</b></c:when>
					<c:otherwise><a href="${n.url}">${n.name}</a></c:otherwise>
				</c:choose>
			</c:forEach>
		</p>
	</div>
</c:forEach>
