package com.obrotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.obrotec.service.api.BaseService.params;

import android.content.Context;

import com.obrotec.common.helper.SessionHelper;
import com.obrotec.common.storage.ConfigStorage;
import com.obrotec.facade.ServiceManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

public class ServiceManagerTest extends StandInTest {
	ServiceManager manager;

	@Before
	public void signIn() {
		SessionHelper.clear();
		manager = ServiceManager.getInstance(RuntimeEnvironment.getApplication());
		// The wrong password must fail with account.password before the right one is tried, so
		// each test begins with one valid session.
		assertEquals("account.password", manager.login("13800138000", "wrong").errorCode);
		assertEquals("ok", manager.login("13800138000", "123456").status);
	}

	@Test
	public void accountAndLogout() {
		assertEquals("13800138000", ((Map<?, ?>) manager.getAccount().data).get("phone"));
		// Both logout and SessionHelper.clear run before the check, so getAccount is sent without
		// the session.
		manager.logout();
		SessionHelper.clear();
		assertEquals("user.notlogin", manager.getAccount().errorCode);
	}

	@Test
	public void paymentMovesCounts() {
		// Counts are read first because the starting data already holds orders. For example,
		// unpaid 1 and paid 2 (total 3) become unpaid 2 after submitOrder, then unpaid 1, paid 3
		// and total 4 after the payment.
		int unpaid = manager.getPaidStatus(params("paid", "no")).data.count;
		int paid = manager.getPaidStatus(params("paid", "yes")).data.count;
		int all = manager.getUserCenter(params()).data.count;
		String orderId = (String) ((Map<?, ?>) manager.submitOrder(params("dealId", "2")).data)
				.get("orderId");
		assertEquals(unpaid + 1, manager.getPaidStatus(params("paid", "no")).data.count);
		assertEquals("ok", manager.submitPayment(params("orderId", orderId)).status);
		assertEquals(unpaid, manager.getPaidStatus(params("paid", "no")).data.count);
		assertEquals(paid + 1, manager.getPaidStatus(params("paid", "yes")).data.count);
		assertEquals(all + 1, manager.getUserCenter(params()).data.count);
	}

	@Test
	public void contentIsFilteredByParameters() {
		assertEquals(1, ((List<?>) manager.getRewards(params("cityId", "2")).data).size());
		assertEquals(2, ((List<?>) manager.queryNearby(39.9087, 116.3975).data).size());
	}

	@Test
	public void netoverWhenNothingListens() throws Exception {
		// Stopping the class's server leaves nothing listening on 18080, which ServiceManager
		// reports as the status server.netover.
		server.stop();
		try {
			assertEquals("server.netover", manager.getCityInfo().status);
		} finally {
			// A fresh server from the starting data replaces it, so stopServer in @AfterClass
			// still has a running one to stop.
			server = new StandInServer(18080);
		}
	}

	@Test
	public void configStorageReadsStoredJson() throws Exception {
		// Both are kept for the process, which under Robolectric outlives each test's application.
		Field instance = ConfigStorage.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Context context = RuntimeEnvironment.getApplication();
		// Built with new rather than getInstance, so it reads through the ConfigStorage rebuilt
		// for this application.
		manager = new ServiceManager(context);
		// With nothing stored under cacheConfig the result is null. Once the JSON is committed to
		// the config preferences, the same call returns it parsed with data.
		assertNull(manager.getCacheConfig());
		context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putString("cacheConfig", "{\"status\":\"ok\",\"data\":{\"maxAge\":60}}").commit();
		assertNotNull(manager.getCacheConfig().data);
	}
}
