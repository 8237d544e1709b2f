package dynamic.ibatis.util;

import dynamic.util.StringUtil;
import dynamic.web.model.BaseModel;
import dynamic.web.util.ConfigHandler;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 브라우저-서버-DB간 문자열 일치를 위한 인/디코딩 클래스.
 *  이 클래스는 DB로부터 조회된 데이타를 디코딩하거나 DB로 작업시에 데이타를 인코딩을 한다.
 *  이때의 인/디코딩은 서버의 문자셋 값과 DB 의 문자셋 값이 다를때에 문자열을 변환해주기 위한 것이다.
 *
 *  사용 방법<br />
 *  1. setUseEncoding(boolean) 메소드의 파라미터값에 true를 설정한다.<br />
 *  2. BaseModel 을 상속한 객체 사용<br />
 */
public class EncodingUtil {

    private static Logger logger = Logger.getLogger(EncodingUtil.class);

    /**
     * convert looks up only getX and setX accessors, not isX.
     */
    public static final String PREFIX_GET = "get";
    public static final String PREFIX_SET = "set";


    // Default OS Charset
    private static String osCharset = "KSC5601";
    // Default DB Charset
    private static String dbCharset = "8859_1";
    // 인/디코딩을 사용할지 여부 설정
    private static boolean useEncoding = false;

    /**
     * These settings are static and shared across the JVM, so a change affects every later
     * conversion. A charset name is checked only when a conversion runs.
     */
    public static void setOSCharset(String charset) {
        osCharset = charset;
    }

    public static String getOSCharset() {
        return osCharset;
    }


    public static void setDBCharset(String charset) {
        dbCharset = charset;
    }

    public static String getDBCharset() {
        return dbCharset;
    }


    /**
     * 인/디코딩을 사용할 것인지 여부를 설정.
     * @param isUseEncoding - 인/디코딩을 사용할 것이라면 true를 설정한다.
     *          (default : false)
     */
    public static void setUseEncoding(boolean isUseEncoding) {
        useEncoding = isUseEncoding;
    }

    /**
     * 인/디코딩 사용 여부를 반환.
     * @return
     */
    public static boolean getUseEncoding() {
        return useEncoding;
    }


    /**
     * 브라우저로부터 온 GET 방식의 파라미터 문자열을
     * 서버 문자셋으로 인코딩
     * @param value
     * @return
     */
    public static String encodeHttpGet(String value) {
        if(ConfigHandler.getPropertyBoolean("http.get.encoding")) {
            try {
                // This reinterprets bytes. For example, "Ã©" read as ISO-8859-1 gives C3 A9, and
                // decoding those as UTF-8 gives "é". An unsupported name leaves the value
                // unchanged, and the value must not be null while the switch is on.
                value = new String(value.getBytes(ConfigHandler.getProperty("http.get.encoding.from")), ConfigHandler.getProperty("http.get.encoding.to"));
            } catch (UnsupportedEncodingException e) {
            }
        }
        return value;
    }

    /**
     * Ajax 방식으로 가져온 값을 서버 문자셋으로 인코딩
     * @param value
     * @return
     */
    public static String encodeAjax(String value) {
        // This follows the same pattern as encodeHttpGet, using the ajax.encoding keys.
        if(ConfigHandler.getPropertyBoolean("ajax.encoding")) {
            try {
                value = new String(value.getBytes(ConfigHandler.getProperty("ajax.encoding.from")), ConfigHandler.getProperty("ajax.encoding.to"));
            } catch (UnsupportedEncodingException e) {
            }
        }
        return value;
    }

    /**
     * 리다이렉트 방식으로 넘어온 값을 서버 문자셋으로 인코딩
     * @param value
     * @return
     */
    public static String encodeRedirect(String value) {
        // This follows the same pattern as encodeHttpGet, using the redirect.encoding keys.
        if(ConfigHandler.getPropertyBoolean("redirect.encoding")) {
            try {
                value = new String(value.getBytes(ConfigHandler.getProperty("redirect.encoding.from")), ConfigHandler.getProperty("redirect.encoding.to"));
            } catch (UnsupportedEncodingException e) {
            }
        }
        return value;
    }


    /**
     * 각각의 문자열 필드들을 인코딩한다.(OS -> DB)
     * 이때 구현이 추가돼야하는 필드는 문자열 필드만이어야한다.
     * 그리고 public 형식으로 getter/setter를 만든다.
     * 이때 접두사는 get|set 이어야한다.
     * @param obj - encoding할 오브젝트
     * @throws EncodingException
     */
    public static void encode(Object obj) throws EncodingException {
        // Objects that are not BaseModel are ignored without any error.
        if(!useEncoding) return;

        if(obj instanceof BaseModel) {
            BaseModel base = (BaseModel)obj;
            // The flags stop a model from being converted twice in the same direction, which would
            // garble text that was already converted. Setting one flag clears the other, so the
            // opposite conversion becomes possible again.
            if(base.isEncoded()) {
                return;
            }
            convert(obj, osCharset, dbCharset);
            base.setEncoded(true);
            base.setDecoded(false);
        }
    }


    /**
     * 각각의 문자열 필드들을 디코딩한다.(DB -> OS)
     * 이때 구현이 추가돼야하는 필드는 문자열 필드만이어야한다.
     * 그리고 public 형식으로 getter/setter를 만든다.
     * 이때 접두사는 get|set 이어야한다.
     * @param obj - decoding할 오브젝트
     * @throws EncodingException
     */
    public static void decode(Object obj) throws EncodingException {
        if(!useEncoding) return;

        if(obj instanceof BaseModel) {
            BaseModel base = (BaseModel)obj;
            if(base.isDecoded()) {
                return;
            }
            convert(obj, dbCharset, osCharset);
            base.setDecoded(true);
            base.setEncoded(false);
        }
    }


    /**
     * 각각의 문자열 필드들을 디코딩한다.(DB -> OS)
     * 이때 구현이 추가돼야하는 필드는 문자열 필드만이어야한다.
     * 그리고 public 형식으로 getter/setter를 만든다.
     * 이때 접두사는 get|set 이어야한다.
     * @param list - 디코딩할 오브젝트들
     * @throws EncodingException
     */
    public static void decode(List list) throws EncodingException {
        if(!useEncoding) return;

        // A null list is ignored. A List whose static type is Object goes to decode(Object) and is
        // skipped, because overloads are chosen at compile time.
        if(list != null) {
            int size = list.size();
            for(int i = 0; i < size; i++) {
                decode(list.get(i));
            }
            return;
        }
    }


    /**
     * 각각의 문자열 필드들을 인/디코딩한다.
     *         이때 구현이 추가돼야하는 필드는 문자열 필드만이어야한다.
     *         그리고 public 형식으로 getter/setter를 만든다.
     *         이때 접두사는 get|set 이어야한다.
     * @param obj - 인/디코딩할 오브젝트
     * @throws EncodingException
     */
    protected static void convert(Object obj, String fromCharset, String toCharset) throws EncodingException {
        if (obj == null)
            return;

        Class clazz = obj.getClass();

        // Only fields declared on the object's own class are seen, so inherited String fields are
        // never converted.
        Field[] fields = clazz.getDeclaredFields();

        Method getMethod = null;
        Method setMethod = null;
        String value = null;
        String convertedValue = null;
        String methodName = null;
        String compareInstance = new String();

        for (int i = 0; i < fields.length; i++) {

            // 문자열만 대상으로 지정.
            if(!fields[i].getType().isInstance(compareInstance)) {
                continue;
            }

            methodName = StringUtil.capitalize(fields[i].getName());

            try {
                // Each matched field needs a no-arg getter declared in this same class. If a
                // lookup fails, conversion stops, but fields already converted stay converted.
                getMethod = clazz.getDeclaredMethod(PREFIX_GET + methodName, null);
            } catch (Exception e) {
                throw new EncodingException("can't encode or decode ["
                        + fields[i].getName() + "] didn't find ["
                        + PREFIX_GET + methodName + "] method");
            }
            try {
                value = (String) getMethod.invoke(obj, null);
                // Null or blank values are left untouched.
                if (StringUtil.isNull(value))
                    continue;

                convertedValue = new String(value.getBytes(fromCharset), toCharset);
                // The setter is looked up only when the value changed, so a missing setter fails
                // only when there is something to write.
                if (!value.equals(convertedValue)) {
                    try {
                        setMethod = clazz.getDeclaredMethod(PREFIX_SET + methodName, new Class[] {String.class});
                        setMethod.invoke(obj, convertedValue);
                    } catch (Exception e) {
                        throw new EncodingException("can't encode or decode ["
                                + fields[i].getName() + "] didn't find ["
                                + PREFIX_SET + methodName + "] method");
                    }
                }

                if(logger.isDebugEnabled()) {
                    logger.debug(fields[i].getName() + " : " + value + " -> " + convertedValue + "\n");
                }
            } catch (Exception e) {
                throw new EncodingException(e.getLocalizedMessage());
            }
        }
    }

    /**
     * 전달받은 문자열을 USER PC의 OS 문자셋 -> DB 문자셋으로 변경함.
     * @param value
     * @return
     * @throws EncodingException
     */
    public static String encodeString(String value) throws EncodingException {
        // When encoding is off, the input is returned as given, including null.
        if(!useEncoding) return value;

        return convertString(value, osCharset, dbCharset);
    }


    /**
     * 전달받은 문자열을 DB 문자셋 -> USER PC의 OS 문자셋으로 변경함.
     * @param value
     * @return
     * @throws EncodingException
     */
    public static String decodeString(String value) throws EncodingException {
        if(!useEncoding) return value;

        return convertString(value, dbCharset, osCharset);
    }


    /**
     * 전달받은 문자를 fromCharset에서 toCharset 형식으로 변경함.
     * fromCharset 인코딩 방식으로 읽어서 toCharset로 변환시켜줌.
     * @param value - 인/디코딩 대상 문자열
     * @param fromCharset
     * @param toCharset
     * @return
     * @throws EncodingException
     */
    public static String convertString(String value, String fromCharset, String toCharset) throws EncodingException {
        String convertedValue = null;

        try {
            // A null value or an unknown charset ends up as an EncodingException that carries only
            // the message.
            convertedValue = new String(value.getBytes(fromCharset), toCharset);
        } catch (Exception e) {
            throw new EncodingException(e.getLocalizedMessage());
        }

        if(logger.isDebugEnabled()) {
            logger.debug("String : " + value + " -> " + convertedValue + "\n");
        }

        return convertedValue;
    }
}
