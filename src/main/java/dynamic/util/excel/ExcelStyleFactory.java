/*
 * Builds the two cell styles an exported list uses and returns them in a new map. Both start from
 * bordered, which gives thin borders on all four sides and vertical centring. The header style
 * adds a bold font, horizontal centring and a grey fill, and the data style turns on wrapping.
 * Each call adds a new font and two new styles to the workbook.
 */
package dynamic.util.excel;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * The cell styles of an exported list: "header" for the title row, "data" for the rows.
 */
public class ExcelStyleFactory {

	public static Map<String, CellStyle> getStyles(Workbook wb) {
		Map<String, CellStyle> styles = new HashMap<String, CellStyle>();

		Font headerFont = wb.createFont();
		headerFont.setBold(true);
		CellStyle header = bordered(wb);
		header.setAlignment(HorizontalAlignment.CENTER);
		header.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
		// The fill colour is only drawn once a fill pattern is set, so the solid pattern follows
		// it.
		header.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		header.setFont(headerFont);
		styles.put("header", header);

		CellStyle data = bordered(wb);
		data.setWrapText(true);
		styles.put("data", data);

		return styles;
	}

	private static CellStyle bordered(Workbook wb) {
		CellStyle style = wb.createCellStyle();
		style.setVerticalAlignment(VerticalAlignment.CENTER);
		style.setBorderTop(BorderStyle.THIN);
		style.setBorderBottom(BorderStyle.THIN);
		style.setBorderLeft(BorderStyle.THIN);
		style.setBorderRight(BorderStyle.THIN);
		return style;
	}
}
