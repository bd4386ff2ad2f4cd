/*
 * A plain holder filled through setters. The dialogs match its id against the stored, previous and
 * card-pay ids, and startPayWay loads its payMethod class name by reflection.
 */
package com.ct108.sdk.pay;

/**
 * One configured pay way: its id, name, version and the class name of its PayMethod.
 */
public class PayWayInfo {
	private int id;
	private String name;
	private String payMethod;
	private String version;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
