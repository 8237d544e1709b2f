/*
 * Gathers the Type records of every configured TypeSet and, in init, stores each one through
 * TypeDAO unless a record with the same set name and code already exists, so repeated runs add
 * only new codes. Both setters must be called before init.
 */
package dynamic.web.view;

import dynamic.web.dao.DAException;
import dynamic.web.dao.TypeDAO;
import dynamic.web.model.Type;

import java.util.ArrayList;
import java.util.List;

public class TypeHandler {

    /**
     * The DAO is static, so the last setTypeDAO call on any instance is what the static getTypes
     * uses.
     */
    private static TypeDAO typeDAO;

    private List<TypeSet> typeSets;

    public void init()throws Exception{
        List<Type> types = new ArrayList<Type>();
        for(TypeSet set : typeSets){
            types.addAll(set.getTypes());
        }

        for (Type type : types) {
            if (!typeDAO.exist(type.getSetname(),type.getCode())) {
                typeDAO.create(type);
            }
        }
    }

    public TypeDAO getTypeDAO() {
        return typeDAO;
    }

    public void setTypeDAO(TypeDAO typeDAO) {
        TypeHandler.typeDAO = typeDAO;
    }

    public List<TypeSet> getTypeSets() {
        return typeSets;
    }

    public void setTypeSets(List<TypeSet> typeSets) {
        this.typeSets = typeSets;
    }

    public static List<Type> getTypes(String setname){
        try {
            // If the DAO throws DAException, the trace is printed and null is returned, so callers
            // must handle null.
            return typeDAO.getTypes(setname);
        } catch (DAException e) {
            e.printStackTrace();
        }

        return null;
    }
}
