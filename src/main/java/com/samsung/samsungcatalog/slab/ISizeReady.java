/*
 * Callback whose onSizeReady receives a ResourceMap.LoadInfo.
 */
package com.samsung.samsungcatalog.slab;

public interface ISizeReady {
	void onSizeReady(ResourceMap.LoadInfo loadInfo);
}
