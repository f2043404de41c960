/*
 * Pairs a level label with the members at that level; both fields have setters, so the grouping
 * can be built in code as well as decoded, and user_list stays null until it is set.
 */
package com.lanneno.dto;

import java.util.ArrayList;

/**
 * The members of one referral level, as MyReferralThroughAllLevelFragment groups them.
 */
public class MLMUserListDTO {
    private String mlm_level;
    private ArrayList<GenealogiaDTO> user_list;

    public String getMlm_level() {
        return mlm_level;
    }

    public void setMlm_level(String mlm_level) {
        this.mlm_level = mlm_level;
    }

    public ArrayList<GenealogiaDTO> getUser_list() {
        return user_list;
    }

    public void setUser_list(ArrayList<GenealogiaDTO> user_list) {
        this.user_list = user_list;
    }
}
