/*
 * One key's timing text and the frequency, pattern and milliseconds parsed from it.
 */
package com.samsung.samsungcatalog.remotelib;

class KeyData
{
	public int iid;
	public int fid;
	public String name;
	public String fnc;	
	public int freq;
	public int[] pattern;
	public int msec;
}
