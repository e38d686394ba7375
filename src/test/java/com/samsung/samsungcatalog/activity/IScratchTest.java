package com.samsung.samsungcatalog.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.CompareSubThread;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.adapter.item.CompareItem;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IScratchTest {
	@Test
	public void scratch() throws Exception {
		AppDriver app = new AppDriver();
		app.firstRun("United Kingdom");
		app.tap("@btnClose");
		new CompareSubThread(app.current(), "uk", "GB", "UE65JS8500", new Handler(Looper.getMainLooper())).start();
		new CompareSubThread(app.current(), "uk", "GB", "UE78JS9500", new Handler(Looper.getMainLooper())).start();
		app.settle(3000);
		Intent it = new Intent(app.current(), CompareActivity.class);
		it.putExtra("MODEL_CODE", "UE65JS8500");
		it.putExtra("rightModel", "UE78JS9500");
		app.start(it);
		app.settle(2000);
		ListView lv = (ListView) app.current().findViewById(R.id.compare_listview);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			CompareItem c = (CompareItem) lv.getAdapter().getItem(i);
			System.out.println("ROW " + c.RowType + " | " + c.LeftStr + " | " + c.RightStr);
		}
		app.shot(new File("target-I/screens/c1.png"));
		app.tap("@btn_del_left");
		app.settle(4000);
		app.shot(new File("target-I/screens/c2.png"));
		it = new Intent(app.current(), CompareActivity.class);
		it.putExtra("MODEL_CODE", "UE65JS8500");
		it.putExtra("rightModel", "");
		app.start(it);
		app.settle(3000);
		app.shot(new File("target-I/screens/c4.png"));
		for (int id : new int[] {R.id.leftCompare01, R.id.rightCompare01, R.id.rightCompare02}) {
			android.widget.ImageView iv = (android.widget.ImageView) app.current().findViewById(id);
			System.out.println("IMG " + iv.getWidth() + "x" + iv.getHeight() + " " + iv.getDrawable() + " shown=" + iv.isShown() + " hash=" + System.identityHashCode(iv));
		}
		java.lang.reflect.Field f = com.samsung.samsungcatalog.slab.ResourceMap.class.getDeclaredField("loadMap"); f.setAccessible(true);
		System.out.println("LOADMAP " + ((java.util.Map) f.get(com.samsung.samsungcatalog.slab.ResourceMap.getInstance())).keySet());
		app.tap("@btn_del_left");
		app.settle(2000);
		app.shot(new File("target-I/screens/c3.png"));
	}
}
