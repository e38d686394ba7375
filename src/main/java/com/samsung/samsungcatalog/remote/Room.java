/*
 * Plain holder of a room's name, its devices and the index of the chosen device, which starts at 0
 * with an empty list.
 */
package com.samsung.samsungcatalog.remote;

import com.samsung.samsungcatalog.remotelib.Device;

import java.util.ArrayList;

public class Room {

    public String name;
    public ArrayList<Device> deviceList;
    public int selectedDeviceIndex;

    public Room(String _name) {
        name = _name;
        deviceList = new ArrayList<Device>();
    }
}
