/*
 * Facade over the remote database and the IR emitter. setDatabase must run before any lookup,
 * since every query method returns null or -1 while no database is set. SendIR resolves a key id
 * to its precomputed pattern and hands it to a background thread that keeps repeating it until
 * stopIR is called.
 */
package com.samsung.samsungcatalog.remotelib;

import android.content.Context;

import java.util.ArrayList;

public class ARControl 
{
	private IrControl irda;
	private Context ctx;
	private DBremote dbRemote;
	EmitIRThread thread;
	
	public ARControl(Context context)
	{
		ctx = context;
		irda = new IrControl(context);
	}
	
	public void setDatabase(String dbfile)
	{
		dbRemote = new DBremote(ctx, dbfile);
	}
	
	public ArrayList<Brand> getBrandList(int categoryId)
	{
		return dbRemote == null ? null : dbRemote.getBrandListFromDB(categoryId);
	}
	
	public int[] getModelIdList(int brandId)
	{
		return dbRemote == null ? null : dbRemote.getModelListFromDB(brandId);
	}
	
	public int getModelIndexById(int brandId, int mid)
	{
		if(dbRemote != null)
		{
			int[] mids = getModelIdList(brandId);
			// Gives the position in the id-ordered list: for example, ids [5, 9, 12] and mid 9
			// give 1, and a missing id gives -1.
			for(int i = 0; i < mids.length; i++)
			{
				if(mid == mids[i])
				{
					return i;
				}
			}
			return -1;
		}
		return -1;
	}
	
	public Brand getBrand(int bid)
	{
		return dbRemote == null ? null : dbRemote.getBrandFromDB(bid);	
	}
	
	public Device getDevice(int mid) 
	{
		return dbRemote == null ? null : dbRemote.getDeviceFromDB(mid);
	}
	
	public DeviceModel getModel(int mid) 
	{
		return dbRemote == null ? null : dbRemote.getDeviceModelFromDB(mid);
	}

	public String getFunctionName(int iid) 
	{
		return dbRemote == null ? null : dbRemote.getFunctionNameFromDB(iid);
	}

	public void SendIR(DeviceModel model, int fid)
	{
		
		int protocol = model.md.protocol;
		KeyData kData = model.md.keyDataFromFid(fid);
		if(kData != null)
		{
			// Keys whose timing text failed to parse keep freq 0 and send nothing.
			if(kData.freq > 0 &&kData. pattern != null)
			{
				emitIR(kData.freq, kData.pattern, kData.msec);
			}
		}
	}
	
	public boolean isIrAvailable()
	{
		return irda.isAvailable();
	}
	
	void emitIR(int freq, int[] pattern, int out_msec)
	{
		// Only one emitting thread runs at a time, so a new press while the previous thread is
		// still alive is ignored.
		if(thread == null || thread.isAlive() == false)
		{
			thread =  new EmitIRThread(irda);
			thread.setData(freq, pattern, out_msec);
			thread.start();
		}
	}
	
	public void stopIR()
	{
		if(thread != null)
		{
			thread.stopEmit();
			irda.stop();			
		}
	}	
}
