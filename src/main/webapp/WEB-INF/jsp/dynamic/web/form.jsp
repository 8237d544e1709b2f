<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- The form of a record: one input per header, chosen by the header's render; a binding or
     validation error stands beside its field. A form with a file render is sent as multipart. --%>
<c:set var="d" value="${dispatcher}"/>
<c:set var="command" value="${d.command}"/>
<c:set var="errors" value="${requestScope['org.springframework.validation.BindingResult.command']}"/>
<c:forEach var="e" items="${d.renders}"><c:if test="${e.value.type == 'file'}"><c:set var="multipart" value="true"/></c:if></c:forEach>
<h2><c:out value="${d.function.title}"/></h2>
<%-- The form posts back to the URL it came from: a multipart body's fields are read only by the
     binder, so fid, action and id must stay in the URL. --%>
<form method="post" action="${contextPath}/edit.do?<c:out value="${pageContext.request.queryString}"/>"<c:if test="${multipart}"> enctype="multipart/form-data"</c:if>>
	<c:forEach var="f" items="${d.hiddenFields}">
		<input type="hidden" name="${f.name}" value="<c:out value="${f.value}"/>">
	</c:forEach>
	<table border="1" cellspacing="0" cellpadding="3">
	<c:forEach var="h" items="${d.headers}">
		<c:set var="r" value="${d.renders[h.name]}"/>
		<c:set var="opts" value="${requestScope[h.name.concat('_items')]}"/>
		<tr>
			<th align="left"><label for="${h.name}"><c:out value="${h.title}"/></label></th>
			<td>
			<c:choose>
				<c:when test="${r['class'].simpleName == 'RenderTimeInfo'}">
					<c:set var="ti" value="${command[h.name.concat('TI')]}"/>
					<input type="text" id="${h.name}" name="${h.name}TI.date" value="<c:out value="${ti.date}"/>" size="10">
					<select name="${h.name}TI.hour"><c:forEach var="o" items="${timeInfoOption.hour}"><option value="${o.key}"<c:if test="${o.key == ti.hour}"> selected</c:if>>${o.value}</option></c:forEach></select> :
					<select name="${h.name}TI.minute"><c:forEach var="o" items="${timeInfoOption.minute}"><option value="${o.key}"<c:if test="${o.key == ti.minute}"> selected</c:if>>${o.value}</option></c:forEach></select>
				</c:when>
				<c:when test="${r.type == 'date'}">
					<input type="text" id="${h.name}" name="${h.name}" value="<c:out value="${command.renderedData[h.name]}"/>" size="10" placeholder="<c:out value="${r.dateFormat}"/>">
				</c:when>
				<c:when test="${r.type == 'radio'}">
					<c:forEach var="o" items="${opts}"><label><input type="radio" name="${h.name}" value="${o.key}"<c:if test="${o.key == command[h.name]}"> checked</c:if>> <c:out value="${o.value}"/></label> </c:forEach>
				</c:when>
				<c:when test="${r.type == 'checkbox'}">
					<c:set var="checked" value="${','.concat(command[h.name]).concat(',')}"/>
					<c:forEach var="o" items="${opts}"><label><input type="checkbox" name="${h.name}Array" value="${o.key}"<c:if test="${checked.contains(','.concat(o.key).concat(','))}"> checked</c:if>> <c:out value="${o.value}"/></label> </c:forEach>
				</c:when>
				<c:when test="${r.type == 'combo' or r.type == 'select' or r.type == 'type'}">
					<c:if test="${r.type == 'type'}"><c:set var="opts" value="${requestScope.items[h.name]}"/></c:if>
					<select id="${h.name}" name="${h.name}">
						<option value=""></option>
						<c:forEach var="o" items="${opts}"><option value="${o.key}"<c:if test="${o.key == command[h.name]}"> selected</c:if>><c:out value="${o.value}"/></option></c:forEach>
					</select>
				</c:when>
				<c:when test="${r.type == 'relation'}">
					<input type="text" id="${h.name}" name="${h.name}" value="<c:out value="${command[h.name]}"/>" list="${h.name}_list" autocomplete="off" oninput="suggest(this, '${d.function.id}')">
					<datalist id="${h.name}_list"></datalist>
					<c:out value="${command.renderedData[h.name]}"/>
				</c:when>
				<c:when test="${r.type == 'file'}">
					<input type="file" id="${h.name}" name="file_${h.name}"> <c:out value="${command[h.name]}"/>
				</c:when>
				<c:otherwise>
					<input type="text" id="${h.name}" name="${h.name}" value="<c:out value="${command[h.name]}"/>">
				</c:otherwise>
			</c:choose>
			<c:if test="${not empty errors and not empty errors.getFieldError(h.name)}"><span class="error"><c:out value="${errors.getFieldError(h.name).defaultMessage}"/></span></c:if>
			</td>
		</tr>
	</c:forEach>
	</table>
	<input type="submit" value="Save">
	<c:forEach var="b" items="${d.buttons}">
		<a href="${b.link}"<c:if test="${not empty b.target}"> target="${b.target}"</c:if>>[<c:out value="${b.title}"/>]</a>
	</c:forEach>
</form>
