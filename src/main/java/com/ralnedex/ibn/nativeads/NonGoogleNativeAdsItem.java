/*
 * Plain holder for one ad slot's settings: the ad unit given at construction, plus position,
 * active flag and repeat multiplier. All are kept as strings and stay null until set, and nothing
 * here parses or checks them.
 */
package com.ralnedex.ibn.nativeads;

public class NonGoogleNativeAdsItem {

     String position = null;
    String activeFlag = null;
    String repeateMultplyer = null;
    String adUnitID = null;

  public   NonGoogleNativeAdsItem(String adUnitID){
        this.adUnitID=adUnitID;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getRepeateMultplyer() {
        return repeateMultplyer;
    }

    public void setRepeateMultplyer(String repeateMultplyer) {
        this.repeateMultplyer = repeateMultplyer;
    }

    public String getAdUnitID() {
        return adUnitID;
    }

    public void setAdUnitID(String adUnitID) {
        this.adUnitID = adUnitID;
    }
}
