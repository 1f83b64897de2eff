/*
 * A named area with an id and an untyped children list; because it is Serializable, every child
 * must be serializable too or writing it fails.
 */
package com.fenlezo.android.tuan800difangcai.beans;

import java.io.Serializable;
import java.util.List;

public class Area implements Serializable{
	public String name;
	public int areaId;

	public List children;
	
	public String getName() {
		return name;
	}
	
	public void setChildren(List children) {
		this.children = children;
	}
	
	public List getChildren() {
		return children;
	}
}
