/*
 * Empty interface that declares no methods.
 */
package dynamic.web.model;

public interface INode {
}
