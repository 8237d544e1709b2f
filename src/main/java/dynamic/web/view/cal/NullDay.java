/*
 * A Day subtype with no extra behavior, used by Calendar for empty slots.
 */
package dynamic.web.view.cal;

public class NullDay extends Day {
}
