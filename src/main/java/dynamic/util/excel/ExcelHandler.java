/*
 * Builds an .xlsx workbook with one sheet titled after the dispatcher's function. The sheet has a
 * styled header row taken from the dispatcher's headers, then one row per data item with one cell
 * per header. A cell's value comes from the item's rendered data when the function has renders,
 * and otherwise from the item's property with the header's name. HTML tags are stripped before the
 * value is written, and the page is set up landscape, fit to page and centred.
 */
package dynamic.util.excel;

import dynamic.util.StringUtil;
import dynamic.web.func.Function;
import dynamic.web.model.BaseModel;
import dynamic.web.util.ObjectUtil;
import dynamic.web.view.Dispatcher;
import dynamic.web.view.Header;
import dynamic.web.view.Render;

import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelHandler {

	public static final int COLUMN_WIDTH_DEFAULT = 100;
	public static final int COLUMN_WIDTH_STAR = 300;

	public Workbook handle(Dispatcher dispatcher) throws Exception {
		Function func = dispatcher.getFunction();

		Workbook wb = new XSSFWorkbook();

		Map<String, CellStyle> styles = ExcelStyleFactory.getStyles(wb);

		Sheet sheet = wb.createSheet(func.getTitle());

		PrintSetup printSetup = sheet.getPrintSetup();
		printSetup.setLandscape(true);
		sheet.setFitToPage(true);
		sheet.setHorizontallyCenter(true);

		List<Header> headers = dispatcher.getHeaders();

		Row rowHeader = null;
		Cell cell = null;
		int rownum = 0;
		int cellnum = 0;
		rowHeader = sheet.createRow(rownum++);
		CellStyle styleHeader = styles.get("header");
		int width = COLUMN_WIDTH_DEFAULT;
		for (Header header : headers) {
			cell = rowHeader.createCell(cellnum);
			cell.setCellStyle(styleHeader);
			cell.setCellValue(header.getTitle());

			if ("*".equals(header.getWidth())) {
				width = COLUMN_WIDTH_STAR;
			} else {
				try {
					width = Integer.parseInt(header.getWidth());
				} catch (NumberFormatException e) {
					e.printStackTrace();
					width = COLUMN_WIDTH_DEFAULT;
				}
			}
			// Converts the header width to POI units of 1/256 of a character: the default 100
			// gives (100/10+5)*256 = 3840, or 15 characters, and * gives (300/10+5)*256 = 8960, or
			// 35 characters.
			sheet.setColumnWidth(cellnum++, (width / 10 + 5) * 256);
		}

		List<Render> renders = func.getRenders();

		// populate the data.
		{
			List<?> datas = dispatcher.getDatas();
			Row rowData = null;
			for (Object data : datas) {
				rowData = sheet.createRow(rownum++);
				cellnum = 0;
				for (Header header : headers) {
					cell = rowData.createCell(cellnum++);
					cell.setCellStyle(styles.get("data"));
					Object value = null;

					if (renders != null) {
						// A null rendered value, including a missing key, falls through to the
						// plain property lookup below.
						value = ((BaseModel) data).getRenderedData().get(
								header.getName());
					}

					if (value == null) {
						try {
							value = ObjectUtil.getProperty(data,
									header.getName());
						} catch (Exception e) {
							System.out.println(e.getMessage());
						}
					}

					if (value != null)
						cell.setCellValue(removeHtml(String.valueOf(value))
								.trim());
				}
			}
		}

		return wb;
	}

	protected String removeHtml(String src) {
		if (StringUtil.isNotNull(src)) {
			return src.replaceAll(
					"<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "")
					.trim();
		}
		return src;
	}
}
