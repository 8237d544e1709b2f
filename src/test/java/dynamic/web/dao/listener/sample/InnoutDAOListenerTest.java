/*
 * Verifies that in and out movements written through the innoutDAO bean keep the material's stock
 * row in step. Create, update and delete are each followed by a read of the stock quantity. The
 * test works from the starting quantity, so it does not depend on earlier data, and it removes the
 * stock row at the end.
 */
package dynamic.web.dao.listener.sample;

import static org.junit.Assert.assertEquals;

import dynamic.util.ApplicationContextUtil;
import dynamic.util.DateUtil;
import dynamic.web.dao.sample.InnoutDAO;
import dynamic.web.dao.sample.StockDAO;
import dynamic.web.model.Innout;
import dynamic.web.model.Stock;

import org.junit.BeforeClass;
import org.junit.Test;

public class InnoutDAOListenerTest {

	/**
	 * A material without stock, so the first movement creates its stock row.
	 */
	private static final int MATERIAL = 9;

	@BeforeClass
	public static void load() {
		ApplicationContextUtil.init(null);
	}

	/**
	 * A material with no stock row counts as quantity 0, which lets the first movement's effect be
	 * measured from zero.
	 */
	private int stock() throws Exception {
		Stock stock = StockDAO.getInstance().getByMaterialid(MATERIAL);
		return stock == null ? 0 : stock.getQuantity();
	}

	/**
	 * Builds and saves one movement for MATERIAL with type "I" or "O" and the given timestamp, and
	 * returns the stored entity.
	 */
	private Innout movement(String type, int quantity, String day) throws Exception {
		Innout innout = new Innout();
		innout.setMaterialid(MATERIAL);
		innout.setType(type);
		innout.setQuantity(quantity);
		innout.setInoutdate(DateUtil.parseString(day, DateUtil.YYYYMMDDHHMMSS));
		InnoutDAO dao = (InnoutDAO) ApplicationContextUtil.getBean("innoutDAO");
		return (Innout) dao.create(innout);
	}

	@Test
	public void stockFollowsMovementsInAndOut() throws Exception {
		InnoutDAO dao = (InnoutDAO) ApplicationContextUtil.getBean("innoutDAO");
		int start = stock();

		Innout in = movement("I", 100, "2020-03-02 09:00:00");
		assertEquals(start + 100, stock());
		Innout out = movement("O", 30, "2020-03-05 10:00:00");
		assertEquals(start + 70, stock());
		// The stock keeps the date of the latest movement, here the outgoing one on 2020-03-05,
		// and each movement is linked to its stock row.
		assertEquals(out.getInoutdate().getTime(), StockDAO.getInstance().getByMaterialid(MATERIAL).getLastinoutdate().getTime());
		assertEquals(StockDAO.getInstance().getByMaterialid(MATERIAL).getId(), ((Innout) dao.get(out.getId())).getStockid());

		// An update applies only the difference. In goes from 100 to 120 and out stays 30, giving
		// start+90. Out then goes from 30 to 10, giving start+110.
		in.setQuantity(120);
		dao.update(in);
		assertEquals(start + 90, stock());
		out.setQuantity(10);
		dao.update(out);
		assertEquals(start + 110, stock());

		// Deleting out gives back its 10, so the stock is start+120. Deleting in takes off 120, so
		// it returns to start.
		dao.delete(out.getId());
		assertEquals(start + 120, stock());
		dao.delete(in.getId());
		assertEquals(start, stock());
		// Removes the stock row that the first movement created, so the next run again starts
		// without stock.
		StockDAO.getInstance().delete(StockDAO.getInstance().getByMaterialid(MATERIAL).getId());
	}
}
