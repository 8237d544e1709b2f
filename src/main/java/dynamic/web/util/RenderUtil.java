package dynamic.web.util;

import dynamic.ibatis.util.Parameter;
import dynamic.util.HttpServiceContext;
import dynamic.util.StringUtil;
import dynamic.util.ThreadContext;
import dynamic.util.UrlUtil;
import dynamic.util.UserContext;
import dynamic.web.func.Function;
import dynamic.web.model.User;
import dynamic.web.view.Render;
import dynamic.web.view.RenderContext;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Render와 관련된 Utility 클래스
 * Render의 link에 설정되는 문자열 변환을 담당
 */
public class RenderUtil {

	/** p{} 값(데이터로 치환) */
	public static final String VALIABLE_PREFIX = "p{";

	/** 파라미터를 변환. #{} */
	public static final String PARAM_PREFIX = "#{";

	/** HTTP 파라미터를 변환. #!{}. URL 진입시 param이 포함되어 있을 때 param을 전파 */
	public static final String HTTP_PARAM_PREFIX = "#!{";

	/** referer의 파라미터를 변환 */
	public static final String REFERER_PREFIX = "r{";

	/** Function의 id를 가져오는 키워드 */
	public static final String FUNCTION_PREFIX = "f{";

	/** Function Property */
	public static final String FUNCTION_PROPERTY_PREFIX = "fp{";

	public static final String THREADCONTEXT_PREFIX = "t{";

	public static final String SUFFIX = "}";

	public static final String KEYWORD_PREVIOUS = "!{previous}";

	public static final String KEYWORD_XPATH = "!{xpath}";

	public static final String KEYWORD_SERVICE = "!{service}";

	public static final String KEYWORD_ALLPARAM = "!{allparam}";

	public static final String JAVASCRIPT = "javascript:";

	/** UserContext. u{} */
	private static Pattern PATTERN_USERCONTEXT = Pattern.compile("u\\{(\\w+)\\}");

	/**
	 * @see {@link #renderLink(Object, String)}
	 * @param data
	 * @param link
	 * @param context
	 */
	public static final String renderLink(Object data, String link, RenderContext context) throws Exception {
		if (link == null) {
			return null;
		}

		// func
		if (context != null && context.getFunc() != null) {
			// fp{} must be replaced before p{}, because every "fp{x}" contains "p{x}", which
			// variableMapping would otherwise take.
			link = functionPropertyMapping(context.getFunc(), link);
		}

		// param
		if (context != null && context.getParam() != null) {
			// Runs before the request-based #{} pass, so Parameter properties win over request
			// parameters with the same name.
			link = parameterMapping(context.getParam(), link);
		}

		link = renderLink(data, link);

		return link;
	}

	/**
	 * #!{}, #{}, r{}, f{}, t{}, u{}, p{}, !{} 치환 작업 수행
	 *
	 * @param data
	 * @param link
	 */
	public static final String renderLink(Object data, String link) throws Exception {
		// Order matters: #!{} runs before the !{} keywords because "#!{xpath}" contains
		// "!{xpath}". Keywords run last because !{previous} replaces the whole link.
		if (link == null) {
			return null;
		}

		// http param ( http의 파라미터. 진입).
		link = httpParameterMapping(link);

		// param
		link = parameterMapping(link);

		// referer ( last call url param )
		link = refererMapping(link);

		// func
		link = functionMapping(link);

		// ThreadContext
		link = threadContextMapping(link);

		// UserContext
		link = userContextMapping(link);

		// p{}
		if (data != null) {
			// With no data object, p{} placeholders stay in the link.
			link = variableMapping(data, link);
		}

		// keyword, !{}
		link = keywordMapping(link);

		return link;
	}

	// ////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 값(데이터) 치환 "p{...}"형태를 치환<br>
	 *
	 * @param data
	 * @param link
	 * @return
	 * @throws Exception
	 */
	public static final String variableMapping(Object data, String link) throws Exception {
		return objectMapping(data, link, VALIABLE_PREFIX);
	}

	/**
	 * 펑션의 property 치환 "fp{...}"형태를 치환<br>
	 *
	 * @param func
	 * @param link
	 * @return
	 * @throws Exception
	 */
	public static final String functionPropertyMapping(Object func, String link) throws Exception {
		return objectMapping(func, link, FUNCTION_PROPERTY_PREFIX);
	}

	/**
	 * 오브젝트의 property와 연결되어 있는 문자들 치환<br>
	 * getXXX() 메소드가 반드시 필요함<br>
	 * 
	 * ex) data에 getAA() 메소드가 호출되어 그 결과 값이 "bbb"<br>
	 * aaa p{AA}ccc ==> aaa bbb ccc<br>
	 * 
	 * @param obj
	 * @param link
	 * @param prefix
	 * @return
	 * @throws Exception
	 */
	protected static final String objectMapping(Object obj, String link, String prefix) throws Exception {
		// p{name} or fp{name} calls getName() on obj, e.g. "id=p{id}" becomes "id=7". A null
		// result becomes "", and a missing getter throws.
		int startIdx = link.indexOf(prefix);
		if (startIdx == -1) {
			return link;
		}

		int endIdx = -1;
		String propertyName;

		while (startIdx != -1) {
			// A prefix with no closing "}" makes substring throw StringIndexOutOfBoundsException.
			endIdx = link.indexOf(SUFFIX, startIdx);
			propertyName = link.substring(startIdx + prefix.length(), endIdx);

			Method method = MethodCache.searchMethod(obj.getClass().getName(), "get" + StringUtil.capitalize(propertyName));
			if (method == null) {
				// there is no method related property name
				// ex) p{aaa} but there is no getAaa() method.
				throw new Exception("There is no method related [" + propertyName + "] property.");
			}
			Object value = method.invoke(obj, null);
			if (value == null) {
				value = "";
			}

			link = StringUtil.replace(link, prefix + propertyName + SUFFIX, String.valueOf(value));

			// next prefix where
			startIdx = link.indexOf(prefix);
		}
		return link;
	}

	// ////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 
	 * r{xxx} 형태를 referer에 설정된 파라미터와 치환<br>
	 * 데이터가 없는 경우에는 빈문자열로 변환
	 * 
	 * @param link
	 * @return
	 * @throws Exception
	 */
	public static final String refererMapping(String link) throws Exception {
		int startIdx = link.indexOf(REFERER_PREFIX);
		if (startIdx == -1) {
			return link;
		}

		int endIdx = -1;
		// The referer is read once, and every r{} name is looked up in its query string.
		String url = UrlUtil.getReferer();
		String paramName = null;
		String value = null;

		while (startIdx != -1) {
			endIdx = link.indexOf(SUFFIX, startIdx);
			paramName = link.substring(startIdx + REFERER_PREFIX.length(), endIdx);

			// When the referer lacks the parameter, the whole "name=r{name}" pair is removed
			// first, e.g. "a=r{a}&b=1" becomes "&b=1".
			value = UrlUtil.getParam(url, paramName);
			if (value == null) {
				// 해당 파라미터로 전달되는 값이 없는 경우 (값이 null로 매핑되어 되어있는 경우)
				// 빈문자열로 값 치환
				// paramName=r{paramName}& ==> 치환 ==> , paramName2=100& ==> 치환 ==> paramName2=100&
				link = StringUtil.replace(link, paramName + "=" + REFERER_PREFIX + paramName + SUFFIX, "");
				// 다른 위치에 남아 있는 r{paramName}도 치환해줌.
				link = StringUtil.replace(link, REFERER_PREFIX + paramName + SUFFIX, "");
			} else {
				link = StringUtil.replace(link, REFERER_PREFIX + paramName + SUFFIX, value);
			}

			// next prefix where
			startIdx = link.indexOf(REFERER_PREFIX);
		}
		return link;
	}

	// ////////////////////////////////////////////////////////////////////////////////////

	/**
	 * #{} 형태를 param과 치환<br>
	 * 데이터가 없는 경우에는 빈문자열로 변환
	 * 
	 * ex) #{category_id} ==> category_id대신에 값이 치환됨
	 * 
	 * @param param
	 * @param link
	 * @return
	 * @throws Exception
	 */
	public static final String parameterMapping(Parameter param, String link) throws Exception {
		int startIdx = link.indexOf(PARAM_PREFIX);
		if (startIdx == -1) {
			return link;
		}

		int endIdx = -1;
		String paramName = null;
		String value = null;

		while (startIdx != -1) {
			endIdx = link.indexOf(SUFFIX, startIdx);
			paramName = link.substring(startIdx + PARAM_PREFIX.length(), endIdx);

			// parameter의 등록된 parameter중 paramName에 해당하는 변수 값을 가져온다.
			Object property = ObjectUtil.getProperty(param, paramName);
			// Primitive properties are never null, so e.g. a pageNo of 0 renders as "0" rather
			// than being removed.
			value = property == null ? null : String.valueOf(property);

			if (value == null) {
				// 해당 파라미터로 전달되는 값이 없는 경우 (값이 null로 매핑되어 되어있는 경우)
				// 빈문자열로 값 치환
				// paramName=#{paramName}& ==> 치환 ==> , paramName2=100& ==> 치환 ==> paramName2=100&
				link = StringUtil.replace(link, paramName + "=" + PARAM_PREFIX + paramName + SUFFIX, "");
				link = StringUtil.replace(link, PARAM_PREFIX + paramName + SUFFIX, "");

			} else {
				link = StringUtil.replace(link, PARAM_PREFIX + paramName + SUFFIX, value);
			}

			// next prefix where
			startIdx = link.indexOf(PARAM_PREFIX);
		}
		return link;
	}

	/**
	 * #{} 형태를 HTTP param과 치환
	 * HttpServiceContext를 사용,
	 * HTTP 진입시에만 유효함
	 * 
	 * @param link
	 * @return
	 * @throws Exception
	 */
	public static final String parameterMapping(String link) throws Exception {
		int startIdx = link.indexOf(PARAM_PREFIX);
		if (startIdx == -1) {
			return link;
		}

		int endIdx = -1;

		String paramName = null;
		String value = null;
		while (startIdx != -1) {
			endIdx = link.indexOf(SUFFIX, startIdx);
			paramName = link.substring(startIdx + PARAM_PREFIX.length(), endIdx);

			value = HttpServiceContext.getRequest().getParameter(paramName);

			if (value == null) {
				// 해당 파라미터로 전달되는 값이 없는 경우 (값이 null로 매핑되어 되어있는 경우)
				// 빈문자열로 값 치환
				// paramName=#{paramName}& ==> 치환 ==> , paramName2=100& ==> 치환 ==> paramName2=100&
				link = StringUtil.replace(link, paramName + "=" + PARAM_PREFIX + paramName + SUFFIX, "");
				// 다른 위치에 남아 있는 #{paramName}도 치환해줌.
				link = StringUtil.replace(link, PARAM_PREFIX + paramName + SUFFIX, "");

			} else {
				link = StringUtil.replace(link, PARAM_PREFIX + paramName + SUFFIX, value);
			}

			// next prefix where
			startIdx = link.indexOf(PARAM_PREFIX);
		}
		return link;
	}

	/**
	 * #!{} 형태를 HTTP param과 치환<br> 
	 * HttpServiceContext를 사용<br>
	 * HTTP 진입시에만 유효함
	 * 
	 * @param link
	 * @return
	 * @throws Exception
	 */
	public static final String httpParameterMapping(String link) throws Exception {
		int startIdx = link.indexOf(HTTP_PARAM_PREFIX);
		if (startIdx == -1) {
			return link;
		}

		int endIdx = -1;

		String paramName = null;
		String value = null;

		while (startIdx != -1) {
			endIdx = link.indexOf(SUFFIX, startIdx);
			paramName = link.substring(startIdx + HTTP_PARAM_PREFIX.length(), endIdx);

			value = HttpServiceContext.getRequest().getParameter(paramName);

			if (value == null) {
				// 해당 파라미터로 전달되는 값이 없는 경우 (값이 null로 매핑되어 되어있는 경우)
				// 빈문자열로 값 치환
				// paramName=#!{paramName}& ==> 치환 ==> , paramName2=100& ==> 치환 ==> paramName2=100&
				link = StringUtil.replace(link, paramName + "=" + HTTP_PARAM_PREFIX + paramName + SUFFIX, "");
				// http param에도 치환해줌.
				link = StringUtil.replace(link, HTTP_PARAM_PREFIX + paramName + SUFFIX, "");

			} else {
				link = StringUtil.replace(link, HTTP_PARAM_PREFIX + paramName + SUFFIX, value);
			}

			// next prefix where
			startIdx = link.indexOf(HTTP_PARAM_PREFIX);
		}
		return link;
	}

	// ////////////////////////////////////////////////////////////////////////////////////

	/**
	 * f{some string} 형태를 function id와 치환
	 * HttpServiceContext를 사용
	 * 
	 * @param link
	 * @return
	 * @throws Exception
	 */
	public static final String functionMapping(String link) throws Exception {
		int startIdx = link.indexOf(FUNCTION_PREFIX);
		if (startIdx == -1) {
			return link;
		}

		int endIdx = -1;

		String funcName = null;
		String value = null;

		while (startIdx != -1) {
			value = null;

			endIdx = link.indexOf(SUFFIX, startIdx);
			funcName = link.substring(startIdx + FUNCTION_PREFIX.length(), endIdx);

			if (funcName != null) {
				// f{name} is replaced by the id of the bean registered under that name, not by the
				// name itself.
				Function func = (Function) HttpServiceContext.getBean(funcName);
				value = func.getId();
			}

			if (value == null) {
				// 해당 파라미터로 전달되는 값이 없는 경우 (값이 null로 매핑되어 되어있는 경우)
				// 빈문자열로 값 치환
				link = StringUtil.replace(link, FUNCTION_PREFIX + funcName + SUFFIX, "");

			} else {
				link = StringUtil.replace(link, FUNCTION_PREFIX + funcName + SUFFIX, value);
			}

			// next prefix where
			startIdx = link.indexOf(FUNCTION_PREFIX);
		}
		return link;
	}

	// ////////////////////////////////////////////////////////////////////////////////////

	/**
	 * t{some string} 형태를 thread context value와 치환
	 * 
	 * @param link
	 * @return
	 * @throws Exception
	 */
	public static final String threadContextMapping(String link) throws Exception {
		int startIdx = link.indexOf(THREADCONTEXT_PREFIX);
		if (startIdx == -1) {
			return link;
		}

		int endIdx = -1;

		String contextKey = null;
		String value = null;

		while (startIdx != -1) {
			value = null;

			endIdx = link.indexOf(SUFFIX, startIdx);
			contextKey = link.substring(startIdx + THREADCONTEXT_PREFIX.length(), endIdx);

			if (contextKey != null) {
				Object contextValue = ThreadContext.get(contextKey);
				value = contextValue == null ? null : String.valueOf(contextValue);
			}

			// Unlike the other mappings, a missing thread-context value is an error rather than an
			// empty string.
			if (value == null) {
				// 해당 파라미터로 전달되는 값이 없는 경우 (값이 null로 매핑되어 되어있는 경우)
				// exception
				throw new Exception("Not exist ThreadContext value. " + contextKey + " in " + link);
			} else {
				link = StringUtil.replace(link, THREADCONTEXT_PREFIX + contextKey + SUFFIX, value);
			}

			// next prefix where
			startIdx = link.indexOf(THREADCONTEXT_PREFIX);
		}
		return link;
	}

	/**
	 * u{some string} 형태를 user context value와 치환<br>
	 * 
	 * ex ) link:/codeframework/web/navi.f?depth=1&category_id=u{shopId}&click_from={#pageCode} ==>
	 * link:/codeframework/web/navi.f?depth=1&category_id=100&click_from={#pageCode}<br>
	 * 
	 * @param link
	 * @return
	 * @throws Exception
	 */
	public static final String userContextMapping(String link) throws Exception {
		// Only word characters are allowed between "u{" and "}"; any other text is left as it is.
		Matcher matcher = PATTERN_USERCONTEXT.matcher(link);
		StringBuffer result = new StringBuffer();

		String contextKey = null;
		String value = null;
		while (matcher.find()) {
			contextKey = matcher.group(1);
			if (contextKey != null) {
				User user = UserContext.getUser();
				if (user == null) {
					throw new Exception("UserContext is NULL ( login user is not exist. )");
				} else {
					// A null user property becomes the text "null".
					value = String.valueOf(ObjectUtil.getProperty(user, contextKey));
				}

				// The value is quoted because appendReplacement would otherwise treat "$" and "\"
				// in it as group references and escapes.
				matcher.appendReplacement(result, Matcher.quoteReplacement(value));
			}
		}
		matcher.appendTail(result);

		return result.toString();
	}

	// ////////////////////////////////////////////////////////////////////////////////////

	/**
	 * !{previous}, !{xpath}, ... 키워드를 치환 ( HttpServiceContext를 사용 )
	 * 
	 * @param link
	 * @return
	 */
	public static final String keywordMapping(String link) throws Exception {
		// !{previous} => referer 주소로 매핑
		if (link.indexOf(KEYWORD_PREVIOUS) > -1) {
			// Only the first keyword found is replaced, checked in this order: previous, xpath,
			// service, allparam. !{previous} discards the rest of the link and returns the
			// referer.
			return UrlUtil.getReferer();
		}

		// !{xpath} => xpath 값으로 매핑
		else if (link.indexOf(KEYWORD_XPATH) > -1) {
			String xPath = HttpServiceContext.getParameterKorean("xpath");

			// xPath가 URL Encoding되어 있으면 Decoding한다.
			if (xPath != null) {
				// URLDecoder.decode(String) uses the platform default charset.
				xPath = URLDecoder.decode(xPath);
			}

			// 이 사이트의 경로가 아닌 xPath는 시작 페이지로 매핑한다.
			if (xPath != null && !UrlUtil.isLocalPath(xPath)) {
				// An xpath outside this site is replaced by the context root, e.g. "/app/".
				xPath = HttpServiceContext.getContextPath() + "/";
			}

			if (link.startsWith("redirect")) {
				// Redirect links get the context path removed from the target.
				xPath = UrlUtil.removeContextPath(xPath);
			}
			return StringUtil.replace(link, KEYWORD_XPATH, xPath);
		}

		// !{service} => service path
		else if (link.indexOf(KEYWORD_SERVICE) > -1) {
			String serviceUrl = HttpServiceContext.getCurrentServicePath();
			if (link.startsWith("redirect")) {
				serviceUrl = UrlUtil.removeContextPath(serviceUrl);
			}
			return StringUtil.replace(link, KEYWORD_SERVICE, serviceUrl);
		}

		// !{allparam} => 현재 호출된 페이지의 모든 파라미터 정보
		else if (link.indexOf(KEYWORD_ALLPARAM) > -1) {
			String serviceUrl = HttpServiceContext.getCurrentServicePath();
			if (link.startsWith("redirect")) {
				serviceUrl = UrlUtil.removeContextPath(serviceUrl);
			}

			StringBuilder param = new StringBuilder();
			Enumeration enums = HttpServiceContext.getRequest().getParameterNames();

			while (enums.hasMoreElements()) {
				String key = (String) enums.nextElement();
				// Names are appended as they are, and values are URL-encoded as UTF-8, e.g. "q=a
				// b" gives "q=a+b&". The result keeps a trailing "&".
				param.append(key).append("=").append(URLEncoder.encode(HttpServiceContext.getParameterKorean(key), "UTF-8")).append("&");
			}
			return StringUtil.replace(link, KEYWORD_ALLPARAM, param.toString());
		}

		return link;
	}

	/**
	 * Render의 nestedRender가 있는 경우 Render를 펼친다.
	 * 
	 * @param renders
	 * @return
	 */
	public static List<Render> flattenRenders(List<Render> renders) {
		// Each render is followed by its nested chain, e.g. A with nested B, which has nested C,
		// then D, gives [A, B, C, D]. Null input gives an empty list, never null.
		List<Render> results = new ArrayList<Render>();
		if (renders != null) {
			Render nestedRender = null;
			for (Render render : renders) {
				results.add(render);
				do {
					nestedRender = render.getNestedRender();
					if (nestedRender != null) {
						results.add(nestedRender);
					}
					render = nestedRender;

					// render에 nestedRender가 연속적으로 붙어있는 경우
				} while (nestedRender != null);
			}
			return results;
		} else {
			return results;
		}
	}
}
