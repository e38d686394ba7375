/*
 * Reads a prebuilt SQLite remote-control database straight from the given file path, not through
 * the helper's own creation path, which is why onCreate and onUpgrade stay empty. Brands, device
 * models and per-key IR codes are read with raw queries. A device model's key data comes from the
 * dvmd row named by its mapping id, and each key's timing text is turned into a microsecond
 * pattern while loading.
 */
package com.samsung.samsungcatalog.remotelib;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

class DBremote extends SQLiteOpenHelper 
{
	private final Context ctx;
	private SQLiteDatabase	db;
	private String db_file;
	private static final String db_name = "raon.mp4";
	
	public DBremote(Context context, String dbfile)
	{
		super(context, db_name, null, 1);
		ctx = context;
		db_file = dbfile;
		openDB();
	}
	
	public void openDB()
	{
		// Opening with NO_LOCALIZED_COLLATORS means no android_metadata locale table is required
		// or created.
		db = SQLiteDatabase.openDatabase(db_file, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) 
	{		
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
	}

	@Override     
	public synchronized void close()
	{
		if (db != null)
		{
			db.close();
		}
		super.close();
	}
	
	public Brand getBrandFromDB(int bid)
	{
		Brand brand = null;
		Cursor c;
		// Columns are read by position: id, name, category, priority.
		c = db.rawQuery("SELECT * FROM brand WHERE id = " + bid, null);
		if (c.getCount() > 0)
		{
			c.moveToFirst();
			brand = new Brand();
			brand.id = c.getInt(0);
			brand.name = c.getString(1);
			brand.category = c.getInt(2);
			brand.priority = c.getInt(3);
		}
		c.close();
		return brand;
	}
	
	public Device getDeviceFromDB(int mid)
	{
		Device device = null;
		DeviceModel model = getDeviceModelFromDB(mid);
		if(model == null)
		{
			return null;
		}
		
		Brand brand = getBrandFromDB(model.bid);
		
		device = new Device();
		device.mid = mid;
		device.categoryid = brand.category;
		device.brand = brand;
		device.model = model;
		
		return device;
	}
	
	public DeviceModel getDeviceModelFromDB(int mid)
	{
		DeviceModel dModel = null;
		Cursor c;
		c = db.rawQuery("SELECT * FROM dvmd WHERE id = " + mid, null);

		int mappingId = 0;
		if (c.getCount() > 0)
		{
			c.moveToFirst();
			dModel = new DeviceModel();
			dModel.id = c.getInt(0);
			dModel.bid = c.getInt(1);
			
			// Column 3 holds the mapping id, while column 2, the option string, is read from the
			// mapped row instead.
			mappingId = c.getInt(3);
		}
		c.close();
		
		// A model without a mapping id uses its own key data
		if(mappingId == 0 && dModel != null)
		{
			mappingId = dModel.id;
		}

		if(dModel != null)
		{
			// Models that share a mapping id therefore share one key list, and md becomes null if
			// the mapped row is missing.
			dModel.md = getModelFromDB(mappingId);
		}
		return dModel;
	}

	private Model getModelFromDB(int mid)
	{
		Model model = null;
		Cursor c;
		c = db.rawQuery("SELECT * FROM dvmd WHERE id = " + mid, null);

		if (c.getCount() > 0)
		{
			c.moveToFirst();
			model = new Model();
			String option = c.getString(2);
			if(option != null)
			{
				// The ten hex characters split as protocol, custom1, custom2, a skipped pair and
				// then option; for example, characters 8-9 of "1F" give option 31. Any other
				// length leaves all four fields at zero.
				if(option.length() == 10)
				{
					model.protocol = Integer.parseInt(option.substring(0, 2), 16);
					model.custom1 = Integer.parseInt(option.substring(2, 4), 16);
					model.custom2 = Integer.parseInt(option.substring(4, 6), 16);
					model.option = Integer.parseInt(option.substring(8, 10), 16);
				}
			}
			
			model.keyList = getKeyListFromDB(mid);
		}
		c.close();
		return model;
	}

	public ArrayList<Brand> getBrandListFromDB(int categoryId)
	{
		ArrayList<Brand> brandList = null;
		brandList = new ArrayList<Brand>();
		Cursor c;
		// Lists only brands that have at least one model row, ordered by priority and then name.
		String query = "SELECT * FROM brand A WHERE categoryid = " + categoryId + " AND (SELECT COUNT(*) FROM dvmd B WHERE A.id = B.bid) > 0 ORDER BY priority,name";
		c = db.rawQuery(query, null);
		while (c.moveToNext())
		{
			Brand brand = new Brand();
			brand.id = c.getInt(0);
			brand.name = c.getString(1);
			brand.category = c.getInt(2);
			brand.priority = c.getInt(3);
			brandList.add(brand);
		}
		c.close();
		return brandList;
	}
	
	public int[] getModelListFromDB(int bid)
	{
		int[] midList = null;
		Cursor c;

		String query = "SELECT id FROM dvmd WHERE bid = " + bid + " ORDER BY id";
		c = db.rawQuery(query, null);
		// The array is sized from the cursor count, so it holds exactly the ids returned.
		midList = new int[c.getCount()];
		int i = 0;
		while (c.moveToNext())
		{
			midList[i++] = c.getInt(0);
		}
		c.close();
		return midList;
	}
	
	public ArrayList<KeyData> getKeyListFromDB(int mid)
	{
		ArrayList<KeyData> keyList = null;
		keyList = new ArrayList<KeyData>();
		Cursor c;
		String query = "SELECT * FROM dvfnc WHERE mid = " + mid + " ORDER BY id";
		c = db.rawQuery(query, null);
		while (c.moveToNext())
		{
			KeyData kd = new KeyData();
			kd.iid = c.getInt(0);
			// Column 1 is skipped. Column 2 is the key id matched by isKeyExist and
			// keyDataFromFid, and column 3 is the timing text.
			kd.fid = c.getInt(2);
			kd.fnc = c.getString(3);
			parseKeyPatternData(kd);
			keyList.add(kd);
		}
		c.close();
		return keyList;
	}
	
	public String getFunctionNameFromDB(int fid)
	{
		String fn = "";
		Cursor c;
		c = db.rawQuery("SELECT dn FROM ky WHERE id = " + fid, null);
		if (c.getCount() > 0)
		{
			c.moveToFirst();
			fn = c.getString(0);
		}
		c.close();
		
		return fn;
	}

	public int getVersion()
	{
		int ver = 0;
		Cursor c;
		c = db.rawQuery("SELECT ver from info", null);
		if (c.getCount() > 0)
		{
			c.moveToFirst();
			ver = c.getInt(0);
		}
		c.close();
		
		// A missing info row or a zero ver falls back to the fixed default.
		return ver == 0 ? 20130701 : ver;
	}
	
	// Converts "freq,carriers,carriers,..." into a pattern of microsecond durations
	private void parseKeyPatternData(KeyData kData)
	{
		String[]	strPattern = kData.fnc.split(",");

		// Text with no duration after the frequency, or with a non-positive frequency, keeps freq
		// 0 and a null pattern.
		if (strPattern.length < 2)
		{
			return;
		}
		
		int freq =  Integer.parseInt(strPattern[0].trim());

		final long  ONE_MILLION = 1000000;
		
		if(freq <= 0)
		{
			return;
		}
		
		int[] iPattern = new int[strPattern.length - 1];
		int out_usec = 0;
		for (int i = 1; i < strPattern.length; i++)
		{
			long numCarriers = Integer.parseInt(strPattern[i].trim());

			// Converts carrier cycles to microseconds, rounded to the nearest value: at 38000 Hz,
			// 10 cycles give (10000000 + 19000) / 38000 = 263. The long operand keeps the
			// multiplication from overflowing.
			int tmp = (int) ((numCarriers * ONE_MILLION + (freq / 2)) / freq);
			iPattern[i-1] = tmp;
			out_usec += tmp;
		}
		
		kData.freq = freq;
		kData.pattern = iPattern;
		// The total is truncated to whole milliseconds, so 1500 microseconds give 1; EmitIRThread
		// sleeps this long between repeats.
		kData.msec = out_usec / 1000;
	}
	
}
