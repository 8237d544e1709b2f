/*
 * Holds one named group of code-to-title pairs and turns it into Type records. Each code becomes
 * one Type that carries the group's name as its set name, with the title used as both name and
 * title.
 */
package dynamic.web.view;

import dynamic.web.model.Type;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TypeSet {

    private String name;
    private Map<String,String> codes;
    
    public String getName() {
        return name;
    }

    public Map<String, String> getCodes() {
        return codes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCodes(Map<String, String> codes) {
        this.codes = codes;
    }

    /**
     * Types follow the iteration order of the codes map, and an empty map gives an empty list. The
     * codes map must be set first, or the iterator call fails with a NullPointerException.
     */
    public List<Type> getTypes(){
        Iterator it = codes.keySet().iterator();
        List<Type> types = new ArrayList<Type>();
        while(it.hasNext()){
            String code = (String)it.next();
            String title = codes.get(code);
            Type type = new Type();
            type.setSetname(name);
            type.setName(title);
            type.setTitle(title);
            type.setCode(code);
            types.add(type);
        }
        return types;
    }  
}
