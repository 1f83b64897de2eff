/*
 * Resolves an address by starting an AddressLookupTask thread and blocking fetch on a one-count
 * latch until the address is stored and counted down.
 */
package com.fenlezo.android.framework.data;

import com.fenlezo.android.framework.lbs.Address;

import java.util.concurrent.CountDownLatch;

public class AddressProducer extends AbstractProducer {

	CountDownLatch latch;
	Address address = null;

	@Override
	protected Address fetch(Object... params) throws InterruptedException {
		latch = new CountDownLatch(1);
		new Thread(new AddressLookupTask(this)).start();
		latch.await();
		return address;
	}
}
