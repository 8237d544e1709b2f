/*
 * Abstract base for Spring validators that holds two shared pieces set through setters: the
 * message properties that subclasses read error texts from, and the Function whose data service
 * and renders subclasses use.
 */
package dynamic.web.view;

import dynamic.web.func.Function;
import dynamic.web.util.InternalProperties;

import org.springframework.validation.Validator;

abstract public class ValidatorBase implements Validator{


    protected InternalProperties msgProperties;
    protected Function function;
    
    public InternalProperties getMsgProperties() {
        return msgProperties;
    }
    public void setMsgProperties(InternalProperties msgProperties) {
        this.msgProperties = msgProperties;
    }
    
    public Function getFunction() {
        return function;
    }
    public void setFunction(Function function) {
        this.function = function;
    }
       
}
