/*
 * Declares an empty test class with no test methods.
 */
package dynamic.web.util;

public class RenderUtilTest {

}
