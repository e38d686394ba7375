/*
 * Sends one IR pattern, waits up to 500 ms, then repeats it every out_msec until stopEmit sets the
 * volatile flag.
 */
package com.samsung.samsungcatalog.remotelib;

class	EmitIRThread extends Thread
{
	private IrControl irda;
	private int freq;
	private int[]	pattern;
	private volatile boolean	isStop;
	private int out_msec;

	public EmitIRThread(IrControl irda)
	{
		this.irda = irda;
	}
	
	public void setData(int freq, int[] pattern, int out_msec)
	{
		this.freq = freq;
		this.pattern = pattern;
		this.out_msec = out_msec;
	}
	
	public void stopEmit()
	{
         isStop = true;
	}
	
	public void run()
	{
		final int EMIT_TIMEOUT_MSEC = 500;
		try
		{
			irda.send(freq, pattern);
			// Wait before starting to repeat the signal
			for(int i = 0; i < EMIT_TIMEOUT_MSEC / 100; i++)
			{
				// The flag is checked every 100 ms, so a quick release sends the pattern only
				// once.
				if(isStop)
				{
					break;
				}
				Thread.sleep(100);
			}
			
			while( !isStop )
			{
				irda.send(freq, pattern);
				// A stop is seen only after this sleep ends.
				Thread.sleep(out_msec);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
