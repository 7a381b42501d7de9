// Stand-in for AdColony's AdColonyZone (see AdColony).
package com.adcolony.sdk;

public class AdColonyZone {
    final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }
}
