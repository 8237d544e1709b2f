/*
 * JUnit tests that run ImageUploadHandler.createThumbnail on fixed local image paths; init runs
 * before each test and sets the repository and a thumbnail size of 150.
 */
package dynamic.web.util;

import org.junit.Before;
import org.junit.Test;

public class ImageHandlerTest {

	ImageUploadHandler manager;
	
	@Before
	public void init() throws Exception {
		manager = new ImageUploadHandler();
		manager.setRepository("f:/workspace/DynamicMRP/WebContent/images");
		manager.setThumbnailSize(150);
	}
	
	@Test
	public void createThumbnail() throws Exception {
		String source = "f:/workspace/DynamicMRP/WebContent/images/sample.jpg";
		manager.createThumbnail(source);
	}

	@Test
	public void createThumbnail2() throws Exception {
		// Times twenty thumbnail runs at size 160 and prints the elapsed milliseconds; nothing is
		// asserted.
		long start = System.currentTimeMillis();
		String source = "d:/temp/thumb/912266_photo0.jpg";
		manager.setThumbnailSize(160);
		for (int i = 0; i < 20; i++)
			manager.createThumbnail(source);
		System.out.println(System.currentTimeMillis() - start);
	}

	public void getThumbnailNotExistThumbnail() throws Exception {
		String source = "f:/workspace/DynamicMRP/WebContent/images/sample.jpg";
	}
}
