// Stand-in for Google Mobile Ads' ResponseInfo (see AdView): no network answered.
package com.google.android.gms.ads;

public class ResponseInfo {
    @Override
    public String toString() {
        return "{ \"Response ID\": \"null\", \"Mediation Adapter Class Name\": \"\" }";
    }
}
