/*
 * Keeps process-wide registries of Function objects in static maps, shared by every handler
 * instance. One map is keyed by function id and filled through Function.init and addFunction, or
 * through setFunctions. The other is keyed by Spring bean name and filled when Spring
 * post-processes the bean factory. Lookups by either key throw FunctionException when nothing
 * matches. A sorted, numbered list of FunctionListable wrappers is built lazily from the id map
 * and cached.
 */
package dynamic.web.func;

import dynamic.util.StringUtil;
import dynamic.web.view.BaseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class FunctionHandler extends BaseHandler implements
ApplicationContextAware, BeanFactoryPostProcessor
{
    /**
     * Function id to function. addFunction rejects a repeated id, while setFunctions silently
     * overwrites one.
     */
    private static Map<String, Function> functions = new HashMap<String, Function>();

    /**
     * Bean name to function, holding only beans whose id is non-empty.
     */
    private static Map<String, Function> beanFunctions = new HashMap<String, Function>();

    /**
     * Null until the first call to getListableFunctions, which builds and caches it.
     */
    private static List<FunctionListable> listableFunctions;

    private static ApplicationContext context;
    
    public FunctionHandler()
    {
        
    }
    
    public void setApplicationContext(ApplicationContext context)
    throws BeansException
    {
        FunctionHandler.context = context;
    }

    public void postProcessBeanFactory(ConfigurableListableBeanFactory factory)
    throws BeansException
    {
        // Calling getBean creates each Function bean during post-processing, so the bean-name map
        // is complete before any other bean uses it.
        String[] ids = factory.getBeanNamesForType(Function.class);
        for(String id : ids)
        {
            factory.getBeanDefinition(id);
            Function func = (Function) factory.getBean(id);
            if (StringUtil.isNotNull(func.getId()))
                beanFunctions.put(id, func);
        }
    }

    /**
     * A null id becomes a valid HashMap key here. Later entries with the same id replace earlier
     * ones.
     */
    public void setFunctions(Set<Function> functionset)
    {
        for(Function func : functionset)
        {
            functions.put(func.getId(), func);
        }
    }

    public static Map<String, Function> getFunctions()
    {
        return functions;
    }

    public static Map<String, Function> getBeanFunctions()
    {
        return beanFunctions;
    }

    public static Function getFunction(String id)
    throws FunctionException
    {
        Function function = functions.get(id);
        if (function == null)
        {
            throw new FunctionException("There is no matched function id. [" + id +
            "] regists on function.xml");
        }
        return function;
    }

    public static Function getFunctionByBeanId(String id)
    throws FunctionException
    {
        Function function = beanFunctions.get(id);
        if (function == null)
        {
            throw new FunctionException("There is no matched function bean id. [" + id +
            "] regists on function.xml");
        }
        return function;
    }

    /**
     * Null arguments and unknown bean ids give false instead of propagating the lookup exception.
     * Only a registered bean whose id equals fid gives true.
     */
    public static boolean equals(String beanId, String fid)
    throws FunctionException
    {
        if (beanId == null || fid == null)
            return false;
        else
        {
            try
            {
                Function func = getFunctionByBeanId(beanId);
                return func.getId().equals(fid);
            }
            catch(FunctionException fe)
            {
                return false;
            }
        }
    }

    /**
     * Throws RuntimeException on a repeated id, so two functions cannot share one key.
     */
    public static void addFunction(Function func)
    {
        Map<String, Function> functions = getFunctions();
        if (functions.containsKey(func.getId()))
        {
            throw new RuntimeException("There is function already exist.[" + func.getId() + "]");
        }
        else
        {
            functions.put(func.getId(), func);
        }
    }

    /**
     * Built once and cached, so functions added after the first call never appear. The entry whose
     * id equals Function_funcDefault is skipped. The rest are sorted by code with
     * FunctionComparator and then numbered from 1: with codes FUNCB and FUNCA, FUNCA gets id 1 and
     * FUNCB gets id 2. Because the method is synchronized, concurrent first callers build the list
     * only once.
     */
    public static synchronized List getListableFunctions()
    {
        if (listableFunctions == null)
        {
            Iterator it = functions.values().iterator();
            List<FunctionListable> funcs = new ArrayList<FunctionListable>();
            Function func = null;
            while(it.hasNext())
            {
                func = (Function)it.next();
                if (!FunctionID.Function_funcDefault.equals(func.getId()))
                    funcs.add(new FunctionListable(func));
            }
            listableFunctions = funcs;
            Collections.sort(listableFunctions, new FunctionComparator());
            int count  = 1;
            for(FunctionListable function : listableFunctions)
            {
                function.setId(count++);
            }
        }

        return listableFunctions;
    }

    /**
     * Ids are 1-based positions in the sorted list, so id 1 is the first entry. An id outside 1..n
     * throws IndexOutOfBoundsException.
     */
    public static FunctionListable getListableFunctionById(int id)
    {
        return (FunctionListable) getListableFunctions().get(id - 1);
    }

    /**
     * Loads the class named by the function's model and calls its no-argument constructor, so each
     * call returns a new instance. Loading and construction errors propagate to the caller.
     */
    public static Object newModelInstance(Function func)
    throws ClassNotFoundException, InstantiationException, IllegalAccessException
    {
        Class commandClass = Class.forName(func.getModel());
        return commandClass.newInstance();

    }
}
