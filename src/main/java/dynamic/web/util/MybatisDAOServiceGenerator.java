/*
 * Generates a DAO and a service Java source file for each model class named in classNames, by
 * merging two Velocity templates with names derived from the class. The package names and the
 * class list come from the superclass. Both templates are loaded once and shared by every model.
 * Output goes under gen/dao and gen/service, and existing files with the same names are
 * overwritten.
 */
package dynamic.web.util;

import dynamic.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringWriter;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

public class MybatisDAOServiceGenerator extends DAOServiceGenerator {

	@Override
	public void generate() throws Exception {	
		Template daoTemplate = Velocity.getTemplate("template/DAOTemplate.vm");
		Template serviceTemplate = Velocity.getTemplate("template/ServiceTemplate.vm");
		createFolder("gen/dao");
		createFolder("gen/service");
		for (String className : classNames) {
			Class clazz = Class.forName(className);	
			int start = className.lastIndexOf(".")+1;
			// The model name lies between the last dot and the first "Model".
			// dynamic.web.model.UserModel gives User, hence namespace user, UserDAO and
			// UserService. A class name without "Model" makes substring throw.
			int end   = className.indexOf("Model");
			String modelName = className.substring(start,end);
			String namespace = modelName.toLowerCase();
			
			String superClassName = clazz.getSuperclass().getName();
			
			String daoClassName = modelName + "DAO";
			String daoClassFullName = daoPackageName + "." + daoClassName;
			String daoSuperClassFullName = "";
			String daoSuperClassName = "";
			// The DAO base is chosen by the model's direct superclass. For any other parent, both
			// DAO superclass names stay empty strings.
			if ("dynamic.web.model.BaseModel".equals(superClassName)) {
				daoSuperClassFullName = "dynamic.web.dao.MybatisDAO";
				daoSuperClassName = "MybatisDAO";
		    } else if ("dynamic.web.model.ManagedBaseModel".equals(superClassName)) {
				daoSuperClassFullName = "dynamic.web.dao.MybatisManagedDAO";
				daoSuperClassName = "MybatisManagedDAO";
			}
			
			String serviceClassName = modelName + "Service";
			String serviceClassFullName = servicePackageName + "." + serviceClassName;
			String serviceSuperClassFullName = "dynamic.web.service.BaseService";
			String serviceSuperClassName = "BaseService";
			
			VelocityContext context = new VelocityContext();
			context.put("daoPackageName", daoPackageName);
			context.put("daoSuperClassFullName",daoSuperClassFullName);
			context.put("daoSuperClassName",daoSuperClassName);
			context.put("daoClassName", daoClassName);
			context.put("daoClassFullName", daoClassFullName);
			context.put("namespace", namespace);
			context.put("servicePackageName", servicePackageName);
			context.put("serviceClassName", serviceClassName);
			context.put("serviceClassFullName", serviceClassFullName);
			context.put("serviceSuperClassFullName", serviceSuperClassFullName);
			context.put("serviceSuperClassName", serviceSuperClassName);
			context.put("daoClassVariableName", StringUtil.decapitalize(daoClassName));
			
			StringWriter sw = new StringWriter();
			daoTemplate.merge(context, sw);	
			String fileName = "gen/dao/" + daoClassName + ".java";
			File file = new File(fileName);
			OutputStream out = new FileOutputStream(file);
			// getBytes uses the platform default charset, so the generated source follows the
			// machine's encoding.
			out.write(sw.toString().getBytes());
			out.flush();
			out.close();
			System.out.println(fileName + " is created.");
			
			// A fresh writer is needed because the first one still holds the DAO text. The same
			// context feeds both templates.
			sw = new StringWriter();
			serviceTemplate.merge(context, sw);	
			fileName = "gen/service/" + serviceClassName + ".java";
			file = new File(fileName);
			out = new FileOutputStream(file);
			out.write(sw.toString().getBytes());
			out.flush();
			out.close();
			System.out.println(fileName + " is created.");
		}
	}
}
