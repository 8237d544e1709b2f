/*
 * Deletes inventory rows two ways: through /delete.do with a comma-separated ids parameter, which
 * redirects to the function's list, and by calling DeleteController.delete directly with a
 * Function that names a delete method. Each test creates its own rows through the inventoryService
 * bean and removes whatever is left at its end.
 */
package dynamic.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import dynamic.ibatis.util.Parameter;
import dynamic.util.ApplicationContextUtil;
import dynamic.web.WebTestSupport;
import dynamic.web.func.Function;
import dynamic.web.model.Inventory;
import dynamic.web.service.BaseService;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class DeleteControllerTest {

	@Test
	public void deletesSeveralIdsThenGoesToTheList() throws Exception {
		MockHttpSession session = WebTestSupport.login("admin", "admin");
		BaseService service = (BaseService) ApplicationContextUtil.getBean("inventoryService");
		// Three rows are made and only the first and third are listed, so the middle one shows
		// that unlisted ids survive.
		int[] ids = new int[3];
		for (int i = 0; i < ids.length; i++) {
			Inventory inventory = new Inventory();
			inventory.setName("delete test " + i);
			ids[i] = ((Inventory) service.create(inventory)).getId();
		}

		MockHttpServletResponse response = WebTestSupport.response(WebTestSupport.run(session, "GET", "/delete.do",
				"fid", "INVENTORY_LIST", "ids", ids[0] + "," + ids[2]));

		assertEquals("/list.do?fid=INVENTORY_LIST", response.getRedirectedUrl());
		assertNull(service.get(ids[0]));
		assertEquals("delete test 1", ((Inventory) service.get(ids[1])).getName());
		assertNull(service.get(ids[2]));
		// The survivor is removed so later runs do not find it.
		service.delete(ids[1]);
	}

	@Test
	public void aDeleteMethodReplacesThePlainDeletesOfTheIds() throws Exception {
		BaseService service = (BaseService) ApplicationContextUtil.getBean("inventoryService");
		Inventory inventory = new Inventory();
		inventory.setName("delete method test");
		int id = ((Inventory) service.create(inventory)).getId();
		// With a delete method named, the row is still there afterwards, so the controller does
		// not run its plain delete of the ids; what the named method itself does is not checked
		// here.
		Function func = new Function();
		func.setDao(service);
		func.setDeleteMethod("delete");
		Parameter param = new Parameter();
		param.setIds(String.valueOf(id));

		new DeleteController().delete(func, param);

		assertNotNull(service.get(id));
		service.delete(id);
	}
}
