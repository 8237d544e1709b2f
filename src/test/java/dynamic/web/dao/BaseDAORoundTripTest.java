/*
 * Runs CompanyDAO against the database from create through update, paged search, count, existence,
 * field lookup, bulk update and delete. Every test row has type T, so one Parameter holding that
 * condition clears them before and after the run, leaving other companies alone.
 */
package dynamic.web.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dynamic.ibatis.util.Parameter;
import dynamic.ibatis.util.SearchCondition;
import dynamic.util.ApplicationContextUtil;
import dynamic.web.dao.sample.CompanyDAO;
import dynamic.web.model.Company;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class BaseDAORoundTripTest {

	@BeforeClass
	public static void load() {
		// The application context must be loaded before any getBean call.
		ApplicationContextUtil.init(null);
	}

	private Company company(String name) {
		Company company = new Company();
		company.setName(name);
		company.setType("T");
		return company;
	}

	@Test
	public void roundTrip() throws Exception {
		CompanyDAO dao = (CompanyDAO) ApplicationContextUtil.getBean("companyDAO");
		SearchCondition test = new SearchCondition("type", "T");
		Parameter testRows = new Parameter();
		testRows.addCondition(test);
		// Rows of type T left by an earlier run are deleted first, so the counts below start from
		// zero.
		dao.delete(testRows);

		Company first = (Company) dao.create(company("RT-B"));
		Company second = (Company) dao.create(company("RT-A"));
		dao.create(company("RT-C"));
		assertTrue(first.getId() > 0);
		// Creates made one after another get consecutive ids.
		assertEquals(first.getId() + 1, second.getId());

		first.setTel("010");
		dao.update(first);
		assertEquals("010", dao.get(first.getId()).getTel());

		List<SearchCondition> conditions = new ArrayList<SearchCondition>();
		conditions.add(test);
		conditions.add(new SearchCondition("name", "RT-%", "LIKE"));
		// search takes a page index and a size: page 0 of size 2 sorted by name gives RT-A and
		// RT-B, page 1 gives RT-C, and page -1 ignores the size and returns all 3.
		List page = dao.search(0, 2, conditions, "name ASC");
		assertEquals(2, page.size());
		assertEquals("RT-A", ((Company) page.get(0)).getName());
		assertEquals("RT-C", ((Company) dao.search(1, 2, conditions, "name ASC").get(0)).getName());
		assertEquals(3, dao.search(-1, 2, conditions, null).size());
		assertEquals(3, dao.getCount(conditions));

		assertTrue(dao.exist(first.getId()));
		assertEquals("RT-B", dao.getFieldValue("name", new SearchCondition("id", first.getId())));

		// An update by field, value and condition changes every row of type T, so second gets 020
		// too.
		dao.update("tel", "020", test);
		assertEquals("020", dao.get(second.getId()).getTel());

		dao.delete(first.getId());
		assertNull(dao.get(first.getId()));
		assertFalse(dao.exist(first.getId()));

		// An empty Parameter deletes nothing here: the count stays at 2.
		dao.delete(new Parameter());
		assertEquals(2, dao.getCount(conditions));
		dao.delete(testRows);
		assertEquals(0, dao.getCount(conditions));
	}
}
