/*
 * Its only setter stores the FileDAO and also hands it to setBaseDAO.
 */
package dynamic.web.service;

import dynamic.web.dao.sample.FileDAO;

/**
 * Uploaded files, through FileDAO.
 */
public class FileService extends BaseService {

	private FileDAO fileDAO;

	public void setFileDAO(FileDAO fileDAO) {
		this.fileDAO = fileDAO;
		setBaseDAO(fileDAO);
	}
}
