package dynamic.web.view;

import static org.junit.Assert.assertEquals;

import dynamic.web.model.Company;

import java.util.Arrays;

import org.junit.Test;

public class RenderHandlerTest {

	private RenderText render(String name) {
		RenderText render = new RenderText();
		render.setName(name);
		return render;
	}

	@Test
	public void aColumnWhoseReadFailsDoesNotShowThePreviousValue() throws Exception {
		Company company = new Company();
		company.setName("Alpha");
		RenderContext context = new RenderContext();
		context.setNotAddToValue(true);

		new RenderHandler().renderData(company, Arrays.<Render>asList(render("name"), render("nothing")), context);

		assertEquals("Alpha", company.getRenderedData().get("name"));
		assertEquals("", company.getRenderedData().get("nothing"));
	}
}
