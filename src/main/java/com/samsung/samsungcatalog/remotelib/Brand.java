package com.samsung.samsungcatalog.remotelib;

/**
 * One row of the brand table, read by column position.
 */
public class Brand
{
	public int id;
	public String name;
	public int category;
	public int priority;
}
