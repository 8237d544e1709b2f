/*
 * Uploads a generated PNG through the imageUploadHandler bean while logged in as admin. It checks
 * the stored file, a thumbnail scaled to 100 by 50, the creator on the saved record, and the
 * thumbnail URL. It then deletes both files and the record.
 */
package dynamic.web.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dynamic.util.ApplicationContextUtil;
import dynamic.util.HttpServiceContext;
import dynamic.web.WebTestSupport;
import dynamic.web.model.FileModel;
import dynamic.web.service.BaseService;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ImageUploadHandlerTest {

	@Test
	public void storesTheImageItsThumbnailAndItsRecord() throws Exception {
		ImageUploadHandler handler = (ImageUploadHandler) WebTestSupport.servlet().getWebApplicationContext().getBean("imageUploadHandler");
		// The login makes "admin" the creator stamped on the saved FileModel.
		MockHttpServletRequest request = WebTestSupport.request("GET", "/", WebTestSupport.login("admin", "admin"));
		HttpServiceContext.init(request, new MockHttpServletResponse());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 400 by 200 image, so a correct thumbnail keeps the 2:1 ratio and becomes 100 by
		// 50.
		ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", png);

		FileModel file = handler.createImage("photo.png", png.toByteArray());

		// The disk path is the repository plus the last segment of the record's path, including
		// its leading slash.
		String stored = handler.getRepository() + file.getPath().substring(file.getPath().lastIndexOf('/'));
		BufferedImage thumbnail = ImageIO.read(new File(handler.getThumbnailFileName(stored)));
		assertEquals(100, thumbnail.getWidth());
		assertEquals(50, thumbnail.getHeight());
		assertEquals("admin", file.getCreator());
		// Asking for the thumbnail URL of the record must end in the thumbnail name derived from
		// the record's path.
		assertTrue(handler.getImageUrl(file.getId(), true).endsWith(handler.getThumbnailFileName(file.getPath())));

		// The two files and the record are created outside the test data, so they are removed
		// here.
		new File(handler.getThumbnailFileName(stored)).delete();
		new File(stored).delete();
		((BaseService) ApplicationContextUtil.getBean("fileService")).delete(file.getId());
	}
}
