/*
 * Service-layer interface that adds nothing to IFunctionDAO's operations.
 */
package dynamic.web.func;

public interface IFunctionService extends IFunctionDAO{
}
