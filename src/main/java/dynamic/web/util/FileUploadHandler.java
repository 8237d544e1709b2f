package dynamic.web.util;

import dynamic.util.IDGenerator;
import dynamic.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.support.DefaultMultipartHttpServletRequest;

/**
 * Stores uploaded files in a repository directory under generated names.
 * 
 */
public class FileUploadHandler {

	// upload directory; java.io.tmpdir is used when not set
	private String repository;

	/**
	 * Gets the directory used to store public files
	 * 
	 * @return Returns the repository.
	 */
	public String getRepository() {
		// Reads java.io.tmpdir on every call while no repository is set.
		return repository != null ? repository : System
				.getProperty("java.io.tmpdir");
	}

	/**
	 * Sets the directory used to store public files.
	 * 
	 * @param repository
	 *            The imagePath to set.
	 */
	public void setRepository(String repository) {
		this.repository = repository;
	}

	/**
	 * generate file name
	 * 
	 * @param fileName
	 *            original file name
	 * @return generated id with the original file extension
	 */
	protected String generateFileName(String fileName) {
		// The new name is the generated ID plus the original extension; for example "photo.jpg"
		// becomes "<id>.jpg".
		return IDGenerator.generateID() + "." + StringUtil.getFileExt(fileName);
	}

	/**
	 * Save the uploaded file of the given request parameter
	 * 
	 * @param name
	 * @param request
	 * @return saved file, or null when nothing was uploaded
	 */
	public File createFile(String name, DefaultMultipartHttpServletRequest request) throws Exception {
		MultipartFile file = request.getFile(name);
		// A missing or empty upload returns null and writes nothing.
		if (file == null || file.isEmpty()) return null;
		
		String savedFileName = generateFileName(file.getOriginalFilename());
		// The path is joined with "/", which Java's File also accepts on Windows.
		String savedFilePath = getRepository() + "/" + savedFileName;

		File savedFile = new File(savedFilePath);

		FileOutputStream fos = new FileOutputStream(savedFile);
		try {
			fos.write(file.getBytes());
		} finally {
			fos.close();
		}
		return savedFile;
	}
}
