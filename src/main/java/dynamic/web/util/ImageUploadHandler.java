/*
 * Saves uploaded image bytes under a repository directory with a generated name, optionally writes
 * a scaled PNG thumbnail beside it, records the upload through FileDAO, and later rebuilds an
 * image's URL from its stored path. The configuration fields are set through setters before use.
 * createImage writes the file first because createThumbnail reads the saved file back from disk.
 * Thumbnail names come from getThumbnailFileName, which both createThumbnail and getImageUrl call,
 * so the thumbnail written and the URL later requested agree for a given size. Overloads without a
 * size fall back to thumbnailSize.
 */
package dynamic.web.util;

import dynamic.ibatis.util.SearchCondition;
import dynamic.util.HttpServiceContext;
import dynamic.util.IDGenerator;
import dynamic.util.StringUtil;
import dynamic.util.UserContext;
import dynamic.web.dao.sample.FileDAO;
import dynamic.web.model.FileModel;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.imageio.ImageIO;

public class ImageUploadHandler {
	// 图片访问路径前缀
	private String urlServicePath;
	/**
	 * 存储根目录，如果是linux系统，跟目录为/home/xxx, 如果是windows，则完整路径为d:/xxx
	 */
	private String repository;
	
	/**
	 * 是否生成略缩图
	 */
	private boolean useThumbnail;
	
	/**
	 * 默认略缩图后缀
	 */
	private String  thumbnailSuffix;
	
	/**
	 * 默认略缩图尺寸
	 */
	private int thumbnailSize;
	
	/**
	 * DAO注入对象
	 */
	private FileDAO fileDAO;

	public String getRepository() {
		return repository;
	}

	public boolean isUseThumbnail() {
		return useThumbnail;
	}

	public int getThumbnailSize() {
		return thumbnailSize;
	}

	public void setRepository(String repository) {
		this.repository = repository;
	}

	public void setUseThumbnail(boolean useThumbnail) {
		this.useThumbnail = useThumbnail;
	}

	public void setThumbnailSize(int thumbnailSize) {
		this.thumbnailSize = thumbnailSize;
	}

	public String getThumbnailSuffix() {
		return thumbnailSuffix;
	}

	public void setThumbnailSuffix(String thumbnailSuffix) {
		this.thumbnailSuffix = thumbnailSuffix;
	}

	public FileDAO getFileDAO() {
		return fileDAO;
	}

	public void setFileDAO(FileDAO fileDAO) {
		this.fileDAO = fileDAO;
	}
	
	public String getUrlServicePath() {
		return urlServicePath;
	}

	public void setUrlServicePath(String urlServicePath) {
		this.urlServicePath = urlServicePath;
	}

	protected String generateFileName(String fileName)
	{
		// The new name keeps only the extension of the uploaded name, so two uploads with the same
		// name get separate files as long as generateID returns distinct values.
		return IDGenerator.generateID() +"." + StringUtil.getFileExt(fileName);
	}
	
	/**
	 * 生成图片处理
	 * @param sourceFileName 源文件名，用于获取文件类型
	 * @param image 图片数组
	 * @return
	 * @throws Exception
	 */
	public FileModel createImage(String sourceFileName,byte[] image)throws Exception {
		return createImage(sourceFileName, image, thumbnailSize);
	}
	
	/**
	 * 根据指定原图生成默认尺寸的略缩图
	 * @param source
	 * @throws IOException
	 */
	public void createThumbnail(String source)throws IOException {
		createThumbnail(source, thumbnailSize);
	}
	
	/**
	 * 根据指定原图生成指定尺寸的略缩图
	 * @param source
	 * @param thumbSize
	 * @throws IOException
	 */
	public void createThumbnail(String source,int thumbSize)throws IOException {	
		// ImageIO.read returns null for a format no registered reader can decode, so the source
		// must be a readable image.
		BufferedImage sourceImage = ImageIO.read(new File(source));
		int thumbWidth = 0;
		int thumbHeight = 0;
		// The longer side becomes thumbSize and the other side keeps the aspect ratio. With size
		// 100, an 800x400 image gives 100x50 and a 300x600 image gives 50x100. A square image
		// takes the else branch and gets thumbSize on both sides.
		if (sourceImage.getWidth() > sourceImage.getHeight()) {
			thumbWidth = thumbSize;
			float ratio = (float)sourceImage.getHeight() / sourceImage.getWidth();
			// The cast truncates; a very thin image still gets a height of 1.
			thumbHeight = Math.max(1, (int)(thumbSize * ratio));
		}else {
			thumbHeight = thumbSize;
			float ratio = (float)sourceImage.getWidth() / sourceImage.getHeight();
			thumbWidth = Math.max(1, (int) (thumbSize * ratio));
		}
		// TYPE_INT_RGB has no alpha channel, so the thumbnail holds no transparency.
		BufferedImage thumb = new BufferedImage(thumbWidth,thumbHeight,BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = thumb.createGraphics();
		g2.drawImage(sourceImage, 0, 0, thumbWidth, thumbHeight, null);
		g2.dispose();
		// The thumbnail is written next to the source as PNG data, under the name that
		// getThumbnailFileName derives.
		String fileName = getThumbnailFileName(source, thumbSize);
		File thumbnail = new File(fileName);
		ImageIO.write(thumb, "png", thumbnail);
	}
	
	/**
	 * @param sourceFileName
	 * @param image
	 * @param thumbSize
	 * @return
	 * @throws Exception
	 */
	public FileModel createImage(String sourceFileName,byte[] image,int thumbSize)throws Exception {
		// The path joins the repository and the name with a forward slash, which java.io.File also
		// accepts on Windows.
		String savedFileName = generateFileName(sourceFileName);		
		String savedFilePath = getRepository() +"/" + savedFileName;
		FileOutputStream fos = null;
		// The stream is closed in finally, so a failed write does not keep the file open. The
		// exception still propagates, and no thumbnail or record is then made.
		try {
			fos = new FileOutputStream(new File(savedFilePath));
			fos.write(image);
		}finally {
			if (fos != null) {
				fos.close();
			}
		}
		if (isUseThumbnail()) 
		{ 	
			createThumbnail(savedFilePath, thumbSize);
		}		
		// The stored path is the public URL prefix plus the generated name, not the disk path.
		// getImageUrl later puts the context path in front of it.
		String urlPath = getUrlServicePath() + "/" + savedFileName;
		FileModel file = new FileModel();
		file.setPath(urlPath);
		file.setCreateDate(new Date());
		file.setName(sourceFileName);
		file.setType("I");
		file.setCreator(UserContext.getUser().getAccount());
		file.setSize(image.length);
		// The record is created only after the file and any thumbnail were written, so a failure
		// while writing leaves no row behind.
		fileDAO.create(file);
		return file;
	}
		
	public String getImageUrl(int fileid)
	{
		return getImageUrl(fileid, false);
	}
	/**
	 * 根据图片ID获取图片地址
	 * @param fileid :文档ID
	 * @param thumbnail :是否获取略缩图地址
	 * @return
	 */
	public String getImageUrl(int fileid,boolean thumbnail)
	{
		return getImageUrl(fileid, thumbnail, thumbnailSize);
	}
	
	public String getImageUrl(int fileid,boolean thumbnail,int thumbSize)
	{
		StringBuffer url = new StringBuffer();
		try {
			// Only the path column of the row whose id matches is looked up.
			SearchCondition condition = new SearchCondition("id",new Integer(fileid));
			url.append(HttpServiceContext.getContextPath());
			String filePath = (String) fileDAO.getFieldValue("path", condition);
			// A thumbnail URL is returned only when thumbnails are enabled, one was asked for, and
			// a path was found. Otherwise the original image's path is used.
			if (isUseThumbnail() && thumbnail && StringUtil.isNotNull(filePath)) {
				filePath = getThumbnailFileName(filePath, thumbSize);
			}
			url.append(filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url.toString();
	}
	
	/**
	 * 根据原图生成略缩图名称
	 * @param fileName : 原图名称
	 * @param thumbSize: 略缩图尺寸
	 * @return
	 */
	public String getThumbnailFileName(String fileName,int thumbSize)
	{
		// The configured suffix is added first and the size second. The one-argument overload does
		// the same with thumbnailSize, so both overloads give equal names for the default size.
		fileName=StringUtil.addFileNameSuffix(fileName,getThumbnailSuffix());
		fileName=StringUtil.addFileNameSuffix(fileName,"_" + thumbSize);
		return fileName;
	}
	
	/**
	 * 根据原图名称生成略缩图名称
	 * @param fileName
	 * @return
	 */
	public String getThumbnailFileName(String fileName)
	{
		fileName=StringUtil.addFileNameSuffix(fileName,getThumbnailSuffix());
		fileName=StringUtil.addFileNameSuffix(fileName,"_" + thumbnailSize);
		return fileName;
	}
}
