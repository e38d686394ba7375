/*
 * Checks the path from service to controller with a RegistrationService whose request cannot
 * succeed: the controller must receive the finished service exactly once, the service must report
 * failure, and the controller's COMPLETE handler for onServiceResponse must be gone afterwards.
 */
package com.samsung.samsungcatalog.slab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.samsung.samsungcatalog.service.RegistrationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ServiceFrameworkTest {

	@Test
	public void finishedServiceReachesItsControllerOnceAndUnregisters() throws Exception {
		final List<IService> responses = new ArrayList<IService>();
		ServiceController ctrl = new ServiceController() {
			@Override
			protected void onServiceResponse(IService service) {
				responses.add(service);
			}
		};
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", "A");
		params.put("siteCode", "nowhere");
		// Points the API root at a local port so the registration call reaches no real server and
		// isSuccess ends false.
		SlabContext.getInstance().setApiRoot("http://127.0.0.1:9");
		RegistrationService serv = new RegistrationService(params, ctrl);
		serv.execute().get();
		// get() only waits for the background work; the main looper is idled before checking
		// because the response is expected to reach the controller through it.
		ShadowLooper.idleMainLooper();

		assertEquals(1, responses.size());
		assertSame(serv, responses.get(0));
		assertFalse(serv.isSuccess());
		// A null result shows the controller dropped its COMPLETE handler after the one response,
		// so a later event would not reach it again.
		assertNull(ctrl.findHandlerInfo(Event.COMPLETE, ctrl, "onServiceResponse", IService.class));
	}
}
