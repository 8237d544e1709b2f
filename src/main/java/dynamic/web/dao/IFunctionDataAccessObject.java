/*
 * An empty interface with no members.
 */
package dynamic.web.dao;

public interface IFunctionDataAccessObject
{
}
