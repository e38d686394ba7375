/*
 * Record joining a model id with its brand, category and model data.
 */
package com.samsung.samsungcatalog.remotelib;

public class Device
{
	public int mid;
	public String name;
	public int categoryid;
	public Brand brand;
	public DeviceModel model;
}
