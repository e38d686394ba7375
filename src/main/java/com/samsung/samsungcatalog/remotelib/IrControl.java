/*
 * Thin wrapper over Android's ConsumerIrManager; without the service, isAvailable reports false
 * and send only logs a warning.
 */
package com.samsung.samsungcatalog.remotelib;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.util.Log;

class IrControl
{
	private ConsumerIrManager mIrMgr = null;

	public IrControl(Context ctx)
	{
		mIrMgr = (ConsumerIrManager) ctx.getSystemService(Context.CONSUMER_IR_SERVICE);
	}
	
	public boolean isAvailable()
	{
		return (mIrMgr != null) ? mIrMgr.hasIrEmitter() : false;
	}
	
	public void send(int freq, int[] pattern)
	{
		if(mIrMgr == null)
		{
			Log.w("IrControl", "Consumer Ir service not supported.");
		}
		else
		{
			// The pattern alternates on and off durations in microseconds at the given carrier
			// frequency.
			mIrMgr.transmit(freq, pattern);
		}
	}

	public void stop()
	{
	}
}
