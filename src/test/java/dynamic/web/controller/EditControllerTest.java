/*
 * Drives /edit.do as a logged-in admin to create, validate, modify and view records of several
 * functions, checking both the redirects and what reached the database through the service beans.
 * One session is logged in once for the whole class, and each test deletes the rows it made. The
 * file test posts a real multipart body so that the upload is parsed and written to disk, then
 * checks that a second user cannot modify that record.
 */
package dynamic.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dynamic.ibatis.util.SearchCondition;
import dynamic.util.ApplicationContextUtil;
import dynamic.web.WebTestSupport;
import dynamic.web.dao.sample.StockDAO;
import dynamic.web.model.Company;
import dynamic.web.model.FileModel;
import dynamic.web.model.Innout;
import dynamic.web.model.Material;
import dynamic.web.service.BaseService;
import dynamic.web.view.Button;
import dynamic.web.view.Dispatcher;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.validation.BindingResult;

public class EditControllerTest {

	/**
	 * Shared by all tests; set once by login before any test runs.
	 */
	private static MockHttpSession session;

	@BeforeClass
	public static void login() throws Exception {
		session = WebTestSupport.login("admin", "admin");
	}

	private static BaseService service(String name) {
		return (BaseService) ApplicationContextUtil.getBean(name);
	}

	@Test
	public void createWithAValidationErrorThenValidThenEditAndView() throws Exception {
		// A blank name fails validation; the errors are left in the request under the
		// BindingResult key of the command object.
		MockHttpServletRequest bad = WebTestSupport.run(session, "POST", "/edit.do", "fid", "COMPANY_EDIT", "name", " ", "typeArray", "C");
		BindingResult errors = (BindingResult) bad.getAttribute(BindingResult.MODEL_KEY_PREFIX + "command");
		assertEquals("is required.", errors.getFieldError("name").getDefaultMessage());

		// typeArray sent twice is joined into the type column as "C,S"; the new id is found by
		// name because only the redirect carries it.
		MockHttpServletRequest good = WebTestSupport.run(session, "POST", "/edit.do", "fid", "COMPANY_EDIT", "name", "Edit Test Co",
				"establishdate", "2021-05-06", "typeArray", "C", "typeArray", "S");
		Company created = (Company) service("companyService").get("name", "Edit Test Co");
		assertEquals("/view.do?fid=COMPANY_VIEW&id=" + created.getId(), WebTestSupport.response(good).getRedirectedUrl());
		assertEquals("C,S", created.getType());
		assertEquals("2021-05-06", new SimpleDateFormat("yyyy-MM-dd").format(created.getEstablishdate()));

		String id = String.valueOf(created.getId());
		// Opening the modify form renders the stored date back as yyyy-MM-dd in the command's
		// rendered data.
		Dispatcher form = (Dispatcher) WebTestSupport.run(session, "GET", "/edit.do", "fid", "COMPANY_EDIT", "action", "modify", "id", id).getAttribute("dispatcher");
		assertEquals("2021-05-06", ((Company) form.getCommand()).getRenderedData().get("establishdate"));
		// An empty establishdate clears the date to null rather than raising an error, and the
		// single typeArray value replaces both earlier types.
		WebTestSupport.run(session, "POST", "/edit.do", "fid", "COMPANY_EDIT", "action", "modify", "id", id, "name", "Edit Test Co",
				"ceoname", "Kim", "establishdate", "", "typeArray", "S");
		Company edited = (Company) service("companyService").get(created.getId());
		assertEquals("Kim", edited.getCeoname());
		assertEquals("S", edited.getType());
		assertNull(edited.getEstablishdate());

		Dispatcher view = (Dispatcher) WebTestSupport.run(session, "GET", "/view.do", "fid", "COMPANY_VIEW", "id", id).getAttribute("dispatcher");
		// The view renders the type code S as the label Supplier, and its first button links to
		// the modify form of the same id.
		assertEquals("Supplier", ((Company) view.getData()).getRenderedData().get("type"));
		assertTrue(((Button) view.getButtons().get(0)).getLink().endsWith("/edit.do?fid=COMPANY_EDIT&action=modify&id=" + id));

		service("companyService").delete(created.getId());
	}

	@Test
	public void emptyOptionalNumberIsNoErrorButTextIs() throws Exception {
		// A non-numeric price is a binding error on price.
		MockHttpServletRequest text = WebTestSupport.run(session, "POST", "/edit.do", "fid", "MATERIAL_EDIT", "code", "T1", "name", "Test", "price", "abc");
		assertNotNull(((BindingResult) text.getAttribute(BindingResult.MODEL_KEY_PREFIX + "command")).getFieldError("price"));

		// An empty price binds to null instead of failing, so this row is saved and can be found
		// by code.
		WebTestSupport.run(session, "POST", "/edit.do", "fid", "MATERIAL_EDIT", "code", "T1", "name", "Test", "price", "");
		Material created = (Material) service("materialService").get("code", "T1");
		assertNull(created.getPrice());
		service("materialService").delete(created.getId());
	}

	@Test
	public void anIncomingMovementRaisesTheStock() throws Exception {
		// The stock is read first because the expected value depends on what earlier tests left
		// behind.
		int before = StockDAO.getInstance().getByMaterialid(2).getQuantity();
		// The date is posted in three parts, date, hour and minute, which combine into 2026-01-02
		// 07:05:00, as the later lookup by that value shows.
		MockHttpServletRequest request = WebTestSupport.run(session, "POST", "/edit.do", "fid", "INNOUT_EDIT", "materialid", "2", "type", "I",
				"quantity", "25", "inoutdateTI.date", "2026-01-02", "inoutdateTI.hour", "7", "inoutdateTI.minute", "5");
		assertEquals("/list.do?fid=INNOUT_LIST", WebTestSupport.response(request).getRedirectedUrl());
		assertEquals(before + 25, StockDAO.getInstance().getByMaterialid(2).getQuantity());

		// Deleting the movement brings the stock back to its earlier value, so the stock follows
		// both the creation and the deletion of a movement.
		Innout created = (Innout) service("innoutService").get(new SearchCondition("inoutdate", "2026-01-02 07:05:00"));
		service("innoutService").delete(created.getId());
		assertEquals(before, StockDAO.getInstance().getByMaterialid(2).getQuantity());
	}

	/**
	 * Posts the file form as a browser does: multipart, with fid, action and id in the URL.
	 */
	private MockHttpServletRequest postFileForm(MockHttpSession session, String query, String name) throws Exception {
		// Body lines end in CRLF, and the closing boundary carries two trailing dashes, as
		// multipart parsing requires.
		String boundary = "----dynamic";
		String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\n" + name + "\r\n"
				+ "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file_path\"; filename=\"note.txt\"\r\n"
				+ "Content-Type: text/plain\r\n\r\nuploaded text\r\n--" + boundary + "--\r\n";
		// Splitting the query on & and = gives name, value pairs for the parameters; the query
		// string is set again because request sets it only for GET.
		MockHttpServletRequest request = WebTestSupport.request("POST", "/edit.do", session, query.split("[&=]"));
		request.setQueryString(query);
		request.setContentType("multipart/form-data; boundary=" + boundary);
		request.setContent(body.getBytes("UTF-8"));
		WebTestSupport.perform(request);
		return request;
	}

	@Test
	public void fileRenderStoresTheUploadAndOnlyItsOwnerChangesIt() throws Exception {
		// The upload is stored at the path held in the record, with the logged-in account as its
		// creator.
		postFileForm(session, "fid=FILE_EDIT", "upload test");
		FileModel file = (FileModel) service("fileService").get("name", "upload test");
		assertEquals("uploaded text", new String(Files.readAllBytes(new File(file.getPath()).toPath()), "UTF-8"));
		assertEquals("admin", file.getCreator());

		// A modify by staff of admin's record fails: the exception is left in the request, and the
		// stored name is unchanged.
		MockHttpServletRequest other = postFileForm(WebTestSupport.login("staff", "staff"),
				"fid=FILE_EDIT&action=modify&id=" + file.getId(), "changed");
		assertEquals("Only the owner of this record may change it.", ((Exception) other.getAttribute("exception")).getMessage());
		assertEquals("upload test", ((FileModel) service("fileService").get(file.getId())).getName());

		// The test removes the stored file from disk itself, then deletes the record through
		// /delete.do.
		new File(file.getPath()).delete();
		WebTestSupport.run(session, "GET", "/delete.do", "fid", "FILE_LIST", "id", String.valueOf(file.getId()));
		assertNull(service("fileService").get(file.getId()));
	}
}
