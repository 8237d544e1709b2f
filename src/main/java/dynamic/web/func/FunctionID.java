/*
 * Constant function ids; getListableFunctions leaves out the one equal to Function_funcDefault.
 */
package dynamic.web.func;

public interface FunctionID {

    public static final String Function_funcDefault = "_";
    public static final String Function_funcList = "FUNCA";
    public static final String Function_funcView = "FUNCB";

}
