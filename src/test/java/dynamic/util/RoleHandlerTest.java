/*
 * Stores a user and role codes in UserContext, then checks how RoleHandler matches them. A code
 * must match whole, a comma-separated list matches when any entry matches, and the test expects a
 * button with no role to pass. Each check runs on a fresh mock request context.
 */
package dynamic.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dynamic.web.model.Company;
import dynamic.web.model.RoleModel;
import dynamic.web.model.User;
import dynamic.web.view.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * The role rules that the menu, the columns and the buttons are shown by.
 */
public class RoleHandlerTest {

	/**
	 * Starts a new mock request context, then stores a user and one RoleModel per given code.
	 */
	private void login(String... codes) throws Exception {
		HttpServiceContext.init(new MockHttpServletRequest(), null);
		User user = new User();
		user.setAccount("kim");
		UserContext.setUser(user);
		List<RoleModel> roles = new ArrayList<RoleModel>();
		for (String code : codes) {
			RoleModel role = new RoleModel();
			role.setCode(code);
			roles.add(role);
		}
		UserContext.setRoles(roles);
	}

	@Test
	public void rolesMatchWholeCodesOnly() throws Exception {
		RoleHandler handler = new RoleHandler();
		login("Manager");
		// The test expects a user whose only code is Manager not to count as system manager.
		assertFalse(handler.checkSystemManager());

		login("staff");
		// "staff" must not match the longer code "staffLead", so matching is not by prefix.
		assertFalse(handler.checkUserRole("staffLead"));
		// Matches because one entry of the list equals the user's code.
		assertTrue(handler.checkUserRole("clerk,staff"));
		// A Button with no role set is expected to pass the check.
		assertTrue(handler.check(new Button(), new Company()));
	}

	@Test
	public void aRoleWithoutANameHasNoName() throws Exception {
		// Sets no user or roles here; after getSysadminRole the check for Administrator must still
		// fail.
		HttpServiceContext.init(new MockHttpServletRequest(), null);
		UserContext.getSysadminRole();
		assertFalse(UserContext.hasRole("Administrator"));
	}
}
