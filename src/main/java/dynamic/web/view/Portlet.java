package dynamic.web.view;

import dynamic.web.func.Function;

/**
 * A list function shown as one box of a portal page, with its icon links.
 */
public class Portlet extends Function {
}
