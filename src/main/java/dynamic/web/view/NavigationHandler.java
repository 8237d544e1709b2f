/*
 * Builds the pager links for a paged table. getNavigation reads counts from the query Parameter,
 * lists a window of navSize page numbers holding the current page, and adds previous and next
 * links that jump a whole window. fixUrl turns each URL into a JavaScript load call when the
 * function pages by Ajax, and the page parameter name is prefixed with the function id.
 */
package dynamic.web.view;

import dynamic.ibatis.util.Parameter;
import dynamic.util.HttpServiceContext;
import dynamic.util.StringUtil;
import dynamic.util.UrlUtil;
import dynamic.web.func.Function;
import dynamic.web.util.ImageHandler;
import dynamic.web.util.XPathHelper;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;

public class NavigationHandler {

	private ImageHandler imageHandler;

	private String prevImage;

	private String nextImage;

	private String prevText = "prev";

	private String nextText = "next";

	private String paramName = "pageno";
	
	private String navClassName = "table-nav";
	
	private String prevClassName = "table-nav-prev";
	
	private String nextClassName = "table-nav-next";

	public ImageHandler getImageHandler() {
		return imageHandler;
	}

	public void setImageHandler(ImageHandler imageHandler) {
		this.imageHandler = imageHandler;
	}

	public String getPrevImage() {
		return prevImage;
	}

	public void setPrevImage(String prevImage) {
		this.prevImage = prevImage;
	}

	public String getNextImage() {
		return nextImage;
	}

	public void setNextImage(String nextImage) {
		this.nextImage = nextImage;
	}

	public String getPrevText() {
		return prevText;
	}

	public String getNextText() {
		return nextText;
	}

	public void setPrevText(String prevText) {
		this.prevText = prevText;
	}

	public void setNextText(String nextText) {
		this.nextText = nextText;
	}

	/**
	 * The prefix lets several tables on one page keep separate page numbers, for example function
	 * id "orders" gives "orders_pageno".
	 */
	public String getParamName(Parameter param) {
		return param.getFunctionId() + "_" + paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public List<Navigation> getNavigation(Parameter param, Function func)
			throws ServletException {

		int totalCount = param.getTotalCount(); // 总数
		int pageNo = param.getPageNo(); // 页号
		int pageSize = param.getPageSize(); // 每页记录数
		int navSize = param.getNavSize(); // 页导航数
		List<Navigation> navigation = new ArrayList<Navigation>();

		// pageSize and navSize must be non-zero or these divisions throw. Example: totalCount 120,
		// pageSize 10, navSize 5, pageNo 7 give startNo 6, totalPage 13 and endNo 11, so pages 6
		// to 10 are listed, prev points to page 1 and next to page 11.
		int startNo = ((pageNo - 1) / navSize) * navSize + 1;
		// totalPage is one past the last page because endNo is an exclusive loop bound; 45 records
		// at 10 per page give 6, so pages 1 to 5 are listed.
		int totalPage = totalCount / pageSize + (totalCount % pageSize > 0 ? 1 : 0) + 1;
		int endNo = (((startNo + navSize) <= totalPage) ? (startNo + navSize) : totalPage);
		boolean hasPrev = startNo > navSize;
		boolean hasNext = totalPage > endNo;

		String url = HttpServiceContext.getCurrentServicePath();
		
		// With Ajax paging the links target the function URL with its id and the current xpath
		// instead of the current service path.
		if(func.isUseNavigationAjax()) {
			url = HttpServiceContext.getContextPath() + "/" + func.getUrl();
			url =  UrlUtil.addParam(url, "fid", func.getId());
			url =  UrlUtil.addParam(url, "xpath", XPathHelper.getXPath());
		}
		
		if (hasPrev) { // 处理向前导航
			url = UrlUtil.addParam(url, this.getParamName(param), String
					.valueOf(startNo - navSize));
			if (StringUtil.isNotNull(this.getPrevImage())) {
				String img = "<img src='"
						+ ImageHandler.getImageUrl(this.getPrevImage()) + "'>";
				navigation.add(new Navigation(false, img,
						fixUrl(url,func),prevClassName));
			} else {
				navigation.add(new Navigation(false, this.getPrevText(),
						fixUrl(url,func),prevClassName));
			}
		}

		for (int i = startNo; i < endNo; i++) {
			url = UrlUtil.addParam(url, this.getParamName(param), String
					.valueOf(i));
			navigation.add(new Navigation((i == pageNo), String.valueOf(i), fixUrl(url,func),navClassName));
		}

		if (hasNext) { // 处理向后导航
			url = UrlUtil.addParam(url, this.getParamName(param), String
					.valueOf(endNo));
			if (StringUtil.isNotNull(this.getNextImage())) {
				String img = "<img src='"
						+ ImageHandler.getImageUrl(this.getNextImage()) + "'>";
				navigation.add(new Navigation(false, img, fixUrl(url,func),nextClassName));
			} else {
				navigation.add(new Navigation(false, this.getNextText(), fixUrl(url,func),nextClassName));
			}
		}

		return navigation;
	}

	/**
	 * Drops rtype from the URL before wrapping it, with the function id, in a
	 * dynamic.action.loadTableData call.
	 */
	protected String fixUrl(String url,Function func) {
		if(func.isUseNavigationAjax()) {
			url = UrlUtil.removeParam(url,"rtype");
			return "javascript:dynamic.action.loadTableData('" + func.getId() + "','"  + url +"')";
		}
		else
			return url;
	}
}
