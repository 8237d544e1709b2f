/*
 * Holds shared string constants: Y/N flags, role names, a default view path, action names, request
 * and model keys, filter, date and sort keys, and HTTP method names. All are static final. LINE is
 * read from a system property once, at class load, while every other value is a literal.
 */
package dynamic.web.resource;

public class Constants {
	
	 /**
     * Y值
     */
    public static final String YES = "Y";
    /**
     * N值
     */
    public static final String NO = "N";
    
    public static final String TYPE_IMAGE = "I";

	/**
	 * Platform line separator, for example "\n" on Unix or "\r\n" on Windows, used by
	 * TreeNodeSupport.printNodePath.
	 */
	public static final String LINE = System.getProperty("line.separator");

    public static final String ROLE_SYSADMIN = "sysadmin";
    
    /**
     * Relative path with no leading or trailing slash, so code joining it must add separators.
     */
    public static final String DEFAULT_VIEW_PATH = "dynamic/web/page";
    
    public static final String DEL_COMMA = ",";
    
    public static final String HN_NUM = "num";
    
    public static final String HN_REVERSE_NUM = "rnum";
    
    public static final String HN_RENDEREDDATA = "renderedData";
    
    public static final String MN_SET_NUM = "setNum";
    
    public static final String ROLE_PROCESSMANAGER = "processManager";


    /**
     * Five action names, all lowercase.
     */
    public final static String CREATE = "create";
    public final static String MODIFY = "modify";
    public final static String PREVIEW = "preview";
    public final static String PRINT = "print";
    public final static String VIEW = "view";
    
    /** The Constant ACTION. */
    public final static String ACTION = "action";

    /** The Constant ID. */
    public final static String ID = "id";
    
    /**
     * Plural key kept next to ID, as DATAS is next to DATA.
     */
    public final static String IDS = "ids";

    /** The Constant FID. */
    public final static String FID = "fid";

    /** The Constant PARAMETER. */
    public final static String PARAMETER = "parameter";

    /** The Constant HEADERS. */
    public final static String HEADERS = "headers";

    /** The Constant RENDERS. */
    public final static String RENDERS = "renders";
    
    public final static String FUNC = "func";

    /** The Constant DATA. */
    public final static String DATA = "data";
    
    public final static String DATAS = "datas";

    /** The Constant COMMAND. */
    public final static String COMMAND = "command";

    /** The Constant HIDDENFIELDS. */
    public final static String HIDDENFIELDS = "hiddenfields";

    /** The Constant BUTTONS. */
    public final static String BUTTONS = "buttons";

    /** The Constant NAVIGATIONS. */
    public final static String NAVIGATIONS = "navigations";

    /** The Constant PAGENO. */
    public final static String PAGENO = "pageno";
    
    /** The Constant ENDPAGENO. */
    public final static String ENDPAGENO = "endpageno";

    /** The Constant PAGESIZE. */
    public final static String PAGESIZE = "pagesize";

    /**
     * Most keys are all lowercase, but referenceUrl, startDate, endDate and redirectUrl are
     * camelCase; String.equals is case-sensitive, so the exact case must be kept.
     */
    public final static String REFERENCEURL = "referenceUrl";

    /** The Constant FILTERS. */
    public final static String FILTERS = "filters";

    /** The Constant FIELD. */
    public final static String FIELD = "field";

    /** The Constant QUERY. */
    public final static String QUERY = "query";

    /** The Constant DISPLAYFIELDS. */
    public final static String DISPLAYFIELDS = "displayfields";

    /** The Constant CODEFIELD. */
    public final static String CODEFIELD = "codefield";

    /** The Constant RESULTS. */
    public final static String RESULTS = "results";

    public final static String ACCOUNT = "account";

    public final static String PASSWORD = "password";
    
    
    public final static String ERRORMESSAGE = "errormessage";
    
    /**
     * Ends in an underscore, unlike the other keys.
     */
    public final static String SUGGEST_ = "suggest_";
    
    public final static String PORTLETS = "portlets";
    
    public final static String PORTLETINFOS = "portletinfos";
    
    public final static String DISPATCHERS = "dispatchers";
    
    public final static String DISPATCHER = "dispatcher";
    
    public final static String XPATH = "xpath";
    
    /**
     * Filter keys come as a name/value pair; date filters use a name key with separate start and
     * end keys.
     */
    public final static String FILTER_NAME = "filter_name";
    
    public final static String FILTER_VALUE = "filter_value";
    
    public final static String DATE_FILTER_NAME = "date_filter_name";
    
    public final static String DATE_FILTER_START = "date_filter_start";
    
    public final static String DATE_FILTER_END = "date_filter_end";
    
    public final static String SORT = "sort";
    
    /**
     * Sort directions in lowercase.
     */
    public final static String DESC = "desc";
    
    public final static String ASC = "asc";
    
    public final static String RTYPE = "rtype";
    
    /**
     * Period names in lowercase.
     */
    public final static String MONTH = "month";
    
    public final static String YEAR = "year";
    
    public final static String DAY = "day";
    
    public final static String STARTDATE = "startDate";
    
    public final static String ENDDATE = "endDate";
    
    public final static String ANONYMOUS = "anonymous";
    
    public final static String TYPE = "type";

	/**
	 * Method names are lowercase, so String.equals against "POST" or "GET" is false and only
	 * equalsIgnoreCase matches.
	 */
	public final static String POST = "post";
	
	public final static String GET = "get";
	
	public final static String POPUP="popup";
	
	public final static String REDIRECTURL = "redirectUrl";

}
