/*
 * Stores per-user values in the current HTTP session under fixed attribute keys, and fetches the
 * session through HttpServiceContext on every call. The public accessors for the user model and
 * the LoginInfo all go through getContextObject and setContextObject. Those two methods catch any
 * exception and print its stack trace, so a failed read returns null and a failed write has no
 * effect. setAnonymous records a LoginInfo for the fixed anonymous account, stamped with the
 * current time.
 */
package dynamic.web.util;

import dynamic.util.HttpServiceContext;

import java.util.Date;

import javax.servlet.http.HttpSession;

public class SessionContext {

    private final static String ANONYMOUS_ACCOUNT = "anonymous";

    /**
     * Each key holds one session attribute, so a second set under the same key replaces the first
     * value.
     */
    private final static String KEY_USERMODEL = "SESSIONCONTEXT_USERMODEL";
    private final static String KEY_LOGININFO = "SESSIONCONTEXT_LOGININFO";

    /**
     * Replaces any LoginInfo already in the session, including one for a real account.
     */
    public static void setAnonymous() {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setAccount(ANONYMOUS_ACCOUNT);
        loginInfo.setLoginDate(new Date());
        setLoginInfo(loginInfo);
    }

    public static void setUserModel(Object model) {
        setContextObject(KEY_USERMODEL, model);
    }

    public static Object getUserModel() {
        return getContextObject(KEY_USERMODEL);
    }

    public static void setLoginInfo(LoginInfo loginInfo) {
        setContextObject(KEY_LOGININFO, loginInfo);
    }

    public static LoginInfo getLoginInfo() {
        // The cast sits outside the catch in getContextObject, so a non-LoginInfo value stored
        // under this key throws ClassCastException to the caller.
        return (LoginInfo) getContextObject(KEY_LOGININFO);
    }

    /**
     * Returns null both when the attribute is absent and when getting the session throws, so
     * callers cannot tell the two cases apart.
     */
    protected static Object getContextObject(String key) {
        try {
            HttpSession session = HttpServiceContext.getSession();
            return session.getAttribute(key);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected static void setContextObject(String key, Object value) {
        try {
            HttpSession session = HttpServiceContext.getSession();
            session.setAttribute(key, value);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain holder for an account name and a login time, stored whole as one session attribute.
     */
    public static class LoginInfo {
        // login info
        private String account;
        private Date loginDate;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public Date getLoginDate() {
            return loginDate;
        }

        public void setLoginDate(Date loginDate) {
            this.loginDate = loginDate;
        }
    }
}
