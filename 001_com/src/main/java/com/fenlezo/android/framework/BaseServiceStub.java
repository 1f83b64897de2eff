/*
 * Binder stub that answers each incoming getPollingData call by delegating to its BaseService's
 * name lookup.
 */
package com.fenlezo.android.framework;

class BaseServiceStub extends IBaseService.Stub {

	final BaseService service;

	BaseServiceStub(BaseService service) {
		this.service = service;
	}
	
	@Override
	public java.lang.String getPollingData(java.lang.String key){
		return service.getPollingData(key);
	}

}
