package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.util.SecurityUtil;
import dynamic.util.UserContext;
import dynamic.web.dao.sample.UserDAO;
import dynamic.web.model.User;
import dynamic.web.resource.Constants;
import dynamic.web.service.RoleService;
import dynamic.web.util.MessageHandler;
import dynamic.web.util.SessionContext;
import dynamic.web.util.SessionContext.LoginInfo;
import dynamic.web.view.Dispatcher;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

/**
 * 로그인 컨트롤러
 * 
 * <pre>
 * dynamic.web.controller
 *      |_ LoginController.java
 * </pre>
 *
 * Checks the account and the SHA-1 of the password against the user table, keeps the user, the
 * roles and the login info in the session and goes to successView; on a failure it shows the login
 * form again with the message.
 */
public class LoginController extends BaseController {

	private static final String LOGIN_FORM = "forward:/index.jsp";

	private UserDAO userDAO;

	private RoleService roleService;

	private String successView;

	/** Handler */
	@Override
	public ModelAndView handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Parameter param = buildParameter(request);
		try {
			// Only LoginException brings back the form; any other exception, such as one from the
			// DAO, passes out of handle.
			login(param.getAccount(), param.getPassword());
		} catch (LoginException e) {
			ModelAndView mav = new ModelAndView(LOGIN_FORM);
			mav.addObject(Constants.ERRORMESSAGE, e.getMessage());
			return mav;
		}
		return new ModelAndView(successView);
	}

	/**
	 * An unknown account, a missing account or password and a wrong password all throw the same
	 * message, so the form never tells which one failed.
	 */
	protected void login(String account, String password) throws Exception {
		User user = account == null ? null : userDAO.get(account);
		if (user == null || password == null || !SecurityUtil.SHA1(password).equals(user.getPassword())) {
			throw new LoginException(MessageHandler.getMessage("error.login"));
		}
		// The session is written only after the check passes, so a failed try leaves earlier
		// values as they were.
		UserContext.setUser(user);
		UserContext.setRoles(roleService.getRoleByAccount(account));
		LoginInfo loginInfo = new LoginInfo();
		loginInfo.setAccount(account);
		loginInfo.setLoginDate(new Date());
		SessionContext.setLoginInfo(loginInfo);
	}

	/** getDispatcher */
	@Override
	public Dispatcher getDispatcher(HttpServletRequest request, HttpServletResponse response, Parameter param) throws Exception {
		// Returns null; handle builds both of its views itself.
		return null;
	}

	public void setUserDAO(UserDAO userDAO) {
		this.userDAO = userDAO;
	}

	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}

	public void setSuccessView(String successView) {
		this.successView = successView;
	}
}
