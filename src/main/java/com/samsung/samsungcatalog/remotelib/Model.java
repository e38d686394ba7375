/*
 * Decoded option fields and key list, shared by device models with the same mapping id.
 */
package com.samsung.samsungcatalog.remotelib;

import java.util.ArrayList;

class Model
{
	public int		  protocol;
	public int custom1;
	public int custom2;
	public int option;

	public ArrayList<KeyData> keyList;
	
	public KeyData	keyDataFromFid(int fid)
	{
		// A model with no key list matches nothing and yields null.
		if (keyList != null)
		{
			for(KeyData kd : keyList)
			{
				if(kd.fid == fid)
				{
					return kd;
				}
			}
		}
		return null;
	}
}
