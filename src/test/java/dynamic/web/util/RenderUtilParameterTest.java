package dynamic.web.util;

import static org.junit.Assert.assertEquals;

import dynamic.ibatis.util.Parameter;

import org.junit.Test;

public class RenderUtilParameterTest {

	@Test
	public void missingParameterValuesAreLeftOutOfTheLink() throws Exception {
		Parameter param = new Parameter();
		param.setFunctionId("F");
		assertEquals("/list.do?fid=F&", RenderUtil.parameterMapping(param, "/list.do?fid=#{functionId}&query=#{query}"));
		assertEquals("/x/", RenderUtil.parameterMapping(param, "/x/#{query}"));
	}
}
