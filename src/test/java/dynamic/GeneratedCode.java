/*
 * Compiles the given source files with the JDK's system compiler into a new temporary directory
 * and returns a class loader over that directory. The loader's parent is this class's loader, so
 * the compiled classes resolve and cast to the program's own types.
 */
package dynamic;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.tools.ToolProvider;

/**
 * Compiles what a generator wrote and loads it beside the program's classes.
 */
public class GeneratedCode {

	public static ClassLoader compile(String... sources) throws Exception {
		File classes = Files.createTempDirectory("generated").toFile();
		// Uses the class path that Maven Surefire reports and falls back to the JVM's own, so
		// generated code compiles against the classes the tests run with.
		String classpath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		// Four option slots come first, then the sources; two sources give an array of six.
		String[] args = new String[sources.length + 4];
		args[0] = "-d";
		args[1] = classes.getPath();
		args[2] = "-cp";
		args[3] = classpath;
		System.arraycopy(sources, 0, args, 4, sources.length);
		// The tool returns 0 on success; null streams send the compiler's messages to the standard
		// streams.
		if (ToolProvider.getSystemJavaCompiler().run(null, null, null, args) != 0) {
			throw new AssertionError("generated code does not compile");
		}
		return new URLClassLoader(new URL[] { classes.toURI().toURL() }, GeneratedCode.class.getClassLoader());
	}
}
