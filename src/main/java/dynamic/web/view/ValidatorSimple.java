/*
 * Validates a form target against three comma-separated field lists for required, unique and
 * numeric fields. init splits the configured strings into arrays. validate then runs the three
 * checks in order, and each one adds field errors whose default message is read from
 * msgProperties. An exception in any check is printed and skips the checks after it, while errors
 * already added stay.
 */
package dynamic.web.view;

import dynamic.ibatis.util.SearchCondition;
import dynamic.util.StringUtil;
import dynamic.web.model.BaseModel;
import dynamic.web.service.BaseService;
import dynamic.web.util.RegExpUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.validation.Errors;
import org.springframework.validation.ValidationUtils;

public class ValidatorSimple extends ValidatorBase{
    
    private static final String MSG_ISNULL = "validator.null";
    private static final String MSG_ISNOTUNIQUE = "validator.notunique";
    private static final String MSG_ISNOTANUMBER = "validator.isnotanumber";
    
    /**
     * Raw comma-separated field names from configuration; init turns each into the matching array
     * below, which is what the checks read.
     */
    protected String notnull;
    protected String unique;
    protected String number;
    
    protected String notnulls[];
    protected String uniques[];
    protected String numbers[];

    
    protected List<SearchCondition> uniqueConditions = new ArrayList<SearchCondition>();
   
    public void init(){

        // A check whose array is null does nothing, so init has to run before validate unless the
        // arrays are set directly.
        notnulls = StringUtil.splitString(notnull, ",");
        uniques = StringUtil.splitString(unique, ",");
        numbers = StringUtil.splitString(number, ",");
    }
    @Override
    public boolean supports(Class clazz) {
        // Every class is accepted, but checkUnique casts the target to BaseModel before anything
        // else, so for other targets validation stops there and the numeric check never runs.
        return true;
    }
    @Override
    public void validate(Object target, Errors errors) {
        try{
            checkNotnull(target, errors);
            checkUnique(target, errors);
            checkNum(target, errors);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    protected void checkNotnull(Object target,Errors errors)throws Exception{

        if(notnulls == null){
            return;
        }
        for(String field:notnulls){
            // The field name is resolved through errors as a property path. An empty or
            // whitespace-only value is rejected with no error code and only the configured default
            // message.
            ValidationUtils
                    .rejectIfEmptyOrWhitespace(errors, field, null, getMsgProperties().getProperty(MSG_ISNULL));
        }
    }
    protected void checkUnique(Object target,Errors errors)throws Exception{
        BaseModel model = (BaseModel)target;
        if(uniques == null)return;
        for(String field:uniques){
            Object value = errors.getFieldValue(field);
            if(StringUtil.isNotNull(String.valueOf(value)) ){
                BaseService dao = function.getDao();
                List<SearchCondition> conditions = new ArrayList<SearchCondition>();
                conditions.add(new SearchCondition(field,value));
                // The target's own id is left out so that a record being edited does not count
                // against itself. For example, saving id 5 with code "A" fails only if another row
                // already has code "A".
                conditions.add(new SearchCondition("id",model.getId(),"!="));
                // The count comes from the data service of the configured Function, queried with
                // both conditions.
                int count = dao.getCount(conditions);
                if(count > 0){
                    errors.rejectValue(field, null, null,
                        getMsgProperties().getProperty(MSG_ISNOTUNIQUE));  
                }
            }
        }  
    }
    protected void checkNum(Object target,Errors errors)throws Exception{

        if(numbers == null){
            return;
        }
        for(String field:numbers){
            Object value = errors.getFieldValue(field);
            // A null field value is skipped here, so a field that is both optional and numeric
            // passes when left empty.
            if(value != null && StringUtil.isNotNull(String.valueOf(value)) ){
                
                // The value is rejected when its text does not match the RE_NUM pattern.
                if(!RegExpUtil.RE_NUM.match(String.valueOf(value))){
                    errors.rejectValue(field, null, null,
                        getMsgProperties().getProperty(MSG_ISNOTANUMBER));                   
                }
            }

        }
    }
    protected boolean isRelationRenderedField(String field){
        boolean relationRenderedField = false;
        List<Render> renders = function.getRenders();
        for(Render render:renders){
            // The cast to RenderRelation relies on every render of type "relation" being that
            // class; otherwise it throws.
            if(render.getName().equals(field) && "relation".equals(render.getType()) && !((RenderRelation)render).useOnlySuggest){
                relationRenderedField = true;
                break;
            }
        }
        return relationRenderedField;
    }
    public String getNotnull() {
        return notnull;
    }
    public void setNotnull(String notnull) {
        this.notnull = notnull;
    }
    public String getUnique() {
        return unique;
    }
    public void setUnique(String unique) {
        this.unique = unique;
    }
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String[] getNotnulls() {
        return notnulls;
    }
    public void setNotnulls(String[] notnulls) {
        this.notnulls = notnulls;
    }
    public String[] getUniques() {
        return uniques;
    }
    public void setUniques(String[] uniques) {
        this.uniques = uniques;
    }
    public String[] getNumbers() {
        return numbers;
    }
    public void setNumbers(String[] numbers) {
        this.numbers = numbers;
    }

    
}
