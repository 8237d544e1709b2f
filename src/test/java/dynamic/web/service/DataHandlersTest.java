/*
 * Reads reference data through three Spring beans after the application context is started once
 * for the class. It checks the roles of an account, the order of a code list, and type sets held
 * by TypeHandler.
 */
package dynamic.web.service;

import static org.junit.Assert.assertEquals;

import dynamic.util.ApplicationContextUtil;
import dynamic.web.dao.TypeDAO;
import dynamic.web.model.RoleModel;
import dynamic.web.util.CodeHandler;
import dynamic.web.view.TypeHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class DataHandlersTest {

	@BeforeClass
	public static void load() {
		ApplicationContextUtil.init(null);
	}

	@Test
	public void rolesOfAnAccount() throws Exception {
		RoleService roleService = (RoleService) ApplicationContextUtil.getBean("roleService");
		// The "admin" account has exactly one role, "systemManager". An unknown account gives an
		// empty list, not null.
		List<RoleModel> roles = roleService.getRoleByAccount("admin");
		assertEquals(1, roles.size());
		assertEquals("systemManager", roles.get(0).getCode());
		assertEquals(0, roleService.getRoleByAccount("nobody").size());
	}

	@Test
	public void codesOfAListInTheirOrder() throws Exception {
		CodeHandler codeHandler = (CodeHandler) ApplicationContextUtil.getBean("codeHandler");
		// The keys must come back as EA, BOX, KG, so the returned map has to keep the order of the
		// list rather than sort or hash the keys.
		Map<String, String> units = codeHandler.getTypes("unit");
		assertEquals("[EA, BOX, KG]", new ArrayList<String>(units.keySet()).toString());
		assertEquals("Kilogram", units.get("KG"));
	}

	@Test
	public void typeSetsAreStoredOnce() throws Exception {
		TypeHandler typeHandler = (TypeHandler) ApplicationContextUtil.getBean("typeHandler");
		// init runs before reading, and the DAO must then hold exactly two inout types.
		// TypeHandler's own list shows "Out" as its second entry.
		typeHandler.init();
		assertEquals(2, TypeDAO.getInstance().getTypes("inout").size());
		assertEquals("Out", TypeHandler.getTypes("inout").get(1).getTitle());
	}
}
