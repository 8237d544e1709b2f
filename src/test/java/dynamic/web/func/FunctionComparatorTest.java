/*
 * Checks that FunctionComparator orders wrapped functions by id, returning exactly -1, 0 for equal
 * ids, and 0 when both ids are empty.
 */
package dynamic.web.func;

import static org.junit.Assert.assertEquals;

import java.util.Comparator;

import org.junit.Test;

/**
 * The order of the function catalogue.
 */
public class FunctionComparatorTest {

	/**
	 * Only the id is set, so the comparison can depend on nothing else.
	 */
	private FunctionListable listable(String id) {
		Function function = new Function();
		function.setId(id);
		return new FunctionListable(function);
	}

	@Test
	public void equalCodesCompareAsEqual() {
		Comparator comparator = new FunctionComparator();
		assertEquals(-1, comparator.compare(listable("FUNCA"), listable("FUNCB")));
		assertEquals(0, comparator.compare(listable("FUNCA"), listable("FUNCA")));
		// Empty ids must compare as equal rather than fail.
		assertEquals(0, comparator.compare(listable(""), listable("")));
	}
}
