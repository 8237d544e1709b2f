/*
 * Asks /excel.do first for the popup, which only selects the excel popup view, then for an export
 * of COMPANY_LIST pages, whose bytes are parsed back with POI as an xlsx workbook.
 */
package dynamic.web.controller;

import static org.junit.Assert.assertEquals;

import dynamic.web.WebTestSupport;
import dynamic.web.view.Dispatcher;

import java.io.ByteArrayInputStream;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class ExcelControllerTest {

	@Test
	public void popupThenWorkbookOfThePagesAsked() throws Exception {
		MockHttpSession session = WebTestSupport.login("admin", "admin");
		Dispatcher popup = (Dispatcher) WebTestSupport.run(session, "GET", "/excel.do", "fid", "COMPANY_LIST", "action", "popup")
				.getAttribute("dispatcher");
		assertEquals("dynamic/web/excelpopup", popup.getFunction().getView());

		// COMPANY_LIST_pageno and endpageno give the first and last page; with 10 rows a page and
		// 12 companies, pages 1 to 2 hold 10 + 2 rows, so after the header in row 0 the last row
		// index is 12.
		MockHttpServletResponse response = WebTestSupport.response(WebTestSupport.run(session, "GET", "/excel.do",
				"fid", "COMPANY_LIST", "COMPANY_LIST_pageno", "1", "endpageno", "2"));
		Sheet sheet = new XSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheet("Companies");
		assertEquals("Name", sheet.getRow(0).getCell(2).getStringCellValue());
		assertEquals(12, sheet.getLastRowNum());
		assertEquals("Ann Lee", sheet.getRow(1).getCell(3).getStringCellValue());
	}
}
