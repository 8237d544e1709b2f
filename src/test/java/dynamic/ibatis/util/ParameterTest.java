/*
 * Checks that conditions taken from a list are copied into each Parameter, so a later addition
 * changes neither the list nor another Parameter. Also checks that a sort needs both a field and
 * an option.
 */
package dynamic.ibatis.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ParameterTest {

	@Test
	public void addedConditionsAreCopiedNotShared() {
		List<SearchCondition> shared = new ArrayList<SearchCondition>();
		shared.add(new SearchCondition("type", "I"));

		Parameter first = new Parameter();
		first.addConditions(shared);
		first.addCondition(new SearchCondition("id", 1));
		Parameter second = new Parameter();
		second.addConditions(shared);

		// The shared list still has one entry, although first added a second condition after
		// taking it.
		assertEquals(1, shared.size());
		assertEquals(2, first.getConditions().size());
		assertEquals(1, second.getConditions().size());
	}

	@Test
	public void sortNeedsBothFieldAndOption() {
		Parameter param = new Parameter();
		param.setSortField("name");
		// A sort field without a sort option does not count as a sort.
		assertFalse(param.hasSortCondition());
		param.setSortOption("asc");
		assertTrue(param.hasSortCondition());
	}
}
