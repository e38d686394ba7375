/*
 * Holds one shop's listing as plain mutable fields: its name, phone number, a distance kept as
 * text, a site code, three address parts, display and store-type strings, and a latitude/longitude
 * pair. The only constructor sets every field at once. Each setter replaces one value, and nothing
 * is validated, so any String field may hold null.
 */
package com.samsung.samsungcatalog.gmap;

public class ShopInfoEntity {

    /**
     * These null and 0 initialisers never survive construction, because the only constructor
     * assigns all eleven fields.
     */
    private String phoneNumber = null;

    private String shopName = null;

    /**
     * Distance is kept as text, so it can hold a preformatted value in the form
     * UserInfoUtil.calcDistance returns, such as "850 m" or "1.1 km", rather than a number to sort
     * on.
     */
    private String distance = null;
    private String siteCode = null;

    // 매장 상세주소
    private String addressDetail = null;

    // 매장 주소
    private String addressBasic = null;
    private String addressMiddle = null;

    private String display = null;
    private String storeType = null;

    private double latitude = 0;
    /**
     * The field is spelled longtitude here and in its accessor names, so callers use getLongtitude
     * and setLongtitude.
     */
    private double longtitude = 0;

    /**
     * The arguments are not in field order: siteCode and distance follow shopName, and phoneNumber
     * comes just before the coordinates. Callers must match this parameter list rather than the
     * field declarations.
     */
    public ShopInfoEntity(String shopName, String siteCode, String distance,
            String addressDetail, String addressBasic, String addressMiddle,
            String display, String storeType, String phoneNumber,
            double latitude, double longtitude) {

        this.shopName = shopName;
        this.distance = distance;
        this.siteCode = siteCode;
        this.addressDetail = addressDetail;
        this.addressBasic = addressBasic;
        this.addressMiddle = addressMiddle;
        this.display = display;
        this.storeType = storeType;
        this.phoneNumber = phoneNumber;
        this.latitude = latitude;
        this.longtitude = longtitude;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getAddressBasic() {
        return addressBasic;
    }

    public void setAddressBasic(String addressBasic) {
        this.addressBasic = addressBasic;
    }

    public String getAddressMiddle() {
        return addressMiddle;
    }

    public void setAddressMiddle(String addressMiddle) {
        this.addressMiddle = addressMiddle;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }
}
