/*
 * Declares no methods, so implementing classes take on no obligations.
 */
package dynamic.web.util;

public interface ITreeViewRenderer {
}
