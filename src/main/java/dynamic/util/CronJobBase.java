/*
 * Declares an empty class; subclasses inherit no fields or methods from it.
 */
package dynamic.util;

public class CronJobBase {

}
