/*
 * Renders the input form for a configured function and saves what is submitted. formObject builds
 * a Dispatcher (function, headers, renders, hidden fields, buttons and the command object) and
 * stores it in the request as "dispatcher". The command comes from the DAO for "modify" and is a
 * new model instance otherwise. On submit, date-typed render fields are kept out of Spring
 * binding, each render binds its own request value, and the function's validator runs. onSubmit
 * then creates or updates through a configured method or the DAO and redirects to the rendered
 * successView.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.EncodingUtil;
import dynamic.ibatis.util.Parameter;
import dynamic.ibatis.util.SearchCondition;
import dynamic.util.HttpServiceContext;
import dynamic.util.MethodUtil;
import dynamic.util.StringUtil;
import dynamic.web.dao.DAException;
import dynamic.web.func.Function;
import dynamic.web.func.FunctionException;
import dynamic.web.func.FunctionHandler;
import dynamic.web.util.ExceptionHandler;
import dynamic.web.util.ImageUploadHandler;
import dynamic.web.util.PropertyCacheHandler;
import dynamic.web.util.RenderUtil;
import dynamic.web.view.ButtonHandler;
import dynamic.web.view.Dispatcher;
import dynamic.web.view.Field;
import dynamic.web.view.HeaderHandler;
import dynamic.web.view.Render;
import dynamic.web.view.RenderContext;
import dynamic.web.view.RenderHandler;
import dynamic.web.view.ValidatorBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;
import org.springframework.web.bind.ServletRequestDataBinder;
import org.springframework.web.servlet.ModelAndView;

/**
 * <pre>
 * 입력 화면을 render하고 형 체크후 insert/update를 수행하는 서비스이다.
 * 
 * </pre>
 */
public class EditController extends BaseFormController  {

	protected FunctionHandler functionHandler;
	/**
	 * headerHandler, renderHandler and buttonHandler are called with no null check, so they must
	 * be injected. propertyCacheHandler is optional and checked before each use.
	 */
	protected HeaderHandler headerHandler;
	protected RenderHandler renderHandler;
	protected ImageUploadHandler uploadImageHandler;
	protected ButtonHandler buttonHandler;
	protected PropertyCacheHandler propertyCacheHandler;
	public void setFunctionHandler(FunctionHandler functionHandler) {
		this.functionHandler = functionHandler;
	}
	
	public void setHeaderHandler(HeaderHandler headerHandler) {
		this.headerHandler = headerHandler;
	}
	
	public void setRenderHandler(RenderHandler renderHandler) {
		this.renderHandler = renderHandler;
	}
	
	public void setUploadImageHandler(ImageUploadHandler uploadImageHandler) {
		this.uploadImageHandler = uploadImageHandler;
	}

	public void setButtonHandler(ButtonHandler buttonHandler) {
		this.buttonHandler = buttonHandler;
	}

	public PropertyCacheHandler getPropertyCacheHandler() {
		return propertyCacheHandler;
	}

	public void setPropertyCacheHandler(PropertyCacheHandler propertyCacheHandler) {
		this.propertyCacheHandler = propertyCacheHandler;
	}
	/**
	 * action에 따라 command 객체를 create 또는 update 처리한 후 successView로 redirect한다.  
	 */
	protected ModelAndView onSubmit(HttpServletRequest request, 
			HttpServletResponse response,Object command, BindException errors)
					throws Exception {

		HttpServiceContext.init(request, response);
		Parameter param = buildParameter(request);
		Function func = FunctionHandler.getFunction(param.getFunctionId());
		// A submission with no action is treated as an insert. An action other than create or
		// modify saves nothing but still redirects.
		if(StringUtil.isNull(param.getAction()))
			param.setAction("create");

		try{
			if("create".equals(param.getAction())){

				// Stores property values from the submitted command for this function. On a later
				// GET, getDispatcher reapplies them to the new object through applyCachedProperty.
				if(propertyCacheHandler!=null)
					this.propertyCacheHandler.cacheProperty(func,  command);

				if(StringUtil.isNotNull(func.getCreateMethod())) {
					// The configured create method is called by reflection on the DAO, and its
					// return value replaces command. The redirect link is then rendered from that
					// object.
					command = MethodUtil.invoke(func.getDao(), func.getCreateMethod(), new Object[] { command });
				}
				else {
					command = func.getDao().create(command);
				}
			}	
			else if("modify".equals(param.getAction())){
				if(StringUtil.isNotNull(func.getUpdateMethod())) {
					command = MethodUtil.invoke(func.getDao(), func.getUpdateMethod(), new Object[] { command });
				}
				else {
					// The update result is discarded, so the link is rendered from the bound
					// command.
					func.getDao().update(command);
				}

			}	
		}
		catch(Exception e){
			// The exception goes to checkNThrowBizException. Only if that returns normally does
			// the code continue to the redirect.
			ExceptionHandler.checkNThrowBizException(e);
		}

		// A missing successView surfaces here, after the create or update has already run.
		if(StringUtil.isNull(func.getSuccessView()))
			throw new Exception("set successView property at function id " + func.getId() + " config xml.");

		String successLink = RenderUtil.renderLink(command,func.getSuccessView());
		successLink = EncodingUtil.encodeRedirect(successLink);

		return new ModelAndView(successLink);
	}


	/**
	 * Parameter에서 받은 fid를 이용하여 Dispatcher객체를 만들어 view에 넘기기 위하여 
	 * request에 attribute해둔 후 command 객체를 반환한다.
	 */
	@Override
	protected Object formObject(HttpServletRequest request) throws Exception {
		// The returned command becomes the form backing object. The request attribute lets the
		// view reach the rest of the Dispatcher.
		Parameter param = buildParameter(request);
		Dispatcher dispatcher = getDispatcher(request, null,param);
		request.setAttribute("dispatcher", dispatcher);
		return dispatcher.getCommand();

	}
	public Dispatcher getDispatcher(HttpServletRequest request, HttpServletResponse response, Parameter param) throws Exception {
		Dispatcher dispatcher = new Dispatcher();
		dispatcher.setParameter(param);
		
		Function func =FunctionHandler.getFunction(param.getFunctionId());
		dispatcher.setFunction(func);
		dispatcher.setHeaders(headerHandler.getHeaders( param,func));

		// Renders are keyed by name, so a later render with the same name replaces an earlier one
		// in the map.
		if(func.isUseRender() && func.getRenders()!=null) {
			Map<String, Render> mapRenders = new HashMap<String, Render>();
			dispatcher.setRenders(mapRenders);
			List<Render> renders = func.getRenders();
			for(Render render : renders) {
				mapRenders.put(render.getName(), render);
			}
		}
		Object command = null;

		// The function's configured conditions are added before getTargetObject runs, so they also
		// filter the lookup.
		if(func.getConditions()!=null){
			param.addConditions(func.getConditions());
		}

		// Both branches run renderData with notAddToValue set, whether the command is the existing
		// record or a new object.
		if("modify".equals(param.getAction())) {
			command = getTargetObject(param);
			RenderContext context = new RenderContext();
			context.setNotAddToValue(true);
			renderHandler.renderData(command, func.getRenders(), context);
		}
		else{
			command = this.getNewObject(func);
			
			// Cached values are applied only on GET requests and only when a cache handler is
			// injected.
			if(HttpServiceContext.isRequestMethodGet() && propertyCacheHandler!=null)
				propertyCacheHandler.applyCachedProperty(func, command);
			
			RenderContext context = new RenderContext();
			context.setNotAddToValue(true);
			renderHandler.renderData(command, func.getRenders(), context);
		}

		dispatcher.setData(command);
		dispatcher.setCommand(command);

		// The format is comma-separated key:value pairs, and each value is rendered as a link
		// against command. For example, "a:x,b:y" gives hidden fields a and b, valued
		// renderLink(command,"x") and renderLink(command,"y"). An entry without exactly one colon
		// split throws.
		if(StringUtil.isNotNull(func.getHiddenField())) {
			String[] hiddens = StringUtil.splitString(func.getHiddenField(), ",");
			List<Field> hiddenFields = new ArrayList<Field>();

			Field field = null;
			for(int i=0;i<hiddens.length;i++) {
				String[] keyvalue = StringUtil.splitString(hiddens[i], ":");
				if(keyvalue.length!=2) {
					throw new Exception("hidden field has been formatted key:value pair and comma separated. check function id [" + func.getId() + "].");
				}

				field = new Field();
				field.setName(keyvalue[0]);
				field.setValue(RenderUtil.renderLink(command, keyvalue[1]));

				hiddenFields.add(field);
			}
			dispatcher.setHiddenFields(hiddenFields);
		}
		
		if(func.isUseButton() && func.getButtons()!=null) {
			dispatcher.setButtons(buttonHandler.getButtons( func, command));
		}
		
		return dispatcher;
	}

	/**
	 * A configured get method receives the whole Parameter. Otherwise, an id above 0 adds an id
	 * condition and the record is read uncached. With no id, only the function's conditions filter
	 * the read.
	 */
	protected Object getTargetObject(Parameter param) throws FunctionException, DAException, Exception {
		Function func = FunctionHandler.getFunction(param.getFunctionId());
		if(StringUtil.isNotNull(func.getGetMethod())) {
			return  MethodUtil.invoke(func.getDao(), func.getGetMethod(), new Object[] { param });
		}
		else {
			if(param.getId()>0)
				param.addCondition(new SearchCondition("id", param.getId()));
			return func.getDao().getNoCacheWithParam(param);
		}
	}

	protected Object getNewObject(Function func) throws Exception {
		// The model setting must be a fully qualified class name with an accessible no-argument
		// constructor, or reflection throws.
		Class commandClass =Class.forName(func.getModel());
		return commandClass.newInstance();
	}


	/**
	 * view고 Controller로 들어온  parameter를 bind시 데이터 유형이 일치하지 않는(string -> date 등) 경우 에러가 발생한다.
	 * 해당 부분을 방어하기 위해 xml에 날자형으로 설정된 항목에 대해서는  bind를 수행하지 않도록 하기 위한 switch를 설정해 준다.   
	 */
	protected void initBinder(HttpServletRequest request,
			ServletRequestDataBinder binder) throws Exception {
		super.initBinder(request, binder);
		// The disallowed list is worked out per request from the renders of the function named by
		// fid.
		binder.setDisallowedFields(getDisallowedFields(request));
	}
	protected void onBindAndValidate(HttpServletRequest request, Object command, BindException errors)	throws Exception {

		// This calls super.onBind and not super.onBindAndValidate. Binding of render fields and
		// validation are done below.
		super.onBind(request, command);
		Parameter param = buildParameter(request);
		Function func = FunctionHandler.getFunction(param.getFunctionId());

		List<Render> renders = func.getRenders();
		if(renders!=null){
			for(Render render : renders){
				String value = request.getParameter(render.getName());
				// Each render reads its raw request value itself. Date fields therefore still
				// reach the command even though the data binder skipped them.
				render.bind(command, value,request);
			}

			RenderContext context = new RenderContext();
			context.setNotAddToValue(true);
			renderHandler.renderData(command, renders,context);

		}

		Validator validator = func.getValidator();
		if(validator!=null){
			// The configured validator must be a ValidatorBase, because the function is set on it
			// before it is invoked.
			ValidatorBase validatorBase = (ValidatorBase)validator;
			validatorBase.setFunction(func);
			ValidationUtils.invokeValidator(validator, command, errors);
		}

	}

	protected String[] getDisallowedFields(HttpServletRequest request) throws FunctionException, Exception {
		Parameter param = buildParameter(request);
		Function func = FunctionHandler.getFunction(param.getFunctionId());
		List<String> disallowedFields = new ArrayList<String>();

		if(func.getRenders()!=null) {
			List<Render> renders = func.getRenders();
			for(Render render : renders) {
				// Only renders whose type is "date", ignoring case, are excluded. If there are
				// none, the result is an empty array.
				if("date".equalsIgnoreCase(render.getType())) {
					disallowedFields.add(render.getName());
				}
			}
		}

		return disallowedFields.toArray(new String[disallowedFields.size()]);
	}
}
