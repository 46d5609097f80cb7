/*
 * Favorite payload with two ways to build it; toString turns either one into JSON.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class FavoriteRequest {
    public String userId;
    public String companyId;
    public String trunkId;
    public String type;

    /**
     * Company, vehicle and type form; userId stays null here.
     */
    public FavoriteRequest(String companyId, String trunkId, String type) {
        this.companyId = companyId;
        this.trunkId = trunkId;
        this.type = type;
    }

    /**
     * Company and user form; trunkId and type stay null and drop out of Gson's default output.
     */
    public FavoriteRequest(String companyId, String userId) {
        this.companyId = companyId;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
