/*
 * Writes DAO and service Java sources for model classes from Velocity templates. Callers set both
 * package names and add fully qualified model class names, then call generate, which loads
 * template/DAOTemplate.vm and template/ServiceTemplate.vm, creates gen/dao and gen/service, and
 * for each model merges one shared context into both templates and writes one file per template.
 * main runs this sequence for a single model.
 */
package dynamic.web.util;

import dynamic.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

public class DAOServiceGenerator {
	
	protected String daoPackageName;
	protected String servicePackageName;
	
	public String getDaoPackageName() {
		return daoPackageName;
	}

	public void setDaoPackageName(String daoPackageName) {
		this.daoPackageName = daoPackageName;
	}

	public String getServicePackageName() {
		return servicePackageName;
	}

	public void setServicePackageName(String servicePackageName) {
		this.servicePackageName = servicePackageName;
	}

	/**
	 * Model class names in the order added; generate loads each with Class.forName, so each must
	 * be on the classpath or generate throws ClassNotFoundException.
	 */
	List<String> classNames = new ArrayList<String>();
	
	public void addModel(String className) {
		this.classNames.add(className);
	}
	
	/**
	 * mkdirs also creates missing parent folders; relative paths such as "gen/dao" resolve against
	 * the working directory.
	 */
	protected void createFolder(String folder) {
		File file = new File(folder);
		if (!file.exists()) {
			file.mkdirs();
		}
	}
	
	public void generate() throws Exception {
		Template daoTemplate = Velocity.getTemplate("template/DAOTemplate.vm");
		Template serviceTemplate = Velocity.getTemplate("template/ServiceTemplate.vm");
		File file;
		OutputStream out;
		
		createFolder("gen/dao");
		createFolder("gen/service");
		
		for (String className : classNames) {
			Class clazz = Class.forName(className);
			// Worked example: "dynamic.web.model.FileModel" gives modelName "File", namespace
			// "file", "FileDAO" and "FileService"; indexOf is case-sensitive, so the lowercase
			// "model" in the package does not match, but a class name without "Model" makes
			// substring throw.
			int start = className.lastIndexOf(".") + 1;
			int end = className.indexOf("Model");
			
			// model Name 
			String modelName = className.substring(start, end);
			// namespace
			String namespace = modelName.toLowerCase();
			// super class
			String superClassName = clazz.getSuperclass().getName();
		
			// DAO
			String daoClassName = modelName + "DAO";
			String daoClassFullName = daoPackageName + "." + daoClassName;
			String daoSuperClassFullName = ""; 
			String daoSuperClassName = "";
			
			// Only direct subclasses of BaseModel or ManagedBaseModel get a DAO superclass; any
			// other superclass leaves both DAO superclass names empty in the context.
			if ("dynamic.web.model.BaseModel".equals(superClassName)) {
				daoSuperClassFullName = "dynamic.web.dao.BaseDAO"; 
				daoSuperClassName = "BaseDAO";
			} else if ("dynamic.web.model.ManagedBaseModel".equals(superClassName)) {
				daoSuperClassFullName = "dynamic.web.dao.ManagedDAO"; 
				daoSuperClassName = "ManagedDAO";
			}
		
			// service 
			String serviceClassName = modelName + "Service";
			String serviceClassFullName = servicePackageName + "." + serviceClassName;
			String serviceSuperClassFullName = "dynamic.web.service.BaseService"; 
			String serviceSuperClassName = "BaseService"; 

			VelocityContext context = new VelocityContext();
			context.put("daoPackageName", daoPackageName);
			context.put("daoSuperClassFullName", daoSuperClassFullName);
			context.put("daoSuperClassName", daoSuperClassName);
			context.put("daoClassName", daoClassName);
			context.put("daoClassFullName", daoClassFullName);
			context.put("namespace", namespace);
			context.put("servicePackageName", servicePackageName);
			context.put("serviceClassName", serviceClassName);
			context.put("serviceClassFullName", serviceClassFullName);
			context.put("serviceSuperClassFullName", serviceSuperClassFullName);
			context.put("serviceSuperClassName", serviceSuperClassName);
			context.put("daoClassVariableName", StringUtil.decapitalize(daoClassName));
			
			// Each template is merged into memory and then written whole, overwriting any existing
			// file of the same name; getBytes encodes with the platform default charset.
			StringWriter sw = new StringWriter();
			daoTemplate.merge(context, sw);
			String fileName = "gen/dao/" + daoClassName + ".java";
			
			file = new File(fileName);
			out = new FileOutputStream(file);
			out.write(sw.toString().getBytes());
			out.flush();
			out.close();
			System.out.println(fileName + " is created.");
			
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
	
	public static void main(String[] args) throws Exception {
		DAOServiceGenerator generator = new DAOServiceGenerator();
		generator.setDaoPackageName("dynamic.web.dao");
		generator.setServicePackageName("dynamic.web.service");
		generator.addModel("dynamic.web.model.FileModel");
		generator.generate();
	}
}
