/*
 * Shows the carrier name, SIM country code, system language, roaming flag, chosen location
 * provider and a geocoded country name in six text views. onCreate binds the views, fills the
 * first four from UserInfoUtil, and picks the best enabled provider using setCriteria. It then
 * turns that provider's last known fix into a country name with getFromLocation. While the
 * activity lives, the listener receives that provider's updates; each one is geocoded again, shown
 * in a toast, and refreshes the country view when an address is found. onDestroy unregisters the
 * listener.
 */
package com.samsung.samsungcatalog.gmap;

import android.app.Activity;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.samsungcatalog.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class TestGetPhoneLocationActivity extends Activity {
   private static final String TAG = "TestGetPhoneLocationActivity";
   
   private LocationManager mLocationManager;
   private String mProvider;
   private Geocoder mGeocoder;
   private List<Address> addresses;
   private Address address;
   
   /**
    * The array is indexed by the constants below, so the order of views in setLayout must match
    * them.
    */
   private TextView[] mTexts;
   /**
    * Each constant is the position of its view in the array built by setLayout, from 0 to 5.
    */
   private static final int COMPANY = 0;
   private static final int COUNTRY_CODE = 1;
   private static final int LANGUGE = 2;
   private static final int ROAMING = 3;
   private static final int PROVIDER = 4;
   private static final int COUNTRY = 5;
   
   @Override
   public void onCreate(Bundle savedInstanceState) {          
      super.onCreate(savedInstanceState);  
      setContentView(R.layout.test_user_info);
      
      // This must run before any mTexts access below, or the array is still null.
      setLayout();
      
      mTexts[COMPANY].setText("통신사 이름 = " + UserInfoUtil.getOperatorName(this));
      mTexts[COUNTRY_CODE].setText("ISO 국가코드 = " + UserInfoUtil.getCountrylso(this));
      mTexts[LANGUGE].setText("SYSTEM 언어 = " + UserInfoUtil.getLanguage(this));
      mTexts[ROAMING].setText("로밍여부 = " + UserInfoUtil.getRoamingState(this));

      mLocationManager = (LocationManager)getSystemService(LOCATION_SERVICE);
      // Passing true limits the choice to enabled providers, so the result is null when none is
      // enabled.
      mProvider = mLocationManager.getBestProvider(setCriteria(), true);
      mTexts[PROVIDER].setText("Provider = " + mProvider);
      // This can be null when no provider is enabled or the provider has no stored fix.
      // getFromLocation then returns "" and leaves the country view unchanged.
      Location loc = mProvider == null ? null : mLocationManager.getLastKnownLocation(mProvider);
      
      // With Locale.KOREAN, the geocoder returns names in Korean where it can. It is created
      // before updates are requested and before the getFromLocation call at the end, because both
      // use it.
      mGeocoder = new Geocoder(this, Locale.KOREAN);
      if (mProvider != null) {
         // This uses a 2000 ms minimum interval and no minimum distance. It is skipped when no
         // provider was found, so in that case only the initial lookup runs.
         mLocationManager.requestLocationUpdates(mProvider, 2000, 0, mLocationListener);
      }
      
      getFromLocation(loc);
      
   }

   
  /**
   * The criteria only rank providers for getBestProvider: fine accuracy and low power, with no
   * need for altitude or bearing, and cost allowed.
   */
  private Criteria setCriteria() {
     Criteria criteria = new Criteria();
     criteria.setAccuracy(Criteria.ACCURACY_FINE);
     criteria.setAltitudeRequired(false);              //고도
     criteria.setBearingRequired(false);               //GPS방위각요구
     criteria.setCostAllowed(true);                  //과금가능
     criteria.setPowerRequirement(Criteria.POWER_LOW); 
     return criteria;
  }

  /**
   * Returns the country name of the first geocoder match and also writes it to the country view as
   * a side effect. A null location, an empty result or an IOException from the geocoder all leave
   * the view unchanged and return an empty string.
   */
  private String getFromLocation(Location location) {
     String result = "";
     if(location == null) {
        result = "";
     } else {
        result = new String();
        try {
           // This asks for up to 5 matches, but only the first one is used.
           addresses = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 5);
           if(addresses != null && addresses.size() > 0) {  
              address = addresses.get(0);
              result = address.getCountryName();
              mTexts[COUNTRY].setText("Country = " + result);
              
              // 메모리 데이터 해제.
              addresses.clear();
              addresses = null;
              address = null;
           }
        } catch ( IOException e ) {
           e.printStackTrace();
        }
     }
     return result;
  }
   /**
    * Only onLocationChanged does any work: it geocodes the new fix, which also updates the country
    * view, and shows the provider and country in a long toast.
    */
   private final LocationListener mLocationListener = new LocationListener() {
      @Override
      public void onLocationChanged(Location location) {
         Toast.makeText(getApplicationContext(), 
                 mProvider + " : " + getFromLocation(location), 
                 Toast.LENGTH_LONG).show();
      }

      @Override
      public void onProviderDisabled(String provider) {}
      @Override
      public void onProviderEnabled(String provider) {}
      @Override
      public void onStatusChanged(String provider, int status, Bundle extras) {}
   };

   @Override
   protected void onDestroy() {
      // Removing the listener stops callbacks from touching this activity's views once it is
      // destroyed.
      if (mLocationManager != null) {
         mLocationManager.removeUpdates(mLocationListener);
      }
      super.onDestroy();
   }

   /**
    * The array order defines the indices COMPANY through COUNTRY.
    */
   private void setLayout() {
      mTexts = new TextView[] {
         (TextView)findViewById(R.id.tv_company),
               (TextView)findViewById(R.id.tv_country_code),
               (TextView)findViewById(R.id.tv_languge),
               (TextView)findViewById(R.id.tv_roaming),
               (TextView)findViewById(R.id.tv_provider),
               (TextView)findViewById(R.id.tv_country)
      };
   }
}
