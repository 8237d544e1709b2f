/*
 * Turns a comma-separated list of column names into three text blocks for SQL maps that use #name#
 * placeholders. The blocks are an insert value list, an update SET list and result elements whose
 * property and column both equal the name.
 */
package dynamic.ibatis.util;

import dynamic.util.StringUtil;

import org.junit.Test;

@Deprecated
public class GeneratorUtil {

	/**
	 * Generate sql field value like '#[field]#'
	 * @param fieldCVS
	 * @return
	 */
	public String genFieldString(String fieldCVS) {
		String[] fields = StringUtil.splitString(fieldCVS, ",");

		StringBuffer sbInsert = new StringBuffer();
		StringBuffer sbUpdate = new StringBuffer();
		StringBuffer sbResult = new StringBuffer();
		for(int i = 0; i < fields.length; i++) {
			sbInsert.append("#").append(fields[i]).append("#");
			sbUpdate.append(fields[i]).append(" = ").append("#").append(fields[i]).append("#");
			sbResult.append("<result property=\"")
				.append(fields[i])
				.append("\" column=\"")
				.append(fields[i])
				.append("\"/>")
				.append("\n");

			// Separators go only between items. For example, a,b gives #a#, #b# and a = #a#, then
			// a newline, then b = #b#.
			if(i < fields.length - 1) {
				sbInsert.append(", ");
				sbUpdate.append(", ").append("\n");
			}
		}
		// The three blocks are separated by blank lines.
		return sbInsert.toString() + "\n\n" + sbUpdate.toString() + "\n\n" + sbResult.toString();
	}

	@Test
	public void genFieldString() {
		String fieldCVS = "procode, proname, proseq, moncode, qrcode, rmcode, monitor_yn, pro_menu, news_code";

		System.out.println(this.genFieldString(fieldCVS));
	}
}
