/*
 * Every new bean runs its subclass's createTable before that subclass's own fields are set.
 */
package com.fenlezo.android.framework.store;

/**
 * A kind of record kept in the app database; its table is created when the bean is made.
 */
public abstract class Bean {

	public Bean() {
		createTable();
	}

	public abstract void createTable();
}
