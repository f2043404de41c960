package com.lanneno.dto;

/**
 * A referral level and the number of members in it, as MyReferralFragment lists them.
 */
public class LevelDTO {
    private String level;
    private String value;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
