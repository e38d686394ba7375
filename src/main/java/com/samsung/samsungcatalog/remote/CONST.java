/*
 * Defines integer codes for remote-controlled device categories, numbered 1 through 9, and turns a
 * code into the label shown to the user; SelectModelActivity and modelListAdapter build device
 * names and page captions from these labels.
 */
package com.samsung.samsungcatalog.remote;

public class CONST {

    public static final int DEV_TV      = 1;
    public static final int DEV_SETTOP  = 2;
    public static final int DEV_DVD     = 3;
    public static final int DEV_BLURAY  = 4;
    public static final int DEV_AUDIO   = 5;
    public static final int DEV_STREAMING   = 6;
    public static final int DEV_PROJECTOR   = 7;
    public static final int DEV_DSLR = 8;
    public static final int DEV_AIRCON = 9;

    /**
     * Maps a category code to its display label; for example DEV_AUDIO (5) gives "Home Theater",
     * and any code outside 1–9, including 0 or a negative value, falls to the default "No Device".
     */
    public static String CategoryName(int categoryid)
    {
        String s;

        switch (categoryid) {

            case CONST.DEV_TV:
                s =  "TV"; break;
            case CONST.DEV_SETTOP:
                s = "Settop"; break;
            case CONST.DEV_DVD:
                s =  "DVD"; break;
            case CONST.DEV_BLURAY:
                s =  "Bluray"; break;
            case CONST.DEV_AUDIO:
                s =  "Home Theater"; break;
            case CONST.DEV_STREAMING:
                s =  "StreamingBox"; break;
            case CONST.DEV_PROJECTOR:
                s =  "Projector"; break;
            case CONST.DEV_DSLR:
                s =  "DSLR Camera"; break;
            case CONST.DEV_AIRCON:
                s =  "Air Con"; break;
            default:
                s =  "No Device"; break;
        }

        return s;
    }

}
