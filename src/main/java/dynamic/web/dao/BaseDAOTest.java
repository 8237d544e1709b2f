/*
 * A JUnit test class whose single count test has an empty body.
 */
package dynamic.web.dao;

import org.junit.Test;

public class BaseDAOTest
{

	@Test
	public void count()
	{
	}
}
