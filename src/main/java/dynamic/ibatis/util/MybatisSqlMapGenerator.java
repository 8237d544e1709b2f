/*
 * Builds a MyBatis SQL map XML file for a model class using reflection and a Velocity template.
 * generator loads the class and keeps the fields that are annotated with DBField and have matching
 * public accessors. It turns those fields into insert-column, insert-value and update-SET lists
 * and merges them into template/MybatisSQLMapperTemplate.vm. The output is written to
 * gen/sqlmap/sqlmap-<model>.xml. Classes registered with addClass add their declared fields ahead
 * of the model's own fields. Each generator call initializes Velocity and creates the output
 * folder again.
 */
package dynamic.ibatis.util;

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

/**
 * 설명 : Mybatis SqlMap Generator.
 */
public class MybatisSqlMapGenerator {
	
	/**
	 * getDeclaredFields leaves out inherited fields. A superclass's fields are scanned only if
	 * that superclass is added here.
	 */
	private List<Class> classes = new ArrayList<Class>();

	public void addClass(Class clazz) {
		classes.add(clazz);
	}

	/**
	 * This runs at the start of every generator call, so no separate setup call is needed.
	 */
	private void init() throws Exception {
		Velocity.init();

		createFolder("gen/sqlmap"); // make project folder.
	}

	protected void createFolder(String folder) {
		File file = new File(folder);
		if(!file.exists()) {
			file.mkdirs();
		}
	}

	public void generator(String className) throws Exception {
		this.init();

		VelocityContext context = new VelocityContext();

		ArrayList<String> fields = this.getFieldName(className);
		ArrayList<String> insertFields = new ArrayList<String>();
		ArrayList<String> insertValues = new ArrayList<String>();
		ArrayList<String> updateSetFields = new ArrayList<String>();

		int count = 0;
		for(String field : fields) {
			count++;

			// Only the last field gets no trailing comma. For example, fields code and name give
			// code, and name; #{code}, and #{name}; code = #{code}, and name = #{name}.
			if(count != fields.size()) {
				insertFields.add(field + ",");
				insertValues.add("#{" + field + "},");
				updateSetFields.add(field + " = " + "#{" + field + "},");
			} else {
				insertFields.add(field);
				insertValues.add("#{" + field + "}");
				updateSetFields.add(field + " = " + "#{" + field + "}");
			}
		}
		context.put("className", className);
		// For dynamic.web.model.CodeModel, start points just past the last dot and end points at
		// Model, so modelName is Code and namespace is code. A name without Model makes indexOf
		// return -1, and substring then throws.
		int start = className.lastIndexOf(".") + 1;
		int end = className.indexOf("Model");
		String modelName = className.substring(start, end);
		String namespace = modelName.toLowerCase();
		
		context.put("modelName", modelName);
		context.put("namespace", namespace);
		context.put("insertFields", insertFields);
		context.put("insertValues", insertValues);
		context.put("updateSetFields", updateSetFields);

		Template template = Velocity.getTemplate("template/MybatisSQLMapperTemplate.vm");
		StringWriter sw = new StringWriter();
		template.merge(context, sw);

		// The name is derived from modelName, for example gen/sqlmap/sqlmap-code.xml. An existing
		// file is overwritten.
		String fileName = "gen/sqlmap/sqlmap-" + modelName.toLowerCase() + ".xml";
		File file = new File(fileName);
		OutputStream out = new FileOutputStream(file);
		// getBytes() uses the platform's default charset for the file contents.
		out.write(sw.toString().getBytes());
		out.flush();
		out.close();
		System.out.println("generate " + fileName);
	}

	/**
	 * Get Field information.
	 * @param className
	 * @return
	 * @throws ClassNotFoundException
	 */
	private ArrayList<String> getFieldName(String className) throws ClassNotFoundException {
		Class clazz = Class.forName(className);
		// getMethods returns public methods, inherited ones included, so accessors declared in a
		// superclass count.
		Method[] methods = clazz.getMethods();

		List<Field> lstFields = new ArrayList<Field>();

		if (classes != null && classes.isEmpty() == false) {
			for (Class baseClass : classes) {
				Field[] fields = baseClass.getDeclaredFields();
				for (Field field : fields) {
					lstFields.add(field);
				}
			}
		}
		Field fields[] = clazz.getDeclaredFields();
		for (Field field : fields) {
			lstFields.add(field);
		}

		ArrayList<String> alFields = new ArrayList<String>();
		for (Field field : lstFields) {
			// A field is kept only when it has both the accessors and the DBField annotation. The
			// list keeps scan order: added classes first, then the model's own fields.
			if (hasSetGetMethod(field, methods) == true && field.isAnnotationPresent((DBField.class))) {
				alFields.add(field.getName());
			}
		}

		return alFields;
	}

	/**
	 * 필드에 대한 setter, getter 메소드를 검색한다. 주의 : methods 는 반드시 public 이어야함.
	 * 
	 * @param field
	 * @param methods
	 * @return
	 */
	private static boolean hasSetGetMethod(Field field, Method[] methods) {
		String fieldName = field.getName();
		// For the field code, this gives getCode, isCode and setCode. The setter name is the
		// getter name with its leading g replaced by s.
		String getMethodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
		String isMethodName = "is" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
		String setMethodName = "s" + getMethodName.substring(1);

		Method setMethod = null;
		Method getMethod = null;

		for (Method method : methods) {
			// A getter counts only if its return type is in this list. The setter is matched by
			// name alone, whatever its parameters are.
			if ((method.getName().equals(getMethodName) || method.getName().equals(isMethodName))
					&&
					(
					method.getReturnType().getName().equals("java.lang.String")
					|| method.getReturnType().getName().equals("int")
					|| method.getReturnType().getName().equals("long")
					|| method.getReturnType().getName().equals("float")
					|| method.getReturnType().getName().equals("char")
					|| method.getReturnType().getName().equals("boolean")
					|| method.getReturnType().getName().equals("java.lang.Integer")
					|| method.getReturnType().getName().equals("java.lang.Float")
					|| method.getReturnType().getName().equals("java.lang.Double")
					|| method.getReturnType().getName().equals("java.util.Date")
					)
					) {
				getMethod = method;
			}
			if (method.getName().equals(setMethodName))
				setMethod = method;
		}

		if (getMethod != null && setMethod != null)
			return true;

		return false;
	}

	/**
	 * Main method for command line executing.
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		MybatisSqlMapGenerator gen = new MybatisSqlMapGenerator();

		// Generates the map for CodeModel, with no extra classes added.
		gen.generator("dynamic.web.model.CodeModel");
	}

}
