/*
 * Returns the first CodeModel in a loaded list whose code equals the given one, by linear scan; a
 * null list or a code failing StringUtil.isNotNull gives null, as does no match.
 */
package dynamic.web.util;

import dynamic.util.StringUtil;
import dynamic.web.model.CodeModel;

import java.util.List;

public class CodeUtil {
	/**
	 * 코드목록에서 코드 검색
	 *  
	 * @param codeModels
	 * @param code
	 * @return
	 */
	public static CodeModel findByCode(List<CodeModel> codeModels, String code) {
		if (codeModels == null || !StringUtil.isNotNull(code))
			return null;

		for (CodeModel model : codeModels) {
			if (model.getCode().equals(code))
				return model;
		}
		return null;
	}
}
