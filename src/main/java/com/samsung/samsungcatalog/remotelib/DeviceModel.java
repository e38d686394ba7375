/*
 * Device model row; isKeyExist tells whether its key list holds a given key id.
 */
package com.samsung.samsungcatalog.remotelib;

public class DeviceModel
{
	public int id;
	public int bid;
	public String name;
	public Model md = new Model();

	public boolean isKeyExist(int fid) 
	{
		for(KeyData kd : md.keyList)
		{
			if(kd.fid == fid)
			{
				return true;
			}
		}
		return false;
	}
}
