/*
 * Generates an iBATIS SQL map XML file for each model class by collecting persistent property
 * names through reflection and merging them into a Velocity template. Base classes registered with
 * addClass contribute their declared fields ahead of the model's own. A field is kept only when it
 * carries DBField and the model exposes a setter and a simple-typed getter for it. generator
 * builds comma-joined column and placeholder lists, derives the namespace and file name from the
 * class name, and writes gen/sqlmap/sqlmap-<name>.xml.
 */
package dynamic.ibatis.util;

import dynamic.web.model.BaseModel;
import dynamic.web.model.ManagedBaseModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

public class SqlMapGenerator {
	/**
	 * Base classes whose declared fields are checked too, in the order added; the same list
	 * applies to every model generated afterwards.
	 */
	private List<Class> classes = new ArrayList<Class>();
	
	public void addClass(Class clazz){
		classes.add(clazz);
	}
	
	/**
	 * 初始化.
	 */
	private void init() throws Exception {
		Velocity.init();
		createFolder("gen/sqlmap");
	}
	
	protected void createFolder(String folder){
		File file = new File(folder);
		if(!file.exists()){
			file.mkdirs();
		}
	}
	
	/**
	 * 创建文件.
	 * @param className    such as : dynamic.web.model.FileModel
	 */
	public void generator(String className) throws Exception {
		// Runs on every call, so Velocity.init and the folder check repeat for each model
		// generated.
		init();
		VelocityContext context = new VelocityContext();

		ArrayList<String> fields = getFieldName(className);
		ArrayList<String> insertFields = new ArrayList<String>();
		ArrayList<String> insertValues = new ArrayList<String>();
		ArrayList<String> updateSetFields = new ArrayList<String>();

		int count = 0;

		// Every entry but the last gets a trailing comma so the template can emit the lists as
		// they are; fields id and name give "id,", "name", then "#id#,", "#name#", then "id =
		// #id#,", "name = #name#".
		for (String field : fields) {
			count++;
			if (count != fields.size()) {
				insertFields.add(field + ",");
				insertValues.add("#" + field + "#,");
				updateSetFields.add(field + " = " + "#" + field + "#,");
			} else {
				insertFields.add(field);
				insertValues.add("#" + field + "#");
				updateSetFields.add(field + " = " + "#" + field + "#");
			}
		}

		// 将className和properties设置到上下文当中 
		context.put("className", className);
	    // For dynamic.web.model.FileModel, start falls just past the last dot and end where
	    // "Model" first occurs, giving modelName File, namespace file and output
	    // gen/sqlmap/sqlmap-file.xml; a name without "Model" makes indexOf return -1 and substring
	    // throw.
	    int start = className.lastIndexOf(".") + 1;
	    int end = className.indexOf("Model");
	    String modelName = className.substring(start, end);
	    String namespace = modelName.toLowerCase();  
		context.put("modelName", modelName);
		context.put("namespace", namespace);
		context.put("insertFields", insertFields);
		context.put("insertValues", insertValues);
		context.put("updateSetFields", updateSetFields);

		// 获取Velocity模版
		Template template = Velocity.getTemplate("template/SqlMapTemplate.vm");
		StringWriter sw = new StringWriter();
		// 将数据填入上下文，并从模版引擎当中输出 
		template.merge(context, sw);

		// 输出到文件 
		String fileName = "gen/sqlmap/sqlmap-" + modelName.toLowerCase() + ".xml";
		File file = new File(fileName);
		OutputStream out = null;
		out = new FileOutputStream(file);
		// getBytes encodes the merged text with the platform default charset.
		out.write(sw.toString().getBytes());
		out.flush();
		out.close();
		System.out.println("generate " + fileName);
	}

	private ArrayList<String> getFieldName(String className) throws ClassNotFoundException {
		Class clazz = Class.forName(className);
		// getMethods lists the public methods of the model including inherited ones, so accessors
		// declared in base classes are found too.
		Method[] methods = clazz.getMethods();
		List<Field> lstFields = new ArrayList<Field>();
		if(classes != null && !classes.isEmpty()){
			for(Class baseClass : classes){
				Field[] fields = baseClass.getDeclaredFields();
				for (Field field : fields) {
					lstFields.add(field);
				}
			}
		}
		
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			lstFields.add(field);
		}
		
		ArrayList<String> alFields = new ArrayList<String>();
		for (Field field : lstFields) {
			// Base-class fields are tested against the model's methods, so they count only when
			// the model declares or inherits matching accessors.
			if (hasSetGetMethod(field, methods) && field.isAnnotationPresent(DBField.class)) {
				alFields.add(field.getName());
			}
		}

		return alFields;
	}

	private static boolean hasSetGetMethod(Field field, Method[] methods) {
		String fieldName = field.getName();
		String getMethodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
		String isMethodName = "is" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
		// Replaces the leading g of the getter name, turning getName into setName; the setter is
		// matched by name alone, whatever its parameters.
		String setMethodName = "s" + getMethodName.substring(1);
		Method setMethod = null;
		Method getMethod = null;
		for (Method method : methods) {
			// A get- or is-prefixed accessor qualifies only with one of the listed return types; a
			// field whose getter returns, say, double or Long is left out.
			if ((method.getName().equals(getMethodName) || method.getName().equals(isMethodName)) && 
					(method.getReturnType().getName().equals("java.lang.String") 
							|| method.getReturnType().getName().equals("int")
							|| method.getReturnType().getName().equals("long") 
							|| method.getReturnType().getName().equals("float") 
							|| method.getReturnType().getName().equals("char") 
							|| method.getReturnType().getName().equals("boolean")
							|| method.getReturnType().getName().equals("java.lang.Integer") 
							|| method.getReturnType().getName().equals("java.lang.Float") 
							|| method.getReturnType().getName().equals("java.util.Date")))
				getMethod = method;
			if (method.getName().equals(setMethodName))
				setMethod = method;
		}
		if (getMethod != null && setMethod != null)
			return true;
		else
			return false;
	}

	/**
	 * Registers the two base model classes first, so their annotated fields appear in each of the
	 * three generated maps.
	 */
	public static void main(String[] args) throws Exception {
		SqlMapGenerator gen = new SqlMapGenerator();
		gen.addClass(BaseModel.class);
		gen.addClass(ManagedBaseModel.class);
		gen.generator("dynamic.web.model.FileModel");
		gen.generator("dynamic.web.model.RoleModel");
		gen.generator("dynamic.web.model.UserroleModel");
	}
}
