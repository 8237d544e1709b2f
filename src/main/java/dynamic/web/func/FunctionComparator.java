package dynamic.web.func;

import dynamic.util.StringUtil;

import java.util.Comparator;

class FunctionComparator implements Comparator
{

    
    /**
     * Codes are compared char by char in UTF-16 order, and a shorter prefix sorts first. So "FUNC"
     * < "FUNCA" < "FUNCB". A function with an empty code sorts ahead of the other; equal codes,
     * or two empty ones, compare as 0.
     */
    public int compare(Object o1, Object o2)
    {
        FunctionListable func1 = (FunctionListable)o1;
        FunctionListable func2 = (FunctionListable)o2;
        
        if (StringUtil.isNull(func1.getCode()))
            return StringUtil.isNull(func2.getCode()) ? 0 : -1;
        if (StringUtil.isNull(func2.getCode()))
            return 1;
        
        char[] id1 = func1.getCode().toCharArray();
        char[] id2 = func2.getCode().toCharArray();
        for (int i = 0; i < id1.length && i < id2.length; i++)
        {
            if (id1[i] < id2[i])
                return -1;
            else if (id1[i] > id2[i])
                return 1;
        }
        if (id1.length <id2.length)
            return -1;
        else
            return (id1.length == id2.length) ? 0 : 1;
    }

}
